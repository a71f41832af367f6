/*
 * Remote control window that sends text commands to a drawing server through DrawClient. main
 * parses host and port, and init connects and only then shows the frame. Afterwards each button
 * sends its label as a command, and key presses become commands, first through DrawKeyMap and
 * otherwise through a fixed letter table.
 */
package sketch.tool.draw;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

// =================================================
// Remote control window
// =================================================
public class DrawRemocon  extends Frame
    implements KeyListener, ActionListener, WindowListener {
    DrawClient client = null;
    DrawKeyMap keyMap = new DrawKeyMap();       // Keyboard Map

    public void windowClosed (WindowEvent e) {
        System.out.println("windowClosed:"+e);
    }
    public void windowDeiconified (WindowEvent e) {}
    public void windowIconified (WindowEvent e) {}
    public void windowActivated (WindowEvent e) {}
    public void windowDeactivated (WindowEvent e) {}
    public void windowOpened (WindowEvent e) {}

    /**
     * Closing the window ends the whole process, not just the frame.
     */
    public void windowClosing (WindowEvent e) {
        System.exit(0);
    }

    public void actionPerformed(ActionEvent e) {
        String op = e.getActionCommand();
        client.command(op);
        // The command reaches the client before the process exits.
        if (op.equals("bye")) System.exit(0);
    }

    public void keyReleased (KeyEvent e) {}
    public void keyPressed  (KeyEvent e) {
        int code = e.getKeyCode();
        String com = null;

        // A keymap entry takes priority over the letter table below.
        if ((com = keyMap.getCommand(code)) != null) {
            client.command(com);
            return;
        }
        if ((code == 'A') || (code == 'B') || (code == 'C')) code = 't';
        if (code == 'I') code = 'u';
        if (code == 'S') code = 'r';
        if (code == 'P') code = 's';
        if (code == 'Q') code = 'q';

        if (code == 't') client.command("mondrian");
        if (code == 'r') client.command("*stella");
        if (code == 's') client.command("*pollock");
        if (code == 'p') client.command("*imai");
        if (code == 'q') client.command("clear");
        if (code == 'u') client.command("*imai");
    }
    public void keyTyped    (KeyEvent e) {}

    // Constructor
    public DrawRemocon () {
        setSize(200, 300);
        // Eight rows of two hold exactly the sixteen buttons added below.
        setLayout(new GridLayout(8, 2));
        addButton("mondrian");
        addButton("*matisse");
        addButton("*pollock");
        addButton("bye");
        addButton("color red");
        addButton("*imai");
        addButton("clear");
        addButton("visit home");

        addButton("repeat 10");
        addButton("repeat 5");
        addButton("repeat 2");
        addButton("repeat 1");
        addButton("color green");
        addButton("color blue");
        addButton("rect 10 20 50 60");
        addButton("color black");
    }

    private Button addButton (String name) {
        Button b;

        add(b = new Button(name));
        b.addActionListener(this);
        // Buttons listen for keys too, so shortcuts work while a button has focus.
        b.addKeyListener(this);
        return b;
    }

    public boolean init (String host, int port) {
        client = new DrawClient(host, port);
        client.setVerbose(true);            // Set debugging mode.

        // Socket connection
        if (!client.isConnected()) {
            // On a failed connection false is returned and the frame is never shown.
            System.out.println("Socket connection failed.");
            return false;
        }

        setVisible(true);
        enableEvents(AWTEvent.KEY_EVENT_MASK);
        addWindowListener(this);
        addKeyListener(this);
        requestFocus();
        return true;
    }

    // main ... The entry point
    public static void main (String args[]) throws Exception {
        String host = "localhost";
        int port = 10023;       // constant portnum
        int i = 0;
        DrawRemocon c = new DrawRemocon ();

        while (i < args.length) {
            if (args[i].equals("-host") || args[i].equals("-h")) {
                host = args[++i]; i++;
            } else if (args[i].equals("-p") || args[i].equals("-port")) {
                try {
                    port = Integer.parseInt(args[++i]);
                } catch(Exception e) {
                    // An unparsable port falls back to the default.
                    port = 10023;
                }
                i++;
            } else {
                // The first argument that is neither a host nor a port flag stops parsing; the
                // rest are ignored.
                break;
            }
        }
        // The result is not checked, so a failed connection just ends main after the printed
        // message.
        c.init(host, port);
    }
}
/* Force Emacs to use java-mode for this file.
  Local Variables:
   mode:java
   End:
*/
