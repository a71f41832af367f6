/*
 * Runs DrawApplet and DrawApplet2 inside a small host built in the test. It checks that the
 * command history comes from applet parameters, that composition commands add objects, and that
 * both main methods start when a drip sound file exists. host() supplies the stub, frame and
 * init/start calls that a browser would, and each test disposes of the frame straight after start.
 */
package sketch.tool.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Arrays;

import org.junit.Test;

@SuppressWarnings("removal")
public class DrawAppletTest {

	/** the host's part: a stub with history0/history1, a window, then init() and start() */
	static Frame host(Applet app) {
		// The stub answers only history0 and history1 and returns null for every other parameter.
		// Both bases are null too, so the applets must start without a code base.
		app.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return null; }
			public URL getCodeBase() { return null; }
			public String getParameter(String name) {
				return name.equals("history0") ? "*pollock" : name.equals("history1") ? "rain" : null;
			}
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) { }
		});
		Frame frame = new Frame();
		frame.add(app);
		frame.setSize(640, 480);
		frame.addNotify();
		frame.validate();
		app.init();
		app.start();
		return frame;
	}

	@Test
	public void appletHistoryComesFromItsParameters() {
		DrawApplet app = new DrawApplet();
		host(app).dispose();
		assertEquals(Arrays.asList("*pollock", "rain"), app.can.getCmdHistory());
	}

	@Test
	public void compositionCommandsDrawInBothApplets() {
		DrawApplet app = new DrawApplet();
		host(app).dispose();
		app.can.command("mondrian", true);
		assertTrue(app.can.getObjectTree().size() > 0);

		DrawApplet2 app2 = new DrawApplet2();
		host(app2).dispose();
		assertTrue(app2.can.getWidth() > 0);    // the canvas is laid out in the applet
		app2.can.command("rain", true);
		assertTrue(app2.can.getObjectTree().size() > 0);
	}

	@Test
	public void mainsRunWithoutAHostWhenTheDripSoundIsThere() throws Exception {
		File drip = new File("sound/drip.au");
		drip.getParentFile().mkdirs();
		try (DataOutputStream au = new DataOutputStream(new FileOutputStream(drip))) {
			// The data offset of 24 equals the header length, 4 magic bytes plus five 4-byte ints.
			// The size of 800 matches the zero samples written after the header.
			au.writeBytes(".snd");                  // header: offset, size, 8-bit linear, 8000 Hz, mono
			for (int v : new int[] { 24, 800, 2, 8000, 1 })
				au.writeInt(v);
			au.write(new byte[800]);
		}
		try {
			DrawApplet.main(new String[0]);
			DrawApplet2.main(new String[0]);
		} finally {
			// File.delete fails on a directory that is not empty, so the sound folder goes only if
			// the drip file was all it held.
			drip.delete();
			drip.getParentFile().delete();
		}
	}
}
