/*
 * Treats the canvas as a grid of W by H boxes. On each mouse release it turns the pointer position
 * into a box index, stores it in current and repaints. Subclasses must set box_w and box_h to
 * positive sizes before any click arrives, because the index divides by them.
 */
package sketch.tool.draw;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

public abstract class DrawPaletteCanvas extends DrawControlCanvas implements MouseListener, ComponentListener {

    Vector vp = new Vector();

    int W = 4;
    int H = 8;
    int TABLE_SIZE = W * H;
    /**
     * Q = 4 * 7 = 28, which is the first box of the last row.
     */
    int Q = W * (H -1);

    int current = 0;  // tables offset

    int w; // canvas width
    int h; // canvas height
    
    int box_w;
    int box_h;
    
    int box_x;
    int box_y;

    /**
     MouseList.
     */
	public void mousePressed(MouseEvent e){};
	public void mouseClicked(MouseEvent e){};
	public void mouseEntered(MouseEvent e){};
	public void mouseExited( MouseEvent e){};

    // Listener
    public void mouseReleased(MouseEvent e){
        current = pointToIndex(e.getX(), e.getY());
        this.repaint();
    }

    public void componentHidden(ComponentEvent e) {
            // Hiding the canvas passes keyboard focus on.
            this.transferFocus();
    }

    public void componentMoved(ComponentEvent e) { };

    public void componentResized(ComponentEvent e) {
    };

    public void componentShown(ComponentEvent e) {
    }

    public DrawPaletteCanvas() {
        this.addMouseListener(this);
    }

	public int pointToIndex(int x, int y) { // return offset of current

        if ( x<-1 ) x = 0;
        if ( y<-1 ) y = 0;
        // Points beyond the grid map to the last column or row.
        if ( x>=box_w*W ) { x = box_w*W-1; };
        if ( y>=box_h*H ) { y = box_h*H-1; };
        // The index is row-major: with box_w = 20 and box_h = 10, point (45, 25) is row 2, column
        // 2, index 10.
        int i = y/box_h*W + x/box_w;

        // the cell at index Q closes the palette and exits
        if ( i==Q ) {
            this.getParent().setVisible(false);
            System.exit(0);
        }
        System.out.println("index = "+i);

		return i;
    }

}
