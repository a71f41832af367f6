/*
 * Checks that a DrawSelect built with 20 and initialised with 9 holds nine components, and that
 * its second button, labelled rect, sets the canvas draw mode to the DrawRect class name.
 */
package sketch.tool.draw;

import static org.junit.Assert.assertEquals;

import java.awt.Button;
import java.awt.event.ActionEvent;

import org.junit.Test;

public class DrawSelectTest {

	@Test
	public void buttonsComeFromTheSelectFileAndReachTheCanvas() {
		DrawCanvas can = new DrawCanvas();
		DrawSelect select = new DrawSelect(20);    // junior: select.ini, one row
		select.init(9);
		select.setDrawCanvas(can);

		assertEquals(9, select.getComponentCount());
		Button rect = (Button) select.getComponent(1);
		assertEquals("rect", rect.getLabel());
		// The canvas is attached before this click, so the button's action has a canvas to reach.
		rect.dispatchEvent(new ActionEvent(rect, ActionEvent.ACTION_PERFORMED, rect.getLabel()));
		assertEquals("sketch.tool.draw.DrawRect", can.getDrawMode());
	}
}
