/*
 * Paints a jagged outline fanned out from the centre of the rectangle spanned by vp's first two
 * points, stroking it for OUTLINE and filling it otherwise. init keeps only those two corners.
 * draw and checkHit both normalise the corners into x0..x1 and y0..y1, so the drag direction does
 * not matter. Hit testing uses that rectangle widened by the aperture, not the drawn path.
 */
package sketch.tool.draw;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.GeneralPath;
import java.awt.image.PixelGrabber;

/**
 * The DrawPine is a subclass of DrawObject. <BR>
 *
 * @see Draw Draw
 * @see DrawObject DrawObject
 * @see DrawAttr DrawAttr
 */
public class DrawPine  extends DrawObject {

	static final String type_name = "pine";

	public DrawPine() {
		init(0, 0, 0, 0);
	}
	public DrawPine(DrawAttr attr, int x0, int y0, int x1, int y1) {
		super(attr);
		init(x0, y0, x1, y1);
	}
	public DrawPine(DrawAttr attr) {
		super(attr);
		init(0, 0, 0, 0);
	}

	public void init(int x0, int y0, int x1, int y1){
		typeName = type_name;
		vp.addElement(new Point(x0,   y0));
		vp.addElement(new Point(x1,   y1));
		vp.addElement(new Point((x0*1 + x1*3)/4, y0));
		vp.addElement(new Point(
			(x0*1 + x1*3)/4,
			(y0*1 + y1*3)/4));

		// Only the two corner points survive setSize(2); the two computed points added above are
		// truncated away.
		vp.setSize(2);
		param_size = 2;

		adjustBounds();
	}

	/**
	 * Draw an object.
	 * @param g A Graphics object to paint self.
	 */
	public void draw(Graphics g){
		Graphics2D g2 = (Graphics2D)g;

		Point pnts1 = (Point)vp.elementAt(0);
		Point pnts2 = (Point)vp.elementAt(1);

		int x0 = Math.min(pnts1.x, pnts2.x);
		int x1 = Math.max(pnts1.x, pnts2.x);
		int y0 = Math.min(pnts1.y, pnts2.y);
		int y1 = Math.max(pnts1.y, pnts2.y);
		// Each step is one thirty-second of the box; integer division makes it 0 below 32 pixels,
		// so every offset built from dx or dy vanishes.
		int dx = (x1 - x0) / 32;
		int dy = (y1 - y0) / 32;

		int fill = attr.getFill();
		if(fill == DrawFill.OUTLINE) {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_ON);
			GeneralPath path1 = new GeneralPath();
			int x2 = x0, y2 = y0;
			path1.moveTo(
				(x0*1 + x1*1)/2,
				(y0*1 + y1*1)/2);
			int i=0;
			int x3=0, y3=0;
				// For the box (0,0)-(320,320): dx = dy = 10, and since x3 starts at 0 this first
				// line goes from (160,160) to (150,150). The first loop pass then adds (160,140),
				// (40,0), (80,0), (170,130) and (180,120).
				path1.lineTo(x3=(x3+(x0*1 + x1*1)/2-dx), y3=(y3+(y0*1 + y1*1)/2-dy));
			for(i=0; i<3; i++) {
				path1.lineTo(x3=(x3+dx), y3=(y3-dy));// 1
				path1.lineTo(x2+=dx*4, y2);// 2
				path1.lineTo(x2+=dx*4, y2);// 3
				path1.lineTo(x3=(x3+dx), y3=(y3-dy));// 4
				path1.lineTo(x3=(x3+dx), y3=(y3-dy));// 5
			}
			// After three passes the top-edge points reach x0 + 24dx, and points 6 and 7 land near
			// the top-right corner, at (290,10) and (310,30) in the example.
			path1.lineTo(x3=x1-dx*2-dx, y3=y0+dy*2-dy);// 6
			path1.lineTo(x3=x1-dx*2+dx, y3=y0+dy*2+dy);// 7

			// Right-hand side, back towards the center.
			int x4 = (x0*1 + x1*1)/2 + dx + dx*3*3;
			// In the example x4,y4 start at (260,80) and x5,y5 at (320,80). Each pass visits the
			// right edge at y5 and y5 + 4dy and then skips another 4dy, giving edge points at
			// 80..120, 160..200 and 240..280.
			int y4 = (y0*1 + y1*1)/2 + dy - dy*3*3;
			int x5 = x1, y5 = y1 - dy*8*3;
			for(i=0; i<3; i++) {
				path1.lineTo(x4=(x4-dx), y4=(y4+dy));
				path1.lineTo(x5, y5);
				path1.lineTo(x5, y5+=dy*4);
				y5 += dy*4;
				path1.lineTo(x4=(x4-dx), y4=(y4+dy));
				path1.lineTo(x4=(x4-dx), y4=(y4+dy));
			}

			path1.lineTo((x0*1 + x1*1)/2, (y0*1 + y1*1)/2);
			g2.draw(path1);
		}
		else {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_ON);
			// Builds the same path as the outline branch and differs only in calling fill. The
			// antialiasing hint set in either branch stays on g afterwards.
			GeneralPath path1 = new GeneralPath();
			int x2 = x0, y2 = y0;
			path1.moveTo(
				(x0*1 + x1*1)/2,
				(y0*1 + y1*1)/2);
			int i=0;
			int x3=0, y3=0;
				path1.lineTo(x3=(x3+(x0*1 + x1*1)/2-dx), y3=(y3+(y0*1 + y1*1)/2-dy));
			for(i=0; i<3; i++) {
				path1.lineTo(x3=(x3+dx), y3=(y3-dy));// 1
				path1.lineTo(x2+=dx*4, y2);// 2
				path1.lineTo(x2+=dx*4, y2);// 3
				path1.lineTo(x3=(x3+dx), y3=(y3-dy));// 4
				path1.lineTo(x3=(x3+dx), y3=(y3-dy));// 5
			}
			path1.lineTo(x3=x1-dx*2-dx, y3=y0+dy*2-dy);// 6
			path1.lineTo(x3=x1-dx*2+dx, y3=y0+dy*2+dy);// 7

