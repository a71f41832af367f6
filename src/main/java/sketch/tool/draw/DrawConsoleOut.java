/*
 * A PrintStream whose println(String) puts each line at the top of an AWT List once setList is
 * called. It skips the wrapped stream, and lines are dropped before a list is set.
 */
package sketch.tool.draw;

import java.awt.List;
import java.io.PrintStream;

class DrawConsoleOut extends PrintStream {
  //////////////////////
  // パラメータ
  //
  List txt;
  PrintStream outStream;

  //////////////////////
  // 構築・破壊
  //
  public DrawConsoleOut(PrintStream o) {
    super(o);
    this.outStream = o;
  }

  public void setList(List l) {
    txt=l;
  }

  public void println(String s) {
    if (txt!=null)
      txt.add(s,0);
  }
}
