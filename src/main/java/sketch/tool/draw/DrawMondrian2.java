/*
 * Lays out a Mondrian-style picture inside the composer's x, y, w, h area. randomize picks a
 * three-color palette. generate then either adds rectangles to a DrawCanvas or, in generateCmd,
 * writes the same rectangles as text lines. Both paths run the same stages in the same order: an
 * optional white background, two colored blocks that meet at random split points, black divider
 * bars, extra bars chosen by r, an outer frame and optional grid lines. setBack, setFront and
 * setFrame switch those stages on and off, and gen turns the frame off for a single pass.
 */
package sketch.tool.draw;

import java.awt.Color;

public class DrawMondrian2 extends DrawComposer  {

  /**
   * HFW is half the outer frame thickness, so each border bar is 2 pixels wide and centered on an
   * edge; HSW is likewise half the divider thickness, which gives 4-pixel bars.
   */
  int HFW = 1;
  int FW = HFW*2;
  int HSW = 2;
  int SW = HSW*2;
  int VW = 4;
  int HW = 3;
  /**
   * randomize fills only slots 0 to 2, and generate reads only slots 0 and 1.
   */
  Color col[] = new Color[5];

  int max = 0;
  double gap = GAP;
  boolean fBack = false;
  boolean fFront = true;
  boolean fFrame = true;

  public void setBack(boolean f) {
    fBack = f;
  }

  public void setFront(boolean f) {
    fFront = f;
  }

  public void setFrame(boolean f) {
    fFrame = f;
  }

  public void debugColor() {
    System.out.println(col[0]);
    System.out.println(col[1]);
    System.out.println(col[2]);
  }
  
