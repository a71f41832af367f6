/*
 * Wraps an output stream. Each println(String) is inserted at the top of an AWT list once one is
 * set; before that, the line is dropped.
 */
package sketch.tool.draw;

import java.awt.List;
import java.io.PrintStream;

class ConsoleOut extends PrintStream {

  List txt;
  PrintStream outStream;

  public ConsoleOut(PrintStream _out) {
    super(_out);
    outStream=_out;
  }

  public void setList(List _txt) {
    txt=_txt;
  }

  public void println(String _str) {
    if (txt != null) {
      txt.add(_str,0);
    }
  }
}
