package sketch.tool.draw;

import java.applet.Applet;
import java.awt.Button;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * DrawSelect: a bar of command buttons, one a line of the select file
 * of the UI level (DrawMode.getSelectInitFileName).
 */
public class DrawSelect extends Panel
           implements ActionListener {

    int             level = DrawMode.JUNI;
    DrawCanvas      can = null;

    public DrawSelect() {
    }

    public DrawSelect(int level) {
        this.level = level;
    }

    public void init(Applet applet) {
        init(9);
    }

    /**
     * reads the commands and lays the buttons out n to a row.
     */
    public void init(int n) {
        setLayout(new GridLayout(DrawMode.getSelectButtonRows(level), n));
        String fname = DrawMode.getSelectInitFileName(level);
        if (fname == null) return;
        DrawFileReader reader = new DrawFileReader(fname);
        if (!reader.open()) return;
        String line;
        while ((line = reader.readLine()) != null) {
            if (line.trim().equals("")) continue;
            Button b = new Button(line.trim());
            b.addActionListener(this);
            add(b);
        }
        reader.close();
    }

    public void setDrawCanvas(DrawCanvas can) {
        this.can = can;
    }

    /**
     * Passes the pressed command on to the canvas.
     */
    public void actionPerformed(ActionEvent e) {
        if (can != null) can.actionPerformed(e);
    }
}
