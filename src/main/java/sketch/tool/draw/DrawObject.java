package sketch.tool.draw;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.GeneralPath;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Base class for drawObject.
 */

public abstract class DrawObject implements Cloneable{
	/*
	 * definition of colorModes
	 */
	public final static int COLOR_MODE = 0;
	public final static int GRAY_MODE = 1;
	public final static int BW_MODE = 2;

	/*
	 * basic constants
	 */
	final static int NONE = 0;
	final static int GROUP = 1;
	final static int OBJECT = 2;

	/*
	 * state definition
	 */
	final static int NORMAL = 0;
	final static int HIGHLIGHT = 1;
	final static int CONTROL = 2;

	/*
	 * definition of parameters
	 */
	static int aptrSize = 4; // Size of check aperture (half)
	/**
	 * With aptrSize 4, this is 9.
	 */
	static int aptrW = 1 + 2 * aptrSize; // aptrW x aptrH = checking aperture
	static int aptrH = 1 + 2 * aptrSize;
	static int ctlSize = 2; // half size of controlpoint
	/**
	 * With ctlSize 2, this is 5.
	 */
	static int ctlW = 1 + 2 * ctlSize; // width of CtlPoint
	static int ctlH = 1 + 2 * ctlSize;

	/**
	 * Counter for object ids.
	 */
	static int nextID = 1;

	static int crntTime = 1;

	static int editLevel = 50;
	static int moveLevel = 40;
	static int slctLevel = 30;
	static int pickLevel = 20;
	static int noneLevel = 10;

	static PixelGrabber pg = null;
	/**
	 * A single buffer shared by every object's hit test, sized aptrW * aptrH (81).
	 */
	static int[] pixels = new int[aptrW * aptrH];

	public static DrawCanvas dc = null;
	static int xLast = 0;
	static int yLast = 0;

	static String packageName = null;
	static Object genSync = new Object();
	static int genX;
	static int genY;
	static Vector genPoints = null;
	static Point genPoint = null;

	static Object genOptn = null;
	static DrawAttr genAttr = null;
	static int genGeneration = 1;

	static int colorMode = COLOR_MODE; // COLOR_MODE, GRAY_MODE or BW_MODE

	static Rectangle orgR, newR;

	int param_size = 2;
	int id = -1;
	int xid = -1;
	int generation;
	int genTime = -1; // created time
	int delTime = -1; // deleted time
	transient int type = NONE; // package OBJECT/GROUP
	int status = NORMAL;
	int level = 55;
	boolean visible = true;

	Object aux = null; // for client
	String script = "";

	String typeName = "none";
	String classname = this.getClass().getName();
	Rectangle bound;
	Rectangle lastBound = null;
	Vector vp = new Vector();
	Vector vpSave = new Vector();
	DrawCanvas can = null;
	DrawAttr attr = null;
	Vector listenerVector = new Vector();

	/**
	 * property Hashtable for external attribute.
	 */
	Hashtable property = new Hashtable();

	/**
	 * GeneralPath of multiple line segments. Currently not used.
	 */
	GeneralPath path;
	int debugMode = 0;

	/**
	 * Set the drawCanvas to the drawObject.
	 *
	 * @param pt
	 *            new value of the drawCanvas
	 */

	public static void setDrawCanvas(DrawCanvas pt) {
		// Only the first canvas is kept. Later calls just print a message.
		if (dc == null) {
			dc = pt;
		} else {
			System.out.println("Canvas has assigned, again.");
		}
	}

	public static DrawCanvas getDrawCanvas() {
		return dc;
	}

	/**
	 * Set the drawCanvas to the drawObject
	 *
	 * @param can
	 *            new DrawCanvas for the drawObject
	 */
	void setCanvas(DrawCanvas can) {
		this.can = can;
	}

	/**
	 * Set the packageNames
	 *
	 * @param s
	 *            new package name
	 */
	public static void setPackageName(String s) {
		packageName = s;
	}

	/**
	 * Get the colorMode.
	 *
	 * @return int colorMode: 0/1/2 - color/glayscale/b-w
	 */
	public static int getColorMode() {
		return colorMode;
	}

	/**
	 * Change the colorMode. The changed mode is applied when the object is
	 * displayed next time.
	 *
	 * @param colorMode
	 *            int 0/1/2 as COLORMODE/GRAYMODE/BWMODE
	 */
	public static void setColorMode(int colorMode) {
		DrawObject.colorMode = colorMode;
	}

	/**
	 * reset object generation.
	 */
	public static void reset() {
		// Both the ID counter and crntTime restart at 1.
		nextID = 1;
		crntTime = nextID;
	}

	/**
	 * Constructor.
	 */
	public DrawObject() {
		if (can != null) {
			try {
				updateAttr(can.getDrawAttr());
			}
			catch (Exception e) {
				System.out.println("Error: DefaultValue is used.");
				updateAttr(new DrawAttr());
			}
		}
		property = new Hashtable();
		// A negative width marks the bound as empty until adjustBounds sets it.
		bound = new Rectangle(0, 0, -1, -1);

		setScript("Class = " + getClass().getName() + " ID = [" + id + "].");

		if (debugMode != 0) {
			DrawDebug.println("DrawObject created as id = " + id);
		}
	}

