/*
 * Click-built curve: a DrawCurv with the type name "clickcurv" and param_size -1.
 */
package sketch.tool.draw;

public class DrawCcurv extends DrawCurv {

  public DrawCcurv() {
    super();
    typeName = "clickcurv";
    param_size = -1;
  }

  public DrawCcurv(DrawAttr attr) {
    super(attr);
    typeName = "clickcurv";
    param_size = -1;
  }
}
