/*
 * Draws a polyline through the points in vp, either stroked or filled as a non-zero-winding path,
 * tests clicks against it, and writes it as PostScript. setPath rebuilds the shared path field
 * from the points before each draw and each filled hit test. adjustBounds drops repeated
 * consecutive points before the base class computes bounds.
 */
package sketch.tool.draw;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.awt.image.PixelGrabber;

/** 
 * it is DrawClass for Polyline mark <BR>
 * @see sketch.tool.draw.DrawObject
 */   
public class DrawPline extends DrawObject{
	public DrawPline() {
		typeName="polyline";
		initPoints(2);
		param_size=0;
	}
	public DrawPline(DrawAttr attr) {
		super(attr);
		typeName="polyline";
		initPoints(2);
		param_size=0;
	}
	/**
	 * With fewer than two points, the path field is left as it was.
	 */
	void setPath(){
		int n=vp.size();
		if(n>=2){
			path=new GeneralPath(GeneralPath.WIND_NON_ZERO);
			Point pt=(Point)vp.elementAt(0);
			path.moveTo(pt.x,pt.y);
			for(int i=1;i<n;i++){
				pt=(Point)vp.elementAt(i);
				path.lineTo(pt.x,pt.y);
			}
		}
	}
	public void draw(Graphics g){
		int points;
		Graphics2D g2 = (Graphics2D)g;
		BasicStroke thickStroke = new BasicStroke(attr.lineWidth,
									  BasicStroke.CAP_ROUND,
									  BasicStroke.JOIN_BEVEL);
		g2.setStroke(thickStroke);
		points = vp.size();
		if(points>=2) {
			setPath();
			// fill mode 1 draws the outline only
			if(attr.getFill() == DrawFill.OUTLINE) g2.draw(path);
			else g2.fill(path);
		}
	}
	/**
	 * First a quick reject when x or y lies strictly beyond both endpoints. Vertical and
	 * horizontal segments then get exact aperture-range tests. Any other segment gets a sign test
	 * of cross products at two opposite corners of the aperture square.
	 */
	private boolean checkHitLine(Point pt1,Point pt2,int x,int y){
		int dd1,dd2;
		if(((pt1.x>x)&&(pt2.x>x))||((pt1.x<x)&&(pt2.x<x))) return false;
		if(((pt1.y>y)&&(pt2.y>y))||((pt1.y<y)&&(pt2.y<y))) return false;
		if(pt1.x==pt2.x){
			if((pt1.x-aptrSize <= x) && (pt1.x-aptrSize+aptrW >= x)) return true;
			return false;
		}
		if(pt1.y==pt2.y){
			if((pt1.y-aptrSize <= y) && (pt1.y-aptrSize+aptrH >= y)) return true;
			return false;
		}
		// The corner pair is chosen to lie across the segment, with a as aptrSize. A segment
		// rising with x uses (x+a,y-a) and (x-a,y+a); otherwise (x-a,y-a) and (x+a,y+a). Example:
		// for (0,0) to (10,10), click (5,6) and a=2, dd1 = 40-70 = -30 and dd2 = 80-30 = 50.
		if(((pt2.x-pt1.x > 0)&&(pt2.y-pt1.y > 0))||((pt2.x-pt1.x < 0)&&(pt2.y-pt1.y < 0))){
			dd1=(pt2.x-pt1.x)*(y-aptrSize-pt1.y)-(pt2.y-pt1.y)*(x+aptrSize-pt1.x);
			dd2=(pt2.x-pt1.x)*(y+aptrSize-pt1.y)-(pt2.y-pt1.y)*(x-aptrSize-pt1.x);
		}
		else{
			dd1=(pt2.x-pt1.x)*(y-aptrSize-pt1.y)-(pt2.y-pt1.y)*(x-aptrSize-pt1.x);
			dd2=(pt2.x-pt1.x)*(y+aptrSize-pt1.y)-(pt2.y-pt1.y)*(x+aptrSize-pt1.x);
		}
		if((dd1==0)&&(dd2==0)) return true;
		// Opposite signs, or a zero, mean the segment passes between the two corners, so -30 and
		// 50 above is a hit.
		if(((dd1>=0)&&(dd2<=0))||((dd1<=0)&&(dd2>=0))){
			return true;
		}
		return false;
	}
	/**
	 * Removes each point equal to the last kept point, so [A,A,B,B,A] becomes [A,B,A]. After a
	 * removal, i steps back so the element shifted into that slot is checked next.
	 */
	void adjustBounds(){
		int i,ii,sz;
		Point pt;
		Point pt2;
		try{
			sz=vp.size();
			ii=0;
			if(sz>=2){
				pt=(Point)vp.elementAt(ii);
				i=1;
				while(i<sz){
					pt2=(Point)vp.elementAt(i);
					if(pt2.equals(pt)){
						vp.remove(i);
						sz--;
						i--;
					}
					else{
						pt=(Point)vp.elementAt(i);
					}
					i++;
				}
			}
		}catch(Exception e){e.printStackTrace();}
		super.adjustBounds();
	}
	public boolean checkHit(int x,int y){
		Point pt1,pt2;
		int n;
		// Filled mode rebuilds the path and tests it against an aptrW by aptrH rectangle centred
		// on the click. Outline mode tests each consecutive segment instead.
		if(attr.getFill()!=DrawFill.OUTLINE){
			this.setPath();
			return path.intersects(x-aptrW/2.0d ,y-aptrH/2.0d,aptrW,aptrH);
		}
		else{
			n=vp.size();
			for(int i=1;i<n;i++){
				pt1=(Point)vp.elementAt(i-1);
				pt2=(Point)vp.elementAt(i);
				if(checkHitLine(pt1,pt2,x,y)) return true;
			}
		}
		return false;
	}
	public boolean checkHit(Image img, PixelGrabber npg,int x,int y){
		return checkHit(x,y);
	}

