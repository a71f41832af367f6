/*
 * Turns a rectangle into randomly spaced grid lines, along with randomized orders for picking
 * those lines. It can also vary colours and place mirrored copies of a shape. randomize is the
 * core step: it rebuilds the line positions for the current area and counts. Any change to the
 * area reruns it, so callers should set the counts before the area. placeObjects uses the colour
 * spread, the tone and the skip offsets to clone a shape across a repeat grid. The clones are
 * recorded until fix is called.
 */
package sketch.tool.draw;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

public
class DrawModifier {
        /**
         * MAX caps the number of lines per axis and sizes every per-axis array. GAP is the base
         * step between raw line distances before they are scaled to the area.
         */
        final static int MAX = 32;
        final static double GAP = 32;
        final static int LOOP_DEPTH = 32;

        DrawGrid grid = new DrawGrid(1, 1, 0, 0);

        int w = 0;
        int h = 0;
        int x = 0;
        int y = 0;
        Color[] col = new Color[5];
        /**
         * Line counts per axis. They are set by setVectorSize and never exceed MAX.
         */
        int h_max = MAX;
        int v_max = MAX;
        /**
         * h_line and v_line hold pixel positions. h_list and v_list hold a shuffled order of
         * indices into them.
         */
        int[] h_line = new int[MAX];
        int[] v_line = new int[MAX];
        int[] h_list = new int[MAX];
        int[] v_list = new int[MAX];
        /**
         * Both are redrawn in [0,1) on every randomize call, and seed is c scaled to 0..9999.
         */
        double c = 0;
        double r = 0;
        int seed = 0;
        double gap = GAP;
        boolean fBack = false;
        boolean fFront = false;
        int repeat = 1;
        /**
         * Repeat factor for each nesting level. It starts as all zeros until init sets every level
         * to 1.
         */
        int[] loop = new int[LOOP_DEPTH];
        int repeat_x = 1;
        int repeat_y = 1;
        /**
         * Pixel offset between neighbouring copies in placeObjects.
         */
        int deltha_x = 200;
        int deltha_y = 100;
        int gridw = 1;
        int gridh = 1;
        int gridx = 0;
        int gridy = 0;
        /**
         * Random spread per colour channel, plus a tone shift applied to all channels.
         */
        int rd = 0;
        int gd = 0;
        int bd = 0;
        int tone_d = 0;

        /**
         * Clones added by placeObjects, kept until fix.
         */
        Vector objects = new Vector();
        /**
         * Cursor used by getNextObject to walk the canvas objects.
         */
        DrawObject objTarget = null;
        boolean fRedraw = false;


        public DrawModifier() {}

        /**
         * setRectArea randomizes with the default counts of 32 before setVectorSize changes them.
         * The line arrays keep the values for 32 lines until randomize runs again.
         */
        public DrawModifier(Rectangle r, int _hmax, int _vmax) {
                setRectArea(r);
                setVectorSize(_hmax, _vmax);
        }

        /**
         * Sets a fixed 824 by 528 area at (100,100). It resets every loop level to 1 so getRepeat
         * yields products instead of 0.
         */
        public void init() {
                w = 824;
                h = 528;
                x = 100;
                y = 100;
                randomize();
                repeat = 1;
                for (int i = 0; i < LOOP_DEPTH; i++) {
                        loop[i] = 1;
                }
        }


        public boolean checkRedraw() {
                return fRedraw;
        }

        /**
         * This single-argument form writes level 1, not level 0.
         */
        public void setRepeat(int n) {
                repeat = n;
                loop[1] = repeat;
        }

        public void setRepeat(int l, int n) {
                repeat = n;
                loop[l] = n;
        }

        /**
         * Multiplies the levels 0 through l. For example, loop {1,3,2} gives getRepeat(2) = 6.
         * Before init, any level still at 0 makes the product 0.
         */
        public int getRepeat(int l) {
                int rn = 1;
                for (int i = 0; i <= l; i++) {
                        rn *= loop[i];
                }
                return rn;
        }

        public void setMirror(int rx, int ry) {
                this.repeat_x = rx;
                this.repeat_y = ry;
        }

        public void setBack(boolean f) {
                this.fBack = f;
        }

        public void setFront(boolean f) {
                this.fFront = f;
        }

        /**
         * A width of zero or less becomes 1.
         */
        public void setGridWidth(int n) {
                if (n <= 0) {
                        n = 1;
                }
                this.gridw = n;
        }

        public void setGridHeight(int n) {
                if (n <= 0) {
                        n = 1;
                }
                this.gridh = n;
        }

