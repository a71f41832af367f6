/*
 * Paints a closed shape made of cubic Bezier segments through the points in vp, and writes the
 * same shape as PostScript. draw and toPostScript walk the points identically. The first point
 * starts the path, and each following triple (control, control, end) adds a curve whose end point
 * is reused as the next curve's first control point. Hit testing checks the straight segments
 * between stored points rather than the curve.
 */
package sketch.tool.draw;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.awt.image.PixelGrabber;

/**
 * The DrawPath is a subclass of DrawObject. <BR>
 *
 * @see Draw Draw
 * @see DrawObject DrawObject
 * @see DrawAttr DrawAttr
 */
public class DrawPath extends DrawObject {

	// Bezier Curve.
	//
	public DrawPath() {		
		super();
		typeName = "path";

		vp.addElement(new Point(0, 0));
		vp.addElement(new Point(0, 0));

		// Leaves vp holding exactly two elements, whatever it held before.
		vp.setSize(2);
		param_size = 0;
	}
	public DrawPath(DrawAttr attr) {
		super(attr);
		typeName = "path";
	}

	/**
	 * Draw an object.
	 * @param g A Graphics object to paint self.
	 */
	public void draw(Graphics g){
		Graphics2D g2 = (Graphics2D)g;

		int count = vp.size();
		int[] xPoints = new int[count];
		int[] yPoints = new int[count];
		for(int i=0; i<count; i++) {
			Point pnts1 = (Point)vp.elementAt(i);
			xPoints[i] = pnts1.x;
			yPoints[i] = pnts1.y;
		}
		if(count >= 3) {
			GeneralPath path1 = new GeneralPath();

			// Bezier Curve.
			//
			path1.moveTo(xPoints[0], yPoints[0]);
			// Six points give curveTo(p1,p2,p3) and then curveTo(p3,p4,p5); with five points the
			// loop stops after the first curve, so p4 is not drawn. closePath then joins the last
			// end point back to p0.
			for(int i=1; i<count-2; i+=2) {
				path1.curveTo(
					xPoints[i], yPoints[i],
					xPoints[i+1], yPoints[i+1],
					xPoints[i+2], yPoints[i+2]);
			}

			path1.closePath();

			if(attr.getFill() == DrawFill.FILL || attr.getFill() == DrawFill.BOTH)
				g2.fill(path1);
			g2.draw(path1);
		}
	}

	// Tests whether (x, y) lies within the pointer aperture of the segment pnts1-pnts2.
	private boolean checkHitLine(Point pnts1, Point pnts2, int x, int y) {
		int delta1;
		int verse = 0;

		// These four rejections return false when (x, y) lies outside the segment's bounding box;
		// no aperture margin is added to that box.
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
			// Both deltas are cross products of the segment direction with two opposite corners of
			// the aperture square, and the segment hits when those corners lie on opposite sides
			// of the line or on it. Example: segment (0,0)-(10,10), point (5,6) and aptrSize 2
			// give delta1 = -30 and delta2 = 50, so the segment hits.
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
				// Removes a point in place when it equals the one before it; i and count step back
				// so the element shifted into slot i is compared next. Example: A,A,B,B,A becomes
				// A,B,A.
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

		int count = vp.size();
		for(int i=1; i<count; i++) {
			Point pnts1 = (Point)vp.elementAt(i-1);
			Point pnts2 = (Point)vp.elementAt(i);
			if(checkHitLine(pnts1, pnts2, x, y)) {
				return true;
			}
		}

		return false;
	}
	public boolean checkHit(Image bitmap, PixelGrabber pg, int x, int y) {
		return checkHit(x, y);
	}

	public String toPostScript(){

		StringBuffer str = new StringBuffer("");
		super.toPostScript();

		int fill = attr.getFill();
		int linewidth = attr.getLinewidth();

		int count = vp.size();
		// Fewer than three points yield an empty string, just as draw paints nothing for them.
		if(count < 3) return str.toString();
		int[] xPoints = new int[count];
		int[] yPoints = new int[count];
		for(int i=0; i<count; i++) {
			Point pnts1 = (Point)vp.elementAt(i);
			xPoints[i] = pnts1.x;
			yPoints[i] = pnts1.y;
		}

		str.append(" gsave\n");
		str.append(" newpath\n");
			str.append(" " + xPoints[0] + " " 
						+ yPoints[0] + " moveto\n");
		if(count >= 3) {
			// Bezier Curve.
			//
			for(int i=1; i<count-2; i+=2) {
				str.append(" " + xPoints[i] + " " + yPoints[i]);
				str.append(" " + xPoints[i+1] + " " + yPoints[i+1]);
				str.append(" " + xPoints[i+2] + " " + yPoints[i+2]);
				str.append(" curveto\n");
			}
		}
		str.append(" closepath\n\n");

		if(fill == DrawFill.FILL
				|| fill == DrawFill.BOTH) {
			// PostScript fill consumes the current path, so it runs inside its own gsave/grestore
			// and the path is still there for the stroke that follows.
			str.append(" gsave ");
			str.append(attr.getPSFcolor());
			str.append(" fill grestore\n");
		}

		str.append(" gsave ");
		str.append(attr.getPSFcolor());

		str.append(" " + linewidth + " setlinewidth stroke grestore\n");
		str.append(" grestore\n");
		return (str.toString());
	}
}
