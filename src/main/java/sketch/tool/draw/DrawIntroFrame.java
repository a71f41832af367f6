/*
 * Shows a splash frame that paints a picture file if loadImage accepted one, and otherwise a
 * message and fixed credit lines. The file name and flag are static, so one accepted file serves
 * every frame.
 */
package sketch.tool.draw;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.io.File;

public class DrawIntroFrame extends Frame {

  static Image img = null;
  static boolean fImage = false;
  static String name  = null;
  String msg = "ThinkingSketch Version 1.10";

  /** 画像の読み込み */
  public static boolean loadImage(String fName) {
    fImage = false;
    try {
      if (fName == null) { return false; }
      File f = new File(fName);
      if (!f.canRead()) { return false; }
    } catch (Exception e) {}

    name = new String(fName);
    fImage = true;
    return fImage;
  }

  public void setString(String s) { msg = s; }

  // paint
  public void paint(Graphics g) {
    if (fImage) {         
      // The image is fetched again on each paint; passing the frame as observer lets it repaint as
      // the picture arrives.
      img = getToolkit().getImage(name);       
    } else {
      img = null;
    }

    if (img != null) {
      g.drawImage(img,0, getInsets().top, this);      
    } else {
      g.drawString(msg, 10, 50);
      g.drawString("(c) 2001-2003 Example Studio,", 10, 70);
      g.drawString("   All Right Reserved", 10, 90);
    }   
  }  


}
