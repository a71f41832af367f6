/*
 * Draws one line of text whose two stored corner points are rewritten on each paint to the box
 * around the rendered text, and reads and writes the "[text]" definition line. New objects take
 * the current default string and font, which the static setters change for objects created later.
 * draw() measures with the font, fixes the corners, then paints. toText() writes the font text and
 * the "[text]" block before the parent's description, and defineString() reads the string back
 * from a line in that block form.
 */
package sketch.tool.draw;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.util.StringTokenizer;

/**
 *
 *   Simple string drawing object
 *
*/

public class DrawString extends DrawObject {

  private static String defaultString = "<undefined>";
  /**
   * Takes the value of defaultString when the object is built, so a later setDefaultString call
   * leaves existing objects unchanged.
   */
  String		str             = defaultString;

  static final int R_Margin = 2;
  static final int L_Margin = 2;
  static final int T_Margin = 2;
  static final int B_Margin = 2;

  // default font
  static Font defFont     = new Font("TimesRoman", Font.PLAIN, 32);
  /**
   * Copied from defFont at construction, so setDefaultFont only affects objects created
   * afterwards.
   */
  Font        font        = defFont;

  public DrawString(){

    super();
    typeName = "string";

    // Two placeholder corners; draw() replaces them with the measured text box.
    vp.addElement(new Point(0,0));
    vp.addElement(new Point(0,0));

    // genOptn replaces the default text only when it holds a String; any other value keeps the
    // default.
    if ( genOptn instanceof String ) {
       str = (String) genOptn;
    }

    adjustBounds();
  }

  public DrawString(String s) {

    super();
    typeName = "string";

    vp.addElement(new Point(0,0));
    vp.addElement(new Point(0,0));

    this.str = s;

    adjustBounds();

  }

  public DrawString(DrawAttr da, int x, int y, int x2, int y2) {

    super(da);
    typeName = "string";

    vp.addElement(new Point(x,y));
    vp.addElement(new Point(x2,y2));
	
    adjustBounds();

  }
  public DrawString(DrawAttr da, int x, int y, Object so){

    super(da);
    typeName = "string";

    vp.addElement(new Point(x,y));
    // Gives the second corner a rough first size; draw() recomputes it from the font on the first
    // paint.
    vp.addElement(new Point(x+100, y-10));

    if ( so instanceof String)
      str = (String) so;
	
    adjustBounds();

  }

  public DrawString(DrawAttr da) {

    super(da);
    typeName = "string";

    vp.addElement(new Point(0,0));
    vp.addElement(new Point(0,0));

    // Keeps vp at exactly two entries, dropping any beyond the second. Unlike the other
    // constructors, this one does not call adjustBounds().
    vp.setSize(2);

  }

  public static void setDefaultFont(Font f){ 
    defFont = f; 
  }

  public static void setDefaultString(String s) { 
    defaultString = s; 
  }
  public static String getDefaultString() { 
    return( defaultString ); 
  }

  public void setString(String s) { 
    str = s; 
  }
  public String getString() { 
    return( str ); 
  }

  /**
   * Recomputes the box from the smaller x and y of the two corners. Example: corners (10,20) and
   * (5,40), text width 50 → top-left (5,20), bottom-right (5+50+2+2, 20+ascent+descent) = (59, …).
   * Both points are changed in place, so vp holds the new box.
   */
  public void draw(Graphics g) {

    g.setFont(font);

    FontMetrics fm = g.getFontMetrics();

    Point p0 = (Point) vp.elementAt(0);
    Point p1 = null;

    if ( vp.size() > 1 ) {
      p1 = (Point) vp.elementAt(1);
    } else {
      // With only one point stored, a copy is added as the second corner so the box can be
      // computed.
      p1 = new Point(p0);
      setPointNonAdjust(1,p1);
    }

    int x0 = Math.min( p0.x, p1.x );
    int y0 = Math.min( p0.y, p1.y );

    int x1 = x0 + fm.stringWidth(str) + L_Margin + R_Margin;
    int y1 = y0 + fm.getMaxDescent() + fm.getMaxAscent();

    p0.x = x0; p0.y = y0;
    p1.x = x1; p1.y = y1;

    adjustBounds();

    modify(g);

    // The baseline sits maxAscent below y0, so the tallest glyph touches the top of the box.
    g.drawString(str,x0+L_Margin,y0+fm.getMaxAscent());

  }
	
  /**
     set the default string from a "[text]" definition line
  */
  public static void defineString( String line ){

    StringTokenizer lineToken = new StringTokenizer(line, "\n");
    String tk = "";
    String name = "";
	
    // Expects "[text]" first and at least two non-empty newline-separated tokens. Example:
    // "[text]\n hello\n" → tokens "[text]" and " hello" → default "hello".
    if ( ! line.startsWith( "[text]" ) ) return;
    if ( lineToken.countTokens() < 2 ) return;

    tk = lineToken.nextToken();

    tk = lineToken.nextToken();
    // Drops the single leading space that toText() writes after the newline.
    name = tk.substring(1);  // omit one space
    DrawString.setDefaultString( name );

  }

  /**
   * Writes the font text, then "[text]", a newline, a space, the string and a newline, then the
   * parent's text. Only the first line of a string that contains newlines can be read back by
   * defineString().
   */
  public String toText(){

    String str = "";

    // font
    String ttf = DrawFont.fontToText(font);

    // string definition
    String txDefString = ttf + "[text]" + "\n " + 
      this.str + "\n";

    // object description
    str = str + txDefString + super.toText();

    return( str );

  }
}
