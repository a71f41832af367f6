/*
 * Draws a rectangle with rounded corners on the bound it takes over from DrawRect. On screen it
 * outlines or fills a Java2D rounded rectangle. For print it emits a PostScript procedure that
 * traces the same outline with arcto, then fills it, strokes it, or does both.
 */
package sketch.tool.draw;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.RoundRectangle2D;

// =================================================
// Class: DrawRoundRect
// =================================================
public class DrawRoundRect extends DrawRect {
    /**
     * RoundRectangle2D takes this as an arc diameter, but PostScript arcto takes a radius, so the
     * PostScript output passes ARC/2, which is 10.
     */
    static final int ARC = 20;    // diameter of the corner arcs

    // Constructor
    public DrawRoundRect () {
        typeName = "roundrect";
    }

    // draw  --- 4 rounded corners
    public void draw (Graphics g) {
        Graphics2D g2D = (Graphics2D) g;
        RoundRectangle2D r = new RoundRectangle2D.Double(bound.x, bound.y,
                                bound.width, bound.height, ARC, ARC);

        // Fill or draw a rectangle
        if (attr.getFill() == DrawFill.OUTLINE) {
            g2D.draw(r);
        } else {
            g2D.fill(r);
        }
    }

    public String toPostScript () {
        StringBuffer sb = new StringBuffer("");
        int fill = attr.getFill();
        int linew = attr.getLinewidth();
        sb.append("/DrawRoundRect { %def\n");
        // The operands come off the stack in the reverse of the order they were pushed. For
        // example, a bound of x 30, y 300, width 100 and height 60 pushes "100 60 30 300 10", so r
        // is 10, y is 300, x is 30, h is 60 and w is 100.
        sb.append("  /r exch def /y exch def /x exch def /h exch def /w exch def\n");
        sb.append("  x r add y moveto\n");
        // Each arcto rounds one corner on the way to the next side and leaves four tangent
        // coordinates on the stack; the repeat pops them so they don't pile up.
        sb.append("  x w add y x w add y h add r arcto 4 {pop} repeat\n");
        sb.append("  x w add y h add x y h add r arcto 4 {pop} repeat\n");
        sb.append("  x y h add x y r arcto 4 {pop} repeat\n");
        sb.append("  x y x w add y r arcto 4 {pop} repeat\n");
        sb.append("  closepath\n");
        sb.append("} bind def\n");
        sb.append("\n");
        sb.append(" gsave\n");
        sb.append("  "+bound.width+" "+bound.height+" "+bound.x+" "+bound.y+" "+(ARC/2)+" DrawRoundRect\n");
        if ((fill == DrawFill.FILL) || (fill == DrawFill.BOTH)) {
            // The fill runs inside its own gsave/grestore so the path is still there for the
            // stroke that follows when fill is BOTH.
            sb.append("  gsave "+attr.getPSFcolor()+" fill grestore\n");
        }
        if ((fill == DrawFill.OUTLINE) || (fill == DrawFill.BOTH)) {
            sb.append("  gsave "+attr.getPSFcolor()+"\n");
            sb.append("  "+linew+" setlinewidth stroke grestore\n");
        }
        sb.append(" grestore\n");
        return sb.toString();
    }
}
