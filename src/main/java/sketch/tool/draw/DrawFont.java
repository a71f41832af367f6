/*
 * Writes a Font as a "[font]" block of name, style and size lines and parses such a block back;
 * missing or unparsable fields keep the values of DrawString.defFont.
 */
package sketch.tool.draw;

import java.awt.Font;
import java.util.StringTokenizer;

/**
 *   "[font]" entry of the saved text
 */
class DrawFont {

  public static String fontToText(Font font) {
    return "[font]" + "\n"
      + " name: " + font.getName() + "\n"
      + " style: " + font.getStyle() + "\n"
      + " size: " + font.getSize() + "\n";
  }

  public static Font textToFont(String text) {
    StringTokenizer lines = new StringTokenizer(text, "\n");
    Font f = DrawString.defFont;
    String name = f.getName();
    int style = f.getStyle();
    int size = f.getSize();

    while (lines.hasMoreTokens()) {
      String line = lines.nextToken().trim();
      // Takes the text after the first colon, so " size: 12" gives "12"; the "[font]" line has no
      // colon and matches no field.
      String value = line.substring(line.indexOf(':') + 1).trim();
      try {
        if (line.startsWith("name:")) name = value;
        if (line.startsWith("style:")) style = Integer.parseInt(value);
        if (line.startsWith("size:")) size = Integer.parseInt(value);
      } catch (NumberFormatException e) {
        System.out.println("# " + e);
      }
    }
    return new Font(name, style, size);
  }
}
