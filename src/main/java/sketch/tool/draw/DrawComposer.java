/*
 * Builds random compositions inside a rectangular area. It splits the area into uneven vertical
 * and horizontal lines and keeps a shuffled order of those lines. It also hands out objects taken
 * from a canvas one at a time. Each placed object can get a random colour spread and tone and be
 * repeated on a grid of offset clones. Every object it adds is recorded in objects so clear can
 * delete it later. Each setter that moves or resizes the area ends with randomize, so the split
 * tables always match x, y, w and h.
 */
package sketch.tool.draw;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

public class DrawComposer {
  //////////////////////
  // パラメータ
  //
  static final int MAX  = 32;
  static final double GAP  = 0.20;
  static final int LOOP_DEPTH = 32;

  //////////////////////
  // ワーク
  //
  int w = 824;
  int h = 528;
  int x = 100;
  int y = 100;
  
  int HFW  = 1;
  int FW   = HFW*2;
  int HSW = 2;
  int SW   = HSW*2;
  int VW   = 4;
  int HW   = 3;
  
  Color[] col=new Color[5];

  /**
   * Number of split positions used on each axis, capped at MAX by setVectorSize. randomize needs
   * at least 2 on each axis, because it writes h_list[h_max - 2] and v_list[v_max - 2].
   */
  int h_max = MAX;
  int v_max = MAX;
  /**
   * Split positions in canvas coordinates, filled by randomize. They ascend from the area's left
   * (or top) edge to its right (or bottom) edge.
   */
  int[] h_line=new int[MAX];
  int[] v_line=new int[MAX];

  int[] h_list=new int[MAX];
  int[] v_list=new int[MAX];
  
  int max=0;
  
  double gap = GAP;
  double c=0.0;
  double r=0.0;
  int    seed=0;
  boolean fBack = false;
  boolean fFront = true;
  int repeat=1;
  /**
   * Repeat count per nesting depth. getRepeat multiplies the counts from depth 0 upward, and init
   * sets each one to 1.
   */
  int loop[]=new int [LOOP_DEPTH];
  int repeat_x=1;
  
  int repeat_y=1;

  int deltha_x=200;
  int deltha_y=100;
  
  int gridw = 1;
  int gridh = 1;
  int gridx = 0;
  int gridy = 0;
 
  int rd=0;
  int gd=0;
  int bd=0;
  int tone_d=0;
  float alpha=1.0f;
  
  Vector objects=new Vector();
  
  /**
   * Cursor into the canvas's object sequence. getNextObject passes it to can.getNext and stores
   * the result, so successive calls walk forward.
   */
  DrawObject objTarget=null;
  
  boolean fRedraw = false;
  
  //////////////////////
  // 構築・破壊
  //
  public DrawComposer() {
  }

  public DrawComposer(Rectangle r,int h,int v) {
    this.setVectorSize(h,v);
    this.setRectArea(r);
  }
  
  /**
   * randomize here also runs any subclass override.
   */
  public void init() {
    w = 824;
    h = 528;
    x = 100;
    y = 100;
    randomize();
    repeat=1;
    for (int n = 0; n < DrawComposer.LOOP_DEPTH; n++) {
      loop[n] = 1;
    }
  }

  public boolean checkRedraw() {
    return fRedraw;
  }
  
  public void setRepeat(int num) {
    repeat=num;
    loop[1]=num;
  }

  public void setRepeat(int d,int num) {
    repeat=num;
    loop[d]=num;
  }
  
  /**
   * Example: with loop[0]=1, loop[1]=3 and loop[2]=2, getRepeat(1) is 3 and getRepeat(2) is 6.
   */
  public int getRepeat(int d) {
    int rs = 1;
    for (int i = 0; i <= d; i++) {
      rs = rs * loop[i];
    }
    return rs;
  }

  public void setMirror(int w, int h) {
    repeat_x=w;
    repeat_y=h;
  }

  public void setBack(boolean b) {
    fBack=b;
  }

  public void setFront(boolean b) {
    fFront=b;
  }

  public void setGridWidth(int d) {
    if (d<=0)
      d=1;
    gridw=d;
  }
  
  public void setGridHeight(int d) {
    if (d<=0)
      d=1;
    gridh=d;
  }

