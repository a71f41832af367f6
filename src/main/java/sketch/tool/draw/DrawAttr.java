/*
 * Holds the drawing attributes of a shape (colours, fill, line width, alpha and connect mode) plus
 * an open property table. It converts them to PostScript colour operands and to a one-line save
 * text. New instances copy the class-wide defaults, so changing a static def field affects only
 * instances created afterwards. toText writes the labelled line that fromText parses back, so the
 * two must keep the same labels and token order. update copies the six attribute values but not
 * the property table.
 */
package sketch.tool.draw;

import java.awt.Color;
import java.util.Hashtable;
import java.util.StringTokenizer;

class DrawAttr implements Cloneable {

  /**
   * Shared defaults, read by the field initialisers and the no-argument constructor.
   */
  static Color defFgColor = Color.black;
  static Color defBgColor = Color.white;
  static int defLineWidth = 1;
  static int defFill = DrawFill.FILL;
  static float defAlpha = 1.0f;
  static int defConnect = DrawConnect.OPEN;

  int lineWidth = defLineWidth;
  int fill = defFill;
  Color fgColor = defFgColor;
  Color bgColor = defBgColor;
  float alpha = defAlpha;
  int connect = defConnect;

  Hashtable property = new Hashtable();

  public DrawAttr() {
    fgColor = defFgColor;
    bgColor = defBgColor;
    lineWidth = defLineWidth;
    fill = defFill;
    alpha = defAlpha;
    connect = defConnect;
  }

  /**
   * A null source leaves the initialiser defaults in place; the property table always starts empty
   * because update does not copy it.
   */
  public DrawAttr(DrawAttr attr) {
    if (attr == null) {
      return;
    }
    update(attr);
  }

