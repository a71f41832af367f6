/*
 * Handles image commands on the canvas: loading a default image, setting or clearing a background
 * image object, setting the icon size, and colormap. colormap rebuilds the default image as a grid
 * of filled rectangles, one per sampled pixel color.
 */
package sketch.tool.draw;

import java.awt.Color;
import java.awt.Point;
import java.util.Vector;

//
// image commands
//

public class DrawCmdImage extends DrawCmd {
	boolean debug = false;

	public DrawCmdImage() {
		super();
	}

	public void setDrawCanvas(DrawCanvas drawcan) {
		can = drawcan;
		setName("image");
	}

	/* image */

	public boolean onCommand(String cmdstr) {
		Vector ptvec;
		int nargs;

		if ((nargs = tokenize(cmdstr)) < 1)
			return false;

		try {
			if (op.equals("loadimage")) {
				can.setDefaultImage((String) cmd.elementAt(1));
				return true;
			} else if (op.equals("wall")) {
				// "wall clear" or "wall off" removes the background. Any other argument installs a
				// DrawImage spanning the points (0,0) to (1,1).
				if (arg.equals("clear") || arg.equals("off")) {
					can.setBackObject(null);
				} else {
					ptvec = new Vector();
					ptvec.addElement(new Point(0, 0));
					ptvec.addElement(new Point(1, 1));
					DrawObject obj = DrawObject.create(can, "DrawImage", ptvec);
					can.setBackObject(obj);
				}
			} else if (op.equals("debug")) {
			} else if (op.equals("iconsize")) {
				int nx = 32, ny = 32;

				// The size is applied only when two arguments are given, and the command returns
				// false either way.
				if (nargs >= 3) {
					nx = cmdToInt(1);
					ny = cmdToInt(2);
					DrawIcon.setIconSize(nx, ny);
				}
				return false;
			} else if (op.equals("colormap")) {
				int i, j;
				int x = 6, y = 6, dx = x + 1, dy = y + 1;
				int w, h, w2, h2;
				int x0, y0, x1, y1;
				Vector imgvec;
				Color c;

				if (nargs >= 3) {
					w = cmdToInt(1);
					h = cmdToInt(2);
				} else {
					w = 72;
					h = 48;
				}
				w2 = DrawImage.getDefaultImageWidth();
				h2 = DrawImage.getDefaultImageHeight();

				// Shrinks one side to keep the image's aspect ratio. With 72x48 requested and a
				// 400x200 image, 72*200 > 48*400 is false, so h becomes 72*200/400 = 36.
				if (w * h2 > h * w2)
					w = h * w2 / h2;
				else
					h = w * h2 / w2;

				imgvec = DrawImage.getDefaultImageVector(w, h);

				int y0now = 20;

				y0 = y0now;
				y1 = y;

				DrawObject obj;
				Vector pt;
				Point p0, p1;

				can.setDefaultFill(DrawFill.FILL);

				// Columns sit on a 7-pixel pitch and each cell is 6 wide. x0 is advanced before
				// use, so the first column starts at 7.
				for (i = 0; i < h; i++) {
					y0 += dy;
					y1 += dy;
					x0 = 0;
					x1 = x0 + x;
					for (j = 0; j < w; j++) {
						x1 += dx;
						x0 += dx;
						pt = new Vector();
						p0 = new Point(x0, y0);
						p1 = new Point(x1, y1);
						pt.addElement(p0);
						pt.addElement(p1);

						// Colors are read row-major at index i*w + j from the vector built for w
						// by h.
						c = (Color) imgvec.elementAt(i * w + j);
						// Each rectangle takes the canvas default foreground at the moment it is
						// created.
						can.setDefaultForeground(c);

						obj = DrawObject.create(can, "DrawRect", pt);
						can.addObject(obj);
						can.displayObject(obj);
					}
				}
				return true;
			} else
				return false;
		} catch (Exception e) {
			System.out.println("error: " + e);
			return false;
		}
		fRedraw = true;
		return true;
	}
}