  public void setGridShiftX(int d) {
    gridx=d;
  }

  public void setGridShiftY(int d) {
    gridy=d;
  }

  public void setSkip(int dx,int dy) {
    deltha_x=dx;
    deltha_y=dy;
  }
  
  /**
   * Forgets the recorded objects without deleting them, so a later clear leaves them on the
   * canvas.
   */
  public void fix() {
    objects.clear();
  }
  
  /**
   * Corners may come in any order. For example, (300,50) and (100,200) give x=100, y=50, w=200,
   * h=150.
   */
  public void setMask(int sx, int sy, int ex, int ey) {
    x = Math.min(sx, ex);
    y = Math.min(sy, ey);
    w = Math.abs(ex - sx);
    h = Math.abs(ey - sy);
    randomize();
  }

  public void moveMask(int dx, int dy) {
    if (dx == 0 && dy == 0)
      return;
    x = x + dx;
    y = y + dy;
    randomize();
  }

  public void setRectArea(Rectangle r) {
    x=r.x;
    y=r.y;
    w=r.width;
    h=r.height;
    randomize();
  }
  
  public void syncFrame(DrawCanvas can) {
    Rectangle r=can.getRectArea();
    if (r!=null)
      setRectArea(r);
  }
  
  public void colorDistribution(int rr, int gg, int bb) {
    rd=rr;
    gd=gg;
    bd=bb;
  }

  public void copyAlpha(float a) {
    alpha=a;
  }
  
  public void colorTone(int td) {
    tone_d=td;
    if (tone_d>255)
      tone_d=255;
    else
      if (tone_d<-255)
        tone_d=-255;
  }
  
  /**
   * Each channel is spread by randomize255, shifted by tone_d, then clamped to 0..255 so the Color
   * constructor accepts it.
   */
  Color colorModify(Color c, int r, int g ,int b) {
    int cr,cg,cb;
    cr=c.getRed();
    cg=c.getGreen();
    cb=c.getBlue();
    cr=randomize255(cr,r)+tone_d;
    cg=randomize255(cg,g)+tone_d;
    cb=randomize255(cb,b)+tone_d;
    if (cr>255)
      cr=255;
    if (cg>255)
      cg=255;
    if (cb>255)
      cb=255;
    if (cr<0)
      cr=0;
    if (cg<0)
      cg=0;
    if (cb<0)
      cb=0;
  return new Color(cr,cg,cb);
  }
  
  /**
   * Picks a value near c that stays inside 0..255. With c=250 and d=20 the result is 230..249, and
   * with c=10 and d=20 it is 10..29. Otherwise the range runs from c - d/2 to just under c + d/2.
   */
  int randomize255(int c, int d) {
    int nc;
    if ((c+d)>255)
      nc = c-d+(int)(d*Math.random());
    else
      if ((c-d)<0)
        nc = c+(int)(d*Math.random());
      else
        nc = c+(int)(d*Math.random())-d/2;
    return Math.max(Math.min(nc,255),0);
  }
  
  public DrawObject getNextObject(DrawCanvas can) {
    DrawObject o=null;
    objTarget=can.getNext(objTarget);
    if (objTarget!=null) {
      o=(DrawObject)objTarget.clone(can);
    }
    return o;
  }

  /**
   * Fills repeat_x by repeat_y slots. The first slot is o itself, left where it is. Every other
   * slot is a clone moved to o's first point plus (i*deltha_x, j*deltha_y); slot (2,1) with the
   * defaults is shifted by (400,100). Each copy gets its own random colour derived from o's
   * starting colour. If either count is 0 or less, nothing is placed or recoloured.
   */
  public void placeObjects(DrawCanvas can,DrawObject o) {
    DrawObject ox;
    int xx = 0;
    int yy = 0;
    boolean fFirst=true;
    
    if (o==null) {
      return;
    }
    
    Point cd = o.getPoint(0);
    xx = cd.x;
    yy = cd.y;
    Color cc=o.getColor();
    alpha=o.getAttr().getAlpha();
    for (int i = 0; i < repeat_x; i++) {
      for (int j = 0; j < repeat_y; j++) {
        // the first placement reuses the original object, the rest are clones
        if (fFirst) {
          ox=o;
          fFirst=false;
          o.setColor(colorModify(cc,rd,gd,bd));
          o.setAlpha(alpha);
        }
        else {
          ox=(DrawObject)o.clone(can);
          ox.setColor(colorModify(cc,rd,gd,bd));
          ox.setAlpha(alpha);
          ox.moveTo(xx + (i * deltha_x) ,
                    yy + (j * deltha_y) ) ;
          ox.setVisible(true);
          can.addObject(ox);
          objects.addElement(ox);
        }
          can.displayObject(ox);
      }
    }
  }

