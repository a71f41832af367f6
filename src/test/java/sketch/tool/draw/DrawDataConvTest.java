/*
 * Holds helpers that the other tests share: a canvas fitted with a data converter, object creation
 * from two corner points, and object text with its id and generation stripped. It checks that a
 * page holding a rect, an oval, a string, a group and a round rect survives export to a file and
 * import into a second canvas.
 */
package sketch.tool.draw;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.util.Vector;

import org.junit.Test;

public class DrawDataConvTest {

	/**
	 * Every test canvas gets a DrawDataConv, which export and import use.
	 */
	static DrawCanvas canvas() {
		DrawCanvas can = new DrawCanvas();
		can.setDataConv(new DrawDataConv(can));
		return can;
	}

	static DrawObject create(DrawCanvas can, String cn, int x0, int y0, int x1, int y1) {
		// generateObject builds from the argument points set just before the call, so they are
		// cleared first and no points remain from an earlier call.
		can.clearArgPoints();
		can.addArgPoint(x0, y0);
		can.addArgPoint(x1, y1);
		return can.generateObject(cn);
	}

	/** exported text of an object without its id and generation */
	static String text(DrawObject o) {
		// The id and generation are not compared, since the original and the reimported copy are
		// compared on everything else.
		return o.toText().replaceAll("id: \\d+|gen: \\d+", "");
	}

	@Test
	public void pageSurvivesExportAndImport() throws Exception {
		DrawCanvas can = canvas();
		can.setDefaultForeground(Color.red);
		// The default fill changes between objects, so the checks at 1024 and 1025 show each
		// object keeps its own fill, 1 and 3.
		can.setDefaultFill(1);
		can.addObject(create(can, "DrawRect", 10, 20, 50, 60));
		can.setDefaultForeground(new Color(10, 200, 30));
		can.setDefaultFill(3);
		can.addObject(create(can, "DrawOval", 100, 110, 150, 170));
		DrawString s = (DrawString) create(can, "DrawString", 5, 5, 80, 40);
		s.setString("hello sketch");
		s.font = new Font("Serif", Font.BOLD, 20);
		can.addObject(s);
		DrawGroup g = (DrawGroup) create(can, "DrawGroup", 200, 200, 300, 300);
		g.addObject(create(can, "DrawRect", 210, 210, 220, 220));
		g.addObject(create(can, "DrawOval", 230, 230, 290, 290));
		can.addObject(g);
		can.addObject(create(can, "DrawRoundRect", 30, 300, 130, 360));

		File f = File.createTempFile("page", ".drw");
		f.deleteOnExit();
		assertEquals(true, can.exportData(f.getPath()));

		DrawCanvas other = canvas();
		assertEquals(true, other.importData(f.getPath(), false));
		Vector a = can.getObjectTree();
		Vector b = other.getObjectTree();
		// The group counts as one top-level object, with its two members nested inside it, so the
		// page holds 5.
		assertEquals(5, b.size());
		for (int i = 0; i < a.size(); i++) {
			assertEquals(text((DrawObject) a.elementAt(i)), text((DrawObject) b.elementAt(i)));
		}
		assertEquals(1, ((DrawObject) b.elementAt(0)).getFill());
		assertEquals(3, ((DrawObject) b.elementAt(1)).getFill());
		assertEquals(new Color(10, 200, 30), ((DrawObject) b.elementAt(1)).getColor());
		DrawString s2 = (DrawString) b.elementAt(2);
		assertEquals(new Font("Serif", Font.BOLD, 20), s2.font);
		assertEquals("hello sketch", s2.getString());
		DrawGroup g2 = (DrawGroup) b.elementAt(3);
		assertEquals(2, g2.size());
		assertEquals(DrawOval.class, g2.elementAt(1).getClass());
		assertEquals(DrawRoundRect.class, b.elementAt(4).getClass());
	}
}
