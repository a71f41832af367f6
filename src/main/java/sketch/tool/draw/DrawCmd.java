/*
 * Base for drawing commands in the Command pattern. Subclasses implement onCommand, and tokenize
 * fills cmd, op and arg from a line, after which the helpers read numeric fields by position. The
 * conversions never throw on bad numbers; each falls back to a default, and the default differs by
 * helper. The canvas is supplied through setDrawCanvas.
 */
package sketch.tool.draw;

import java.awt.Point;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * DrawCmd
 *
 * for Command (Gof)
 * ------
 */

abstract public class DrawCmd {

  DrawCanvas can = null;

  DrawTime time = new DrawTime();

  Vector cmd = new Vector();
  int cmd_size;

  String name = "_";

  StringTokenizer st;
  String op = null;
  String arg = null;

  boolean fRedraw = false;

  int wmin = 20;
  int wmax = 40;
  int hmin = 30;
  int hmax = 60;

  int gridw = 1;
  int gridh = 1;

  int gridx = 0;
  int gridy = 0;

  // loop
  int repeat_level;

  public void setDrawCanvas(DrawCanvas can) {
    this.can = can;
  }

  public String getName() {
    return name;
  }

  void setName(String name) {
    this.name = name;
  }

  public boolean checkRedraw() {
    return fRedraw;
  }

  int strToInt(String str) {
    return strToInt(str, 0);
  }

  /**
   * Returns defval instead of throwing when str is null or not an integer, so strToInt("x", 5) is
   * 5.
   */
  int strToInt(String str, int defval) {
    int value;
    try {
      value = Integer.parseInt(str);
    } catch (NumberFormatException e) {
      return defval;
    }
    return value;
  }

  float strToFloat(String str) {
    return strToFloat(str, 0f);
  }

  float strToFloat(String str, float defval) {
    float value;
      try {
        value = Float.parseFloat(str);
      } catch (NumberFormatException e) {
        return defval;
      }
      return value;
  }

  double strToDouble(String str) {
    return strToDouble(str, 0.0);
  }

  double strToDouble(String str, double defval) {
    double value;
    try {
      value = Double.parseDouble(str);
    } catch (NumberFormatException e) {
      return defval;
    }
    return value;
  }

  /**
   * Needs two elements starting at offset. Too few elements, or elements that are not Strings,
   * give (0, 0), and a non-numeric coordinate becomes 0.
   */
  Point vectorToPoint(Vector vec, int offset) {
    if (vec.size() < offset + 2) {
      return new Point(0, 0);
    }
    if ((vec.elementAt(offset) instanceof String)
      && (vec.elementAt(offset + 1) instanceof String)) {
        return strToPoint(
          (String) vec.elementAt(offset),
          (String) vec.elementAt(offset + 1));
    }
    return new Point(0, 0);
  }

  private Point strToPoint(String sx, String sy) {
    Point p = new Point();
    p.x = strToInt(sx);
    p.y = strToInt(sy);
    return p;
  }

  /**
   * Returns -1 both for a missing element and for one that is not an integer, so this result looks
   * the same as a real -1 argument.
   */
  int vectorToInt(Vector vec, int offset) {
    if (vec.size() < offset + 1) {
      return -1;
    }
    if ((vec.elementAt(offset) instanceof String)) {
      return strToInt((String) vec.elementAt(offset), -1);
    }
    return -1;
  }

  int cmdToInt(int offset) {
    return vectorToInt(cmd, offset);
  }

  double vectorToDouble(Vector vec, int offset) {
    if (vec.size() < offset + 1) {
      return -1.0;
    }
    if ((vec.elementAt(offset) instanceof String)) {
      return strToDouble((String) vec.elementAt(offset), -1.0);
    }
    return 0.0;
  }

  double cmdToDouble(int offset) {
    return vectorToDouble(cmd, offset);
  }

  float vectorToFloat(Vector vec, int offset) {
    if (vec.size() < offset + 1) {
      return -1.0f;
    }
    if ((vec.elementAt(offset) instanceof String)) {
      return strToFloat((String) vec.elementAt(offset), -1.0f);
    }
    return -1.0f;
  }

  float cmdToFloat(int offset) {
    return vectorToFloat(cmd, offset);
  }

  /**
   * Lowercases the stored token before comparing, so other must be given in lower case; topc must
   * be below cmd_size.
   */
  boolean match(int topc, String other) {
    return ((String) cmd.elementAt(topc)).toLowerCase().equals(other);
  }

  // counts leading occurrences of oper, skipping spaces and tabs
  int countOperators(String text, char oper) {
    char code;
    int count = 0;
    int size = text.length();
    // "! ! x" gives 2 and "x!" gives 0; counting stops at the first other character.
    for (int ii = 0; ii < size; ii++) {
      code = text.charAt(ii);
      if ((code) == oper) {
        count++;
      } else {
        if (code == ' ' || code == '\t') {
          // pass
        } else
          break;  // stop
      }
    }
    return count;
  }

  // strips leading occurrences of oper, spaces and tabs
  String removeOperator(String text, char oper) {
    char code;
    int count = 0;
    int size = text.length();
    for (int ii = 0; ii < size; ii++) {
      code = text.charAt(ii);
      if ((code) == oper) {
        count++;
      } else {
        if (code == ' ' || code == '\t') {
          // pass
        } else
          return text.substring(ii);
      }
    }
    return text;
  }

  void setRepeatLevel(int level) {
    repeat_level = level;
  }

  /**
   * Splits the line on whitespace: "Rect 10 20" gives cmd [Rect, 10, 20], cmd_size 3, op "rect"
   * and arg "10". An empty line clears cmd and sets arg to "" but leaves op as it was.
   */
  int tokenize(String text) {
    String tok;

    cmd.clear();

    st = new StringTokenizer(text);

    while (st.hasMoreTokens()) {
      tok = st.nextToken();
      op = tok;
      cmd.addElement(tok);
    }

    cmd_size = cmd.size();

    if (cmd_size >= 2) {
      arg = ((String) cmd.elementAt(1)).toLowerCase();
    } else {
      arg = "";
    }

    if (cmd_size >= 1) {
      op= ((String) cmd.elementAt(0)).toLowerCase();
    }

    return cmd_size;
  }

  /**
   * onCommand
   *
   * @param text command line
   * @return True if text process is succeeded.
   */
  public abstract boolean onCommand(String text);

}