			// Right-hand side, back towards the center.
			int x4 = (x0*1 + x1*1)/2 + dx + dx*3*3;
			int y4 = (y0*1 + y1*1)/2 + dy - dy*3*3;
			int x5 = x1, y5 = y1 - dy*8*3;
			for(i=0; i<3; i++) {
				path1.lineTo(x4=(x4-dx), y4=(y4+dy));
				path1.lineTo(x5, y5);
				path1.lineTo(x5, y5+=dy*4);
				y5 += dy*4;
				path1.lineTo(x4=(x4-dx), y4=(y4+dy));
				path1.lineTo(x4=(x4-dx), y4=(y4+dy));
			}

			path1.lineTo((x0*1 + x1*1)/2, (y0*1 + y1*1)/2);
			g2.fill(path1);
		}
	}

	public boolean checkHit(int x, int y) {

		Point pnts1 = (Point)vp.elementAt(0);
		Point pnts2 = (Point)vp.elementAt(1);

		int x0 = Math.min(pnts1.x, pnts2.x);
		int x1 = Math.max(pnts1.x, pnts2.x);
		int y0 = Math.min(pnts1.y, pnts2.y);
		int y1 = Math.max(pnts1.y, pnts2.y);

		int fill = attr.getFill();

		if(fill == DrawFill.OUTLINE) {
			if(((x0 - aptrSize) <= x
					&& (x1 - aptrSize + aptrW) >= x)
					&& ((y0 - aptrSize) <= y
					&& (y1 - aptrSize + aptrH) >= y)) {
				// For a box at least one aperture wide and high, a point more than aptrSize inside
				// every edge misses, so only a border band hits. A smaller box hits anywhere in
				// the widened rectangle.
				if(x1 - x0 >= aptrW
					&& y1 - y0 >= aptrH) {
					// Only the border band counts as a hit.
					return (x0 + aptrSize) > x
						|| (x1 - aptrSize) < x
						|| (y0 + aptrSize) > y
						|| (y1 - aptrSize) < y;
				}
				return true;
			}
		}
		else {
			if(((x0 - aptrSize) <= x
					&& (x1 - aptrSize + aptrW) >= x)
					&& ((y0 - aptrSize) <= y
					&& (y1 - aptrSize + aptrH) >= y)) {
				return true;
			}
		}
		return false;
	}
	public boolean checkHit(Image bitmap, PixelGrabber pg, int x, int y) {
		return checkHit(x, y);
	}
}
