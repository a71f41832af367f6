package sketch.tool.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Checks three canvas rules. Generators skip hidden objects on the source page, an exception
 * thrown by a command handler does not block later commands, and only the MUSEUM level has no
 * popup.
 */
public class DrawCanvasTest {
	DrawCanvas can = DrawDataConvTest.canvas();

	@Test
	public void generatorsPassOverHiddenObjectsOfTheSourcePage() {
		can.command("visit src", true);
		can.command("rect 10 20 50 60", true);
		can.command("rect 70 20 90 60", true);
		can.command("undo", true);          // hides the second rect
		can.command("source src", true);
		DrawObject first = can.getNext(null);
		// Only the first rect is visible, so stepping on from it comes back to the same object
		// instead of the hidden second rect.
		assertSame(first, can.getNext(first));
	}

	@Test
	public void aFailingCommandLeavesTheCanvasFree() {
		can.addDrawCmdStatic(new DrawCmd() {
			public boolean onCommand(String text) {
				throw new IllegalStateException(text);
			}
		});
		// The handler added here throws for any text, yet the next command must still run and add
		// exactly one object.
		can.command("anything", true);
		assertNotNull(can.command("rect 10 20 50 60", true));
		assertEquals(1, can.getObjectTree().size());
	}

	@Test
	public void onlyTheMuseumLevelHasNoPopup() {
		assertFalse(DrawMode.withPopup(DrawMode.MUSEUM));
		assertTrue(DrawMode.withPopup(DrawMode.WORKSHOP));
	}
}
