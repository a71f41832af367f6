/*
 * Click-built polyline: a DrawPline with the type name "clickline" and param_size -1.
 */
package sketch.tool.draw;

/**
 * DrawCline
 * - click polyline
 *
 */

public class DrawCline extends DrawPline {

  public DrawCline() {
    super();
    typeName = "clickline";
    param_size = -1;
  }

  public DrawCline(DrawAttr attr) {
    super(attr);
    typeName = "clickline";
    param_size = -1;
  }

}