        public void setGridShiftX(int x) {
                this.gridx = x;
        }

        public void setGridShiftY(int y) {
                this.gridy = y;
        }

        public void setSkip(int dx, int dy) {
                this.deltha_x = dx;
                this.deltha_y = dy;
        }

        /**
         * Only forgets the recorded clones; the canvas itself is not changed here.
         */
        public void fix() {
                objects.clear();
        }

        /**
         * Accepts the two corners in any order. For example, (50,80) and (10,20) give x=10, y=20,
         * w=40, h=60. The grid is then reshuffled for the new area.
         */
        public void setMask(int x1, int y1, int x2, int y2) {
                this.x = Math.min(x1, x2);
                this.y = Math.min(y1, y2);
                this.w = Math.abs(x2 - x1);
                this.h = Math.abs(y2 - y1);
                randomize();
        }

        /**
         * A zero move returns early, so the current layout is not reshuffled.
         */
        public void moveMask(int x, int y) {
                if (x == 0 && y == 0) {
                        return;
                }
                this.x += x;
                this.y += y;
                randomize();
        }


        public void setRectArea(Rectangle r) {
                this.x = r.x;
                this.y = r.y;
                this.w = r.width;
                this.h = r.height;
                randomize();
        }

        /**
         * If the canvas reports no area, the current area is kept.
         */
        public void setCanvasRect(DrawCanvas c) {
                Rectangle r = c.getRectArea();
                if (r != null) {
                        setRectArea(r);
                }
        }

        public void colorDistribution(int _r, int _g, int _b) {
                rd = _r;
                gd = _g;
                bd = _b;
        }

        /**
         * The tone is clamped to -255..255 before it is added to each channel.
         */
        public void colorTone(int _d) {
                tone_d = _d;
                if (tone_d > 255) {
                        tone_d = 255;
                } else if (tone_d < -255) {
                        tone_d = -255;
                }
        }

        /**
         * Each channel is first randomized within its spread, then shifted by tone_d, then clamped
         * to 0..255. This lets a large tone push a channel fully to 0 or 255.
         */
        Color colorModify(Color c, int n_r, int n_g, int n_b) {
                int r = c.getRed();
                int g = c.getGreen();
                int b = c.getBlue();
                int ur = randomize255(r, n_r) + tone_d;
                int ug = randomize255(g, n_g) + tone_d;
                int ub = randomize255(b, n_b) + tone_d;
                if (ur > 255) {
                        ur = 255;
                }
                if (ug > 255) {
                        ug = 255;
                }
                if (ub > 255) {
                        ub = 255;
                }
                if (ur < 0) {
                        ur = 0;
                }
                if (ug < 0) {
                        ug = 0;
                }
                if (ub < 0) {
                        ub = 0;
                }
                return new Color(ur, ug, ub);
        }

        /**
         * Picks a value of width n near v and shifts the window to stay inside 0..255. With n=20:
         * v=250 gives 230..249, v=10 gives 10..29, and v=100 gives 90..109. With n=0, v is
         * returned unchanged.
         */
        int randomize255(int v, int n) {
                int d;
                if ( (v + n) > 255) {
                        d = v - n + (int) (n * Math.random());
                } else if ( (v - n) < 0) {
                        d = v + (int) (n * Math.random());
                } else {
                        d = v + (int) (n * Math.random()) - n / 2;
                }

                if (d > 255) {
                        d = 255;
                } else if (d < 0) {
                        d = 0;
                }
                return d;
        }

        /**
         * Advances the cursor through the canvas's getNext and returns a clone of the new target.
         * It returns null when the canvas gives no next object.
         */
        public DrawObject getNextObject(DrawCanvas c) {
                DrawObject o = null;
                objTarget = c.getNext(objTarget);
                if (objTarget != null) {
                        o = (DrawObject) objTarget.clone(c);
                }
                return o;
        }

