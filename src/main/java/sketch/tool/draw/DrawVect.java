/*
 * A java.awt.Point whose inherited x and y are the start of a vector, with ex and ey as its end.
 * dx and dy cache end minus start and are refreshed by adjustPoint() after each change made
 * through the setters. getRelativePoint() adds that cached difference, scaled by the stored or
 * given ratios, to another point. The corner getters and getWidth/getHeight treat start and end as
 * opposite corners of a box in screen coordinates, where y grows downward.
 */
package sketch.tool.draw;

import java.awt.Point;

class DrawVect extends java.awt.Point {
	int ex;
	int ey;
	int dx;
	int dy;
	float xratio = 1;
	float yratio = 1;

	public DrawVect(){

		super();
		xratio = 1;
		yratio = 1;
		x = 0;
		y = 0;
		ex = 0;
		ey = 0;
		dx = 0;
		dy = 0;
	}

	/**
	 * The start stays at (0,0), so the difference equals p itself.
	 */
	public DrawVect(java.awt.Point p){
	
		super();
		xratio = 1;
		yratio = 1;
		ex = p.x;	
		ey = p.y;
		adjustPoint();
	}

	public DrawVect(java.awt.Point p, java.awt.Point _p, float _xRatio, float _yRatio){
	
		super();
		x = p.x;	
		y = p.y;
		ex = _p.x;
		ey = _p.y;
		xratio = _xRatio;
		yratio = _yRatio;

		adjustPoint();
	}

	public DrawVect(java.awt.Point p, java.awt.Point _p){
	
		super();
		x = p.x;	
		y = p.y;
		ex = _p.x;
		ey = _p.y;
		adjustPoint();

	}
	public DrawVect(float _xRatio, float _yRatio){
	
		super();

		xratio = _xRatio;
		yratio = _yRatio;

		adjustPoint();

	}

	void adjustPoint(){

		// The ratios are not applied here; they are used only by getRelativePoint().
		dx = ex - x;	
		dy = ey - y;
	}	

	void setStartPoint(java.awt.Point p){
		this.x = p.x;
		this.y = p.y;
		adjustPoint();
	}

	void setEndPoint(java.awt.Point p){
		this.ex = p.x;
		this.ey = p.y;
		adjustPoint();
	}

	/**
	 * Returns this object itself, so changing the returned point moves the start without
	 * refreshing dx and dy.
	 */
	Point getStartPoint() { return this; }

	Point getEndPoint() { return new Point(ex, ey); }

	int getStartX() { return x; }
	
	int getStartY() { return y; }

	int getEndX() { return ex; }

	int getEndY() { return ey; }
	
	public Point getRelativePoint(Point p){

		// The cast truncates toward zero. Example: dx=5, xratio=0.5 gives 2.5, so 2 is added;
		// dx=−5 gives −2.
		int cx = p.x + (int)(dx * xratio); 
		int cy = p.y + (int)(dy * yratio); 

		return new Point(cx, cy);
	}
	
	public Point getRelativePoint(Point p, float _xRatio, float _yRatio){

		int cx = p.x + (int)(dx * _xRatio); 
		int cy = p.y + (int)(dy * _yRatio); 

		return new Point(cx, cy);
	}

	public Point getRelativePoint(float _scale, Point p){

		int cx = p.x + (int)(dx * xratio * _scale); 
		int cy = p.y + (int)(dy * yratio * _scale); 

		return new Point(cx, cy);
	}

	/**
	 * Top-right is the larger x with the smaller y, because y grows downward.
	 */
	public Point getTR(){

		int cx;
		int cy;

		cx = (ex > x)?ex:x;
		cy = (ey < y)?ey:y;

		return new Point(cx, cy);
	}

	public Point getBR(){

		int cx;
		int cy;

		cx = (ex > x)?ex:x;
		cy = (ey > y)?ey:y;

		return new Point(cx, cy);
	}

	public Point getTL(){

		int cx;
		int cy;

		cx = (ex < x)?ex:x;
		cy = (ey < y)?ey:y;

		return new Point(cx, cy);
	}

	public Point getBL(){

		int cx;
		int cy;

		cx = (ex < x)?ex:x;
		cy = (ey > y)?ey:y;

		return new Point(cx, cy);
	}

	public int getWidth(){
		// Absolute difference. Example: x=10, ex=4 → 6.
		return (ex - x > 0)?ex - x:x - ex;
	}

	public int getHeight(){
		return (ey - y > 0)?ey - y:y - ey;
	}
	
	void setxRatio(float f){
		xratio = f;
		adjustPoint();
	}

	void setyRatio(float f){
		yratio = f;
		adjustPoint();
	}

	float getxRatio(){ return xratio; }	

	float getyRatio(){ return yratio; }	

}
