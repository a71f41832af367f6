/*
 * Tests for the drawing palette and panels, all sharing one canvas built by
 * DrawDataConvTest.canvas(). The palette tests add a component to a Frame and call addNotify so it
 * has a native peer, then paint it into an off-screen image or call its methods directly, with no
 * window shown. The last test builds controls and panels and checks where their parts end up.
 */
package sketch.tool.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

public class DrawPaletteTest {
	DrawCanvas can = DrawDataConvTest.canvas();

	@Test
	public void aColorCellWithoutIconsSetsTheDrawingColor() {
		DrawColorPaletteCanvas pc = new DrawColorPaletteCanvas(can, false, false);
		Frame frame = new Frame();
		frame.add(pc);
		frame.addNotify();
		// Painting into a 240x160 off-screen image runs the palette's paint code once before the
		// click is sent.
		pc.paint(new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB).getGraphics());
		frame.dispose();
		// A single release at x=30, y=5; the test expects that point to select the blue cell.
		pc.mouseReleased(new MouseEvent(pc, MouseEvent.MOUSE_RELEASED, 0, 0, 30, 5, 1, false));
		assertEquals(Color.blue, can.getDefaultForeground());
	}

	@Test
	public void theDefaultImageFillsThePaletteWithoutIconsAndKeepsItsSize() throws Exception {
		DrawObject.setDrawCanvas(can);
		Frame frame = new Frame();
		frame.add(DrawObject.dc);
		frame.addNotify();
		BufferedImage img = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(Color.red);
		g.fillRect(0, 0, 20, 10);
		// Writes a 20x10 image filled with red to a temporary PNG, which then becomes the default
		// image.
		File f = File.createTempFile("default", ".png");
		f.deleteOnExit();
		ImageIO.write(img, "png", f);
		DrawImage.setDefaultImage(f.getPath());

		// Appending ".missing" points at a file that was never written, yet the default width must
		// still read 20, the width of the PNG above.
		new DrawImage().setImage(f.getPath() + ".missing");
		assertEquals(20, DrawImage.getDefaultImageWidth());

		DrawColorPaletteCanvas pc = new DrawColorPaletteCanvas(can, false, false);
		pc.updatePalette();
		// The first palette colour must be red, the colour that fills the default image.
		assertEquals(Color.red, pc.getDrawColorVector().elementAt(0));
		frame.dispose();
	}

	@Test
	public void panelsShowTheirControlsAndText() {
		DrawImageControl control = new DrawImageControl(can);
		// The select button's grandparent is the control itself, so the button sits inside a
		// container nested in the control.
		assertSame(control, control.selectButton.getParent().getParent());

		DrawPanelJunior junior = new DrawPanelJunior(can, new Frame(), DrawMode.WORKSHOP);
		// Switching to PRO and back to WORKSHOP must leave cnt at grid row 2.
		junior.setLayout(DrawMode.PRO);
		junior.setLayout(DrawMode.WORKSHOP);
		GridBagConstraints c = junior.gbLayout.getConstraints(junior.cnt);
		assertEquals(2, c.gridy);

		Graphics g = new BufferedImage(50, 20, BufferedImage.TYPE_INT_RGB).getGraphics();
		g.setClip(0, 0, 50, 20);
		new DrawTextPanel().paint(g);
	}
}
