/*
 * Converts a connection state between its int code, OPEN or CLOSE, and text. Unknown codes and
 * unknown strings both fall back to OPEN.
 */
package sketch.tool.draw;

class DrawConnect  {
  final static int OPEN = 1;
  final static int CLOSE = 2;

  public static String toText(int nOpen) {
    switch (nOpen) {
      case OPEN:
        return "OPEN";
      case CLOSE:
        return "CLOSE";
      default:
        return "OPEN";
    }
  }

  public static int fromText(String str) {
    if (str.equals("OPEN"))
      return OPEN;
    if (str.equals("CLOSE"))
      return CLOSE;
    else
      return OPEN;
  }
}
