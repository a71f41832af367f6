package sketch.tool.draw;

import java.awt.Graphics;
import java.util.Vector;

/**
 * DrawGroup: a DrawObject that holds other DrawObjects.
 * The pages of DrawCanvas ("home", "source", ...) are DrawGroups too.
 */
public class DrawGroup extends DrawObject {
	String name = "";
	Vector objects = new Vector();

	public DrawGroup() {
		super();
		typeName = "group";
		initPoints(2);    // two corners of the group area
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Vector getObjects() {
		return objects;
	}

	/** number of members */
	public int size() {
		return objects.size();
	}

	public Object elementAt(int i) {
		return objects.elementAt(i);
	}

	/** append obj, returning its index */
	public int insertObject(DrawObject obj) {
		objects.addElement(obj);
		return objects.size() - 1;
	}

	/** put obj after pre (at the end when pre is not here), returning its index */
	public int insertObject(DrawObject pre, DrawObject obj) {
		int i = objects.indexOf(pre) + 1;
		if (i == 0) i = objects.size();
		objects.insertElementAt(obj, i);
		return i;
	}

	public void addObject(DrawObject obj) {
		objects.addElement(obj);
	}

	public void addElement(Object obj) {
		objects.addElement(obj);
	}

	public void insertElementAt(Object obj, int i) {
		objects.insertElementAt(obj, i);
	}

	public int indexOf(Object obj) {
		return objects.indexOf(obj);
	}

	public Object remove(int i) {
		return objects.remove(i);
	}

	public boolean removeElement(Object obj) {
		return objects.removeElement(obj);
	}

	public void removeAllElements() {
		objects.removeAllElements();
	}

	/**
	 * called when the group has been dragged out: the objects of the
	 * current page that lie wholly inside it move into the group.
	 */
	public void adjustSize() {
		int i;
		while ((i = can.checkBorderContained(bound)) != -1) {
			DrawObject obj = (DrawObject) can.getObjectTree().elementAt(i);
			obj.setStatus(NORMAL);
			objects.insertElementAt(obj, 0);
			can.deleteObject(obj);
		}
	}

	public void draw(Graphics g) {
		for (int i = 0; i < objects.size(); i++) {
			((DrawObject) objects.elementAt(i)).display(g);
		}
	}

	public void translate(int x, int y) {
		super.translate(x, y);
		for (int i = 0; i < objects.size(); i++) {
			((DrawObject) objects.elementAt(i)).translate(x, y);
		}
	}

	/** the clone holds clones of the members */
	public Object clone(DrawCanvas can) {
		DrawGroup grp = (DrawGroup) super.clone(can);
		grp.objects = new Vector();
		for (int i = 0; i < objects.size(); i++) {
			grp.objects.addElement(((DrawObject) objects.elementAt(i)).clone(can));
		}
		return grp;
	}

	public String toPostScript() {
		StringBuffer sb = new StringBuffer(super.toPostScript());
		for (int i = 0; i < objects.size(); i++) {
			sb.append(((DrawObject) objects.elementAt(i)).toPostScript());
		}
		return sb.toString();
	}

	public String toText() {
		StringBuffer sb = new StringBuffer(super.toText());
		sb.append("[begin_elements]\n");
		for (int i = 0; i < objects.size(); i++) {
			sb.append(((DrawObject) objects.elementAt(i)).toText());
		}
		sb.append("[end_elements]\n");
		return sb.toString();
	}
}
