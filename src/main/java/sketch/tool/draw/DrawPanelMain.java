/*
 * Hosts the drawing canvas in the centre of a BorderLayout, with an optional DrawSelect strip
 * along the bottom. The constructor reads the UI level when the frame is a Draw. init() adds the
 * canvas and, from JUNI up, the selector, and setDrawSelect(int) can build or drop the selector
 * later. Actions this panel receives go straight to the canvas.
 */
package sketch.tool.draw;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class DrawPanelMain extends Panel
           implements ActionListener {

    boolean         fSelect = false;
    int             level = DrawMode.PRO;

    DrawCanvas      can = null;
    DrawSelect      select = null;

    public DrawPanelMain(DrawCanvas cp, Frame f){
        can = cp;
        if(f instanceof Draw) {
            level = ((Draw)f).opt.UIlevel;
            // A frame that is not a Draw leaves level at PRO and the selector off.
            fSelect = level >= DrawMode.JUNI;
        }
    }

    /**
     * Passes actions on to the canvas.
     */
    public void actionPerformed(ActionEvent e)
    {
        if(can != null) can.actionPerformed(e);
    }

    public void init(){
        init(fSelect);
    }
    public void init(boolean fSelect){
        setLayout(new BorderLayout());
        add(can, "Center");

        if(fSelect)	{
            setDrawSelect(level);
        }
        // Lets key events reach this panel's processKeyEvent even when no KeyListener is
        // registered.
        enableEvents(AWTEvent.KEY_EVENT_MASK);
    }

    public void setDrawSelect(int level) {
        // The first four branches build a DrawSelect only when none exists, so a level change
        // among them keeps the selector created for the earlier level; any other level removes it.
        if(DrawMode.SKIP == level) {
            if(select == null) {
                select = new DrawSelect(level);
                select.init(9);
            }
        }
        else if(DrawMode.MUSEUM == level) {
            if(select == null) {
                select = new DrawSelect(level);
                select.init(9);
            }
        }
        else if(DrawMode.JUNI < level) {
            if(select == null) {
                select = new DrawSelect(level);
                select.init(9);
            }
        }
        else if(DrawMode.PRO < level) {
            if(select == null) {
                select = new DrawSelect(level);
                select.init(9);
            }
        }
        else {
            if(select != null) {
                remove(select);
                select = null;
            }
        }

        if(select != null) {
            select.setDrawCanvas(can);
            // "Last" is BorderLayout's page-end constraint, so the selector sits below the canvas.
            add(select, "Last");
        }

        doLayout();
        this.level = level;
    }

    public DrawCanvas getDrawCanvas()
    { return can; }

    public static void main(String arg[]){
        Frame f = new Frame("DrawPanelMain");
        DrawCanvas c = new DrawCanvas();
        DrawPanelMain p = new DrawPanelMain(c, f);
        f.add(p);
        p.init(true);

        f.setVisible(true);
        System.out.println("Hello for Testing.");
    }
}
