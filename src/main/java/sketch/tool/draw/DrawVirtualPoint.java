/*
 * A point whose x and y are always derived as org + scale·rel, truncated toward zero, and
 * recomputed by every setter. Example: org (10,10), rel (5,−3), scale 1.5 → (10+7, 10−4) = (17,6).
 * org and rel are stored by reference, so changing them directly needs a setter call or
 * adjustPoint() before x and y follow.
 */
package sketch.tool.draw;

import java.awt.Point;

class DrawVirtualPoint extends DrawPoint {
	
	Point org = new Point(0,0);
	Point rel = new Point(0,0);
	float scale = 1;

	public DrawVirtualPoint(){
	
		super();

		org = new Point(0,0);
		rel = new Point(0,0);
		scale = 1;
		x = 0;
		y = 0;
	}

	/**
	 * org is a copy of p and rel stays (0,0), so the point equals p.
	 */
	public DrawVirtualPoint(Point p){
	
		super();

		x = p.x;
		y = p.y;
		org = new Point(p);

		adjustPoint();
	}

	public DrawVirtualPoint(Point _org, Point _rel){
	
		super();
		org = _org;
		rel = _rel;

		adjustPoint();
	}

	public DrawVirtualPoint(Point _org, Point _rel, float _scale){
	
		super();
		org = _org;
		rel = _rel;
		scale = _scale;

		adjustPoint();
	}

	void adjustPoint(){

		x = org.x + (int) (scale * rel.x);
		y = org.y + (int) (scale * rel.y);
	}

	void setOrgin(Point p){
		org = p;
		adjustPoint();
	}

	void setRelative(Point p){
		rel = p;
		adjustPoint();
	}

	void setScale(float s){
		scale = s;
		adjustPoint();
	}

	Point getOrigin() { return org; }

	Point getRelative() { return rel; }

	float getScale() { return scale; }

}
