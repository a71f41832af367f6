/*
 * Forwards AWT action events to an attached DrawCanvas and echoes each action command to standard
 * output; key events are accepted but ignored.
 */
package sketch.tool.draw;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * DrawActionListener
 *
 */

public class DrawActionListener implements KeyListener, ActionListener {

  DrawCanvas can = null;

  public DrawActionListener() {
  }
  public DrawActionListener(DrawCanvas can) {
    this.can = can;
  }

  public void setDrawCanvas(DrawCanvas can) {
    this.can = can;
  }

  /**
   * The canvas may be null until setDrawCanvas or the one-argument constructor supplies it; the
   * command is printed either way.
   */
  public void actionPerformed(ActionEvent e) {
    String cmd = e.getActionCommand();
    if (can != null) {
      can.actionPerformed(e);
    }
    System.out.println(cmd);
  }

  public void keyTyped(KeyEvent ev) {
  }
  public void keyPressed(KeyEvent ev) {
  }
  public void keyReleased(KeyEvent ev) {
  }

}
