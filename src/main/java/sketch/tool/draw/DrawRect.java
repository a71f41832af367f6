/*
 * Rectangle shape defined by two opposite corner points in vp, which may be given in either order.
 * draw and checkHit rebuild left, right, top and bottom from those points on every call.
 * toPostScript first calls adjustBounds to copy the inherited bound into x, y, w, h, then emits a
 * path procedure and fill or stroke commands chosen by the fill mode.
 */
package sketch.tool.draw;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.awt.image.PixelGrabber;

// =================================================
// Class: DrawRect
// =================================================
public class DrawRect extends DrawObject {
    /**
     * Cached bounds, refreshed only by adjustBounds; toPostScript reads them.
     */
    int w, h, x, y;

    // Constructor
    public DrawRect () {
        typeName = "rect";
        initPoints(2);    // for 2 points (top,left),(bottom,right)
    }

    public DrawRect (DrawAttr a) {
        super(a);
        typeName = "rect";
        initPoints(2);    // for 2 points
    }

    // draw  --- 4 corners
    public void draw (Graphics g) {
        Graphics2D g2D = (Graphics2D) g;
        Point p1 = (Point) vp.elementAt(0);
        Point p2 = (Point) vp.elementAt(1);
        int left = Math.min(p1.x, p2.x);
        int right = Math.max(p1.x, p2.x);
        int top = Math.min(p1.y, p2.y);
        int bottom = Math.max(p1.y, p2.y);

        // Fill or draw a rectangle
        if (attr.getFill() == DrawFill.OUTLINE) {
            // Only OUTLINE strokes on screen; every other mode, BOTH included, is filled.
            g2D.draw(new Rectangle2D.Double(left, top,
                                            (right-left), (bottom-top)));
        } else {
            g2D.fill(new Rectangle2D.Double(left, top,
                                            (right-left), (bottom-top)));
        }
    }

    // Hit check function
    public boolean checkHit (int x, int y) {
        Point p1 = (Point) vp.elementAt(0);
        Point p2 = (Point) vp.elementAt(1);
        int left = Math.min(p1.x, p2.x);
        int right = Math.max(p1.x, p2.x);
        int top = Math.min(p1.y, p2.y);
        int bottom = Math.max(p1.y, p2.y);

        // Hollow or filled recangle?
        if (attr.getFill() == DrawFill.OUTLINE) {
            // The point must fall in the corner box widened by aptrSize on the near sides and by
            // aptrW or aptrH minus aptrSize on the far sides.
            if ((left-aptrSize <= x) && ((right-aptrSize+aptrW) >= x) &&
                (top-aptrSize <= y) && ((bottom-aptrSize+aptrH) >= y)) {

                // Case of a big rect: only the border hits.
                if (!((right-left < aptrW) || (bottom-top < aptrH))) {
                    // A rectangle at least aptrW wide and aptrH tall hits only within aptrSize of
                    // an edge, so clicks in its hollow middle pass through.
                    return (left+aptrSize > x) || (right-aptrSize < x) ||
                        (top+aptrSize > y) || (bottom-aptrSize < y);
                } else {
                    // Small rect: any point inside hits.
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return ((left-aptrSize <= x) && ((right-aptrSize+aptrW) >= x) &&
                    (top-aptrSize <= y) && ((bottom-aptrSize+aptrH) >= y));
        }
    }
    /**
     * Image and grabber are ignored; the geometric test decides.
     */
    public boolean checkHit (Image img, PixelGrabber pg, int x, int y) {
        return checkHit(x, y);
    }

    // Adjusts point configuration.
    void adjustBounds () {
        super.adjustBounds();
        x = bound.x;
        y = bound.y;
        w = bound.width;
        h = bound.height;
    }

    // Generates set PostScript path.
    public static String setPSpath () {
        // Expects w h x y on the stack: moveto takes x y, "1 index" copies w for the top edge, "0
        // exch" turns h into the vertical side, and neg negates the remaining w to run back.
        StringBuffer sb = new StringBuffer("");
        sb.append("  moveto\n");
        sb.append("  1 index 0 rlineto\n");
        sb.append("  0 exch rlineto\n");
        sb.append("  neg 0 rlineto\n");
        sb.append("  closepath\n");
        return sb.toString();
    }

    public String toPostScript () {
        adjustBounds();
        StringBuffer sb = new StringBuffer("");
        int fill = attr.getFill();
        int linew = attr.getLinewidth();
        // Inlines the same path body as setPSpath into a DrawRect procedure.
        sb.append("/DrawRect { %def\n");
        sb.append("  moveto\n");
        sb.append("  1 index 0 rlineto\n");
        sb.append("  0 exch rlineto\n");
        sb.append("  neg 0 rlineto\n");
        sb.append("  closepath\n");
        sb.append("} bind def\n");
        sb.append("\n");
        sb.append(" gsave\n");
        // A bound of (10,20,30,40) writes "30 40 10 20 DrawRect".
        sb.append("  "+w+" "+h+" "+x+" "+y+" DrawRect\n");
        // Each paint runs inside its own gsave/grestore so the path is still there for the stroke
        // when the mode is BOTH.
        if ((fill == DrawFill.FILL) || (fill == DrawFill.BOTH)) {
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
