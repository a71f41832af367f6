/*
 * Produces a composition of coloured blocks and black bars on a canvas. It uses the inherited
 * random grid and the area fields x, y, w and h. randomize chooses a three-colour palette from the
 * inherited random value c. generate then draws a series of rectangles, setting the canvas
 * foreground before each group: an optional background, two coloured blocks split at randomly
 * picked grid lines, black stripes along those lines, extra stripes chosen by r, an optional
 * border and an optional grid.
 */
package sketch.tool.draw;

import java.awt.Color;

public
class DrawMondrian extends DrawComposer {
        /**
         * FW and SW are computed once, when the fields are initialised. Changing HFW or HSW later
         * does not change them.
         */
        int HFW = 1; // half frame width
        int FW = HFW * 2; // border width
        int HSW = 2; // half stripe with;
        int SW = HSW * 2; // stripe width
        int VW = 4;
        int HW = 3;
        Color[] col = new Color[5];
        int max = 0;
        double gap = GAP;
        boolean fBack = false;
        boolean fFront = true;
        boolean fFrame = true;


        public void setBack(boolean f) {
                this.fBack = f;
        }

        public void setFront(boolean f) {
                this.fFront = f;
        }

        public void setFrame(boolean f) {
                this.fFrame = f;
        }

        public void debugColor() {
                System.out.println(col[0]);
                System.out.println(col[1]);
                System.out.println(col[2]);
        }

        /**
         * super.randomize runs first because it redraws c, which picks the palette. For example, c
         * = 0.7 gives blue, yellow and red.
         */
        public void randomize() {
                super.randomize();
                if (c > 0.8) {
                        col[0] = Color.red;
                        col[1] = Color.blue;
                        col[2] = Color.yellow;
                } else if (c > 0.6) {
                        col[0] = Color.blue;
                        col[1] = Color.yellow;
                        col[2] = Color.red;
                } else if (c > 0.4) {
                        col[0] = Color.red;
                        col[1] = Color.yellow;
                        col[2] = Color.blue;
                } else if (c > 0.2) {
                        col[0] = Color.red;
                        col[1] = Color.cyan;
                        col[2] = Color.blue;
                } else {
                        col[0] = Color.blue;
                        col[1] = Color.green;
                        col[2] = Color.red;
                }
        }

        /**
         * Hides the border for a single generate call, then restores the previous frame setting.
         */
        public void gen(DrawCanvas canvas, boolean fGrid) {
                boolean bk = fFrame;
                fFrame = false;
                generate(canvas, fGrid);
                fFrame = bk;
        }

        public void generate(DrawCanvas canvas, boolean fGrid) {
                canvas.setDefaultForeground(Color.white);
                if (fBack) {
                        create(canvas, "DrawRect", x, y, x + w, y + h);
                }
                // Slots 0 and 1 of the pick lists hold interior lines when a list has at least 3
                // entries, so the split lines fall inside the area.
                int rx = getDXRnd(0);
                int ry = getDYRnd(0);
                int ty = getDYRnd(1);
                if (fFront) {
                        canvas.setDefaultForeground(col[0]);
                        // The first block runs from the top-left corner to (rx,ry). The second
                        // block runs from (rx,ty) to the bottom-right corner.
                        create(canvas, "DrawRect", x, y, rx, ry);
                        canvas.setDefaultForeground(col[1]);
                        create(canvas, "DrawRect", rx, ty, x + w, y + h);
                }
                if (fFrame) {
                        canvas.setDefaultForeground(Color.black);
                        // A vertical stripe SW wide and centred on rx spans the full height.
                        // Horizontal stripes follow ry to the left of rx and ty to the right of
                        // rx.
                        create(canvas, "DrawRect", rx - HSW, y, rx - HSW + SW, y + h);
                        create(canvas, "DrawRect", x, ry - HSW, rx, ry + SW);
                        create(canvas, "DrawRect", rx, ty - HSW, x + w, ty + HSW);
                }
                int y1;
                canvas.setDefaultForeground(Color.black);
                // If r is 0.6 or more, one extra stripe is drawn at v_list[2] from rx to the right
                // edge. From 0.3 up to 0.6, three full-width stripes are drawn. Below 0.3, no
                // extra stripes are drawn.
                if (r >= 0.6) {
                        rx = getDXRnd(0);
                        y1 = getDYRnd(2);
                        create(canvas, "DrawRect", rx, y1 - HSW, x + w, y1 + HSW);
                } else if (r >= 0.3) {
                        rx = this.x;
                        y1 = getDYRnd(2);
                        create(canvas, "DrawRect", rx, y1 - HSW, x + w, y1 + HSW);
                        y1 = getDYRnd(3);
                        create(canvas, "DrawRect", rx, y1 - HSW, x + w, y1 + HSW);
                        // Uses the grid line right after the one picked by slot 3, not a fourth
                        // random pick.
                        y1 = v_line[v_list[3] + 1];
                        create(canvas, "DrawRect", rx, y1 - HSW, x + w, y1 + HSW);
                }
                if (fFrame) {
                        canvas.setDefaultForeground(Color.black);
                        // create border
                        create(canvas, "DrawRect", -HFW + x, -HFW + y, HFW + x, h + HFW + y);
                        create(canvas, "DrawRect", -HFW + x, -HFW + y, w + HFW + x, HFW + y);
                        create(canvas, "DrawRect", -HFW + x, h - HFW + y, w + HFW + x, h + HFW + y);
                        create(canvas, "DrawRect", w - HFW + x, -HFW + y, w + HFW + x, h + HFW + y);
                }
                if (fGrid) {
                        // Grid lines are 1 pixel wide and start at index 1, so the line at the
                        // area's own left or top edge is skipped.
                        for (int i = 1; i < h_max; i++) {
                                canvas.setDefaultForeground(Color.black);
                                create(canvas, "DrawRect", h_line[i], y, h_line[i] + 1, h + y);
                        }
                        for (int i = 1; i < v_max; i++) {
                                canvas.setDefaultForeground(Color.black);
                                create(canvas, "DrawRect", x, v_line[i], w + x, v_line[i] + 1);
                        }
                }
        }
}
