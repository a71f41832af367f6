/*
 * Generates layouts on a canvas using the area, split lines and placement helpers of DrawComposer.
 * Each generator pulls objects through getNextObject and picks a position, and sometimes a size,
 * inside x, y, w, h. It then makes the object visible, adds it to the canvas and to objects, and
 * mostly passes it to placeObjects for recolouring and repeated copies. Bias arguments push
 * positions toward one side by keeping the lowest or highest of several random draws. randomize is
 * extended to pick a three-colour palette from the same value c that sets the quadrant in imai.
 */
package sketch.tool.draw;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.Vector;

public class DrawComposition extends DrawComposer {
  //////////////////////
  // 構築・破壊
  //
  public DrawComposition() {
    // init runs the overridden randomize, so the palette is set before any generator runs.
    this.init();
  }
  
  public DrawComposition(Rectangle r,int h,int v) {
    this.init();
    this.setVectorSize(h,v);
    this.setRectArea(r);
  }

  //////////////////////////
  // DrawObject

  public DrawObject getHide() {
    return null;
  }
  
  //////////////////////////
  // ユーティリティ
  
  // returns the o-th smallest of n random values
  static double randomFloat(int n,int o) {
    // Draws are kept sorted by insertion, so v.elementAt(k) is the (k+1)-th smallest. An o of 0 or
    // less selects the smallest, and an o above n selects the largest. Example: randomFloat(3,0)
    // is the minimum of three draws, leaning toward 0, and randomFloat(3,3) is the maximum,
    // leaning toward 1.
    Vector v=new Vector(10,5);
    int i,j;
    double dd;
    if (n<o)
      o = 1;
    if (n < 0)
      n = 1;
    for (i = 0; i < n; i++) {
      dd = Math.random();
      for (j = 0; j < i; j++) {
        if (((Double)v.elementAt(j)).doubleValue() > dd) {
          v.insertElementAt(new Double(dd), j);
          break;
        }
      }
      if (j >= i) {
        v.add(new Double(dd));
      }
    }
    if (o <= 0)
      o = 0;
    else if (o > n)
      o = n - 1;
    else
      o = o - 1;
    return ((Double)v.elementAt
            (o)).doubleValue();
  }

  //////////////////////////
  // パラメータ設定
  
  void mapObject(DrawObject o, int sx, int sy, int ex, int ey) {
    // Normalizes the two corners before scaling o to fill the rectangle.
    int x = Math.min(sx, ex);
    int y = Math.min(sy, ey);
    int w = Math.abs(ex - sx);
    int h = Math.abs(ey - sy);
    o.scale(new Rectangle(x, y, w, h));
  }
  
  //////////////////////////
  // 構図生成

  public void randomize() {
    super.randomize();
    // Example: c=0.5 falls in the third band and gives red, yellow, blue.
    if (c > 0.8) {
      col[0] = Color.red;
      col[1] = Color.blue;
      col[2] = Color.yellow;
      }
    else 
    if (c > 0.6) {
      col[0] = Color.blue;
      col[1] = Color.yellow;
      col[2] = Color.red;
    }
    else
    if (c > 0.4) {
      col[0] = Color.red;
      col[1] = Color.yellow;
      col[2] = Color.blue;
    }
    else
    if (c > 0.2) {
      col[0] = Color.red;
      col[1] = Color.cyan;
      col[2] = Color.blue;
    }
    else {
      col[0] = Color.blue;
      col[1] = Color.green;
      col[2] = Color.red;
    }
  }

  /**
   * Gives each object a random size below w by h and an offset that keeps it inside the area. br
   * above 0 keeps the minimum of br+1 horizontal draws, pushing objects left. br below 0 keeps the
   * maximum of |br|+1 draws, pushing them right. bl does the same vertically.
   */
  public void map(DrawCanvas can, int mx, int br, int bl) {
    int rx, ry;
    int sx, sy;
    int lx, ly;
    int fx, fy;
    DrawObject o;

    for (int i = 0; i < mx; i++) {
      o=getNextObject(can);
      if (o==null)
        break;
      // Example: w=824 and rx=400 leave lx in 0..423, so the scaled object ends inside the area.
      rx = (int) (Math.random() * w);
      ry = (int) (Math.random() * h);
      lx = (int) (Math.random() * (w - rx));
      ly = (int) (Math.random() * (h - ry));
      if (br > 0) {
        for (int j = 0; j < br; j++) {
          fx = (int) (Math.random() * (w - rx));
          lx = Math.min(lx,fx);
        }
      }
      else
      if (br < 0) {
        for (int j = 0; j > br; j--) {
          fx = (int) (Math.random() * (w - rx));
          lx = Math.max(lx,fx);
        }
      }
      if (bl > 0) {
        for (int j = 0; j < bl; j++) {
          fy = (int) (Math.random() * (h - ry));
          ly = Math.min(ly,fy);
        }
      }
      else
      if (bl < 0) {
        for (int j = 0; j > bl; j--) {
          fy = (int) (Math.random() * (h - ry));
          ly = Math.max(ly,fy);
        }
      }
      sx = lx + x;
      sy = ly + y;
      
      if (o!=null) {
        mapObject(o,sx,sy,sx+rx,sy+ry);
        o.setVisible(true);
        can.addObject(o);
        objects.addElement(o);
        placeObjects(can,o);
      }
    }
  }

