/*
 * Holds a smooth curve through the object's stored points, and uses it for drawing, hit testing
 * and PostScript output. setPath and toPostScript build the curve the same way: each interior
 * point becomes the middle control of a cubic curve between the midpoints of its two neighbouring
 * segments, so interior points pull the curve without lying on it. The connect attribute chooses
 * between an open path pinned to the first and last points and a closed loop. adjustBounds removes
 * consecutive duplicate points before the inherited bounds code runs.
 */
package sketch.tool.draw;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.awt.image.PixelGrabber;

public class DrawCurv extends DrawObject {

    public DrawCurv() {
        typeName = "path";
        initPoints(2);
        param_size = 0;
    }

    public DrawCurv(DrawAttr attr_) {
        super(attr_);
        initPoints(2);
        typeName = "path";

    }

    /**
     * A new path is built on every call from the current points, so changes to vp show on the next
     * draw or hit test. Even-odd winding decides which regions of a self-crossing loop count as
     * inside.
     */
    void setPath() {
        this.path = new GeneralPath(GeneralPath.WIND_EVEN_ODD);

        int size = vp.size();
        int[] xx = new int[size];
        int[] yy = new int[size];

        int connect = attr.getConnect();
        for (int i = 0; i < size; i++) {
            Point p = (Point) vp.elementAt(i);
            xx[i] = p.x;
            yy[i] = p.y;
        }
        if (size >= 3) {
            if (connect != DrawConnect.CLOSE) {
                path.moveTo(xx[0], yy[0]);
                // Open example with (0,0), (10,0), (10,10): start at (0,0), curve with controls
                // (5,0) and (10,0) to (10,5), then a straight line to (10,10). Midpoints truncate,
                // so (1 + 4) / 2 = 2.
                for (int i = 0; i < size - 2; i++) {
                    int x1 = (xx[i] + xx[i + 1]) / 2;
                    int y1 = (yy[i] + yy[i + 1]) / 2;
                    int x2 = xx[i + 1];
                    int y2 = yy[i + 1];
                    int x3 = (xx[i + 1] + xx[i + 2]) / 2;
                    int y3 = (yy[i + 1] + yy[i + 2]) / 2;
                    path.curveTo(x1, y1, x2, y2, x3, y3);
                    // On the last pass a straight segment joins the final midpoint to the final
                    // point, so the open path ends exactly on it.
                    if (i == size - 3) {
                        path.lineTo(x3, y3);
                        path.lineTo(xx[i + 2], yy[i + 2]);
                    } else
                        path.lineTo(x3, y3);
                }
            } else {
                // closed curve: start and end at midpoints so the loop joins smoothly
                path.moveTo((xx[1] + xx[0]) / 2, (yy[1] + yy[0]) / 2);
                for (int i = 0; i < size - 2; i++) {
                    int x1 = (xx[i] + xx[i + 1]) / 2;
                    int y1 = (yy[i] + yy[i + 1]) / 2;
                    int x2 = xx[i + 1];
                    int y2 = yy[i + 1];
                    int x3 = (xx[i + 1] + xx[i + 2]) / 2;
                    int y3 = (yy[i + 1] + yy[i + 2]) / 2;
                    path.curveTo(x1, y1, x2, y2, x3, y3);
                    path.lineTo(x3, y3);
                }
                // These two closing curves wrap through the last point and then the first, ending
                // at the midpoint of the first two points where the loop began. With three points
                // the loop has one curve per point.
                int x1 = (xx[size - 2] + xx[size - 1]) / 2;
                int y1 = (yy[size - 2] + yy[size - 1]) / 2;
                int x2 = xx[size - 1];
                int y2 = yy[size - 1];
                int x3 = (xx[0] + xx[size - 1]) / 2;
                int y3 = (yy[0] + yy[size - 1]) / 2;
                path.curveTo(x1, y1, x2, y2, x3, y3);
                path.lineTo(x3, y3);

                x1 = (xx[size - 1] + xx[0]) / 2;
                y1 = (yy[size - 1] + yy[0]) / 2;
                x2 = xx[0];
                y2 = yy[0];
                x3 = (xx[0] + xx[1]) / 2;
                y3 = (yy[0] + yy[1]) / 2;
                path.curveTo(x1, y1, x2, y2, x3, y3);
                path.lineTo(x3, y3);
                path.closePath();
            }
        } else if(size==2){
            path.moveTo(xx[0], yy[0]);
            path.lineTo(xx[1],yy[1]);
        }
    }

    public void draw(Graphics g) {

        Graphics2D g2 = (Graphics2D) g;
        int fill = attr.getFill();

        setPath();
        // Only DrawFill.FILL fills the inside; the outline is stroked in every case.
        if (fill == DrawFill.FILL)
            g2.fill(path);
        g2.draw(path);

    }
    void adjustBounds() {
        int size = vp.size();
        if (size >= 2) {
            if(vp==null){
                System.out.println("Null Pointer Error 2");
            }else{
                Point p = (Point) vp.elementAt(0);
                // Each point equal to the one before it is removed. i and size drop with it, so
                // the next point is compared against the same p; for example, A, A, B, B, A
                // becomes A, B, A, and a repeat that is not next to its match stays.
                for (int i = 1; i < size; i++) {
                    if(p==null)
                        System.out.println("Null Pointer Error 1");
                    else if(vp.elementAt(i)==null)
                        System.out.println("Null Pointer Error 3");
                    
                    else if (((Point)vp.elementAt(i)).equals(p)) {
                        vp.remove(i);
                        size--;
                        i--;
                    } else {
                        p = (Point) vp.elementAt(i);
                    }
                }
            }
        }
        super.adjustBounds();
    }
    