	/**
	 * Constructor with point.
	 *
	 * @param size
	 *            size of vp
	 */
	public DrawObject(int size) {
		// This constructor skips the no-argument body, so bound stays null and attr unset.
		vp.setSize(size);
	}

	/**
	 * Constructor of duplication.
	 *
	 * @param attr
	 *            new drawAttr of the object.
	 */
	public DrawObject(DrawAttr attr) {
		updateAttr(attr);
	}

	/**
	 * Add points to Vp vector
	 *
	 * @param size
	 *            int of size of points
	 */
	void initPoints(int size) {
		vp.clear();
		vp.setSize(size);
		for (int i = 0; i < size; i++) {
			vp.setElementAt(new Point(0, 0), i);
		}

		bound.x = 0;
		bound.y = 0;
		bound.width = 0;
		bound.height = 0;
	}

	/**
	 * Change the value which concretises the shape of this object.
	 *
	 * @param v
	 *            new value of points
	 */
	private void setVp(Vector v) {
		vp = v;
	}

	/**
	 * Get the value which concretises the shape of this object.
	 *
	 * @return
	 */
	private Vector getVp() {
		return vp;
	}

	/**
	 * Give new ID.
	 */
	private void setId() {
		generation = can.getGeneration();
		id = getNextID(); // Assign the objecgt ID...
	}

	public int getGeneration() {
		return generation;
	}

	/**
	 * Change the attributes concerning this object.
	 */
	private void setAttr(DrawAttr attr) {
		this.attr = attr;
	}

	/**
	 * Change the new boundary of this object.
	 *
	 * @param newBound
	 *            new value of the boundary
	 */
	private void setBound(Rectangle newBound) {
		bound = new Rectangle(newBound);
	}