  /**
   * super.clone makes a field-for-field copy; the table is then cloned so both objects can add
   * keys independently, though the stored values are shared. If cloning fails, a default instance
   * is returned instead.
   */
  public Object clone() {
    try {
      DrawAttr newobj = (DrawAttr) super.clone();
      newobj.update(this);
      newobj.property = (Hashtable) property.clone();
      return newobj;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return new DrawAttr();
  }

  public void update(DrawAttr attr) {
    if (attr == null) {
      return;
    }
    fgColor = attr.fgColor;
    bgColor = attr.bgColor;
    fill = attr.fill;
    lineWidth = attr.lineWidth;
    alpha = attr.alpha;
    connect = attr.connect;
  }

  public Hashtable getProperty() {
    return property;
  }

  public void setForeground(Color fgColor) {
    this.fgColor = fgColor;
  }
  public Color getForeground() {
    return fgColor;
  }

  public void setBackground(Color bgColor) {
    this.bgColor = bgColor;
  }
  public Color getBackground() {
    return bgColor;
  }

  public void setFill(int fill) {
    this.fill = fill;
  }
  public int getFill() {
    return fill;
  }

  public void setLinewidth(int lineWidth) {
    this.lineWidth = lineWidth;
  }
  public int getLinewidth() {
    return lineWidth;
  }

  public void setAlpha(float alpha) {
    this.alpha = alpha;
  }
  public float getAlpha() {
    return alpha;
  }

  public void setConnect(int connect) {
    this.connect = connect;
  }
  public int getConnect() {
    return connect;
  }

  // --- PostScript

  /**
   * returns PostScript operand for the given Color
   */
  public static String getPScolor(Color color) {
    // Each channel is scaled from 0-255 to 0.0-1.0, so Color(255, 0, 51) gives "1.0 0.0 0.2
    // setrgbcolor"; a null colour yields a PostScript comment line instead.
    if (color == null) {
      return "%% color value -- null";
    }
    float r = color.getRed() / 255.0f;
    float g = color.getGreen() / 255.0f;
    float b = color.getBlue() / 255.0f;
    return "" + r + " " + g + " " + b + " setrgbcolor";
  }

  /**
   * returns PostScript operand for Foreground Color
   */
  public String getPSFcolor() {
    if (fgColor == null) {
      return "%% color null";
    }
    return getPScolor(fgColor);
  }

  /**
   * returns PostScript operand for Background Color
   */
  public String getPSBcolor() {
    if (bgColor == null) {
      return "%% color null";
    }
    return getPScolor(bgColor);
  }

  // ---- Text

  /**
   * returns Color text
   */
  static public String colorToString(Color color) {
    // Writes "r g b" in decimal, or the word null, matching what colorFromString and fromText
    // accept.
    if (color == null) {
      return "null";
    }
    StringBuffer buf = new StringBuffer();
    buf.append(color.getRed());
    buf.append(" ");
    buf.append(color.getGreen());
    buf.append(" ");
    buf.append(color.getBlue());
    return buf.toString();
  }

  /**
   * "red green blue" to Color
   */
  static public Color colorFromString(String str) {
    // Missing channels default to 0, so "255" gives pure red. A leading "null" returns null, and
    // an unparsable number or a channel outside 0-255 is caught, logged with a # prefix and also
    // yields null.
    StringTokenizer st = new StringTokenizer(str);
    int r = 0, g = 0, b = 0;
    try {
      if (str.startsWith("null")) {
        return null;
      }
      if (st.hasMoreTokens()) {
        r = Integer.valueOf(st.nextToken()).intValue();
      }
      if (st.hasMoreTokens()) {
        g = Integer.valueOf(st.nextToken()).intValue();
      }
      if (st.hasMoreTokens()) {
        b = Integer.valueOf(st.nextToken()).intValue();
      }
      return new Color(r, g, b);
    } catch (Exception e) {
      System.out.println("# " + e);
    }
    return null;
  }

  private String fillString() {
    return DrawFill.toText(fill);
  }

  /**
   * return PostScript
   *
   * @return String
   */
  public String toPostScript() {
    return "\n";
  }

  // - - - - - - - - - -

  /**
   * to String
   *
   * @return String
   */
  public String toString() {
    // Produces the header "[attributes]", a newline, then label/value pairs such as " fgColor: 0 0
    // 0 bgColor: 255 255 255"; fill and connect are written as their text names.
    return "[attributes]"
      + "\n"
      + " fgColor: "
      + colorToString(fgColor)
      + " bgColor: "
      + colorToString(bgColor)
      + " fill: "
      + fillString()
      + " width: "
      + lineWidth
      + " alpha: "
      + alpha
      + " connect: "
      + DrawConnect.toText(connect)
      ;
  }

  /**
   * text for Save
   *
   * @return attribute text terminated by a newline
   */
  public String toText() {
    return toString() + "\n";
  }

  /**
   * reads attributes from the text written by toText
   *
   * @param text
   */
  public void fromText(String text) {
    // The text must begin with "[attributes]"; after that, each label takes the tokens following
    // it. A colour given as "null" sets that colour to null and moves on to the next token, and a
    // missing colour channel stays 0. Unknown tokens are passed over, while a non-numeric width or
    // colour channel raises NumberFormatException to the caller.
    StringTokenizer st = new StringTokenizer(text);

    if (!text.startsWith("[attributes]")) return;

    while (st.hasMoreTokens()) {
      String tok = st.nextToken();

      if (tok.equals("fgColor:")) {
        int r = 0, g = 0, b = 0;
        if (st.hasMoreTokens()) {
          String t = st.nextToken();
          if (t.equals("null")) {
            fgColor = null;
            continue;
          }
          r = Integer.valueOf(t).intValue();
        }
        if (st.hasMoreTokens()) {
          g = Integer.valueOf(st.nextToken()).intValue();
        }
        if (st.hasMoreTokens()) {
          b = Integer.valueOf(st.nextToken()).intValue();
        }
        fgColor = new Color(r, g, b);
      }
      if (tok.equals("bgColor:")) {
        int r = 0, g = 0, b = 0;
        if (st.hasMoreTokens()) {
          String t = st.nextToken();
          if (t.equals("null")) {
            bgColor = null;
            continue;
          }
          r = Integer.valueOf(t).intValue();
        }
        if (st.hasMoreTokens()) {
          g = Integer.valueOf(st.nextToken()).intValue();
        }
        if (st.hasMoreTokens()) {
          b = Integer.valueOf(st.nextToken()).intValue();
        }
        bgColor = new Color(r, g, b);
      }
      if (tok.equals("fill:") && st.hasMoreTokens()) {
        fill = DrawFill.fromText(st.nextToken());
      }
      if (tok.equals("width:") && st.hasMoreTokens()) {
        lineWidth = Integer.valueOf(st.nextToken()).intValue();
      }
      if (tok.equals("alpha:") && st.hasMoreTokens()) {
        alpha = Float.valueOf(st.nextToken()).floatValue();
      }
      if (tok.equals("connect:") && st.hasMoreTokens()) {
        connect = DrawConnect.fromText(st.nextToken());
      }
    } // end of while

  }

}
