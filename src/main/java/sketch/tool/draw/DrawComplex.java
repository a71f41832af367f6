/*
 * Builds a group figure from three input points kept in vp. mapper derives eight output points as
 * weighted sums of the input coordinates, with x and y computed separately. On the first draw
 * only, generateStructure has the shared DrawCanvas create four DrawRect children, each from one
 * pair of output points. Each draw then recomputes the bounds from vp, remaps the points and draws
 * every child. translate moves the input points, the children and the bounds together, and
 * toPostScript writes an ellipse from the first two input points and the fill attributes.
 */
package sketch.tool.draw;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.PixelGrabber;
import java.util.Enumeration;
import java.util.Vector;

/**
* DrawComplex.java
*  dst = CX*src;　　　変換後座標=係数行列*元座標
*/

public class DrawComplex
    extends DrawGroup{
	
    Point p0,p1,p2,p3;
    /**
     * Set once generateStructure has created the four rectangles, so later draws reuse them.
     */
    boolean fGen = false; // generate flag
    /**
     * Holds the eight output points; both constructors prefill it because mapper rewrites these
     * Point objects in place and never adds any.
     */
    Vector v = new Vector();

    static final int N_OUT = 8; // number of output points
    static final int N_IN  = 3; // number of input points assumed

    // 最終列は平行移動成分
    double[][] matrix_x = new double[N_OUT][N_IN+1];
    /**
     * Row i holds the weights for output point i, and column N_IN is added as an offset. mapper
     * assigns nothing in that column, so within this code it stays 0.0.
     */
    double[][] matrix_y = new double[N_OUT][N_IN+1];

    public DrawComplex(){
	super();
	typeName = "complex";
	initPoints(N_IN);
	param_size = 0;
	v.clear();
	for(int i = 0; i < N_OUT; i++){
	    v.addElement(new Point(0,0));
	}
	System.out.println("trace 1: vp size is "+vp.size());
    }

    public DrawComplex(DrawAttr da){
	super();
	// Attributes are applied before the points and the output list are set up.
	updateAttr(da);
	typeName = "complex";
	initPoints(N_IN);
	param_size = 0;     // パラメータなし
	v.clear();
	for(int i = 0; i < N_OUT; i++){
	    v.addElement(new Point(0,0));
	}
	System.out.println("trace 2: vp size is "+vp.size());
    }

    // map input points to output points
    void mapper(){
	// set matrix factor
	matrix_x[0][0] = 1.0; matrix_y[0][0] = 1.0;
	// Row 1, for example, gives x = 0.2*p0.x + 0.8*p1.x and the same for y, a point 80% of the way
	// from p0 to p1; row 0 copies p0 and row 7 copies p2.
	matrix_x[1][0] = 0.2; matrix_x[1][1] = 0.8;
	matrix_y[1][0] = 0.2; matrix_y[1][1] = 0.8;
	matrix_x[2][0] = 1.0; matrix_y[2][1] = 0.8;
	matrix_y[2][2] = 0.2;
	matrix_x[3][0] = 0.2; matrix_x[3][1] = 0.8;
	matrix_y[3][2] = 1.0;
	matrix_x[4][1] = 0.8; matrix_x[4][2] = 0.2;
	matrix_y[4][0] = 1.0;
	matrix_x[5][2] = 1.0;
	matrix_y[5][0] = 0.2; matrix_y[5][1] = 0.8;
	matrix_x[6][1] = 0.8; matrix_x[6][2] = 0.2;
	matrix_y[6][1] = 0.8; matrix_y[6][2] = 0.2;
	matrix_x[7][2] = 1.0; matrix_y[7][2] = 1.0;

	Point invals, outvals;
	// calcurate matrix
	for(int i = 0; i < N_OUT; i++){
	    // invals is the output point being rewritten and outvals is the input point from vp.
	    invals = (Point)v.elementAt(i);
	    invals.x = invals.y = 0;
	    for(int j = 0; j < N_IN; j++){
		outvals = (Point)vp.elementAt(j);
		// Each += on an int field truncates toward zero after every term. For example, 0.2*3 adds
		// 0.6 to 0 and leaves 0, so small weighted terms can vanish.
		invals.x += matrix_x[i][j] * outvals.x;
		invals.y += matrix_y[i][j] * outvals.y;
	    }
	    invals.x += matrix_x[i][N_IN];
	    invals.y += matrix_y[i][N_IN];
	}
    }


    // Instantiate Parts
    void generateStructure(){
	// Returns at once after the first run, so each object creates its children only once.
	if(fGen) return;
	// DrawCanvas のアーギュメントを事前設定する
	DrawCanvas    canvas = DrawObject.getDrawCanvas();
	// argp is the canvas's own argument list; it is cleared and refilled with two output points
	// before each createObject call.
	Vector        argp = canvas.getArgPoints();
	DrawObject   object = null;

	mapper();         // map input points to output points

	// 1st rectangle
	argp.clear();
	argp.addElement(v.elementAt(0));
	argp.addElement(v.elementAt(1));

	object = canvas.createObject("DrawRect");
	insertObject(object);
	canvas.deleteObject(object);
	
	// 2nd rectangle
	argp.clear();
	argp.addElement(v.elementAt(2));
	argp.addElement(v.elementAt(3));

	object = canvas.createObject("DrawRect");
	insertObject(object);
	canvas.deleteObject(object);

	// 3rd rectangle
	argp.clear();
	argp.addElement(v.elementAt(4));
	argp.addElement(v.elementAt(5));

	object = canvas.createObject("DrawRect");
	insertObject(object);
	canvas.deleteObject(object);

	// 4th rectangle
	argp.clear();
	argp.addElement(v.elementAt(6));
	argp.addElement(v.elementAt(7));
	object = canvas.createObject("DrawRect");
	insertObject(object);
	canvas.deleteObject(object);
	System.out.println("GEN:"+object.info());
	fGen = true;
    }

    public void translate(int x, int y){ // ポイントバッファに格納された座標をすべて変換する。
	// Moves every input point, then each non-null child, then bound, so the points, the children
	// and the cached bounds stay in step.
	int n = vp.size();

	for(int i = 0; i < n; i++){
	    ((Point) vp.elementAt(i)).translate(x,y);
	}
	
	Enumeration inner_objects = objects.elements();
	while(inner_objects.hasMoreElements()){
	    DrawObject inner_object = (DrawObject) inner_objects.nextElement();
	    if(inner_object != null){
		inner_object.translate(x, y);
	    }
	}

	bound.translate(x, y); // 座標バッファを変更したのでバッファも変更する。
    }

    public void adjustBounds(){
	int n = vp.size();
	int i=0;
	Point p;

	p = (Point) vp.elementAt(0);

	// A null first point leaves bound as it was.
	if(p == null) return;
	
	try{
	    // Bound starts as a zero-size rectangle at the first point and grows to include each later
	    // non-null point. For example, (10,10), (40,5) and (20,30) give x 10, y 5, width 30,
	    // height 25.
	    if(bound == null) bound = new Rectangle(p);
	    else{
		bound.setLocation(p);
		bound.setSize(0,0);
	    }

	    for(i = 1; i < n; i++){
		p = (Point) vp.elementAt(i);
		if(p != null) bound.add(p); 
	    }
	}catch(Exception e){
	    System.out.println(e);
	    System.out.println("i: "+i+" Point: "+vp.elementAt(i));
	}
    }
	
    public void draw(Graphics g){ // ベースクラスのバウンドを使う。
	Graphics2D g2 = (Graphics2D) g;
	DrawObject  object;
	int         n = objects.size();
	int         i;

	// generateStructure can add children, so n is read again after it.
	generateStructure();
	n = objects.size();
	adjustBounds();
	mapper();         // map input points to output points

	Enumeration eo = objects.elements();
	for(i = 0; i < n; i++){
	    object = (DrawObject) eo.nextElement();
	    object.setVisible(true);	//とりあえず全パートをdraw
	    object.draw(g);
	}
    }

    public boolean checkHit(java.awt.Image i,
			    PixelGrabber pg,
			    int mx,
			    int my)
	{
	    // The image and the grabber are ignored; the hit test uses only the mouse coordinates
	    // through the two-int checkHit.
	    return checkHit(mx, my);
	}

    public static String setPSpath(){
	StringBuffer a = new StringBuffer("");

	// The procedure takes x y r sx sy from the stack. scale consumes the top two, and arc then
	// draws a full circle of radius r around x y in the scaled space.
	a.append("/DrawComplex { %def\n");
	a.append("  newpath\n");
	a.append("  scale\n");
	a.append("  0 360 arc\n");
	a.append("} bind def\n");
	a.append("\n");

	return a.toString();
    }

    public String toPostScript(){                // 自身を完全に復元して出力する。
	StringBuffer a = new StringBuffer("");
	Point p1 = (Point) vp.elementAt(0);
	Point p2 = (Point) vp.elementAt(1);
	float x = Math.min(p1.x, p2.x);
	float w = Math.abs((p2.x - p1.x));
	float y = Math.min(p1.y, p2.y);
	float h = Math.abs((p2.y - p1.y));
	// center から radiusY(x/y軸ではなく)をおくとアイコンのラインになる。
	float dx = (p2.x + p1.x)/2.0F;
	float dy = (p2.y + p1.y)/2.0F;
	float radiusX = w/2;
	float radiusY = h/2;
	int f = attr.getFill();
	int l = attr.getLinewidth();

	a.append(setPSpath());
	a.append("\n");


	a.append(" gsave\n");
	// centerX centerY radiusX 1.0 distrate(Y軸座標を変形するための係数)
	a.append("  "+dx+" "+dy+" "+radiusX+" "+1.00+" "+(radiusY/radiusX)+" DrawComplex\n");

	if(f == DrawFill.FILL ||
	   f == DrawFill.BOTH){                 // Draw Filled Object
	    // The inner gsave/grestore keeps the current path after fill, so the outline branch can
	    // still stroke it when the mode is BOTH.
	    a.append("  gsave "+attr.getPSFcolor()+" fill grestore\n");
	}
	if(f == DrawFill.OUTLINE ||
	   f == DrawFill.BOTH){                 // Draw Edge
	    // The outline uses the same getPSFcolor color as the fill, with the line width from the
	    // attributes.
	    a.append("  gsave "+attr.getPSFcolor()+"\n");
	    a.append("  "+l+" setlinewidth stroke grestore\n");
	}
	a.append(" grestore\n");
	return a.toString();
    }
}
