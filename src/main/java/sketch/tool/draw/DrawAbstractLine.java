package sketch.tool.draw;

import java.awt.Point;

/**
 * A segment from point1 to point2, plus the point (x,y) that divides it at ratio.
 */
class DrawAbstractLine {

  Point point1 = new Point(0,0);  // Starting point
  Point point2 = new Point(0,0);  // End point
  float ratio = 0.0f;				// Ratio of division

  int x = 0;
  int y = 0;

  public DrawAbstractLine() {
  }

  public DrawAbstractLine(Point _p1, Point _p2) {
  	point1 = new Point(_p1);
  	point2 = new Point(_p2);
  	adjustPoint();
  }

  public DrawAbstractLine(Point _p1, Point _p2, float _r) {
  	point1 = new Point(_p1);
  	point2 = new Point(_p2);
  	ratio = _r;
  	adjustPoint();
  }

  public DrawAbstractLine(float _r) {
  	ratio = _r;
  	adjustPoint();
  }

  /**
   * Casting to int truncates toward zero. Example: (0,0) to (10,5) at ratio 0.5 gives (5,2).
   */
  private void adjustPoint() {
  	x = point1.x + (int)((point2.x-point1.x)*ratio);
  	y = point1.y + (int)((point2.y-point1.y)*ratio);
  }

  // Calculating a division point for a required division ratio.
  public Point getDivisionalPoint (float _r) {
	// Leaves the stored ratio, x and y unchanged.
	int x = point1.x + (int)((point2.x-point1.x)*_r);
	int y = point1.y + (int)((point2.y-point1.y)*_r);
	return new Point (x,y);
  }

  // Setting and Getting Starting Point
  void setStartPoint(Point _p1) {
  	// x and y are not recalculated here; they change only through setRatio.
  	point1 = new Point(_p1);
  }

  void setEndPoint(Point _p2) {
  	point2 = new Point(_p2);
  }

  Point getStartPoint() {
  	return point1;
  }

  Point getEndPoint() {
  	return point2;
  }

  // Setting the ratio of division
  void setRatio(float _r) {
  	ratio = _r;
	adjustPoint();
  }

  float getRatio() {
  	return ratio;
  }
}