  /**
   * Keeps each object's own size and places it with randomFloat. br above 0 uses the smallest of
   * br draws and br below 0 the largest of |br| draws; 0 uses one uniform draw. bl works the same
   * way vertically.
   */
  public void pollock(DrawCanvas can, int mx, int br, int bl) {
    int rx, ry;
    int sx, sy;
    int lx, ly;
    DrawObject o;

    for (int i = 0; i < mx; i++) {
      o=getNextObject(can);
      if (o==null)
        break;
      rx = o.getWidth();
      ry = o.getHeight();
      if (br > 0) {
        lx = (int) ((w - rx)*randomFloat(br,0));
      }
      else
        if (br < 0) {
          lx = (int) ((w-rx)*randomFloat(-br,-br));
        }
        else
          lx = (int) ((w-rx)*randomFloat(1,0));
      if (bl > 0) {
        ly = (int) ((h-ry)*randomFloat(bl,0));
      }
      else
        if (bl < 0) {
          ly = (int) ((h-ry)*randomFloat(-bl,-bl));
        }
        else
          ly = (int) ((h-ry)*randomFloat(1,0));
      // For the snap below, gridw=50, gridx=10 and sx=137 give 137/50*50+10 = 110. The grid
      // setters keep both divisors at least 1.
      sx = lx + x;
      sy = ly + y;
      
      if (o!=null) {
        // snap to the grid
        o.moveTo(sx/gridw*gridw+gridx,sy/gridh*gridh+gridy);
        o.setVisible(true);
        can.addObject(o);
        objects.addElement(o);
        placeObjects(can,o);
      }
    }
  }

  /**
   * Takes an explicit draw count and rank for each axis and skips the grid snap.
   */
  public void pollock(DrawCanvas can, int mx, int brx,int blx, int bry, int bly) {
    int rx, ry;
    int sx, sy;
    int lx, ly;
    DrawObject o;

    for (int i = 0; i < mx; i++) {
      o=getNextObject(can);
      if (o==null)
        break;
      rx = o.getWidth();
      ry = o.getHeight();
      lx = (int) ((w - rx)*randomFloat(brx,blx));
      ly = (int) ((h - ry)*randomFloat(bry,bly));
      sx = lx + x;
      sy = ly + y;
      
      if (o!=null) {
        o.moveTo(sx,sy);
        o.setVisible(true);
        can.addObject(o);
        objects.addElement(o);
        placeObjects(can,o);
      }
    }
  }

  /**
   * Like map, but keeps each object's size. rx and ry are the free room left around the object,
   * with the same min and max biasing.
   */
  public void cast(DrawCanvas can, int mx, int br, int bl) {
    int rx, ry;
    int sx, sy;
    int lx, ly;
    int fx, fy;
    DrawObject o;

    for (int i = 0; i < mx; i++) {
      o=getNextObject(can);
      if (o==null)
          break;
      rx = w-o.getWidth();
      ry = h-o.getHeight();
      lx = (int) (Math.random() * rx);
      ly = (int) (Math.random() * ry);
      if (br > 0) {
        for (int j = 0; j < br; j++) {
          fx = (int) (Math.random() * rx);
          lx = Math.min(lx,fx);
        }
      }
      else
      if (br < 0) {
        for (int j = 0; j > br; j--) {
          fx = (int) (Math.random() * rx);
          lx = Math.max(lx,fx);
        }
      }
      if (bl > 0) {
        for (int j = 0; j < bl; j++) {
          fy = (int) (Math.random() * ry);
          ly = Math.min(ly,fy);
        }
      }
      else
      if (bl < 0) {
        for (int j = 0; j > bl; j--) {
          fy = (int) (Math.random() * ry);
          ly = Math.max(ly,fy);
        }
      }
      sx = lx + x;
      sy = ly + y;
      
      if (o!=null) {
        o.moveTo(sx,sy);
        o.setVisible(true);
        can.addObject(o);
        objects.addElement(o);
        placeObjects(can,o);
      }
    }
  }

