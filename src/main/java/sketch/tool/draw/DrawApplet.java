/*
 * Applet that assembles the drawing surface: it builds a DrawPanel, takes its DrawCanvas and
 * registers three static drawing commands. On start it sizes the canvas frame and replays command
 * history from applet parameters. The constructor does all the wiring so that start can rely on
 * can being set, while init only logs. main builds the applet outside a browser, plays a sound if
 * DrawSound finds one, then calls init and start in applet order.
 */
package sketch.tool.draw;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.TextField;
import java.util.Vector;

/**
 * DrawApplet
 *
 */

public class DrawApplet extends Applet {

  DrawCanvas can = null;

  TextField inputField = new TextField("");
  TextField outputField = new TextField("status");

  DrawCmdRain rain = new DrawCmdRain();
  DrawCmdComposition comp = new DrawCmdComposition();
  DrawCmdMondrian mond = new DrawCmdMondrian();

  boolean fJun = false;

  public DrawApplet() {
    super();

    DrawSelect tool = null;

    setLayout(new BorderLayout());
    DrawPanel pan = new DrawPanel(null);   // no owner yet
    can = pan.getDrawCanvas();
    pan.changeLayout(DrawMode.PRO);
    add("Center", pan);

    fJun = false;
    // fJun is set false just above, so the DrawSelect toolbar is never built and the else branch
    // below adds the canvas to the panel.
    if (fJun) {
      tool = new DrawSelect();
      tool.init(this);
      add("South", tool);
    }

    pan.init();

    if (fJun) {
      tool.setDrawCanvas(can);
    } else {
      pan.add(can);
    }

    DrawDebug.setLevel(DrawDebug.SeriousLevel);
    can.setDataConv(new DrawDataConv(can));

    pan.setVisible(true);
    // Command List
    can.addDrawCmdStatic(mond);
    can.addDrawCmdStatic(rain);
    can.addDrawCmdStatic(comp);

    enableEvents(AWTEvent.KEY_EVENT_MASK);
  }

  public void init() {
    System.out.println("ThinkingSketch Applet Initiated");
  }
  
  public void start() {
    int w = can.getSize().width;
    int h = can.getSize().height;
    
    // With a 400x300 canvas this sends "frame 0 0 400 300".
    String cmd = "frame 0 0 " + w + " " + h ;
    can.setDefaultFill(2);
    can.command(cmd, false);
    int ii = 0;
    String s = null;
    Vector hist = can.getCmdHistory();
    hist.clear();
    // load the command history from the applet parameters history0, history1, ...
    while (isActive() && (s = getParameter("history" + ii)) != null) {
      if (hist != null) {
        hist.addElement(s);
      }
      can.setText(s);
      System.out.println("history " + ii + " " + s);
      ii++;
    }
  }

  public static void main(String args[]) {
    DrawApplet app = new DrawApplet();

    AudioClip player = DrawSound.getSound("sound/drip.au");
    if (player != null) {
      player.play();
    }

    app.init();
    app.start();

  }

}