  public void randomize() {
    super.randomize();
    // The thresholds on c choose the palette. For example c = 0.7 fails the first test and passes
    // c > 0.6, giving blue, yellow, red; any c up to 0.2 falls through to the final branch.
    if (c > 0.8) {
      col[0] = Color.red;
      col[1] = Color.blue;
      col[2] = Color.yellow;
    } else
    if (c > 0.6) {
      col[0] = Color.blue;
      col[1] = Color.yellow;
      col[2] = Color.red;
    } else
    if (c > 0.4) {
      col[0] = Color.red;
      col[1] = Color.yellow;
      col[2] = Color.blue;
    } else
    if (c > 0.2) {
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
   *  Generates without the frame, restoring the frame flag afterwards.
   */
  public void gen(DrawCanvas canvas, boolean fLine) {
    boolean bk = fFrame;
    fFrame = false;
    generate(canvas, fLine);
    fFrame = bk;
  }

  public void generate(DrawCanvas canvas, boolean fLine) {

    canvas.setDefaultForeground(Color.white);
    if (fBack) create(canvas, "DrawRect", this.x, this.y, this.x+this.w, this.y+this.h);

    // There is one x split and there are two y splits: the first block runs from the area's
    // top-left corner to (rx, ry), and the second from (rx, ty) to the bottom-right corner.
    int rx = getDXRnd(0);
    int ry = getDYRnd(0);
    int ty = getDYRnd(1);

    if (fFront) {
      canvas.setDefaultForeground(col[0]);
      create(canvas, "DrawRect", this.x, this.y, rx, ry);

      canvas.setDefaultForeground(col[1]);
      create(canvas, "DrawRect", rx, ty, this.x+this.w,this.y+this.h);
    }

    if (fFrame) {
      canvas.setDefaultForeground(Color.black);
      // A vertical bar straddles rx over the full height, then a horizontal bar runs left of rx at
      // ry and another right of rx at ty, so the dividers follow the edges of the two colored
      // blocks.
      create(canvas, "DrawRect", rx-HSW, this.y, rx-HSW+SW, this.y+this.h);
      create(canvas, "DrawRect", this.x, ry-HSW, rx,        ry+SW);
      create(canvas, "DrawRect", rx, ty-HSW, this.x+this.w, ty+HSW);
    }

    canvas.setDefaultForeground(Color.black);
    // With r at 0.6 or more, one bar runs from a fresh x split to the right edge; between 0.3 and
    // 0.6, three full-width bars are added; below 0.3, none are.
    if (this.r >= 0.6) {
        rx = getDXRnd(0);
        ry = getDYRnd(2);
        // Each bar is centered on ry: for ry = 100 the rectangle spans y 98 to 102.
        create(canvas, "DrawRect", rx, ry-HSW, this.x+this.w, ry+HSW);
    } else if (this.r >= 0.3) {
        ry = getDYRnd(2);
        create(canvas, "DrawRect", this.x, ry-HSW, this.x+this.w, ry+HSW);

        ry = getDYRnd(3);
        create(canvas, "DrawRect", this.x, ry-HSW, this.x+this.w, ry+HSW);


        // The third bar sits on the grid line just after the index stored in v_list[3], not at a
        // random y.
        ry = v_line[v_list[3]+1];
        create(canvas, "DrawRect", this.x, ry-HSW, this.x+this.w, ry+HSW);
    }

    if (fFrame) {
      canvas.setDefaultForeground(Color.black);
      // These are the left, top, bottom and right border bars, each centered on its edge; with x =
      // 0 and w = 200 the left bar covers x -1 to 1 and the right bar 199 to 201.
      create(canvas, "DrawRect", -HFW+this.x, -HFW+this.y,  HFW+this.x, this.h+HFW+this.y);
      create(canvas, "DrawRect", -HFW+this.x, -HFW+this.y, this.w+HFW+this.x,  HFW+this.y);
      create(canvas, "DrawRect", -HFW+this.x, this.h-HFW+this.y, this.w+HFW+this.x, this.h+HFW+this.y);
      create(canvas, "DrawRect", this.w-HFW+this.x, -HFW+this.y, this.w+HFW+this.x, this.h+HFW+this.y);
    }

    if (fLine) {
        // Grid lines start at index 1, so entry 0 of h_line and v_line is skipped; h_line values
        // are x positions of 1-pixel vertical lines, and v_line values are y positions of
        // horizontal ones.
        for (int yy=1; yy<h_max; yy++) {
          canvas.setDefaultForeground(Color.black);
          create(canvas, "DrawRect", h_line[yy], this.y, h_line[yy]+1, this.h+this.y);
        }

        for (int yy=1; yy<v_max; yy++) {
          canvas.setDefaultForeground(Color.black);
          create(canvas, "DrawRect", this.x, v_line[yy], this.w+this.x,  v_line[yy]+1);
        }
    }

  }

  private String catCmd(String cmd, String line) {
        // Appends one command line and its newline; generateCmd builds a new string with each
        // call.
        return cmd + line + "\n";
  }

  private String createRect(int x, int y, int x1, int y1) {
        // Formats the two corner points as one command, for example "rect 0 0 200 100".
        return "rect " + x + " " + y + " " + x1 + " " + y1;
  }

  /**
   * Must stay in step with generate stage by stage; each stage emits a "color" line before its
   * rect lines, so the result reads like "color white\nrect 0 0 200 100\n...".
   */
  public String generateCmd(boolean fLine) {
    String cmd = "";

    cmd = catCmd(cmd, "color white");
    if (fBack) {
        cmd = catCmd(cmd, createRect(this.x, this.y, this.x+this.w, this.y+this.h));
    }

    int rx = getDXRnd(0);
    int ry = getDYRnd(0);
    int ty = getDYRnd(1);

    if (fFront) {
        cmd = catCmd(cmd, "color "+DrawAttr.colorToString(col[0]));
        cmd = catCmd(cmd, createRect(this.x, this.y, rx, ry));

        cmd = catCmd(cmd, "color "+DrawAttr.colorToString(col[1]));
        cmd = catCmd(cmd, createRect(rx, ty, this.x+this.w, this.y+this.h));
    }

    if (fFrame) {
        cmd = catCmd(cmd, "color black");
        cmd = catCmd(cmd, createRect(rx-HSW, this.y, rx-HSW+SW, this.y+this.h));
        cmd = catCmd(cmd, createRect(this.x, ry-HSW, rx,        ry+SW));
        cmd = catCmd(cmd, createRect(rx, ty-HSW, this.x+this.w, ty+HSW));
    }

    cmd = catCmd(cmd, "color black");
    if (this.r >= 0.6) {
        rx = getDXRnd(0);
        ry = getDYRnd(2);
        cmd = catCmd(cmd, createRect(rx, ry-HSW, this.x+this.w, ry+HSW));
    } else if (this.r >= 0.3) {
        ry = getDYRnd(2);
        cmd = catCmd(cmd, createRect(this.x, ry-HSW, this.x+this.w, ry+HSW));

        ry = getDYRnd(3);
        cmd = catCmd(cmd, createRect(this.x, ry-HSW, this.x+this.w, ry+HSW));

        ry = v_line[v_list[3]+1];
        cmd = catCmd(cmd, createRect(this.x, ry-HSW, this.x+this.w, ry+HSW));
    }

    if (fFrame) {
      cmd = catCmd(cmd, "color black");
      cmd = catCmd(cmd, createRect(-HFW+this.x, -HFW+this.y,  HFW+this.x, this.h+HFW+this.y));
      cmd = catCmd(cmd, createRect(-HFW+this.x, -HFW+this.y, this.w+HFW+this.x,  HFW+this.y));
      cmd = catCmd(cmd, createRect(-HFW+this.x, this.h-HFW+this.y, this.w+HFW+this.x, this.h+HFW+this.y));
      cmd = catCmd(cmd, createRect(this.w-HFW+this.x, -HFW+this.y, this.w+HFW+this.x, this.h+HFW+this.y));
    }

    if (fLine) {
        for (int yy=1; yy<h_max; yy++) {
              cmd = catCmd(cmd, "color black");
              cmd = catCmd(cmd, createRect(h_line[yy], this.y, h_line[yy]+1, this.h+this.y));
        }

        for (int yy=1; yy<v_max; yy++) {
              cmd = catCmd(cmd, "color black");
              cmd = catCmd(cmd, createRect(this.x, v_line[yy], this.w+this.x,  v_line[yy]+1));
        }
    }

    return cmd;
  }

}
