/*
 * Converts fill modes between the int codes and their upper-case names; an unknown code or name
 * falls back to FILL.
 */
package sketch.tool.draw;

class DrawFill  {
  final static int OUTLINE = 1;
  final static int FILL = 2;
  final static int BOTH = 3;

  public static String toText(int nFill) {
    switch (nFill) {
      case OUTLINE:
        return "OUTLINE";
      case BOTH:
        return "BOTH";
      default:
        return "FILL";
    }
  }

  /**
   * Matching is case-sensitive: "outline" gives FILL.
   */
  public static int fromText(String str) {
    if (str.equals("OUTLINE"))
      return OUTLINE;
    if (str.equals("BOTH"))
      return BOTH;
    else
      return FILL;
  }
}
