/*
 * A straight-line shape defined by two points. The constructors allocate two points and cache them
 * as p0 and p1. Drawing and hit testing both rebuild a GeneralPath from the point vector first, so
 * they always use the current endpoints. PostScript output reads the same two points directly from
 * the vector.
 */
package sketch.tool.draw;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.awt.image.PixelGrabber;

public
class DrawLine extends DrawObject {
        Point p0;
        Point p1;

        public DrawLine() {
                typeName = "line";
                initPoints(2);
                p0 = (Point) vp.elementAt(0);
                p1 = (Point) vp.elementAt(1);
        }

        public DrawLine(DrawAttr a) {
                super(a);
                typeName = "line";
                initPoints(2);
                p0 = (Point) vp.elementAt(0);
                p1 = (Point) vp.elementAt(1);
        }

        /**
         * Reloads p0 and p1 from vp before building the path, so the path follows whatever Point
         * objects vp holds now, not only the ones cached at construction.
         */
        void setPath() {
                p0 = (Point) vp.elementAt(0);
                p1 = (Point) vp.elementAt(1);
                path = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
                path.moveTo(p0.x, p0.y);
                path.lineTo(p1.x, p1.y);
                path.closePath();
        }

        public void draw(Graphics g) {
                Graphics2D g2 = (Graphics2D) g;
                setPath();
                g2.draw(path);
        }

        public boolean checkHit(int x, int y) {
                setPath();
                // The test box is centred on the click; for example, with aptrW and aptrH of 6 at
                // (10,10), it spans 7..13 on each axis.
                return path.intersects(x - aptrW / 2.0, y - aptrH / 2.0, aptrW, aptrH);
        }

        public boolean checkHit(Image img, PixelGrabber pg, int x, int y) {
                return checkHit(x, y);
        }

        public String toPostScript() {
                Point p0 = (Point) vp.elementAt(0);
                Point p1 = (Point) vp.elementAt(1);
                return DrawPostScript.line(attr, p0, p1);
        }
}
