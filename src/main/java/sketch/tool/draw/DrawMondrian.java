package sketch.tool.draw;

import java.awt.Color;

public
class DrawMondrian extends DrawComposer {
        int HFW = 1; // half frame width
        int FW = HFW * 2; // border width
        int HSW = 2; // half stripe with;
        int SW = HSW * 2; // stripe width
        int VW = 4;
        int HW = 3;
        Color[] col = new Color[5];
        int max = 0;
        double gap = 0.2;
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

        public void gen(DrawCanvas c, boolean fGrid) {
                boolean fBL = fFrame;
                fFrame = false;
                generate(c, fGrid);
                fFrame = fBL;
        }

        public void generate(DrawCanvas c, boolean fGrid) {
                c.setDefaultForeground(Color.white);
                if (fBack) {
                        create(c, "DrawRect", x, y, x + w, y + h);
                }
                int h1 = getDXRnd(0);
                int x1 = getDYRnd(0);
                int x2 = getDYRnd(1);
                if (fFront) {
                        c.setDefaultForeground(col[0]);
                        create(c, "DrawRect", x, y, h1, x1);
                        c.setDefaultForeground(col[1]);
                        create(c, "DrawRect", h1, x2, x + w, y + h);
                }
                if (fFrame) {
                        c.setDefaultForeground(Color.black);
                        create(c, "DrawRect", h1 - HSW, y, h1 - HSW + SW, y + h);
                        create(c, "DrawRect", x, x1 - HSW, h1, x1 + SW);
                        create(c, "DrawRect", h1, x2 - HSW, x + w, x2 + HSW);
                }
                int y1;
                c.setDefaultForeground(Color.black);
                if (r >= 0.6) {
                        h1 = getDXRnd(0);
                        y1 = getDYRnd(2);
                        create(c, "DrawRect", h1, y1 - HSW, x + w, y1 + HSW);
                } else if (r >= 0.3) {
                        h1 = this.x;
                        y1 = getDYRnd(2);
                        create(c, "DrawRect", h1, y1 - HSW, x + w, y1 + HSW);
                        y1 = getDYRnd(3);
                        create(c, "DrawRect", h1, y1 - HSW, x + w, y1 + HSW);
                        y1 = v_line[v_list[3] + 1];
                        create(c, "DrawRect", h1, y1 - HSW, x + w, y1 + HSW);
                }
                if (fFrame) {
                        c.setDefaultForeground(Color.black);
                        // create border
                        create(c, "DrawRect", -HFW + x, -HFW + y, HFW + x, h + HFW + y);
                        create(c, "DrawRect", -HFW + x, -HFW + y, w + HFW + x, HFW + y);
                        create(c, "DrawRect", -HFW + x, h - HFW + y, w + HFW + x, h + HFW + y);
                        create(c, "DrawRect", w - HFW + x, -HFW + y, w + HFW + x, h + HFW + y);
                }
                if (fGrid) {
                        for (int i = 1; i < h_max; i++) {
                                c.setDefaultForeground(Color.black);
                                create(c, "DrawRect", h_line[i], y, h_line[i] + 1, h + y);
                        }
                        for (int i = 1; i < v_max; i++) {
                                c.setDefaultForeground(Color.black);
                                create(c, "DrawRect", x, v_line[i], w + x, v_line[i] + 1);
                        }
                }
        }
}
