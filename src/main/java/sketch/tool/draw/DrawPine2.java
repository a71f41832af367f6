/*
 * Draws a pine-tree mark inside the box spanned by two corner points and tests whether a click
 * hits it. The mark is a single path of lines and cubic curves that starts and ends at the box
 * centre, with step sizes of one thirty-second of the box width and height. The fill mode picks
 * whether that path is stroked or filled. Hit testing uses the box only, not the drawn shape.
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
 * it is DrawClass for Pine tree mark <BR>
 * @see sketch.tool.draw.DrawObject
 */   
public class DrawPine2 extends DrawObject{
	public DrawPine2() {
		init(0,0,0,0);
	}
	public DrawPine2(DrawAttr attr,int x1,int y1,int x2,int y2) {
		super(attr);
		init(x1,y1,x2,y2);
	}

	public DrawPine2(DrawAttr attr) {
		super(attr);
		init(0,0,0,0);
	}
	/**
	 * Only the two corners survive, in the order given: the two derived points are appended and
	 * then cut off again by setSize(2).
	 */
	public void init(int x1,int y1,int x2,int y2){
		typeName="pine2";
		vp.addElement(new Point(x1,y1));
		vp.addElement(new Point(x2,y2));
		vp.addElement(new Point((x1+x2*3)/4, y1));
		vp.addElement(new Point((x1+x2*3)/4, (y1+y2*3)/4));
        vp.setSize(2);
        param_size = 2;
		adjustBounds();
	}
	public void draw(Graphics g){
		int x1,y1,x2,y2;
		int ix,iy;
		Graphics2D g2 = (Graphics2D)g;

		Point pt1=(Point)vp.elementAt(0);
		Point pt2=(Point)vp.elementAt(1);
		x1=Math.min(pt1.x, pt2.x);
		x2=Math.max(pt1.x, pt2.x);
		y1=Math.min(pt1.y, pt2.y);
		y2=Math.max(pt1.y, pt2.y);
		// For a 320 by 320 box, ix and iy are 10. A box narrower than 32 gives an ix of 0, so
		// every offset along x vanishes; the same holds for iy and height.
		ix=(x2-x1)/32;
		iy=(y2-y1)/32;
		// fill mode 1 draws the outline only
		if(attr.getFill()==DrawFill.OUTLINE){
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
								RenderingHints.VALUE_ANTIALIAS_ON);

			GeneralPath pp = new GeneralPath();
			int bx = x1;
			int by = y1;
			int cx1, cx2, cy1, cy2;
			int m_x = (x1*1 + x2*1)/2;
			int m_y = (y1*1 + y2*1)/2;
			pp.moveTo(m_x,m_y);
			int lx = m_x-ix;
			int ly = m_y-iy;
			pp.lineTo(lx,ly);
			// First side: from the centre the path steps by (ix,-iy) three times per pass. Each
			// pass's curve is pulled toward the top edge y1 by control points that advance 8*ix
			// along it. For the 320 box the steps end at (240,60), with control x values 40/80,
			// 120/160 and 200/240.
			for(int i= 0 ; i< 3; i++){
				lx += ix;
				ly -= iy;
				pp.lineTo(lx,ly);
				
				cx1 = bx + ix * 4;
				cy1 = by;
				bx  = cx1 + ix * 4;
				cx2 = bx;
				cy2 = by;
				lx += ix;
				ly -= iy;
				pp.curveTo(cx1, cy1, cx2, cy2, lx, ly);
				lx += ix;
				ly -= iy;
				pp.lineTo(lx,ly);
			}
			// The tip is two points just inside the top-right corner: (290,10) and then (310,30)
			// for the 320 box.
			lx  = x2-ix*2-ix;
			ly  = y1+iy*2-iy;
			pp.lineTo(lx,ly);

			lx  = x2-ix*2+ix;
			ly  = y1+iy*2+iy;
			pp.lineTo(lx,ly);

			m_x = (x1*1 + x2*1)/2;
			m_y = (y1*1 + y2*1)/2;
			lx = m_x+ix;
			ly = m_y+iy;
			int cx = lx+ix*3*3;
			int cy = ly-iy*3*3;
			int cxx = x2;
			int cyy = y2-iy*8*3;
			// The second side mirrors the first across the diagonal. It starts at (260,80) for the
			// 320 box and steps by (-ix,+iy) back to (170,170). Its curve control points sit on
			// the right edge x2 and move down by 4*iy from y2-24*iy.
			for(int i= 0 ; i< 3; i++){
				cx -= ix;
				cy += iy;
				pp.lineTo(cx,cy);

				cx -= ix;
				cy += iy;
				cx1 = cxx;
				cy1 = cyy;
				cyy += iy * 4;
				cx2 = cxx;
				cy2 = cyy;
				cyy += iy * 4;
				pp.curveTo(cx1, cy1, cx2, cy2, cx, cy);
				cx -= ix;
				cy += iy;
			}
			pp.lineTo(cx,cy);
			m_x = (x1*1 + x2*1)/2;
			m_y = (y1*1 + y2*1)/2;
			pp.lineTo(m_x,m_y);
			g2.draw(pp);
		}else{
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
								RenderingHints.VALUE_ANTIALIAS_ON);
			GeneralPath pp = new GeneralPath();
			int cx1, cx2, cy1, cy2;
			int m_x = (x1*1 + x2*1)/2;
			int m_y = (y1*1 + y2*1)/2;
			pp.moveTo(m_x,m_y);
			int lx = m_x-ix;
			int ly = m_y-iy;
			pp.lineTo(lx,ly);
			int bx = x1;
			int by = y1;
			for(int i= 0 ; i< 3; i++){
				lx += ix;
				ly -= iy;
				pp.lineTo(lx,ly);
				
				cx1 = bx + ix * 4;
				cy1 = by;
				bx  = cx1 + ix * 4;
				cx2 = bx;
				cy2 = by;
				lx += ix;
				ly -= iy;
				pp.curveTo(cx1, cy1, cx2, cy2, lx, ly);
				lx += ix;
				ly -= iy;
				pp.lineTo(lx,ly);
			}
			lx  = x2-ix*2-ix;
			ly  = y1+iy*2-iy;
			pp.lineTo(lx,ly);

