/*
 * Represents an ellipse defined by two corner points; it draws itself with Java 2D, tests whether
 * a point hits it and writes itself as PostScript. draw and toPostScript both derive the bounding
 * box from the points with min and abs, so the points may come in any order, while the hit test
 * uses bound's size instead. The PostScript output defines a DrawOval procedure and then calls it
 * with the center and radii.
 */
package sketch.tool.draw;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.geom.Ellipse2D;
import java.awt.image.PixelGrabber;

public class DrawOval extends DrawObject {

    public DrawOval() {
        typeName = "oval";
        // The two points are opposite corners of the ellipse's bounding box.
        initPoints(2);
    }

    public DrawOval(DrawAttr a) {
        super(a);
        typeName = "oval";
        initPoints(2);
    }

    public void draw(Graphics g) {
        Graphics2D g2 = (Graphics2D)g;
        Point p0 = (Point)vp.elementAt(0);
        Point p1 = (Point)vp.elementAt(1);
        int x = Math.min(p0.x, p1.x);
        int w = Math.abs(p1.x-p0.x); 
        int y = Math.min(p0.y, p1.y);
        int h = Math.abs(p1.y-p0.y); 

        // Only OUTLINE strokes the shape; every other fill mode, including BOTH, is drawn filled
        // here.
        if ( attr.getFill()==DrawFill.OUTLINE ) {
            g2.draw(new Ellipse2D.Double(x, y, w, h));
        } else {
            g2.fill(new Ellipse2D.Double(x, y, w, h));
        }

    }

    public boolean checkHit(int px, int py) {
        Point p0 = (Point)vp.elementAt(0);
        Point p1 = (Point)vp.elementAt(1);
        int w = bound.width;
        int h = bound.height;
        // When both half-sizes are smaller than the aperture, the oval counts as hit without
        // testing the point.
        if (     w/2 < aptrW 
              && h/2 < aptrH ) { 
            return true;
        } else {
            double cx = (p0.x + p1.x)/2.0;
            double cy = (p0.y + p1.y)/2.0;
            double a = w/2.0;
            double b = h/2.0;
            // offsets of the aperture edge farther from and nearer to the center
	        double x = px<cx ? px-aptrW-cx : px+aptrW-cx;
	        double xIn = px<cx ? px+aptrW-cx : px-aptrW-cx;
	        double y = py<cy ? py-aptrH-cy : py+aptrH-cy;
	        double yIn = py<cy ? py+aptrH-cy : py-aptrH-cy;
            // Scaled ellipse test: a point (x, y) lies inside when b*b*x*x + a*a*y*y < a*a*b*b,
            // which avoids dividing by a or b.
            double t = a*a * b*b;

            if ( attr.getFill()==DrawFill.OUTLINE ) {
	            // An outline hit needs the far aperture corner outside and the near one inside, so
	            // the aperture straddles the curve. For a = 10, b = 5, aperture 2 and a click at
	            // the right end, the far corner (12, 2) gives 4000 > 2500 and the near corner (8,
	            // -2) gives 2000 < 2500, so it is a hit.
	            if ( (b*x*(b*x) + a*y*(a*y) > t ) && (b*xIn*(b*xIn) + a*yIn*(a*yIn) < t ) ) {
	            	return true;
	            } 
            } else {
	            // A filled oval is hit when either corner falls inside.
	            if ( (b*x*(b*x) + a*y*(a*y) < t ) || (b*xIn*(b*xIn) + a*yIn*(a*yIn) < t ) ) {
	            	return true;
	            } 
            }
        }
        return false;
    }

    public boolean checkHit(Image img, PixelGrabber grabber, int px, int py) {
        // Ignores the image and the grabber and uses the geometric test.
        return checkHit(px, py) ;
    }

    public String toPostScript() {
        StringBuffer ps = new StringBuffer("");

        Point p0 = (Point)vp.elementAt(0);
        Point p1 = (Point)vp.elementAt(1);
        int x = Math.min(p0.x, p1.x);
        int w = Math.abs(p1.x-p0.x); 
        int y = Math.min(p0.y, p1.y);
        int h = Math.abs(p1.y-p0.y); 
    	float cx = (p0.x + p1.x)/2.0f;
	    float cy = (p0.y + p1.y)/2.0f;
    	float a = w/2.0f;
	    float b = h/2.0f;
    
        int fill =  attr.getFill(); 
        int linewidth =  attr.getLinewidth();

        // The procedure definition is written again before every oval.
        ps.append(setPSpath());
        ps.append("\n");

        ps.append(" gsave\n");
        ps.append("  " + cx + " " + cy + " " + a + " " + b + " " + "DrawOval" + "\n");

        // The fill runs inside gsave/grestore so the path survives for the stroke when the mode is
        // BOTH.
        if ( fill==DrawFill.FILL || fill==DrawFill.BOTH) { 
            ps.append("  gsave " +attr.getPSFcolor()+ " fill grestore\n");
        }
        if ( fill==DrawFill.OUTLINE || fill==DrawFill.BOTH) { 
            ps.append("  gsave " + attr.getPSFcolor()+"\n");
            ps.append("  " + linewidth + " setlinewidth stroke grestore\n");
        }

        ps.append(" grestore\n");
        return ps.toString();


    }

    public static String setPSpath() {
        StringBuffer ps = new StringBuffer("");

        ps.append("/DrawOval { %def\n");
        ps.append("  newpath\n");
        // With operands cx cy a b on the stack, this puts the saved matrix beneath them; the roll
        // on the next line then turns M cx cy a b into M a b cx cy.
        ps.append("  matrix currentmatrix 5 1 roll\n");   // keep the pen unscaled
        ps.append("  4 2 roll translate scale\n");        // center, then radii
        ps.append("  0 0 1 0 360 arc\n");
        ps.append("  setmatrix\n");
        ps.append("} bind def\n");

        ps.append("\n");
        return ps.toString();
    }


}
