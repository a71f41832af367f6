/*
 * Tests the composition generators: the colour scheme that randomize picks, Pollock placement
 * toward the right, the Aabon grid of lines, and the black stripes of both Mondrian generators
 * together with the text commands they produce. sourceAndPage sets up a source page for the
 * generators to read from and an empty page for them to draw on.
 */
package sketch.tool.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.Vector;

import org.junit.Test;

public class DrawCompositionTest {
	DrawCanvas can = DrawDataConvTest.canvas();

	@Test
	public void eachColourSchemeHasItsRange() {
		DrawComposition compo = new DrawComposition();
		do {
			compo.randomize();
		} while (compo.c <= 0.6 || compo.c > 0.8);
		assertEquals(Color.blue, compo.col[0]);
	}

	/** a source page with one small rect, and an empty page to draw on */
	void sourceAndPage() {
		can.setFrame(0, 0, 640, 480);
		can.addDrawCmd("sketch.tool.draw.DrawCmdComposition");
		can.command("visit src", true);
		can.command("rect 0 0 10 10", true);
		can.command("source src", true);
		can.command("visit out", true);
	}

	@Test
	public void pollockToTheRightPlacesObjectsOnTheRight() {
		sourceAndPage();
		can.command("repeat 80", true);
		can.command("*pollock right right", true);
		new DrawRandomizer(new Rectangle(0, 0, 640, 480), 8, 8).pollock(can, 80, -2, 0);
		Vector v = can.getObjectTree();
		// The direct pollock call adds 80 objects, so reaching 160 means the command after "repeat
		// 80" added 80 more.
		assertEquals(160, v.size());
		for (int half = 0; half < 2; half++) {
			double sum = 0;
			for (int i = half * 80; i < half * 80 + 80; i++)
				sum += ((DrawObject) v.elementAt(i)).getPoint(0).x;
			// In each batch of 80, the mean x must lie right of 320, the middle of the 640-wide
			// frame.
			assertTrue(sum / 80 > 320);
		}
	}

	@Test
	public void aabonKeepsTheFrontFlagAndItsLinesSpanTheArea() {
		sourceAndPage();
		DrawComposition compo = new DrawComposition();
		compo.setRectArea(new Rectangle(10, 20, 300, 100));
		compo.setFront(false);
		compo.generateAabon(can, true);
		Vector v = can.getObjectTree();
		// The expected count is h_max minus one plus v_max minus one lines. The first object must
		// be 100 high, the full height of the area.
		assertEquals(compo.h_max - 1 + compo.v_max - 1, v.size());
		assertEquals(100, ((DrawObject) v.elementAt(0)).getHeight());
	}

	@Test
	public void mondrianStripesWithoutTheFrameAreBlack() {
		can.setFrame(0, 0, 640, 480);
		DrawMondrian2 mond2 = new DrawMondrian2();
		DrawMondrian mond = new DrawMondrian();
		for (DrawComposer m : new DrawComposer[] { mond2, mond }) {
			m.syncFrame(can);
			do {
				m.randomize();
			} while (m.r < 0.3);
			// Counting starts two objects past the page's current size, and every object gen adds
			// after that must be black.
			int start = can.getObjectTree().size() + 2;
			if (m == mond2)
				mond2.gen(can, false);
			else
				mond.gen(can, false);
			Vector v = can.getObjectTree();
			for (int i = start; i < v.size(); i++)
				assertEquals(Color.black, ((DrawObject) v.elementAt(i)).getColor());
		}

		DrawCanvas other = DrawDataConvTest.canvas();
		// Replaying the text commands from generateCmd on a fresh canvas must give its first
		// object the generator's first colour.
		for (String line : mond2.generateCmd(false).split("\n"))
			other.command(line, true);
		assertEquals(mond2.col[0], ((DrawObject) other.getObjectTree().elementAt(0)).getColor());
	}
}