  /**
   * Places repeat objects relative to (sx, sy) instead of the area corner, using w and h only as
   * the scatter range. A missing object skips that slot rather than stopping the loop. No
   * placeObjects copies or recolouring are made.
   */
  public void spray(DrawCanvas can,int sx, int sy, int br, int bl) {
    int rx, ry;
    int lx, ly;
    int fx, fy;
    DrawObject o;

    for (int i = 0; i < repeat; i++) {
      o=getNextObject(can);
      if (o==null)
        continue;
      rx = o.getWidth();
      ry = o.getHeight();
      lx = (int) ((w - rx)*Math.random());
      ly = (int) ((h - ry)*Math.random());
      if (br > 0) {
        for (int j = 0; j < br; j++) {
          fx = (int) ((w - rx)*Math.random());
          lx = Math.min(lx,fx);
        }
      }
      else
      if (br < 0) {
        for (int j = 0; j > br; j--) {
          fx = (int) ((w - rx)*Math.random());
          lx = Math.max(lx,fx);
        }
      }
      if (bl > 0) {
        for (int j = 0; j < bl; j++) {
          fy = (int) ((h - ry)*Math.random());
          ly = Math.min(ly,fy);
        }
      }
      else
      if (bl < 0) {
        for (int j = 0; j > bl; j--) {
          fy = (int) ((h - ry)*Math.random());
          ly = Math.max(ly,fy);
        }
      }
      
      if (o!=null) {
        o.moveTo(lx + sx, ly + sy);
        o.setVisible(true);
        can.addObject(o);
        objects.addElement(o);
      }
    }
  }

  //////////////////////////
  // ＡＩコマンド
  public void generateAabon(DrawCanvas can,boolean line) {
    // Optional white filled rectangle over the whole area. It goes through placeObjects like any
    // other object.
    if (fBack) {
      can.setDefaultForeground(Color.white);
      can.setDefaultFill(1);
      can.clearArgPoints();
      can.addArgPoint(x, y);
      can.addArgPoint((x + w), (y + h));
      DrawObject np = can.createObject("DrawRect");
        objects.addElement(np);
      placeObjects(can,np);
    }
    if (fFront) {
      imai(can,getRepeat(1));
    }
    // Adds a one-pixel black bar for each split line after the first on each axis.
    if (line) {
      for (int ii = 1; ii < h_max; ii++) {
        can.setDefaultForeground(Color.black);
        can.clearArgPoints();
        can.addArgPoint( x + h_line[ii], y);
        can.addArgPoint( x + h_line[ii] + 1, y + h);
        DrawObject np = can.createObject("DrawRect");
        objects.addElement(np);
      }
      for (int jj = 1; jj < v_max; jj++) {
        can.setDefaultForeground(Color.black);
        can.clearArgPoints();
        can.addArgPoint( x, y + v_line[jj]);
        can.addArgPoint(x + w,  y + v_line[jj] + 1);
        DrawObject np = can.createObject("DrawRect");
        objects.addElement(np);
      }
    }
  }

  /**
   * Each of the k pieces gets a fresh randomize, so the lines, seed and palette change per piece.
   * The split point comes from the shuffled line order. Example: seed 4137 gives 4137 % 4 = 1,
   * which is the rectangle from the left edge to mxx and from myy to the bottom.
   */
  public void imai(DrawCanvas can,int k) {
    int mx, my, ox, oy;
    oy = y;
    my = y + h;
    ox = x;
    mx = x + w;
    for (int i = 0; i < k; i++) {
      randomize();
      int mxx = getDXRnd(0);
      int xx = getDXRnd(1);
      int myy = getDYRnd(0);
      int yy = getDYRnd(1);
      DrawObject o = getNextObject(can);
      if (o==null)
        continue;
      // pick one of the four quadrants around the random split point
      switch (seed % 4) {
        case 0:
          mapObject(o,ox, oy, mxx, myy);
          break;
        case 1:
          mapObject(o,ox, myy, mxx, my);
          break;
        case 2:
          mapObject(o,mxx, oy, mx, myy);
          break;
        default:
          mapObject(o,mxx, myy, mx, my);
          break;
      }
      o.setVisible(true);
      can.addObject(o);
      objects.addElement(o);
      placeObjects(can,o);
    }
  }
}
