/*
 * Receives action events, logs each command to standard output and switches the canvas to line
 * drawing on "Quit"; key events are ignored. The shared static instance is created without a
 * canvas.
 */
package sketch.tool.draw;

import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class DrawPanelActionListener implements  
            KeyListener, ActionListener {

    /**
     *  STATIC LISTENER.
     */
    static DrawPanelActionListener listener = new DrawPanelActionListener();

    DrawCanvas can;
    PopupMenu popup = null;
    DrawPalette dp;
    DrawColorPaletteCanvas pc;


    public DrawPanelActionListener() {}

    // ----------------------------------------------------------------
    //  Constructor 
    // ----------------------------------------------------------------
    public DrawPanelActionListener(DrawCanvas c) {
        can = c;
    }

    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();

        System.out.println("Action: " + cmd);

        // This branch needs the canvas passed to the one-argument constructor, which the shared
        // instance does not have.
        if ( cmd.equals("Quit") ) {
            can.setDrawMode("DrawLine");
        }

        return;
    }

    public void keyTyped(KeyEvent e) {};
    public void keyPressed(KeyEvent e) {};
    public void keyReleased(KeyEvent e) {};

}