    public boolean checkHit(int x, int y) {
        this.setPath();
        // The test square is aptrW by aptrH, centred on (x, y). It is checked against the area the
        // path encloses, not against the stroked outline.
        if (path.intersects(x - this.aptrW / 2.0, y - aptrH / 2.0, aptrW, aptrH))
            return true;
        return false;
    }

    /**
     * The image and the grabber are not used; the result is the geometric test alone.
     */
    public boolean checkHit(Image image, PixelGrabber pg, int x, int y) {
        return checkHit(x, y);
    }
    /**
     * Writes the operands before the operator; for example, curveto(5, 0, 10, 0, 10, 5) gives "5 0
     * 10 0 10 5 curveto" and a newline.
     */
    String curveto(int a1, int a2, int b1, int b2, int c1, int c2) {
        return a1 + " " + a2 + " " + b1 + " " + b2 + " " + c1 + " " + c2 + " curveto\n";
    }

    String lineto(int a1, int a2) {
        return a1 + " " + a2 + " lineto\n";
    }

    String moveto(int a1, int a2) {
        return a1 + " " + a2 + " moveto\n";
    }

    public String toPostScript() {
        StringBuffer buf = new StringBuffer("");

        super.toPostScript();

        int fill = attr.getFill();
        int lw = attr.getLinewidth();
        int connect = attr.getConnect();
        int size = vp.size();
        // With fewer than two points the result is an empty string.
        if (size < 2)
            return buf.toString();
        int[] xx = new int[size];
        int[] yy = new int[size];

        for (int i = 0; i < size; i++) {
            Point p = (Point) vp.elementAt(i);
            xx[i] = p.x;
            yy[i] = p.y;
        }
        // The outer gsave and grestore keep this object's graphics settings from reaching later
        // output.
        buf.append(" gsave\n");
        buf.append(" newpath\n");
        buf.append(" "+xx[0] + " " + yy[0] + " moveto\n");
        if (size >= 3) {
            if (connect != DrawConnect.CLOSE)
                for (int i = 0; i < size - 2; i++) {
                    int x1 = (xx[i] + xx[i + 1]) / 2;
                    int y1 = (yy[i] + yy[i + 1]) / 2;
                    int x2 = xx[i + 1];
                    int y2 = yy[i + 1];
                    int x3 = (xx[i + 1] + xx[i + 2]) / 2;
                    int y3 = (yy[i + 1] + yy[i + 2]) / 2;

                    buf.append(" "+curveto(x1, y1, x2, y2, x3, y3));
                    if (i == size - 3) {
                        buf.append(" "+lineto(x3, y3));
                        buf.append(" "+lineto(xx[i + 2], yy[i + 2]));
                    } else
                        buf.append(" "+lineto(x3, y3));

                }
            else {
                // This moveto starts a new subpath at the midpoint of the first two points, as
                // setPath does, so the earlier moveto to the first point draws nothing.
                buf.append(" "+moveto((xx[1] + xx[0]) / 2, (yy[1] + yy[0]) / 2));
                for (int i = 0; i < size - 2; i++) {
                    int x1 = (xx[i] + xx[i + 1]) / 2;
                    int y1 = (yy[i] + yy[i + 1]) / 2;
                    int x2 = xx[i + 1];
                    int y2 = yy[i + 1];
                    int x3 = (xx[i + 1] + xx[i + 2]) / 2;
                    int y3 = (yy[i + 1] + yy[i + 2]) / 2;

                    buf.append(" "+curveto(x1, y1, x2, y2, x3, y3));
                    buf.append(" "+lineto(x3, y3));

                }

                int x1 = (xx[size - 2] + xx[size - 1]) / 2;
                int y1 = (yy[size - 2] + yy[size - 1]) / 2;
                int x2 = xx[size - 1];
                int y2 = yy[size - 1];
                int x3 = (xx[0] + xx[size - 1]) / 2;
                int y3 = (yy[0] + yy[size - 1]) / 2;

                buf.append(" "+curveto(x1, y1, x2, y2, x3, y3));
                buf.append(" "+lineto(x3, y3));

                x1 = (xx[size - 1] + xx[0]) / 2;
                y1 = (yy[size - 1] + yy[0]) / 2;
                x2 = xx[0];
                y2 = yy[0];
                x3 = (xx[0] + xx[1]) / 2;
                y3 = (yy[0] + yy[1]) / 2;

                buf.append(" "+curveto(x1, y1, x2, y2, x3, y3));
                buf.append(" "+lineto(x3, y3));
            }
        } else if (size == 2) {
            buf.append(" "+xx[1] + " " + yy[1] + " lineto\n");

        }
        // closepath turns the loop's matching start and end into a joined corner rather than two
        // line ends.
        if (connect == DrawConnect.CLOSE)
            buf.append(" closepath\n\n");

        // In PostScript, fill uses up the current path, so the gsave and grestore around it bring
        // the path back for the stroke that follows. Here both FILL and BOTH fill.
        if (fill == DrawFill.FILL || fill == DrawFill.BOTH)
            buf.append(" gsave " + attr.getPSFcolor() + " fill grestore\n");

        buf.append(" gsave " + attr.getPSFcolor());
        buf.append(" " + lw + " setlinewidth stroke grestore\n");

        buf.append(" grestore\n");

        return buf.toString();
    }

}
