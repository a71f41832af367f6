/*
 * Places randomly sized rectangles at random spots inside the inherited area (x, y, w, h), snapped
 * to the inherited grid, keeping only candidates whose border check result matches the two flags.
 * generate resizes objects from getNextObject into each accepted rectangle, while place has the
 * canvas build a new object for op from the rectangle's corners. Both count only accepted
 * placements toward repeat.
 */
package sketch.tool.draw;

import java.awt.Rectangle;

// =================================================
// Class: DrawRain
// =================================================
public class DrawRain extends DrawComposer {
    boolean fIntersect = true;
    boolean fNonIntersect = true;
    /**
     * Size ranges; each setter below drags the opposite bound along so min never exceeds max, e.g.
     * setMinWidth(50) with wmax 40 makes both 50.
     */
    int wmin = 20, wmax = 40, hmin = 30, hmax = 60;

    public void setMinWidth (int d) {
        wmin = d;
        if (wmin > wmax) wmax = d;
        return;
    }
    public void setMaxWidth (int d) {
        wmax = d;
        if (wmax < wmin) wmin = d;
        return;
    }
    public void setMinHeight (int d) {
        hmin = d;
        if (hmin > hmax) hmax = d;
        return;
    }
    public void setMaxHeight (int d) {
        hmax = d;
        if (hmax < hmin) hmin = d;
        return;
    }

    public void setIntersectFlag (boolean fi) {
        fIntersect = fi;
        return;
    }

    public void setNonIntersectFlag (boolean fni) {
        fNonIntersect = fni;
        return;
    }

    public int generate (DrawCanvas can) {
        DrawObject nobj = null;
        double dw = wmax - wmin;
        double dh = hmax - hmin;
        int i = 0;
        while (i < repeat) {
            nobj = getNextObject(can);
            if (nobj == null) return i;

            // compute width/height
            int width = (int) (dw * Math.random()) + wmin;
            // (int)(dw * random) runs from 0 to dw-1, so with the defaults widths fall in 20..39
            // and heights in 30..59; equal bounds give exactly the minimum.
            int height = (int) (dh * Math.random()) + hmin;

            // compute top/left
            double xr = w - width;
            double yr = h - height;
            // The left edge stays within x..x+w-width so the rectangle fits across the area before
            // snapping.
            int xmin = (int) (xr * Math.random()) + x;
            int ymin = (int) (yr * Math.random()) + y;

            // align to gridw
            xmin = (xmin / gridw * gridw) + gridx;
            // Integer division rounds down to the grid, then the offset is added: 57 with grid 10
            // and offset 3 gives 53.
            ymin = (ymin / gridh * gridh) + gridy;

            // border check
            Rectangle r = new Rectangle(xmin, ymin, width, height);
            int colcnt = can.checkBorderIntersects(r);
            // With both flags set every candidate passes; fIntersect alone keeps results of -1,
            // fNonIntersect alone keeps all others.
            if ((fIntersect && colcnt == -1) ||
                (fNonIntersect && colcnt != -1)) {
                // ready to place an object
                nobj.scale(r);
                nobj.setVisible(true);
                can.addObject(nobj);
                objects.addElement(nobj);
                placeObjects(can, nobj);
                i++;
            }
            // With both flags cleared no candidate can pass, so the loop gives up after one try
            // and reports 0.
            if (!fIntersect && !fNonIntersect)  return 0;
        }
        return i;
    }

    public int place (DrawCanvas can, String op) {
        DrawObject nobj = null;
        double dw = wmax - wmin;
        double dh = hmax - hmin;
        int i = 0;
        while (i < repeat) {
            // compute width/height
            int width = (int) (dw * Math.random()) + wmin;
            int height = (int) (dh * Math.random()) + hmin;

            // compute top/left
            double xr = w - width;
            double yr = h - height;
            int xmin = (int) (xr * Math.random()) + x;
            int ymin = (int) (yr * Math.random()) + y;

            // align to gridw
            xmin = (xmin / gridw * gridw) + gridx;
            ymin = (ymin / gridh * gridh) + gridy;

            // border check
            Rectangle r = new Rectangle(xmin, ymin, width, height);
            int colcnt = can.checkBorderIntersects(r);
            if ((fIntersect && colcnt == -1) ||
                (fNonIntersect && colcnt != -1)) {
                // ready to place an object
                can.clearArgPoints();
                // Top-left then bottom-right are the two argument points generateObject receives.
                can.addArgPoint(xmin, ymin);
                can.addArgPoint(xmin + width, ymin + height);
                nobj = can.generateObject(op);
                can.displayObject(nobj);
                can.addObject(nobj);
                placeObjects(can, nobj);
                i++;
            }
            if (!fIntersect && !fNonIntersect)  return 0;
        }
        return i;
    }
}
