/*
 * Registers the three command classes Draw loads by default and checks that "mondrian" goes
 * through them. The page must end up with more than one object, and each object must be a DrawRect
 * or a subclass of it.
 */
package sketch.tool.draw;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DrawCmdMondrianTest {

	@Test
	public void mondrianAddsRectanglesThroughDrawsCommandSet() {
		DrawCanvas can = DrawDataConvTest.canvas();
		// Gives the generator a 640 by 480 area to fill.
		can.setFrame(0, 0, 640, 480);
		// Draw's default command set (no draw.ini)
		can.addDrawCmd("sketch.tool.draw.DrawCmdComposition");
		can.addDrawCmd("sketch.tool.draw.DrawCmdRain");
		can.addDrawCmd("sketch.tool.draw.DrawCmdMondrian");

		assertNotNull(can.command("mondrian", true));
		assertTrue(can.getObjectTree().size() > 1);
		for (Object o : can.getObjectTree()) {
			assertTrue(o instanceof DrawRect);
		}
	}
}
