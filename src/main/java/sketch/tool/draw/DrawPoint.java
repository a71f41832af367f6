/*
 * A Point whose own x and y lie between a start and an end point, placed by separate x and y
 * ratios. Helpers reuse the same offset from other start points and report the corners of the box
 * between the start and this point. adjustPoint must run after the ends change, since
 * setStartPoint and setEndPoint do not call it.
 */
package sketch.tool.draw;

import java.awt.Point;

/** 
 * proportion between each point<BR>
 */   
class DrawPoint extends Point{
	Point point1=new Point(0,0);
	Point point2=new Point(0,0);
	Point pointEnd=new Point(0,0);
	float xratio=1.0f;
	float yratio=1.0f;
	int dx=0;
	int dy=0;

	public DrawPoint(){
		this.x=0;
		this.y=0;
	}
	public DrawPoint(Point point2){
		this.point2=point2;
		adjustPoint();
	}
	public DrawPoint(Point point1,Point point2){
		this.point1=point1;
		this.point2=point2;
		adjustPoint();
	}
	public DrawPoint(Point point1,Point point2,float xratio,float yratio){
		this.point1=point1;
		this.point2=point2;
		this.xratio=xratio;
		this.yratio=yratio;
		adjustPoint();
	}
	public DrawPoint(float xratio,float yratio){
		this.xratio=xratio;
		this.yratio=yratio;
		adjustPoint();
	}


	/**
	 * Caches dx and dy and truncates toward zero. Start (10,20), end (30,60) and ratios 0.5 and
	 * 0.25 give dx 20, dy 40 and this point at (20,30).
	 */
	void adjustPoint(){
		dx=point2.x-point1.x;
		dy=point2.y-point1.y;
		x=point1.x+(int)(dx*xratio);
		y=point1.y+(int)(dy*yratio);
	}
	void setStartPoint(Point point1){
		this.point1=point1;
	}
	void setEndPoint(Point point2){
		this.point2=point2;
	}
	Point getStartPoint(){
		return point1;
	}
	Point getEndPoint(){
		return point2;
	}
	/**
	 * Uses the cached dx and dy, so it reflects the ends as of the last adjustPoint.
	 */
	public Point getRelativePoint(Point startp){
		int x=startp.x+(int)(dx*xratio);
		int y=startp.y+(int)(dy*yratio);
		return new Point(x,y);
	}
	public Point getRelativePoint(Point startp,float _xratio,float _yratio){
		
		int x=startp.x+(int)(dx*_xratio);
		int y=startp.y+(int)(dy*_yratio);
		return new Point(x,y);
	}
	/**
	 * ratio scales both stored ratios: with dx 20, xratio 0.5 and ratio 2, the x offset is 20.
	 */
	public Point getRelativePoint(float ratio,Point startp){
		int x=startp.x+(int)(dx*xratio*ratio);
		int y=startp.y+(int)(dy*yratio*ratio);
		return new Point(x,y);
	}
	/**
	 * Corners come from the start point and this derived point, not from the end point; getTR
	 * takes the larger x and the smaller y.
	 */
	public Point getTR(){
		int tr_x,tr_y;
		if(point1.x>x){
			tr_x=point1.x;
		}else{
			tr_x=x;
		}
		if(point1.y<y){
			tr_y=point1.y;
		}else{
			tr_y=y;
		}
		return new Point(tr_x,tr_y);
	}
	public Point getBR(){
		int br_x,br_y;
		if(point1.x>x){
			br_x=point1.x;
		}else{
			br_x=x;
		}
		if(point1.y>y){
			br_y=point1.y;
		}else{
			br_y=y;
		}
		return new Point(br_x,br_y);
	}
	public Point getTL(){
		int tl_x,tl_y;
		if(point1.x<x){
			tl_x=point1.x;
		}else{
			tl_x=x;
		}
		if(point1.y<y){
			tl_y=point1.y;
		}else{
			tl_y=y;
		}
		return new Point(tl_x,tl_y);
	}
	public Point getBL(){
		int bl_x,bl_y;
		if(point1.x<x){
			bl_x=point1.x;
		}else{
			bl_x=x;
		}
		if(point1.y>y){
			bl_y=point1.y;
		}else{
			bl_y=y;
		}
		return new Point(bl_x,bl_y);
	}
	/**
	 * The result is signed, negative when this point lies left of or above the start.
	 */
	public int getWidth(){
		return x-point1.x;
	}
	public int getHeight(){
		return y-point1.y;
	}
	void setXRatio(float ratio){
		xratio=ratio;
		adjustPoint();
	}
	void setyRatio(float ratio){
		yratio=ratio;
		adjustPoint();
	}
	float getxRatio(){
		return xratio;
	}
	float getyRatio(){
		return yratio;
	}
}