        /**
         * The first cell reuses obj in place. Every other cell gets a clone moved to (px +
         * i*deltha_x, py + j*deltha_y). For example, 2 by 2 with offsets 200 and 100 adds clones
         * at (px,py+100), (px+200,py) and (px+200,py+100).
         */
        public void placeObjects(DrawCanvas c, DrawObject obj) {
                DrawObject o = null;
                boolean fFirst = true;
                if (obj != null) {
                        // get previous data
                        Point p = obj.getPoint(0);
                        int px = p.x;
                        int py = p.y;
                        Color color = obj.getColor();
                        // now modify each object
                        for (int i = 0; i < repeat_x; i++) {
                                for (int j = 0; j < repeat_y; j++) {
                                        if (fFirst) {
                                                o = obj; // keep original
                                                fFirst = false;
                                                obj.setColor(colorModify(color, rd, gd, bd)); // keep first (modified)
                                        } else {
                                                // The clone is made before obj gets its new colour,
                                                // so each copy carries the colour obj received in
                                                // the previous cell.
                                                o = (DrawObject) obj.clone(c); // clone from canvas
                                                obj.setColor(colorModify(color, rd, gd, bd));
                                                o.moveTo(px + i * deltha_x, py + j * deltha_y);
                                                o.setVisible(true);
                                                c.addObject(o);
                                                objects.addElement(o);
                                        }
                                        c.displayObject(o);
                                }
                        }

                }
        }


        /**
         * Counts above MAX are clamped. randomize indexes count-2, so each count needs to be at
         * least 2.
         */
        public void setVectorSize(int _hmax, int _vmax) {
                if (_hmax > MAX) {
                        h_max = MAX;
                } else {
                        h_max = _hmax;
                }
                if (_vmax > MAX) {
                        v_max = MAX;
                } else {
                        v_max = _vmax;
                }
        }

        /**
         * Builds lines in three steps: raw distances, scaling to the area, then a random pick
         * order.
         */
        public void randomize() {
                double[] h_dist = new double[MAX];
                double[] v_dist = new double[MAX];
                r = Math.random();
                c = Math.random();
                seed = (int) (10000 * c);
                // initialize vector
                v_dist[0] = 0.0;
                h_dist[0] = 0.0;
                // incremental vector
                for (int i = 1; i < h_max; i++) {
                        // Each step is gap plus a random value in [0,1), which gives nearly even
                        // spacing with slight jitter.
                        h_dist[i] = h_dist[i - 1] + gap + Math.random();
                }
                for (int i = 1; i < v_max; i++) {
                        v_dist[i] = v_dist[i - 1] + gap + Math.random();
                }
                // scale vector
                double h_total = h_dist[h_max - 1];
                double v_total = v_dist[v_max - 1];
                for (int i = 0; i < h_max; i++) {
                        h_line[i] = (int) (w * h_dist[i] / h_total) + x;
                }
                for (int i = 0; i < v_max; i++) {
                        v_line[i] = (int) (h * v_dist[i] / v_total) + y;
                }
                // initialize
                for (int i = 0; i < h_max; i++) {
                        h_list[i] = -1;
                }
                for (int i = 0; i < v_max; i++) {
                        v_list[i] = -1;
                }
                // randomize
                // horizontal
                int dst = 0;
                // For each i from count-2 down to 1, a random slot below i is chosen, then probed
                // forward to the first free slot. Since fewer slots are filled than remain from
                // dst up to count-3, this always stops before count-2. Slots 0..count-3 therefore
                // end up holding 1..count-2 shuffled.
                for (int i = h_max - 2; i >= 1; i--) {
                        dst = (int) (Math.random() * i);
                        while (h_list[dst] != -1) {
                                dst = ( (dst + 1) % h_max);
                        }
                        h_list[dst] = i;
                }
                for (int i = v_max - 2; i >= 1; i--) {
                        dst = (int) (Math.random() * i);
                        while (v_list[dst] != -1) {
                                dst = ( (dst + 1) % v_max);
                        }
                        v_list[dst] = i;
                }
                // fix border
                h_list[h_max - 2] = 0;
                h_list[h_max - 1] = h_max - 1;
                v_list[v_max - 2] = 0;
                v_list[v_max - 1] = v_max - 1;
        }

        /**
         * The two corners are passed as the canvas's argument points. The canvas then builds an
         * object of the named type, and the object is displayed at once.
         */
        DrawObject create(DrawCanvas c, String obj, int sx, int sy, int ex, int ey) {
                DrawObject o;
                // create item
                c.clearArgPoints();
                c.addArgPoint(sx, sy);
                c.addArgPoint(ex, ey);
                o = c.createObject(obj);
                c.displayObject(o);
                return o;
        }

        int getDX(int n) {
                return h_line[n];
        }

        int getDY(int n) {
                return v_line[n];
        }

        /**
         * Maps a pick slot to a line. For example, if h_list[0] is 2, this returns the third
         * horizontal line position.
         */
        int getDXRnd(int n) {
                return h_line[h_list[n]];
        }

        int getDYRnd(int n) {
                return v_line[v_list[n]];
        }

        int getXNum() {
                return h_max;
        }

        int getYNum() {
                return v_max;
        }
}
