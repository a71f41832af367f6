/*
 * Wraps an error stream. Each println(String) is inserted at the top of an AWT list once one is
 * set; before that, the line is dropped.
 */
package sketch.tool.draw;

import java.awt.List;
import java.io.PrintStream;

class ConsoleErr extends PrintStream {

  List txt;
  PrintStream errStream;

  public ConsoleErr(PrintStream _err) {
    super(_err);
    errStream=_err;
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
