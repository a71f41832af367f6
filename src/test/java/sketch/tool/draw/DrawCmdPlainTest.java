/*
 * Drives DrawCmdPlain through DrawCanvas.command and checks what it does. Colour can be set by
 * numbers or by a Color field name, pages can be visited and a source page set, and undo and redo
 * switch visibility. It also covers macro files, aliases and the PostScript file. The tests treat
 * a null result from command as a refused command and a non-null one as done.
 */
package sketch.tool.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Test;

public class DrawCmdPlainTest {
	DrawCanvas can = DrawDataConvTest.canvas();

	/**
	 * Returns the newest object of the current page.
	 */
	DrawObject last() {
		return (DrawObject) can.getObjectTree().lastElement();
	}

	@Test
	public void colourByNumbersAndByName() {
		can.command("rect 10 20 50 60", true);
		can.selectAll();
		assertNotNull(can.command("color 255 0 0", true));
		assertEquals(Color.red, can.getDefaultForeground());
		assertEquals(Color.red, last().getColor());
		assertNotNull(can.command("color blue", true));
		assertEquals(Color.blue, last().getColor());
		// A bare "color" has no second token, so elementAt(1) throws and the catch returns false.
		// "nosuchcolour" is not a field of Color, so getField throws as well. Neither failure
		// touches the default foreground.
		assertNull(can.command("color", true));
		assertNull(can.command("color nosuchcolour", true));
		assertEquals(Color.blue, can.getDefaultForeground());
	}

	@Test
	public void pagesVisitCycleAndSource() {
		// DrawCmdPlain accepts visit only with a page name, that is at least two tokens.
		assertNull(can.command("visit", true));
		can.command("visit p2", true);
		can.command("visit p3", true);
		assertEquals("p3", can.getCurrentBufferName());
		can.command("prev 2", true);
		assertEquals("home", can.getCurrentBufferName());
		can.command("next", true);          // the source page is passed over
		assertEquals("p2", can.getCurrentBufferName());
		can.command("source p2", true);
		assertEquals("p2", can.getSourceBufferName());
		// setSource returns false for an unknown page, and that false is passed straight back as a
		// refused command.
		assertNull(can.command("source nosuchpage", true));
	}

	@Test
	public void undoHidesTheLastCommandAndRedoShowsIt() {
		can.command("rect 10 20 50 60", true);
		can.command("rect 70 20 90 60", true);
		// undo hides the newest object instead of removing it, so last() is still the second rect,
		// and the first rect stays visible.
		can.command("undo", true);
		assertEquals(false, last().getVisible());
		assertEquals(true, ((DrawObject) can.getObjectTree().firstElement()).getVisible());
		can.command("redo", true);
		assertEquals(true, last().getVisible());
	}

	@Test
	public void macroFileAndAlias() throws Exception {
		File f = File.createTempFile("macro", ".mac");
		f.deleteOnExit();
		FileWriter w = new FileWriter(f);
		// The two lines run in order as plain commands, which leaves the canvas on page "macro"
		// with a blue foreground.
		w.write("visit macro\ncolor 0 0 255\n");
		w.close();
		assertNotNull(can.command("! " + f.getPath(), true));
		assertEquals("macro", can.getCurrentBufferName());
		assertEquals(Color.blue, can.getDefaultForeground());
		// execFile fails on a missing file, so "!" reports failure.
		assertNull(can.command("! nosuchfile", true));

		// The alias resolves through the alias table to "next" and moves from page "macro" to
		// "home".
		can.command("つぎページ", true);    // alias of "next"
		assertEquals("home", can.getCurrentBufferName());
		can.command("rect 10 20 50 60", true);
		can.command("ぜんぶけす", true);    // alias of "clear"
		assertTrue(can.getObjectTree().isEmpty());
		can.command("なぞる", true);        // alias of "polyline"
		// This alias only switches the drawing mode, which is held as the class name of DrawPline.
		assertEquals("sketch.tool.draw.DrawPline", can.getDrawMode());
	}

	@Test
	public void postscriptHoldsEachObject() throws Exception {
		can.command("rect 10 20 50 60", true);
		// Moving the first rect after it is created checks that the PostScript uses its current
		// bound. Rect 10 20 50 60 is 40 by 40, and after moving by 100,100 its origin is 110,120.
		last().translate(100, 100);
		can.command("rect 70 20 90 60", true);
		// The postscript command writes sketch.ps in the working folder; the finally block deletes
		// it even when an assertion fails.
		File ps = new File("sketch.ps");
		try {
			assertNotNull(can.command("postscript", true));
			String text = new String(Files.readAllBytes(ps.toPath()));
			assertTrue(text.contains("40 40 110 120 DrawRect"));
			for (Object o : can.getObjectTree()) {
				assertTrue(text.contains(((DrawObject) o).toPostScript()));
			}
		} finally {
			ps.delete();
		}
	}
}