	/**
	 * Clone Vp with Exception handling.
	 */
	private Vector cloneVp() {
		Vector tvp = null;
		try {
			// Point elements are copied one by one. Other element types stay shared.
			tvp = (Vector) vp.clone();
			for (int i = 0; i < vp.size(); i++) {
				if (tvp.elementAt(i) instanceof Point) {
					tvp.set(i, new Point((Point) vp.elementAt(i)));
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return tvp;
	}

	/**
	 * Clone this object with creating new ID. Derived class should override
	 * this with their own constructor.
	 *
	 * @return the clone of this instance.
	 */
	public Object clone(DrawCanvas can) {
		DrawObject obj = null;
		try {
			// super.clone is shallow. Each mutable field is replaced below, and the clone gets a
			// new ID and the canvas generation.
			obj = (DrawObject) super.clone();

			obj.setCanvas(can);
			obj.setId();
			obj.setAttr((DrawAttr) attr.clone());
			obj.setVp(cloneVp());
			// The Vectors are copied, but their elements (saved points, listeners) are shared with
			// the source.
			obj.vpSave = (Vector) vpSave.clone();
			obj.listenerVector = (Vector) listenerVector.clone();
			obj.property = (Hashtable) property.clone();
			obj.setBound(new Rectangle(bound));
			obj.adjustBounds();

			return obj;
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Change the current attr.
	 *
	 * @param attr
	 *            new attributes of this object
	 */
	void updateAttr(DrawAttr attr) {
		// The first call keeps a copy. Later calls update the existing attributes in place, and
		// passing the object's own attributes is skipped.
		if (this.attr == null) {
			this.attr = new DrawAttr(attr);
		}
		else {
			if (this.attr != attr) {
				this.attr.update(attr);
			}
		}
	}

	/**
	 * Get the current attributes concerning this object.
	 *
	 * @return the current attributes
	 */
	public DrawAttr getAttr() {
		return attr;
	}

	/**
	 * Duplicate this vp vector.
	 *
	 * @return duplicated vp
	 */
	Vector duplicateVector() {
		// Every element must be a Point. The bound is also refreshed as a side effect.
		Vector p = new Vector();
		int size = vp.size();
		for (int i = 0; i < size; i++) {
			p.add(new Point((Point) vp.elementAt(i)));
		}
		adjustBounds();
		return p;
	}

	public void setDebugMode(int mode) {
		debugMode = mode;
	}

	/**
	 * called when the object is generated. values of vp should be prepared
	 * overriwe by derived classes.
	 */
	public void onCreation() {
		System.out.println("onCreation() called");
	}

	/**
	 * set option to store parameters for men-machine interface purpose.
	 */
	static void setOptn(Object _o) {
		genOptn = _o;
	}

	/**
	 * get param_size. Method for reading param_size. Overriddwn by dereved
	 * class.
	 *
	 * @return int param_size.
	 */

	public int getParamSize() {
		return param_size;
	}

	/**
	 * Returns pt - 1, or -1 when pt is 0 or less.
	 */
	public int getPrevParam(int pt) {
		pt--;
		if (pt < 0) {
			return -1;
		}
		else {
			return pt;
		}
	}

	/**
	 * Returns the current value, then advances the counter.
	 */
	private int getNextID() {
		return nextID++;
	}

	/**
	 * Setter of level
	 *
	 * @param level
	 */

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * level getter
	 *
	 * @return int level
	 */
	public int getLevel() {
		return level;
	}

	/**
	 * set level to editing level
	 */
	public void setEditLevel() {
		setLevel(can.getDrawLevelManager().getEditLevel());
	}

	/**
	 * set level to moving level
	 */
	public void setMoveLevel() {
		setLevel(can.getDrawLevelManager().getMoveLevel());
	}

	/**
	 * set level to selecting level
	 */
	public void setSelectLevel() {
		setLevel(can.getDrawLevelManager().getSelectLevel());
	}

	/**
	 * set level to picking level
	 */
	public void setPickLevel() {
		setLevel(can.getDrawLevelManager().getPickLevel());
	}

	/**
	 * set level to show level
	 */
	public void setShowLevel() {
		setLevel(can.getDrawLevelManager().getShowLevel());
	}

	/**
	 * Return the id of this object
	 *
	 * @return id of this object
	 */
	public int getId() {
		return id;
	}

	/**
	 * set auxillary data. This is used for client program.
	 */
	public void setAux(Object _aux) {
		aux = _aux;
	}
	public Object getAux() {
		return aux;
	}

	/**
	 * set script for object.
	 */

	public void setScript(String script) {
		this.script = script;
	}

	public String getScript() {
		return script;
	}

	/**
	 * Change status of this object which has been selected
	 *
	 * @param status
	 *            status of selectd object
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Judge whether the status of this object matches the parameter.
	 *
	 * @param status
	 *            candidate of the status
	 * @return true in case of matching
	 */
	public boolean matchStatus(int status) {
		return (this.status == status);
	}

	/**
	 * Get the status of this object
	 *
	 * @return status of the object
	 */
	public int getStatus() {
		return status;
	}

	public void savePosition() {
		int sz = vp.size();
		vpSave.removeAllElements();
		for (int i = 0; i < sz; i++) {
			vpSave.addElement(new Point((Point) vp.elementAt(i)));
		}
	}

	public void restorePosition() {
		int sz = vpSave.size();
		System.out.println("restorePosition()");

		for (int i = 0; i < sz; i++) {
			vp.setElementAt(new Point((Point) vpSave.elementAt(i)), i);
		}
		adjustBounds();
	}

	public static void setScale(Rectangle _orgR, Rectangle _newR) {
		orgR = new Rectangle(_orgR);
		newR = new Rectangle(_newR);
	}
	public static void setScaleSrc(Rectangle _orgR) {
		orgR = new Rectangle(_orgR);
	}
	public static void setScaleDst(Rectangle _newR) {
		newR = new Rectangle(_newR);
	}

	public static Rectangle getScaleSrc() {
		return orgR;
	}
	public static Rectangle getScaleDst() {
		return newR;
	}
	/**
	 * Does nothing until both the source and destination rectangles are set.
	 */
	public void scale() {
		if (orgR != null && newR != null) {
			scale(orgR, newR);
			adjustBounds();
		}
	}

	/**
	 * Rescale the object.
	 *
	 * @param newSize
	 *            size after rescaling
	 */
	public void scale(Rectangle newSize) {
		// The bound is refreshed first so that scaling starts from the current points.
		adjustBounds();
		scale(bound, newSize);
		adjustBounds();
	}
	public void scale(Rectangle oldBound, Rectangle newBound) {
		Point p;
		int newX, newY;
		int sz = vp.size();

		if (oldBound.width != 0 && oldBound.height != 0) {
			for (int i=0; i < sz; i++) {
				p = (Point) vp.elementAt(i);

				// Multiplying before dividing keeps integer precision. With p.x=15, old x=10, w=20
				// and new x=0, w=40, the result is 5*40/20+0 = 10. The product must still fit in
				// an int.
				newX = (p.x - oldBound.x) * newBound.width / oldBound.width + newBound.x;
				newY = (p.y - oldBound.y) * newBound.height / oldBound.height + newBound.y;
				vp.setElementAt(new Point(newX, newY), i);
			}
		}
		else if (oldBound.width == 0 && oldBound.height != 0) {
			for (int i=0; i < sz; i++) {
				p = (Point) vp.elementAt(i);
				newX = newBound.x + newBound.width/2;
				newY = (p.y - oldBound.y) * newBound.height / oldBound.height + newBound.y;
				vp.setElementAt(new Point(newX, newY), i);
			}
		}
		else if (oldBound.width != 0 && oldBound.height == 0) {
			for (int i=0; i < sz; i++) {
				p = (Point) vp.elementAt(i);
				newX = (p.x - oldBound.x) * newBound.width / oldBound.width + newBound.x;
				newY = newBound.y + newBound.height/2;
				vp.setElementAt(new Point(newX, newY), i);
			}
		}
		else {
			for (int i=0; i < sz; i++) {
				p = (Point) vp.elementAt(i);
				newX = newBound.x + newBound.width/2;
				newY = newBound.y + newBound.height/2;
				vp.setElementAt(new Point(newX, newY), i);
			}
		}
	}

	/**
	 * Save bound.
	 */
	public void saveBound() {
		lastBound = new Rectangle(bound);
	}

	/**
	 * Restore bound.
	 */
	public void restoreBound() {
		// The bound.x terms cancel, so this moves to the saved top-left corner. saveBound must
		// have been called first.
		moveTo(bound.x + lastBound.x - bound.x, bound.y + lastBound.y - bound.y);
	}

	/**
	 * Add listener for the object
	 *
	 * @param listener
	 *            listener to be added.
	 */
	public void addDrawEventListener(DrawEventListener listener) {
		listener.setDrawObject(this);
		listenerVector.addElement(listener);
	}

	public void removeDrawEventListener(DrawEventListener listener) {
		listenerVector.removeElement(listener);
	}

	void handleEvent(DrawEvent e) {
		if (e.id == DrawEvent.DRAW_EVENT_ONDROP) {
			for (Enumeration en = listenerVector.elements(); en.hasMoreElements(); ) {
				DrawEventListener listener = (DrawEventListener) en.nextElement();
				listener.onDrop(e);
			}
		} else if (e.id == DrawEvent.DRAW_EVENT_ONENTER) {
			Enumeration en = listenerVector.elements();
			if (en == null) {
				System.out.println("e is null");
			} else {
				while (en.hasMoreElements()) {
					DrawEventListener listener = (DrawEventListener) en.nextElement();
					if (listener != null) {
						listener.onEnter(e);
					} else {
						System.out.println("next is null");
					}
				}
			}
		} else if (e.id == DrawEvent.DRAW_EVENT_ONCLICK) {
			Enumeration en = listenerVector.elements();
			if (en == null) {
				System.out.println("e is null");
			} else {
				while (en.hasMoreElements()) {
					DrawEventListener listener = (DrawEventListener) en.nextElement();
					if (listener != null) {
						listener.onClick(e);
					} else {
						System.out.println("next is null");
					}
				}
			}
		}
	}

	public String info(){
		int sz = vp.size();
		String str = "Id: " + id + " gen: " + generation + " " + getTypeName();
		for (int i = 0; i < sz; i++) {
			Point p = (Point) vp.elementAt(i);
			str += " [" + i + "]" + " (" + p.x + ", " + p.y + ")";
		}

		return str + attrText();
	}

	public String attrText() {
		String str = "";
		str += attr.toText();
		return str;
	}

	public String pointsText() {
		String str = "";
		int size = vp.size();
		str += "[points]" + "\n";
		str += " size: " + size + "\n";
		for (int i = 0; i < size; i++) {
			Point p = (Point) vp.elementAt(i);
			str = str + " " + i + " " + p.x + " " + p.y + "\n";
		}
		return str;
	}

	public String objectText() {
		String str = "";
		str += "[object]" + "\n";
		str += " type: " + getClassName() + " ";
		str += " id: " + id + " ";
		if (visible)
			str += " visible: true ";
		else
			str += " visible: false ";

		str += " level: " + level;
		str += " gen: " + generation + "\n";
		return str;
	}

	public static String setPSpath() {
		String str = "";

		return str;
	}

	/**
	 * Return a postscript comment identifying this object.
	 *
	 * @return postscript code for this object
	 */
	public String toPostScript() {
		String str;
		str = "%% id = " + id + "\n";
		return str;
	}

	public String toText() {
		String str = "";
		str += attrText();
		str += pointsText();
		str += objectText();
		return str;
	}

	public static DrawObject fromText(DrawCanvas can, String str, Vector vp) {
		StringTokenizer st = new StringTokenizer(str);
		DrawObject o = null;

		// Text must begin with "[object]". The "type:" token must come before "level:" and
		// "visible:", because those assign into the object that the type creates.
		if (!str.startsWith("[object]")) {
			return null;
		}
		while (st.hasMoreTokens()) {
			String t = st.nextToken();
			if (t.equals("type:") && st.hasMoreTokens()) {
				String cname = st.nextToken();

				// A name under the "mima.tool.draw." prefix (15 characters) is rewritten to the
				// same simple name in this package.
				if (cname.startsWith("mima.tool.draw.")) {
					System.out.println("Warning! Old Classname): " + cname);
					cname = "sketch.tool.draw." + cname.substring(15);
				}
				o = create(can, cname, vp);

			}

			// The stored id is skipped; the created object already has a fresh id.
			if (t.equals("id:") && st.hasMoreTokens()) {
				st.nextToken();
			}

			if (t.equals("level:") && st.hasMoreTokens()) {
				o.setLevel(Integer.valueOf( st.nextToken()).intValue());
			}

			if (t.equals("visible:") && st.hasMoreTokens()) {
				t = st.nextToken();
				if (t.equals("false")) {
					o.visible = false;
				}
				else {
					o.visible = true;
				}
			}
		}
		return o;
	}

	public void adjustSize() {
	}

	/**
	 * move the object by translating points v by (dx, dy).
	 *
	 * @param dx
	 *            value of x coordinates
	 * @param dy
	 *            value of y coordinates
	 */
	public void translate(int dx, int dy) {
		int sz = vp.size();
		for (int i=0; i < sz; i++) {
			((Point) vp.elementAt(i)).translate(dx,dy);
		}
		bound.translate(dx,dy);
	}

	/**
	 * move the object to (x, y)
	 *
	 * @param x
	 *            position of x coordinates
	 * @param y
	 *            position of y coordinates
	 */
	public void moveTo(int x, int y) {
		// The offset is taken from bound, so bound must match the points before this is called.
		translate(x - bound.x, y - bound.y);
	}

	/**
	 * create an instance of DrawObject. DefaultAttribute is used.
	 *
	 * @param can
	 *            current DrawCanvas
	 * @param className
	 *            string of the name of the class
	 * @return the created DrawObject
	 */
	public static synchronized DrawObject create(DrawCanvas can,
	    String className){
		return create(can, genAttr, className);
	}

	public static synchronized DrawObject create(DrawCanvas can,
	    String className,
	    DrawAttr attr, Vector vp){
		DrawObject o = create(can, attr, className);
		if (o == null) return null;

		int sz;
		// A param_size of zero or less means a variable point count, taken from the given vector.
		// Otherwise the given vector must hold at least param_size elements. Point elements are
		// stored as the same objects, not copies.
		if ( (sz = o.getParamSize()) <= 0) {
			sz = vp.size();
			o.vp.setSize(sz);
		}

		for (int j=0; j < sz; j++) {
			if (vp.elementAt(j) instanceof Point) {
				o.vp.setElementAt(vp.elementAt(j), j);
			}
			else {
				o.vp.setElementAt(new Point(0, 0), j);
			}
		}
		o.adjustBounds();
		return o;

	}

	public static synchronized DrawObject create(DrawCanvas can,
	    String className, Vector vp){
		return create(can, className, genAttr, vp);
	}

	public static synchronized DrawObject create(DrawCanvas can, DrawAttr _attr,
	    String className, Object _o){
		genOptn = _o;
		return create(can, _attr, className);
	}

	public static synchronized DrawObject create(DrawCanvas can, DrawAttr _attr,
	    String className){
		DrawObject o = null;

		// "image" and "icon" map to fixed classes. A name without a dot is prefixed with
		// packageName, so setPackageName must be called before short names are used.
		if (className.equals("image")) {
			className = packageName + ".DrawImage";
		}
		else if (className.equals("icon")) {
			className = packageName + ".DrawIcon";
		}
		else if (className.indexOf(".") == -1) {
			className = packageName + "." + className;
		}

		try {
			// The class must have a public no-argument constructor. Any failure here is reported
			// and yields null.
			o = (DrawObject) (Class.forName(className)).newInstance();
		}
		catch (Exception e) {
			System.out.println("Err create object: " + className + " : " + e);
			e.printStackTrace();

			return null;
		}

		o.setCanvas(can);
		o.setId();

		// The canvas attributes are applied first, and the explicit _attr applied below overrides
		// them.
		if (o.can != null) {
			try {
				o.updateAttr(o.can.getDrawAttr());
			}
			catch (Exception e) {
				System.out.println("Error: DefaultValue is used.");
				o.updateAttr(new DrawAttr());
			}
		}
		else {
			System.out.println("Create Object: " + o.getId());
		}

		o.updateAttr(_attr);
		o.adjustBounds();

		return o;
	}
	/**
	 * create object from a source object considering parameter size.
	 *
	 * @param can
	 *            drawCanvas.
	 * @param className
	 *            class name.
	 * @param src
	 *            object for source
	 * @return created object.
	 */
	public static synchronized DrawObject create(DrawCanvas can,
	    String className,
	    DrawObject src){
	    	DrawObject o = create(can, className);

	    	if (o == null) return null;
		// Sizes must match unless both objects take a variable point count (param_size <= 0). A
		// fixed size of 2 against 3 returns null.
		if (!(o.param_size <= 0 && src.param_size <= 0) &&
		    (o.param_size != src.param_size)) {
			return null;
		}
		// The probe create above used up an ID. Stepping nextID back lets the real object below
		// take that same ID. All create overloads are static synchronized, so no other creation
		// can run between the two.
		nextID--;
		return create(can, className, src.getAttr(), src.cloneVp());
	}
	/**
	 * Delete this object from the drawing
	 */
	public void unlink(){
		can.deleteObject(this);
	}

	/**
	 * Change the status of this object into the opposite status.
	 */
	public void flipStatus(){
		// HIGHLIGHT and other states are left unchanged.
		if (status == CONTROL) status = NORMAL;
		else if (status == NORMAL) status = CONTROL;
	}

	/**
	 * Turn on/off the visibility flag.
	 */
	public void flipVisible(){
		visible = !visible;
	}

	/**
	 * Return if this object is visible in this drawing.
	 *
	 * @return true in case of visible
	 */
	public boolean getVisible(){
		return visible;
	}

	/**
	 * Change the visibility of the object
	 *
	 * @param visible
	 *            new visibility
	 */
	public void setVisible(boolean visible){
		this.visible = visible;
	}

	/**
	 * Return the type of this object
	 *
	 * @return type of the object
	 */

	public String getTypeName(){
		return typeName;
	}

	public String getClassName(){
		return this.getClass().getName();
	}

	/**
	 * get center of the object. The center of the bounding box.
	 */
	public Point getCenter(){
		// Bound (10,20,30,41) gives (25,40). Integer division rounds down.
		int x = bound.x + bound.width / 2;
		int y = bound.y + bound.height / 2;
		return new Point(x, y);
	}

	/**
	 * Return the number of points to present this object.
	 *
	 * @return size of points
	 */
	public int size(){
		return vp.size();
	}

	/**
	 * Returns bound which coverd this object
	 *
	 * @return bounding rectangle of the boundary
	 */
	public Rectangle getBounds(){
		// This is the live rectangle, so changing it changes the object.
		return bound;
	}

	/** set bounds internaly */
	void setBounds(Rectangle b){
		// Stored without a copy, unlike setBound.
		bound = b;
	}

	/**
	 * Returns width of this object
	 *
	 * @return width of the boundary
	 */
	public int getWidth(){
		return bound.width;
	}
	/**
	 * Returns height of this object
	 *
	 * @return height of the boundary
	 */
	public int getHeight(){
		return bound.height;
	}
	/**
	 * Return the value of x position of this object
	 *
	 * @return the value of x position
	 */
	public int getX(){
		return bound.x;
	}

	/**
	 * Return the value of y position of this object
	 *
	 * @return the value of y position
	 */
	public int getY(){
		return bound.y;
	}

	/**
	 * Update values of the bound.
	 */
	void adjustBounds() {
		int i = 0;
		int sz = vp.size();
		Point p = null;

		// vp must hold at least one element. If the first point is null, bound is left as it was.
		if( (p = (Point)vp.elementAt(0)) == null) return; // first is null
		// This lets a subclass update its points before the bound is taken from them.
		recalc();

		try{
			// A null bound is possible after the int or DrawAttr constructors, which skip the
			// no-argument body.
			if(bound == null){
				bound = new Rectangle(p);
			}
			else{
				bound.setLocation(p);
				// The bound restarts as an empty box at the first point and grows to cover the
				// rest. Points (0,0) and (10,5) give (0,0,10,5).
				bound.setSize(0, 0);
			}

			for(i=1; i < sz; i++){
				if ( (p = (Point)vp.elementAt(i)) != null) bound.add(p);
			}
		}
		catch (Exception e) {
			System.out.println(e);
			System.out.println("i: "+i+" Point: "+vp.elementAt(i));
		}
	}

	/**
	 * Change the current color of this object
	 *
	 * @param c
	 *            value of new color
	 */
	public void setColor(Color c){
		attr.setForeground(c);
	}
	public Color getColor(){
		return attr.getForeground();
	}
	public void setFill(int v){
		attr.setFill(v);
	}
	public int getFill(){
		return attr.getFill();
	}

	/**
	 * Conneciton setting
	 */
	public void setConnect(int v){
		attr.setConnect(v);
	}
	public int getConnect(){
		return attr.getConnect();
	}

	/**
	 * Change the background color of the object
	 *
	 * @param c
	 *            value of new background color
	 */
	public void setBackground(Color c){
		attr.setBackground(c);
	}
	public Color getBackground(){
		return attr.getBackground();
	}

	/**
	 * Change the current linewidth of this object
	 *
	 * @param v
	 *            value of new linewidth
	 */
	public void setLinewidth(int v){
		attr.setLinewidth(v);
	}
	public int getLinewidth(){
		return attr.getLinewidth();
	}
	public void setAlpha(float n){
		attr.setAlpha(n);
	}
	public float getAlpha(){
		return attr.getAlpha();
	}
	public void drawAlpha(Graphics2D g){
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
		    attr.getAlpha()));
	}

	/**
	 * Judge whether this object has some controlpoints in aperture region. Get
	 * the identifier of the controlpoint in case of it, otherwise return -1.
	 * Get the identifier of the controlpoint when it is in the region
	 *
	 * @param x
	 *            value of x coordinate of aperture region
	 * @param y
	 *            value of y coordinate of aperture region
	 * @return identifier of the controlpoint in case it is in the reigon, -1 if
	 *         there is no such it
	 */
	public synchronized int checkHitControl(int x, int y){
		Point p;
		// A 9 x 9 box from x-4 to x+4, centred on (x, y).
		Rectangle br = new Rectangle(x - aptrSize, y - aptrSize, aptrW, aptrH);
		int sz = vp.size();
		for (int i=0; i < sz; i++) {
			p = (Point) vp.elementAt(i);
			// Returns the first index inside the aperture, so a lower index wins when points
			// overlap.
			if (br.contains(p)) return i;
		}
		return -1;
	}

	boolean recalc(){return false;}

	/**
	 * Judge whether the object is drawn inside the aperture region around
	 * (x, y).
	 *
	 * @param x
	 *            value of x coordinate of aperture region
	 * @param y
	 *            value of y coordinate of aperture region
	 * @return true if some pixel of the object is in the region
	 */
	public boolean checkHit(int x, int y){
		if (!visible) return false;

		Graphics g;
		Image ib = can.getCheckImageBuffer();
		if ( (g = ib.getGraphics()) == null) {
			System.out.println("g is null");
			return false;
		}

		g.setPaintMode();
		g.setColor(Color.black);
		// Clip first, then clear, so that both the erase and draw(g) touch only the aperture of
		// the shared check buffer.
		g.clipRect(x - aptrSize, y - aptrSize, aptrW, aptrH);
		g.clearRect(x - aptrSize, y - aptrSize, aptrW, aptrH);
		draw(g);
		g.dispose();

		// The grabber reads the aptrW x aptrH aperture around (x, y) into the shared pixels array
		// with row stride aptrW. A new grabber is built only when there is none yet or (x, y)
		// differs from xLast/yLast.
		if (pg == null || (xLast != x || yLast != y)) pg = new PixelGrabber(
		        ib, x - aptrSize, y - aptrSize, aptrW, aptrH, pixels, 0, aptrW
		        );

		try {
			pg.grabPixels();
		}
		catch (InterruptedException e) {
			System.err.println("interrupted waiting for pixels!");
			return false;
		}
		if ( (pg.getStatus() & ImageObserver.ABORT) != 0) {
			System.err.println("image fetch aborted or errored");
			return false;
		}

		for (int i = 0; i < aptrW * aptrH; i++) {
			// In the default ARGB int layout, -1 is opaque white. Any pixel of another value means
			// the draw call marked the aperture, so it counts as a hit.
			if (pixels[i] != -1) {
				return true;
			}
		}
		return false;
	}

	public boolean checkHit(Image bImage, PixelGrabber pg, int x, int y){
		if (!visible) return false;

		Graphics g;
		if ( (g = bImage.getGraphics()) == null) {
			System.out.println("g is null");
			return false;
		}

		g.setPaintMode();
		g.setColor(Color.black);
		g.clipRect(x - aptrSize, y - aptrSize, aptrW, aptrH);
		g.clearRect(x - aptrSize, y - aptrSize, aptrW, aptrH);
		draw(g);
		g.dispose();

		try {
			pg.grabPixels();
		}
		catch (InterruptedException e) {
			System.err.println("interrupted waiting for pixels!");
			return false;
		}
		if ( (pg.getStatus() & ImageObserver.ABORT) != 0) {
			System.err.println("image fetch aborted or errored");
			return false;
		}

		// This scans the static pixels array, not the given grabber. The caller's grabber must
		// write into DrawObject.pixels, or the result reflects an earlier grab.
		for (int i = 0; i < aptrW * aptrH; i++) {
			if (pixels[i] != -1) {
				return true;
			}
		}
		return false;
	}
	/**
	 * get some points.
	 *
	 * @param pt
	 *            index of vp
	 * @return vp[pt]
	 */
	public Point getPoint(int pt){
		return (Point) vp.elementAt(pt);
	}

	/**
	 * Set a point, replacing the previous point instead when it lies on a
	 * straight line between its neighbours.
	 */

	public boolean setPointWithOpt(int ptid, int x, int y){
		// With fewer than two points, index 0 is refused and any other index is set directly.
		if (vp.size() < 2) {
			if (ptid > 0) {
				setPoint(ptid, x, y);
				return true;
			}
			else {
				return false;
			}
		}
		if (ptid >= 2) {
			Vector vecpnt = vp;
			Point p = (Point) vecpnt.elementAt(ptid - 2);
			int xprev = p.x;
			int yprev = p.y;
			p = (Point) vecpnt.elementAt(ptid - 1);
			int x1 = p.x;
			int y1 = p.y;
			// A point equal to the previous one is rejected without any change.
			if (x1 == x && y1 == y) return false;
			// On a vertical run, the middle point is replaced only when it lies strictly between
			// its neighbours. The horizontal case below works the same way.
			if (xprev == x && x1 == x) {
				if (yprev < y1 && y1 < y || yprev > y1 && y1 > y) {
					setPoint(ptid - 1, x, y);
					return false;
				}
			}
			else if (yprev == y && y1 == y) {
				if (xprev < x1 && x1 < x || xprev > x1 && x1 > x) {
					setPoint(ptid - 1, x, y);
					return false;
				}
			}
			else {
				// This is a cross-product test for collinearity. For prev (0,0), middle (1,1) and
				// new (2,2): 2*1 == 1*2, so the middle point moves to (2,2) instead of a new point
				// being added. A zero product is excluded.
				if ( (x - xprev) * (y - y1) != 0 &&
				    (x - xprev) * (y - y1) == (x - x1) * (y - yprev)) {
					setPoint(ptid - 1, x, y);
					return false;
				}
			}
		}
		// Returns true only when a point was set at ptid. Merges and rejections return false.
		setPoint(ptid, new Point(x, y));
		return true;
	}

	/**
	 * set some points. CAUTION: only position values of the vp are copied. If
	 * you want to copy whole point data, call setPoint(int, point).
	 *
	 * @param pt
	 *            identifier to decide which point is reset
	 * @param x
	 *            value of x coordinate
	 * @param y
	 *            value of y coordinate
	 */
	public void setPoint(int pt, int x, int y) {
		if(vp.size() > pt){
			if(vp.elementAt(pt) instanceof Point){
				// An existing Point is changed in place, and any other element is replaced.
				Point p = (Point)vp.elementAt(pt);
				p.x = x;
				p.y = y;
				adjustBounds();
			}
			else{
				if(vp.elementAt(pt) == null){
					setPoint(pt, new Point(x, y));
				}
				else{
					setPoint(pt, new Point(x, y));
				}
			}
		}
		else{
			setPoint(pt, new Point(x,y));
		}
	}

	/**
	 * set some points. The Points are added
	 */
	public void setPoint(int pt, Point x) {
		setPointNonAdjust(pt, x);

		adjustBounds();
	}

	public void setPointNonAdjust(int pt, Point x){
		if(vp == null){
			vp = new Vector();
			if (param_size <= 0) {
				for (int i=0; i<=pt; i++)
					vp.setElementAt(new Point(x), i);
			}
			return;
		}

		// Fixed-size objects grow to at least param_size. An index past the current size grows the
		// vector to pt + 1, and the new slots stay null until they are written.
		if (param_size > 0) {
			if (pt < param_size) {
				if (vp.size() < param_size) vp.setSize(param_size);
			}
			else {
				if (vp.size() <= pt) vp.setSize(pt + 1);
			}
		}
		else {
			if (vp.size() <= pt) vp.setSize(pt + 1);
		}

		Point p = (Point) vp.elementAt(pt);
		// An existing Point is updated in place, so references to it held elsewhere see the new
		// position.
		if (p == null) {
			vp.setElementAt(new Point(x), pt);
		}
		else {
			p.x = x.x;
			p.y = x.y;
		}
	}

	public void setPoints(int pt, int x, int y){
		// For fixed-size objects, every index from pt up to param_size - 1 gets its own Point at
		// (x, y).
		if (param_size > 0) {
			for (int i=pt; i<param_size;i++)
				setPoint(i, new Point(x, y));
			return;
		}
		else {
			Point p = (Point) vp.elementAt(pt);
			if (p == null) {
				setPoint(pt, new Point(x, y));
			}
			else {
				p.x = x;
				p.y = y;
			}
		}
	}

	// abstract methods

	/**
	 * Draw this object into the Graphics g.
	 *
	 * @param g
	 */
	public abstract void draw(Graphics g);

	/**
	 * this method can be called in case such as ICON, CAL, and so on. default
	 * is NOT working
	 */
	public void notify(Graphics g, Object o){};

	/**
	 * Set newColor and newWidth.
	 *
	 * @param graphics
	 *            graphics to be used
	 */
	public void modify(Graphics graphics){
		Graphics2D g = (Graphics2D) graphics;

		if (colorMode == GRAY_MODE){
			// Gray is the plain average of the channels, so (255,0,0) gives 85.
			int graycolor = (attr.fgColor.getRed()+attr.fgColor.getGreen()+attr.fgColor.getBlue())/3;
			graphics.setColor(new Color(graycolor, graycolor, graycolor));
		}
		else if (colorMode == BW_MODE){
			graphics.setColor(Color.gray);
		}
		else{
			graphics.setColor(attr.fgColor);
		}


		g.setPaintMode();

		BasicStroke bs = new BasicStroke(attr.lineWidth);
		g.setStroke(bs);
	}

	/**
	 * update the object to the next status for illustaration. Default is
	 * nothing. override by subclasses if you want.
	 */
	public synchronized void tic() {
	}

	/**
	 * display in case of normal draw.
	 *
	 * @param graphics
	 */
	public synchronized void display(Graphics graphics) {
		Graphics2D g = (Graphics2D)graphics;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
		                       RenderingHints.VALUE_ANTIALIAS_ON);

		if (!visible) return;
		modify(g);

		// Alpha applies only to the shape. It is reset to opaque so that control points and
		// highlights draw at full strength.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
		    attr.getAlpha()));
		draw(g);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
		    1.0f));

		if (status == CONTROL) {
			displayCtlPoints(g);
		}
		else if (status == HIGHLIGHT) {
			displayHighlight(g);
		}
	}

	public void displayXOR(Graphics g) {
		if (!visible) return;
		modify(g);

		// In XOR mode, white drawn with a white XOR colour leaves the pixels unchanged, so white
		// objects use gray instead. Drawing twice restores the picture.
		if (attr.fgColor.equals(Color.white)) {
			g.setColor(Color.gray);
			g.setXORMode(Color.gray);
		}
		else {
			g.setColor(attr.fgColor);
			g.setXORMode(Color.white);
		}
		draw(g);
		if (status == CONTROL) {
			displayCtlPoints(g);
		}
		else if (status == HIGHLIGHT) {
		}
	}

	void displayHighlightPoint(Graphics graphics, Point p){
		// A ctlW x ctlH dot (5 x 5) centred on the point.
		graphics.fillOval(p.x - ctlSize, p.y - ctlSize, ctlW, ctlH);
	}

	/**
	 * highlight the frame of bounding box.
	 *
	 * @param graphics
	 *            graphics to be used for the display
	 * @param b
	 *            value of bounding box
	 */
	void displayHighlightFrame(Graphics graphics, Rectangle b){
		// The frame is inset by one pixel on every side of the bound.
		graphics.drawRect(b.x + 1, b.y + 1, b.width - 2, b.height - 2);
	}

	public void displayHighlight(Graphics g) {
		int sz = vp.size();
		for (int i=0; i < sz; i++) {
			displayHighlightPoint(g, (Point) vp.elementAt(i));
		}
	}

	public void displayCtlPoints(Graphics graphics) {
		Graphics2D g = (Graphics2D) graphics;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
		                   RenderingHints.VALUE_ANTIALIAS_ON);

		g.setStroke(new BasicStroke(1.0f));
		int sz = vp.size();
		for (int i=0; i < sz; i++) {
			Point p = (Point) vp.elementAt(i);
			// drawRect covers width + 1 pixels, so ctlW - 1 gives a box ctlW (5) pixels wide,
			// centred on the point.
			graphics.drawRect(p.x - ctlSize, p.y - ctlSize, ctlW - 1, ctlH - 1);
		}
	}
}
