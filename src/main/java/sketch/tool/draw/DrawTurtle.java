package sketch.tool.draw;

import java.awt.Graphics2D;
import java.awt.Point;

/**
 * DrawTurtle: turtle graphics for the palette icons.
 * Directions 0-7 step by 45 degrees: 0 left, 2 up, 4 right, 6 down,
 * 5 down-right. A diagonal step of len moves len across and len down/up.
 */
public class DrawTurtle {
    static final int[] DX = { -1, -1,  0,  1, 1, 1, 0, -1 };
    static final int[] DY = {  0, -1, -1, -1, 0, 1, 1,  1 };

    DrawCanvas can = null;
    Point p = new Point(0, 0);

    public DrawTurtle(DrawCanvas can) {
        this.can = can;
    }

    public void setPoint(Point p) {
        this.p = new Point(p);
    }

    /** moves without drawing */
    public void move(Graphics2D g2, int dir, int len) {
        p.translate(DX[dir] * len, DY[dir] * len);
    }

    /** draws a line and moves */
    public void forward(Graphics2D g2, int dir, int len) {
        int x = p.x;
        int y = p.y;
        move(g2, dir, len);
        g2.drawLine(x, y, p.x, p.y);
    }
}
