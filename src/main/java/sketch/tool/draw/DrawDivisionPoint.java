package sketch.tool.draw;

import java.awt.Point;

/**
 * Internal helper class for point inner division.
 */

//<p>
//<H2> to select a point from 2 given points.</H2>
//The point will be in the inner division points of the
//2 given points based on the specified ratio.

public class DrawDivisionPoint extends Point {
 /**
  * Copies of the end points, so later changes to the caller's points do not move this one.
  */
 Point p1,p2;
 double   ratio = 0.5;

//<p><B>DrawDivisionPoint()</B>
//<br> Constructor.
//<ul>
//</ul> 
  public DrawDivisionPoint() {
  }
  public DrawDivisionPoint(Point p1,Point p2) {
   this.p1 = new Point(p1);
   this.p2 = new Point(p2);
   // x = p1.x + ratio*(p2.x-p1.x), cast to int, which truncates toward zero. For p1.x=0, p2.x=10:
   // ratio 0.5 gives 5, ratio 0.25 gives 2.
   x = (int)(p2.x*ratio+p1.x*(1.0-ratio));
   y = (int)(p2.y*ratio+p1.y*(1.0-ratio));
 }
  public DrawDivisionPoint(Point p1,Point p2,double ratio) {
   this.p1 = new Point(p1);
   this.p2 = new Point(p2);
   this.ratio = ratio;
   x = (int)(p2.x*  this.ratio+p1.x*(1.0-  this.ratio));
   y = (int)(p2.y*  this.ratio+p1.y*(1.0- this.ratio));
 }

//<p><B>setRatio()</B>
//<br>Sets ratio value.
//<ul>
//</ul>
 public  Point setRatio(double ratio){
  this.ratio = ratio;
  x = (int)(p2.x*this.ratio+p1.x*(1.0-this.ratio));
  y = (int)(p2.y*this.ratio+p1.y*(1.0-this.ratio));
  return this;
 }

//<p><B>setStart()</B>
//<br>Sets the starting point value.
//<ul>
//</ul>
 public  Point setStart(Point pp){
  p1 = new Point(pp);
  x = (int)(p2.x*ratio+p1.x*(1.0-ratio));
  y = (int)(p2.y*ratio+p1.y*(1.0-ratio));
  return this;
 }
//<p><B>setEnd()</B>
//<br> Sets the ending point value.
//<ul>
//</ul>
 public  Point setEnd(Point pp){
  p2 = new Point(pp);
  x = (int)(p2.x*ratio+p1.x*(1.0-ratio));
  y = (int)(p2.y*ratio+p1.y*(1.0-ratio));
  return this;
 }
//<p><B>getPoint()</B>
//<br> Returns the current point value.
//<ul>
//</ul>
 public  Point  getPoint(){
   // Returns this object itself, so later setter calls change the point the caller holds.
   return this;
 }
}
