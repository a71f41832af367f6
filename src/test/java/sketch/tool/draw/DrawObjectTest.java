/*
 * Checks DrawObject behaviour through shapes generated from argument points. It covers the
 * PostScript of curves and ovals, the filling of fans and paths drawn onto an image, colourless
 * attributes surviving a text round trip, unknown class names, and whether a clone's saved
 * position stays its own.
 */
package sketch.tool.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class DrawObjectTest {
	DrawCanvas can = DrawDataConvTest.canvas();

	/**
	 * xy holds x,y pairs in order, added as argument points one pair at a time.
	 */
	DrawObject generate(String cn, int... xy) {
		can.clearArgPoints();
		for (int i = 0; i < xy.length; i += 2)
			can.addArgPoint(xy[i], xy[i + 1]);
		return can.generateObject(cn);
	}

	@Test
	public void postScriptDrawsTheShapesSeenOnScreen() {
		String open = generate("DrawCurv", 10, 10, 50, 80, 90, 10).toPostScript();
		assertFalse(open.contains("closepath"));
		assertTrue(generate("DrawCurv", 10, 10, 50, 80).toPostScript().contains("50 80 lineto"));
		// The oval in 100,50 to 140,70 is written as centre 120,60 with radii 20 and 10.
		assertTrue(generate("DrawOval", 100, 50, 140, 70).toPostScript().contains(" 120.0 60.0 20.0 10.0 DrawOval"));
		// The oval at 1109 has zero width (both x values 100), and its PostScript must not contain
		// Infinity.
		assertFalse(generate("DrawOval", 100, 50, 100, 70).toPostScript().contains("Infinity"));
	}

	@Test
	public void filledFansAndPathsAreFilledOnScreen() {
		can.setDefaultForeground(Color.red);
		can.setDefaultFill(2);
		DrawObject[] shapes = { generate("DrawFan", 0, 0, 120, 80), generate("DrawPath", 0, 0, 100, 0, 100, 100, 0, 100) };
		for (DrawObject o : shapes) {
			BufferedImage img = new BufferedImage(130, 110, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			g.setColor(Color.red);
			o.draw(g);
			// Pixel 60,20 must come out red for both shapes when they are drawn with fill value 2.
			assertEquals(o.getClass().getName(), Color.red.getRGB(), img.getRGB(60, 20));
		}
	}

	@Test
	public void attributesSavedWithoutAColourReadBack() {
		DrawAttr saved = new DrawAttr();
		saved.setForeground(null);
		saved.setBackground(null);
		saved.setLinewidth(5);
		DrawAttr read = new DrawAttr();
		read.fromText(saved.toText());
		assertNull(read.getForeground());
		assertNull(read.getBackground());
		assertEquals(5, read.getLinewidth());
	}

	@Test
	public void unknownShapesGiveNoObjectAndClonesKeepTheirOwnState() {
		assertNull(generate("NoSuchShape", 0, 0, 10, 10));

		DrawObject rect = generate("DrawRect", 10, 10, 50, 50);
		rect.savePosition();
		DrawObject copy = (DrawObject) rect.clone(can);
		copy.translate(100, 0);
		copy.savePosition();
		// The copy saved its own moved position, yet restoring the original must give back x 10,
		// so the saved position is kept per object.
		rect.restorePosition();
		assertEquals(10, rect.getPoint(0).x);
	}
}
