/*
 * Paints a closed polygon over the points in vp, using the path that the inherited setPath()
 * builds. With OUTLINE fill the path is stroked with round caps and joins at the attribute's line
 * width; any other fill mode, BOTH included, fills it without a stroke. Hit testing follows the
 * same split: filled shapes intersect the rebuilt path, and outlines test every edge including the
 * closing one.
 */
package sketch.tool.draw;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.PixelGrabber;

/**
 * The DrawPgon is a subclass of DrawPline. <BR>
 *
 * @see Draw Draw
 * @see DrawObject DrawObject
 * @see DrawAttr DrawAttr
 * @see DrawPline DrawPline
 */
public class DrawPgon extends DrawPline {

	public DrawPgon() {		
		super();
		typeName = "polygon";
		initPoints(2);
		param_size = 0;
	}
	public DrawPgon(DrawAttr attr) {
		super(attr);
		typeName = "polygon";
		initPoints(2);
		param_size = 0;
	}

	/**
	 * Draw an object.
	 * @param g A Graphics object to paint self.
	 */
	public void draw(Graphics g){
		Graphics2D g2 = (Graphics2D)g;
		g2.setStroke(new BasicStroke(
			attr.lineWidth,
			BasicStroke.CAP_ROUND,
			BasicStroke.JOIN_ROUND));

		// A single point draws nothing; closePath adds the edge from the last point back to the
		// first.
		if(vp.size() >= 2) {
			setPath();
			path.closePath();
			int fill = attr.getFill();
			if(fill == DrawFill.OUTLINE) {
				g2.draw(path);
			}
			else {
				g2.fill(path);
			}
		}
	}

	// Tests whether (x, y) lies within the pointer aperture of the segment pnts1-pnts2.
	private boolean checkHitLine(Point pnts1, Point pnts2, int x, int y) {
		int delta1;
		int verse = 0;

		if(pnts1.x > x && pnts2.x > x) {
			return false;
		}
		else if(pnts1.x < x && pnts2.x < x) {
			return false;
		}
		else if(pnts1.y > y && pnts2.y > y) {
			return false;
		}
		else if(pnts1.y < y && pnts2.y < y) {
			return false;
		}
		else if(pnts1.x == pnts2.x) {
				delta1 = pnts1.x;
			// A vertical edge hits when x lies in [pnts1.x - aptrSize, pnts1.x - aptrSize +
			// aptrW]; a horizontal edge uses the same span in y with aptrH.
			return ((delta1 - aptrSize <= x) && ((delta1 - aptrSize + aptrW) >= x));
		}
		else if(pnts1.y == pnts2.y) {
				delta1 = pnts1.y;
			return ((delta1 - aptrSize <= y) && ((delta1 - aptrSize + aptrH) >= y));
		}
		else if((pnts2.x - pnts1.x) > 0
				&& (pnts2.y - pnts1.y) > 0) {
			verse = 1;
		}
		else if((pnts2.x - pnts1.x) < 0
				&& (pnts2.y - pnts1.y) < 0) {
			verse = 1;
		}

		int delta2;
		if(verse == 1) {
			delta1 = (pnts2.x - pnts1.x)*(y-aptrSize-pnts1.y) - (pnts2.y - pnts1.y)*(x+aptrSize-pnts1.x);
			delta2 = (pnts2.x - pnts1.x)*(y+aptrSize-pnts1.y) - (pnts2.y - pnts1.y)*(x-aptrSize-pnts1.x);
		}
		else {
			delta1 = (pnts2.x - pnts1.x)*(y-aptrSize-pnts1.y) - (pnts2.y - pnts1.y)*(x-aptrSize-pnts1.x);
			delta2 = (pnts2.x - pnts1.x)*(y+aptrSize-pnts1.y) - (pnts2.y - pnts1.y)*(x+aptrSize-pnts1.x);
		}
		if(delta1 == 0 && delta2 == 0) {
			return true;
		}
		if(delta1 >= 0 && delta2 <= 0) {
			return true;
		}
		else if(delta1 <= 0 && delta2 >= 0) {
			return true;
		}
		return false;
	}

	void adjustBounds() {
		int count = vp.size();
		if(count >= 2) {
			Point pnts1 = (Point)vp.elementAt(0);
			for(int i=1; i<count; i++) {
				Point pnts2 = (Point)vp.elementAt(i);
				// Drops a vertex equal to the one before it, so after this pass the stored polygon
				// has no zero-length edges.
				if(pnts2.equals(pnts1)) {
					vp.remove(i);
					count--; i--;
				}
				else {
					pnts1 = (Point)vp.elementAt(i);
				}
			}
		}
		super.adjustBounds();
	}
	public boolean checkHit(int x, int y) {

		int fill = attr.getFill();
		if(fill != DrawFill.OUTLINE) {

			// Rebuild the path before testing.
			//
			setPath();
			// The aperture is an aptrW by aptrH rectangle centred on (x, y); setPath runs first so
			// the test sees the current points.
			return path.intersects(
				x - aptrW/2.0,
				y - aptrH/2.0,
				aptrW, aptrH);
		}

		int count = vp.size();
		for(int i=1; i<count; i++) {
			Point pnts1 = (Point)vp.elementAt(i-1);
			Point pnts2 = (Point)vp.elementAt(i);
			if(checkHitLine(pnts1, pnts2, x, y)) {
				return true;
			}
		}
		// Tests the closing edge only with three or more points, because with two it would repeat
		// the single edge already checked.
		if(count > 2) {
			Point pnts1 = (Point)vp.elementAt(count-1);
			Point pnts2 = (Point)vp.elementAt(0);
			if(checkHitLine(pnts1, pnts2, x, y)) {
				return true;
			}
		}

		return false;
	}
	public boolean checkHit(Image bitmap, PixelGrabber pg, int x, int y) {
		return checkHit(x, y);
	}
}
