/*
 * Opens a console frame with an input field and two lists. It replaces System.out with a
 * ConsoleOut built on the previous stream and linked to the stdout list. display inserts a line at
 * the top of that same list. Closing the window only hides the frame. main opens the console and
 * prints one test line.
 */
package sketch.tool.draw;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.List;
import java.awt.TextField;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class DrawConsole extends Frame implements WindowListener {
  //////////////////////
  // パラメータ
  //
  TextField input=new TextField("console input");
  List stdin=new List(10);
  List stdout=new List(10);
  List stderr=new List(10);

  //////////////////////
  // 構築・破壊
  //
  public void windowClosed(WindowEvent e) {
    System.out.println("windowClosed:"+e);
  }

  public void windowDeiconified(WindowEvent e) {
  }

  public void windowIconified(WindowEvent e) {
  }

  public void windowActivated(WindowEvent e) {
  }

  public void windowDeactivated(WindowEvent e) {
  }

  public void windowOpened(WindowEvent e) {
  }

  /**
   * Hides rather than disposing, so the same frame can be shown again.
   */
  public void windowClosing(WindowEvent e) {
    this.setVisible(false);
  }

  public DrawConsole() {
    super("Console");
    this.setLayout(new BorderLayout());
    this.add("North", input);
    this.add("Center", stdout);
    this.add("South",stderr);
    this.addWindowListener(this);
    this.validate();
    ConsoleOut c = new ConsoleOut(System.out);
    c.setList(stdout);
    System.setOut(c);
    this.setSize(400,480);
    this.setVisible(true);
  }

  public void display(String str) {
    stdout.add(str, 0);
  }

  public void clear() {
    
  }

    public static void main(String args[]) {
    new DrawConsole();
  
      System.out.println("Hello for Testing.");
    }
}
