package sketch.tool.draw;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.geom.Arc2D;
import java.awt.image.PixelGrabber;

//<p>
//<H2> Fanned draw object.</H2>
//It's a 2 arc, fanned draw object.
//

public class DrawFan extends DrawObject
{
//<p><B>DrawFan()</B>
//<br>Constructor: Constructs an instance of the DrawFan.
//<ul>
//<li>DrawAttr attr:  drawing attributes
//<li>int init_x:  initial x coordinate
//<li>int init_y:  initial y coordinate
//<li>int end_x:   ending x coordinate
//<li>int end_y:   ending y coordinate
//</ul>
  public DrawFan()
  {
    typeName = "fan";

    // Two placeholder corner points. The size is kept at exactly two, because draw and checkHit
    // read elements 0 and 1.
    vp.addElement(new Point(0, 0));
    vp.addElement(new Point(0, 0));
    vp.setSize(2);
  }

  public DrawFan(DrawAttr attr, int init_x, int init_y, int end_x, int end_y)
  {
    super(attr);
    typeName = "fan";

    vp.addElement(new Point(init_x, init_y));
    vp.addElement(new Point(end_x, end_y));
	adjustBounds();
  }
	
  public DrawFan(DrawAttr attr)
	{
		super(attr);
    typeName = "fan";

    vp.addElement(new Point(0, 0));
    vp.addElement(new Point(0, 0));
    vp.setSize(2);
	}

//<p><B>draw()</B>
//<br>Draws the DrawFan Object.
//<ul>
//<li>Graphics g:  graphics object
//</ul>
  public void draw(Graphics g)
  {
    Graphics2D g2 = (Graphics2D)g;

    Point p0 = (Point)vp.elementAt(0);
    Point p1 = (Point)vp.elementAt(1);

    // The two points are opposite corners in any order; min and max normalise them.
    int x_min = Math.min(p0.x, p1.x);
    int x_max = Math.max(p0.x, p1.x);

    int y_min = Math.min(p0.y, p1.y);
    int y_max = Math.max(p0.y, p1.y);

	if(attr.getFill() == DrawFill.OUTLINE) // outline
	{
		// The box is twice the height, so the ellipse centre lies at (mid x, y_max). The 30 to 150
		// degree pie then fans upward from that point.
		g2.draw(new Arc2D.Double(x_min, y_min,
		x_max-x_min, (y_max-y_min)*2, 30.0, 120.0, Arc2D.PIE));
		
		// Inner arc with two-thirds of the outer radii and the same centre. For corners (0,0) and
		// (60,30): outer box 0,0,60,60; inner box 10,10,40,40.
		g2.draw(new Arc2D.Double((5*x_min+x_max)/6, (2*y_min+y_max)/3, (x_max-x_min)*2/3,
		(y_max-y_min)*4/3, 30.0, 120.0, Arc2D.OPEN));
	}else{ // filled
		g2.fill(new Arc2D.Double(x_min, y_min,
		x_max-x_min, (y_max-y_min)*2, 30.0, 120.0, Arc2D.PIE));
		
		g2.draw(new Arc2D.Double((5*x_min+x_max)/6, (2*y_min+y_max)/3, (x_max-x_min)*2/3,
		(y_max-y_min)*4/3, 30.0, 120.0, Arc2D.OPEN));
	}
  }

//<p><B>checkHit()</B>
//<br>Checks drawing object hit or miss.
//If it's on the object then return true, else return false.
//<ul>
//<li>int x,y: coordinates of the target point
//</ul>
  public boolean checkHit(int x, int y)
  {
    Point p0 = (Point)vp.elementAt(0);
    Point p1 = (Point)vp.elementAt(1);

    int x_min = Math.min(p0.x, p1.x);
    int x_max = Math.max(p0.x, p1.x);

    int y_min = Math.min(p0.y, p1.y);
    int y_max = Math.max(p0.y, p1.y);

	// The test uses the bounding rectangle, not the arc shape. aptrSize, aptrW and aptrH set the
	// tolerance.
	if(attr.getFill() == DrawFill.OUTLINE)
    {
		if((x_min - aptrSize <= x) &&
		  ((x_max - aptrSize + aptrW) >= x) &&
		  (y_min - aptrSize <= y) &&
		  ((y_max - aptrSize + aptrH) >= y))
		{
			// an outlined object is hit only near its border
			if(((x_max - x_min) >= aptrW) &&
			   ((y_max - y_min) >= aptrH))
				return ((x_min + aptrSize <= x) &&
				   ((x_max - aptrSize) >= x) &&
				   (y_min + aptrSize <= y) &&
				   ((y_max - aptrSize) >= y)) ?
					 false : true;
			else
				return true;
				}
				else
			return false;
	}else
	{
    	return((x_min - aptrSize <= x) &&
		  ((x_max - aptrSize + aptrW) >= x) &&
		  (y_min - aptrSize <= y) &&
		  ((y_max - aptrSize + aptrH) >= y));
	}
  }

  /**
   * The image and the grabber are ignored; only the rectangle test applies.
   */
  public boolean checkHit(Image img, PixelGrabber pg, int x, int y)
  {
    return checkHit(x,y);
  }

}
