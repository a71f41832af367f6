/*
 * Sorts the default image palette into a 48 by 16 grid and draws it as a colour chart. updateMap
 * places each colour in a column by hue band and a row by brightness, a later colour taking over a
 * filled cell. createMap then draws one box per filled cell through the canvas set by
 * setDrawCanvas, which must be set first.
 */
package sketch.tool.draw;

import java.awt.Color;
import java.awt.Image;
import java.util.Vector;

public class DrawColorMap {
	Image imgPrim =null;
	static final int W=48, H=16;

	Color map[][] =new Color[W][H];

	int w, h;
	int box_w, box_h;
	int box_x, box_y;
	DrawCanvas dCan;


	public boolean updateMap() {
		Vector vColor =DrawImage.getDefaultImageVector(64, 64);
		if (vColor == null) {
			return false;
		}

		for (int x=0; x<W; x++) {
			for (int y=0; y<H; y++) {
				map[x][y] =null;
			}
		}

		int size =vColor.size();
		for(int i=0; i<size; i++) {
			Color cm =(Color) vColor.elementAt(i);
			if (cm == null) {
				continue;
			}

			int r =cm.getRed();
			int g =cm.getGreen();
			int b =cm.getBlue();

			int cmin =Math.min(r, Math.min(g, b));
			int cmax =Math.max(r, Math.max(g, b));

			int cave =(r+g+b)/3;
			
			// Black is skipped; for any other colour the divisor below is positive, since the two
			// non-minimum components cannot both be zero.
			if (cmax == 0) {
				continue;
			}

			// hue band by the smallest component, brightness as row
			int x, y;
			if (r==cmin) {
				// The smallest component picks one of three 16-column bands, and the ratio of the
				// other two sets the column inside it; e.g. (0, 100, 100) gives 16 + 15*100/200 =
				// 23, and its mean 66 gives row 15 - 990/256 = 12, so brighter colours sit higher.
				x =16+15*b/(g+b);
			} else if (g==cmin) {
				x =32+15*r/(b+r);
			} else {
				x =0+15*g/(r+g);
			}

			y =15-15*cave/256;

			map[x][y] =cm;
		}
		return true;
	}


	public void setDrawCanvas(DrawCanvas can) {
		dCan =can;
	}


	public void createMap(
		int x, 
		int y, 
		int wCan, 
		int hCan
	) {

		// Integer division leaves any remainder blank at the right and bottom; a 500 pixel width
		// gives 10 pixel boxes and 20 spare pixels.
		box_w =wCan/W; 
		box_h =hCan/H; 

		for (int ny=0; ny<H; ny++) {
			for (int nx=0; nx<W; nx++) {
				Color cm =map[nx][ny];
				if (cm == null) {
					continue;
				}

				dCan.setDefaultForeground(cm);

				box_x =x+nx*box_w;
				box_y =y+ny*box_h;

				dCan.clearArgPoints();
				dCan.addArgPoint(box_x, box_y);
				dCan.addArgPoint(box_x+box_w, box_y+box_h);

				String modeDraw =dCan.getDrawMode();
				// Falls back to rectangles when the canvas has no drawing mode set.
				if (modeDraw == null) {
					modeDraw ="DrawRect";
				}
				DrawObject obj =dCan.createObject(modeDraw);

				dCan.displayObject(obj);
			}
		}
	}
}