	/**
	 * The fragment expects width, height, x and y on the operand stack, with y on top. It moves to
	 * x y and draws the rectangle with relative lines, consuming width and height.
	 */
	public static String setPSpath(){
		StringBuffer outb=new StringBuffer("");
		outb.append("  moveto\n");
		outb.append("  1 index 0 rlineto\n");
		outb.append("  0 exch rlineto\n");
		outb.append("  neg 0 rlineto\n");
		outb.append("  closepath\n");
		return(outb.toString());
	}
	/**
	 * No points give an empty string, and a single point becomes a zero-length line. The path is
	 * always closed and stroked in the PS colour, and also filled first for FILL or BOTH.
	 * gsave/grestore pairs restore the graphics state afterwards.
	 */
	public String toPostScript(){
		int points,mode,wth;
		Point p0,p1;
		StringBuffer outb=new StringBuffer("");
		super.toPostScript();
		mode=attr.getFill();
		wth=attr.getLinewidth();
		points	=vp.size();
		if(points==0) return(outb.toString());
		p0=(Point)vp.elementAt(0);

		outb.append(" gsave\n");
		outb.append(" newpath\n");
		outb.append(" "+p0.x+" "+p0.y+" moveto\n");
		if(points>1){
			for(int i=1;i<points;i++){
				p1=(Point)vp.elementAt(i);
				outb.append(" "+p1.x+" "+p1.y+" lineto\n");
			}
		}else{
			outb.append(" "+p0.x+" "+p0.y+" lineto\n");
		}
		outb.append(" closepath\n\n");
		if(mode==DrawFill.FILL || mode==DrawFill.BOTH){
			outb.append(" gsave "+attr.getPSFcolor()+" fill grestore\n");
		}
		outb.append(" gsave "+attr.getPSFcolor());
		outb.append(" "+wth+" setlinewidth stroke grestore\n");
		outb.append(" grestore\n");
		return(outb.toString());
	}
}
