/*
 * Slimmer variant of the drawing applet: it uses the same panel and canvas wiring, but registers
 * only the composition and rain commands and leaves the debug level alone. Instead of reading
 * history parameters at start, the constructor seeds the canvas history with one fixed command.
 * start only sets the default fill and sends a frame command sized to the canvas.
 */
package sketch.tool.draw;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.AWTEvent;
import java.awt.BorderLayout;

/**
 * DrawApplet2
 *
 */

public class DrawApplet2 extends Applet {

  DrawPanel pan;
  DrawCanvas can = null;

  DrawCmdRain rain = new DrawCmdRain();
  DrawCmdComposition comp = new DrawCmdComposition();

  boolean fJun = false;

  public DrawApplet2() {
    super();

    DrawSelect tool = null;

    setLayout(new BorderLayout());
    DrawPanel pan = new DrawPanel(null);   // no owner yet
    add("Center", pan);

    fJun = false;
    if (fJun) {
      tool = new DrawSelect();
      tool.init(this);
      add("South", tool);
    }

    can = pan.getDrawCanvas();
    pan.init();

    if (fJun) {
      tool.setDrawCanvas(can);
    } else {
      pan.add(can);
    }

    can.setDataConv(new DrawDataConv(can));

    // Command List
    can.addDrawCmdStatic(comp);
    can.addDrawCmdStatic(rain);

    enableEvents(AWTEvent.KEY_EVENT_MASK);

    // Added after the commands are registered; the entry is placed in the history list and is not
    // executed here.
    can.getCmdHistory().addElement("! samples://demo");
  }

  public void init() {
    System.out.println("ThinkingSketch Applet Initiated");
  }
  
  public void start() {
    int w = can.getSize().width;
    int h = can.getSize().height;
    
    String cmd = "frame 0 0 " + w + " " + h ;
    can.setDefaultFill(2);
    can.command(cmd, false);
  }
  
  public static void main(String args[]) {
    DrawApplet2 app = new DrawApplet2();

    if (app == null) {
      System.out.println("Applet was not created.");
      return;
    }
    AudioClip player = DrawSound.getSound("sound/drip.au");
    if (player != null) {
      // success
      player.play();
    }

    app.init();
    app.start();

  }

}