  public void setVectorSize(int h, int v) {
    if (h > MAX)
      h_max = MAX;
    else
      h_max = h;
    if (v > MAX)
      v_max = MAX;
    else
      v_max = v;
  }

  /**
   * Each gap is gap plus a random 0..1, and the running sums are scaled so the first line sits on
   * the left (or top) edge and the last on the right (or bottom) edge. Example: h_max=3, w=824,
   * x=100 and sums 0, 0.7, 1.4 give h_line 100, 512, 924.
   */
  public void randomize() {
    double[] hw = new double[MAX];
    double[] vh = new double[MAX];
    // c and seed also drive the subclass palette and quadrant choice, so both are refreshed on
    // every call.
    r = Math.random();
    c = Math.random();
    seed = (int) (c * 10000);
    vh[0] = 0;
    hw[0] = 0;
    for (int i = 1; i < h_max; i++) {
      hw[i] = hw[i - 1] + gap + Math.random();
    }
    for (int j = 1; j < v_max; j++) {
      vh[j] = vh[j - 1] + gap + Math.random();
    }
    double dx = hw[h_max - 1];
    double dy = vh[v_max - 1];
    for (int i = 0; i < h_max; i++) {
      h_line[i] = (int) (w * hw[i] / dx) + x;
    }
    for (int j = 0; j < v_max; j++) {
      v_line[j] = (int) (h * vh[j] / dy) + y;
    }
    for (int i = 0; i < h_max; i++) {
      h_list[i] = -1;
    }
    for (int j = 0; j < v_max; j++) {
      v_list[j] = -1;
    }
    // Each index from h_max-2 down to 1 goes into a random free slot, probing forward with
    // wraparound. The last two slots are then forced to 0 and h_max-1. For h_max=3, h_list ends as
    // 1, 0, 2.
    for (int i = h_max - 2; i >= 1; i--) {
      int pos = (int) (Math.random() * i);
      for (;;) {
        if (h_list[pos] == -1) {
          h_list[pos] = i;
          break;
        }
        else {
          pos = (pos + 1) % h_max;
        }
      }
    }
    for (int j = v_max - 2; j >= 1; j--) {
      int pos = (int) (Math.random() * j);
      for (;;) {
        if (v_list[pos] == -1) {
          v_list[pos] = j;
          break;
        }
        else {
          pos = (pos + 1) % v_max;
        }
      }
    }
    h_list[h_max - 2] = 0;
    h_list[h_max - 1] = h_max - 1;
    v_list[v_max - 2] = 0;
    v_list[v_max - 1] = v_max - 1;
  }

  public void clear(DrawCanvas can) {
    int n=objects.size();
    for (int i=0; i<n; i++) {
      can.deleteObject((DrawObject)objects.elementAt(i));
    }
    objects.clear();
  }

  /**
   * Builds an object of the named kind from two argument points and displays it. The result is not
   * recorded in objects.
   */
  DrawObject create(DrawCanvas can, String cn, int sx, int sy, int ex, int ey) {
    can.clearArgPoints();
    can.addArgPoint(sx, sy);
    can.addArgPoint(ex, ey);
    DrawObject o = can.createObject(cn);
    can.displayObject(o);
    return o;
  }

  int getDX(int dx) {
    return h_line[dx];
  }

  int getDY(int dy) {
    return v_line[dy];
  }

  int getDXRnd(int dx) {
    return h_line[h_list[dx]];
  }

  int getDYRnd(int dy) {
    return v_line[v_list[dy]];
  }

  int getXNum() {
    return h_max;
  }

  int getYNum() {
    return v_max;
  }

}
