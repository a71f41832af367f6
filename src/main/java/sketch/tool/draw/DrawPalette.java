/*
 * Provides an undecorated window, owned by a Frame, that hosts one canvas in its center. The
 * window starts hidden and becomes visible only when a canvas is attached, and closing it ends the
 * program.
 */
package sketch.tool.draw;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class DrawPalette extends Window implements WindowListener {

    Canvas can = null;

    int sizew = 300;
    int sizeh = 200;

    public void windowClosed(WindowEvent e) {
    }
    public void windowDeiconified(WindowEvent e){
    }
    public void windowIconified(WindowEvent e){
    }
    public void windowActivated(WindowEvent e) {
        
    }
    public void windowDeactivated(WindowEvent e) {
    }
    public void windowOpened(WindowEvent e) {
    }
    
    public void windowClosing(WindowEvent e) {
        this.setVisible(false);
        // Closing the palette exits the whole JVM, not just this window.
        System.exit(0);
    }
    

    /**
     *  Creates the palette window without a canvas.
     */
    public DrawPalette(Frame f) {
        super(f);

        this.setVisible(false);
        this.addWindowListener(this);
        this.validate();
        this.setLayout(new BorderLayout());
 
        this.setSize(sizew, sizeh);
    }

    /**
     *  Creates the palette window and registers the given canvas.
     */
    public DrawPalette(Frame f, Canvas c) {
        this(f);
        setCanvas(c); 
    }

    public void setCanvas(Canvas c) {
        // Only the first non-null canvas is accepted and later calls are ignored; attaching that
        // canvas is what makes the window visible.
        if ( this.can==null && c != null ) {
            can = c;
            this.add("Center", can);
            this.setVisible(true);
        }
    };

    public Canvas getCanvas() { return can; };

    /**
     * Opens an empty palette for a quick manual check.
     */
    public static void main(String args[]) {
        Frame m = new Frame();
        Window w = new DrawPalette(m);
        w.setVisible(true);

        System.out.println("Hello for Testing.");

    }

}
