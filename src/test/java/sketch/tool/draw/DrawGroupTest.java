/*
 * Drags a group rectangle from 0,0 to 150,150 over three rects. Only the rect wholly inside that
 * area moves into the group, and translating the group moves its members.
 */
package sketch.tool.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import org.junit.Test;

public class DrawGroupTest {

	static MouseEvent mouse(DrawCanvas can, int id, int x, int y) {
		return new MouseEvent(can, id, 0, InputEvent.BUTTON1_MASK, x, y, 1, false);
	}

	@Test
	public void drawnGroupTakesTheObjectsInsideItsRectangle() {
		DrawCanvas can = DrawDataConvTest.canvas();
		can.command("rect 10 10 50 50", true);
		can.command("rect 200 200 260 260", true);
		// This rect crosses into the dragged area but runs past it, to y 300, so it stays on the
		// page; the rect at 200,200 lies wholly outside.
		can.command("rect 90 5 140 300", true);
		Vector page = can.getObjectTree();
		DrawObject inside = (DrawObject) page.elementAt(0);

		can.command("group", true);
		can.mousePressed(mouse(can, MouseEvent.MOUSE_PRESSED, 0, 0));
		can.mouseDragged(mouse(can, MouseEvent.MOUSE_DRAGGED, 100, 100));
		can.mouseReleased(mouse(can, MouseEvent.MOUSE_RELEASED, 150, 150));

		// The page holds the two rects left outside plus the new group, which is appended last.
		assertEquals(3, page.size());
		assertTrue(!page.contains(inside));
		DrawGroup group = (DrawGroup) page.lastElement();
		assertEquals(1, group.size());
		assertEquals(inside, group.elementAt(0));

		group.translate(5, 7);
		// Translating by 5,7 moves the member from 10,10 to 15,17.
		assertEquals(15, inside.getX());
		assertEquals(17, inside.getY());
	}
}
