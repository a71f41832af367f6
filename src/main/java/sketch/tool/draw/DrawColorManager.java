/*
 * Holds an ordered colour list and hands its entries out one after another through getNextColor,
 * wrapping at the end. resetVector fills the default list of 29 colours: the AWT named colours,
 * then greys, tints and pastels; setColorVector swaps in a caller's list. toColor is a separate
 * lookup from a few colour names to AWT constants.
 */
package sketch.tool.draw;

import java.awt.Color;
import java.util.Vector;

/**
 * 
 * color object list to allow cyclic selection
 *  
 *
 */
public class DrawColorManager {

	Vector vp =new Vector<Color>();
	/**
	 * Cached entry count used as the cycle length; resetVector and setColorVector refresh it when
	 * the list changes.
	 */
	int size =0;
	/**
	 * Index of the colour last handed out; as it starts at 0, the first call returns index 1
	 * (blue), not black.
	 */
	int crnt=0;

	/**
	 * construct with reset for tables
	 */
	public DrawColorManager() {
		resetVector();
	}

	/**
	 * convert color string to color
	 *
	 * @param cName: color name
	 */
	public static Color toColor(String cName) {
		// Matches exact, case-sensitive names only; any other name gives null, and a null name
		// throws NullPointerException.
		if (cName.equals("black")   ) { return Color.black   ; }
		if (cName.equals("blue")    ) { return Color.blue    ; }
		if (cName.equals("cyan")    ) { return Color.cyan    ; }
		if (cName.equals("darkGray")) { return Color.darkGray; }
		if (cName.equals("green")   ) { return Color.green   ; }
		if (cName.equals("lightGray")){ return Color.lightGray;}
		if (cName.equals("magenta") ) { return Color.magenta ; }
		if (cName.equals("orange")  ) { return Color.orange  ; }
		if (cName.equals("pink")    ) { return Color.pink    ; }
		if (cName.equals("white")   ) { return Color.white   ; }
		if (cName.equals("red")     ) { return Color.red     ; }
		if (cName.equals("yellow")  ) { return Color.yellow  ; }
		
		return null;
	}



	/**
	 * reset vector of colors
	 */
	public void resetVector() {
		vp.clear();
		vp.add(Color.black);
		vp.add(Color.blue);
		vp.add(Color.cyan);
		vp.add(Color.darkGray);
		vp.add(Color.gray);
		vp.add(Color.green);
		vp.add(Color.lightGray);
		vp.add(Color.magenta);
		vp.add(Color.orange);
		vp.add(Color.pink);
		vp.add(Color.red);
		vp.add(Color.white);
		vp.add(Color.yellow);

		vp.add(new Color(111, 111, 111));
		vp.add(new Color(127, 127, 127));
		vp.add(new Color(143, 143, 143));

		vp.add(new Color(111, 143, 143));
		vp.add(new Color(143, 143, 111));
		vp.add(new Color(143, 111, 143));
		vp.add(new Color(143, 111, 111));

		vp.add(new Color(111, 143, 111));
		vp.add(new Color(111, 111, 143));

		vp.add(new Color(255, 224, 224));
		vp.add(new Color(224, 255, 224));
		vp.add(new Color(224, 224, 255));
		vp.add(new Color(255, 127, 127));
		vp.add(new Color(127, 255, 127));
		vp.add(new Color(127, 127, 255));
		vp.add(Color.white);

		size =vp.size();
	}


	/**
	 * set vector of color-sequence
	 */
	public void setColorVector(Vector cp) {
		// The given list is kept as is, not copied, and crnt is not reset, so the cycle goes on
		// from the old index within the new size.
		vp =cp;
		if (cp != null) {
			size =cp.size();
		}
	}

	/**
	 * get vector color-sequence
	 */
	public Vector getColorVector() {
		return vp;
	}

	/**
	 * get next color of the sequence, cycling back to the start
	 */
	public Color getNextColor() {
		// Advances before reading: with 29 colours and crnt at 28, (28 + 1) % 29 gives 0, back to
		// the first entry.
		crnt =(crnt+1)%size;
		return (Color)vp.elementAt(crnt);
	}
}
