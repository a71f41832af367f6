// Example applet host: there is no applet viewer for Java 17, so this file does the host's part.
// It makes the named applet, gives it a stub (parameters from name=value arguments, the working
// folder as code base), shows it in a Frame and calls init() and start().
//
//   java -cp target/classes examples/AppletFrame.java sketch.tool.draw.DrawApplet history0="*pollock"

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("removal")
public class AppletFrame {

  public static void main(String args[]) throws Exception {
    final Map<String, String> params = new HashMap<>();
    for (int i = 1; i < args.length; i++) {
      int eq = args[i].indexOf('=');
      if (eq > 0) params.put(args[i].substring(0, eq), args[i].substring(eq + 1));
    }
    final URL base = new File(".").getAbsoluteFile().toURI().toURL();

    final Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return base; }
      public URL getCodeBase() { return base; }
      public String getParameter(String name) { return params.get(name); }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { applet.setSize(width, height); }
    });

    Frame frame = new Frame(args[0]);
    frame.add(applet);
    frame.setSize(800, 600);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });
    frame.setVisible(true);
    applet.init();
    applet.start();
  }
}