			lx  = x2-ix*2+ix;
			ly  = y1+iy*2+iy;
			pp.lineTo(lx,ly);

			m_x = (x1*1 + x2*1)/2;
			m_y = (y1*1 + y2*1)/2;
			lx = m_x+ix;
			ly = m_y+iy;
			int cx = lx+ix*3*3;
			int cy = ly-iy*3*3;
			int cxx = x2;
			int cyy = y2-iy*8*3;
			for(int i= 0 ; i< 3; i++){
				cx -= ix;
				cy += iy;
				pp.lineTo(cx,cy);

				cx -= ix;
				cy += iy;
				cx1 = cxx;
				cy1 = cyy;
				cyy += iy * 4;
				cx2 = cxx;
				cy2 = cyy;
				cyy += iy * 4;
				pp.curveTo(cx1, cy1, cx2, cy2, cx, cy);
				cx -= ix;
				cy += iy;
			}
			pp.lineTo(cx,cy);
			m_x = (x1*1 + x2*1)/2;
			m_y = (y1*1 + y2*1)/2;
			pp.lineTo(m_x,m_y);
			g2.fill(pp);
		}
	}
	/**
	 * The box is widened by aptrSize on the low sides and by aptrW or aptrH minus aptrSize on the
	 * high sides. In outline mode, a box at least aptrW by aptrH has its interior, shrunk by
	 * aptrSize on each side, excluded, so only clicks near the border count; smaller boxes count
	 * anywhere.
	 */
	public boolean checkHit(int x,int y){
		int x1,y1,x2,y2;
		Point pt1,pt2;
		pt1=(Point)vp.elementAt(0);
		pt2=(Point)vp.elementAt(1);
		x1=Math.min(pt1.x, pt2.x);
		x2=Math.max(pt1.x, pt2.x);
		y1=Math.min(pt1.y, pt2.y);
		y2=Math.max(pt1.y, pt2.y);
		if(attr.getFill()==DrawFill.OUTLINE){
			if((x1-aptrSize <= x) && (x2-aptrSize+aptrW >= x) &&
				(y1-aptrSize <= y) && (y2-aptrSize+aptrH >= y)) {
				if((x2-x1 >= aptrW)&&(y2-y1 >= aptrH)){
					if((x1+aptrSize <= x) && (x2-aptrSize >= x) &&
						(y1+aptrSize <= y) && (y2-aptrSize >= y)) return false;
				}
				return true;
			}
			else return false;
		}
		else{
			if((x1-aptrSize <= x) && (x2-aptrSize+aptrW >= x) &&
			   (y1-aptrSize <= y) && (y2-aptrSize+aptrH >= y)) return true;
			else return false;
		}
	}
	/**
	 * The image and grabber are ignored, and the result is the geometric test.
	 */
	public boolean checkHit(Image img, PixelGrabber npg,int x,int y){
		return checkHit(x,y);
	}
}
