/*
 * Builds the main panel around a DrawCanvas, with a command field below it and a status field
 * above it. The constructor reads font size, command mode and UI level from the Draw frame's
 * options. When a frame exists, it also runs a DrawServer for the canvas on its own thread. init
 * must be called afterwards to attach the popup menu, font and text fields; it ends by calling
 * changeLayout, which can be called again later to switch UI levels.
 */
package sketch.tool.draw;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class DrawPanel extends Panel implements  
            KeyListener, ActionListener {

    int layout = DrawMode.PRO;

    TextField tf = new TextField("");
    TextField tfStatus = new TextField(""); 
    boolean fCmd = true;

    Frame frame = null;
    DrawOptions option;
    DrawCanvas can = null; 
    int fSize = -1;


    DrawPanelJunior juniorPanel = null;

    BorderLayout borderlayout = new BorderLayout();

    public DrawPanel(Frame f) {

        frame = f;
        setLayout(borderlayout);

        if ( frame==null ) {
            // Without a frame there are no options, so the panel keeps PRO and its defaults.
            layout = DrawMode.PRO;
        } else {
            if ( frame instanceof Draw) {
                option = ((Draw)frame).opt;
                this.setFontSize(option.fontSize);
                fCmd = option.fCommand;
                layout = option.UIlevel;
            }
        }

        can = new DrawCanvas();
        if ( frame != null ) {
            // The server thread starts only when a frame is given, and the panel keeps no handle
            // to it.
            DrawServer server = new DrawServer(can, 23);
            Thread t = new Thread(server);
            t.start();
        }

    }

    public void actionPerformed(ActionEvent e) {
        if (can != null) can.actionPerformed(e);
    }

    public void keyPressed(KeyEvent e) {}
    public void keyReleased(KeyEvent e) {}
    public void keyTyped(KeyEvent e) {}

    public void setFontSize(int size) {
        fSize = size;
    }

    public void init() {

        // The popup needs a frame and a layout level for which DrawMode allows a popup.
        if ( frame!=null && DrawMode.withPopup(layout)  ) {
            DrawPopupMenu pm = new DrawPopupMenu(can, frame);
            can.add(pm);
            can.setPopupMenu(pm);
        }
        if ( this.fSize>0 ) this.changeFontSize(fSize);

        if ( fCmd ) {
            can.setTextField(tf);
            can.setStatusField(tfStatus);
            // Keys typed in the command field go straight to the canvas.
            tf.addKeyListener(can);

            if(layout != DrawMode.PLAIN) {
                // "Last" and "First" are BorderLayout's after-last-line and before-first-line
                // positions, below and above the center.
                this.add(tf, "Last");
              this.add(tfStatus, "First");
            }
        }

        enableEvents(AWTEvent.KEY_EVENT_MASK);

        changeLayout(layout);

    }

    public void changeFontSize(int fontSize) {

        Font font = tf.getFont();
        if (font != null) {
            // Keeps the field's font name and style and changes only the size.
            font = new Font(font.getName(), font.getStyle(), fontSize);
        } else {
            font = new Font("Monospaced", Font.PLAIN, fontSize);
        }

        tf.setFont(font);

        Dimension d = tf.getSize(); 
        // height is size+2
        d.height = fontSize + 2;
        tf.setSize(d.width, d.height);

    }

    public void changeLayout(int layout) {
    
        if(frame != null) { 
            // The junior panel is created once, on the first call; later calls only change its
            // layout.
            if ( juniorPanel==null ) {
                // LAZY SET LAYOUT
                juniorPanel = new DrawPanelJunior(can, frame, layout);
            
                // Button panel
                this.add(juniorPanel, "Center");
            }
            juniorPanel.setLayout(layout);
        }

        // Both fields are removed before being re-added, so repeated calls never add them twice;
        // PLAIN leaves them out.
        borderlayout.removeLayoutComponent(tf); 
        borderlayout.removeLayoutComponent(tfStatus); 
        this.remove(tf);
        this.remove(tfStatus);
        if(layout != DrawMode.PLAIN) {
            this.add(tf, "Last");
            this.add(tfStatus, "First");
        }

        can.doLayout();
        this.doLayout();

        this.layout = layout;

    }

    public DrawCanvas getDrawCanvas() {
        return can;
    }


}
