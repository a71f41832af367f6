/*
 * Draws a grid of W by H equal cells that fill the panel and records which cell the mouse was
 * released over. paint works out the cell size from the current panel size and keeps it in box_w
 * and box_h. pointToIndex divides mouse coordinates by those kept sizes, so it maps a release
 * correctly only after at least one paint. The cell at index Q, the first cell of the bottom row,
 * is drawn as a boxed cross and ends the program when chosen.
 */
package sketch.tool.draw;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Panel;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

public class DrawControl extends Panel implements MouseListener, ComponentListener {
    Vector vp = new Vector();

    int W = 4;
    int H = 8;
    int TABLE_SIZE = W * H;
    int Q = W * (H - 1);
    /**
     * Index of the highlighted cell, counted row by row from the top-left; starts on cell 0.
     */
    int current = 0;
    int w, h;
    int box_w, box_h;
    int box_x, box_y;

    public void mousePressed(MouseEvent e) {
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
        // Selection happens on release, and the repaint moves the light-gray highlight to the new
        // cell.
        current = pointToIndex(e.getX(), e.getY());
        this.repaint();
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void componentHidden(ComponentEvent e) {
        transferFocus();
    }

    public void componentMoved(ComponentEvent e) {
    }

    public void componentResized(ComponentEvent e) {
    }

    public void componentShown(ComponentEvent e) {
    }

    public DrawControl() {
        addMouseListener(this);
    }

    /**
     * Q is recomputed so it stays the first cell of the last row; for example, 5 by 6 gives Q = 5
     * * 5 = 25. Cell sizes follow on the next paint.
     */
    public void setPaletteSize(int w, int h) {
        W = w;
        H = h;
        TABLE_SIZE = W * H;
        Q = W * (H - 1);
    }

    public int pointToIndex(int ax, int ay) {
        int x = ax;
        int y = ay;
        if (x < -1)
            x = 0;
        if (y < -1)
            y = 0;
        // Points right of or below the last cell are pulled onto its edge, so the index cannot
        // pass TABLE_SIZE - 1.
        if (x >= box_w * W)
            x = box_w * W - 1;
        if (y >= box_h * H)
            y = box_h * H - 1;
        // With box_w = 37, box_h = 25 and W = 4, a release at (80, 60) is row 2, column 2, so i =
        // 2 * 4 + 2 = 10.
        int i = (y / box_h) * W + x / box_w;
        // the cell at index Q is the close button
        if (i == Q) {
        	// Hides the window that holds the panel, then exits the JVM, so the return below is
        	// not reached for this cell.
        	getParent().setVisible( false );
            System.exit(0);
        } else
            System.out.println("index = " + i);
        return i;
    }

    public void paint(Graphics g) {
        w = getWidth();
        h = getHeight();
        // Integer division can leave a strip on the right and bottom: a width of 151 with W = 4
        // gives box_w = 37, so the cells end at 148.
        box_w = w / W;
        box_h = h / H;
        for (int i = 0; i < TABLE_SIZE; i++) {
            Graphics2D g2 = (Graphics2D) g;
            g2.setStroke(new BasicStroke(
                1.0F,
                BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_MITER));
            box_x = (i % W) * box_w;
            box_y = (i / W) * box_h;
            g.setColor(Color.gray);
            g.fillRect(box_x, box_y, box_w, box_h);
            if (current == i) {
                g.setColor(Color.lightGray);
                g.drawRect(box_x + 2, box_y + 2, box_w - 4, box_h - 4);
            }
            if (i == Q) {
                g.setColor(Color.black);
                g2.setStroke(new BasicStroke(
                    3.0F,
                    BasicStroke.CAP_ROUND,
                    BasicStroke.JOIN_ROUND));
                int x2 = box_x + box_w;
                int y2 = box_y + box_h;
                g2.draw(
                    new Rectangle2D.Double(
                        box_x + 4,
                        box_y + 4,
                        box_w - 8,
                        box_h - 8));
                g2.draw(new Line2D.Double(box_x + 10, box_y + 10, x2 - 10, y2 - 10));
                g2.draw(new Line2D.Double(box_x + 10, y2 - 10, x2 - 10, box_y + 10));
            }
        }
        g.setColor(Color.black);
        // Grid lines stop at box_w * W and box_h * H, while the outer rectangle follows the full
        // panel size.
        for (int i = 0; i <= H; i++)
            g.drawLine(0, i * box_h, box_w * W, i * box_h);
        for (int i = 0; i <= W; i++)
            g.drawLine(i * box_w, 0, i * box_w, box_h * H);
        g.drawRect(0, 0, w - 1, h - 1);
    }

    public static void main(String s[]) {
        Frame f = new Frame();
        DrawPalette frame = new DrawPalette(f);
        DrawControl control = new DrawControl();
        frame.setSize(151, 200);
        frame.setLocation(151, 200);
        frame.setLayout(new BorderLayout());
        frame.add("Center", control);
        frame.setVisible(true);
        System.out.println("Testing DrawControl.");
    }
}
