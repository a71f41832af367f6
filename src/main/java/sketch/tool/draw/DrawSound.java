package sketch.tool.draw;

import java.applet.Applet;
import java.applet.AudioClip;
import java.io.File;

/**
 * DrawSound: sound clips from files
 */
public class DrawSound {

  /** AudioClip of the file, or null when there is no such file */
  public static AudioClip getSound(String path) {
    File file = new File(path);
    if (!file.isFile()) return null;
    try {
      return Applet.newAudioClip(file.toURI().toURL());
    } catch (Exception e) {
      System.out.println("# " + e);
      return null;
    }
  }
}
