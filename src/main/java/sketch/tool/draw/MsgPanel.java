package sketch.tool.draw;

import java.awt.Panel;

/**
 * MsgPanel: the panel of the Draw frame that holds the console field and lists.
 */
public class MsgPanel extends Panel {
}
