/*
 * A Point that keeps its own copies of four points, their coordinates as doubles, and the x and y
 * differences within the pairs p1-p2 and p3-p4. getPoint and setPoint both return this object
 * itself.
 */
package sketch.tool.draw;

import java.awt.Point;

public class DrawCrossPoint extends Point {
    Point p1, p2, p3, p4;

    double x1, x2, x3, x4;
    double y1, y2, y3, y4;
    double dx1, dx2;
    double dy1, dy2;

    public DrawCrossPoint() {
    }

    public DrawCrossPoint(Point o1, Point o2, Point o3, Point o4) {
        this.p1 = new Point(o1);
        this.p2 = new Point(o2);
        this.p3 = new Point(o3);
        this.p4 = new Point(o4);
        x1 = p1.x;
        x2 = p2.x;
        x3 = p3.x;
        x4 = p4.x;
        y1 = p1.y;
        y2 = p2.y;
        y3 = p3.y;
        y4 = p4.y;
        dx1 = x1 - x2;
        dx2 = x3 - x4;
        dy1 = y1 - y2;
        dy2 = y3 - y4;

    }

    public Point setPoint(Point p, int point0) {
        this.p1 = new Point(p);
        return this;
    }

    public Point getPoint() {
        return this;
    }

}
