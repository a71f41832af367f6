/*
 * Abstract canvas that subclasses make react to actions; its file trigger is an empty default they
 * may override.
 */
package sketch.tool.draw;

import java.awt.Canvas;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public abstract class DrawControlCanvas
    extends Canvas
    implements ActionListener, DrawFileComponent {

    public void triggerFile(String fileName) {
    }

    public abstract void actionPerformed(ActionEvent e);
}
