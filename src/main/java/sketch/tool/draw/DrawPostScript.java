/*
 * Writes the canvas's drawing objects to a PostScript file. generate writes header(), a fixed page
 * transform, then each object's own toPostScript() text in the order getObjectTree() returns them,
 * and finally showpage and tailer(). The static line helper builds a self-contained snippet for
 * one stroked segment from two points and an attribute set.
 */
package sketch.tool.draw;

import java.awt.Point;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.Vector;

// =================================================
// Class: DrawPostScript
// =================================================
public class DrawPostScript {
    /**
     * Default output name used by generate(); header() always writes this field into the title
     * comment, even when generate is given another name.
     */
    String fn = "sketch.ps";
    DrawCanvas can = null;

    public DrawPostScript (DrawCanvas c) {
        can = c;
    }

    public String header () {
        StringBuffer sb = new StringBuffer("");
        sb.append("%!PS-Adobe-2.0\n");
        sb.append("%%Title: " + fn + "\n");
        sb.append("%%EndComments\n");
        return sb.toString();
    }

    public String tailer () {
        StringBuffer sb = new StringBuffer("");
        sb.append("%%Trailer\n");
        return sb.toString();
    }

    public String toPostScript () {
        StringBuffer sb = new StringBuffer("");
        sb.append("");
        return sb.toString();
    }

    public static String line (DrawAttr attr, Point sp, Point ep) {
        StringBuffer sb = new StringBuffer("");
        int lw = attr.getLinewidth();
        int x1 = sp.x;
        int x2 = ep.x;
        int y1 = sp.y;
        int y2 = ep.y;
        sb.append("/DrawLine { %def\n");
        sb.append("  moveto\n");
        sb.append("  rlineto\n");
        sb.append("  closepath\n");
        sb.append("} bind def\n");
        sb.append("\n");
        sb.append(" gsave\n");
        // Operands are pushed in the order DrawLine consumes them: moveto takes x1 y1 from the
        // top, then rlineto takes the offset beneath, so a line from (10,20) to (40,60) writes "30
        // 40 10 20 DrawLine".
        sb.append("  "+(x2-x1)+" "+(y2-y1)+" "+x1+" "+y1+" DrawLine\n");
        sb.append("  gsave "+attr.getPSFcolor()+"\n");
        sb.append("  "+lw+" setlinewidth stroke grestore\n");
        sb.append(" grestore\n");
        return sb.toString();
    }

    public boolean generate () {
        return generate(fn);
    }

    public boolean generate (String fn) {
        // A null name yields false before any file is opened; any exception while writing is
        // printed, reported and also yields false.
        if (fn == null) return false;

        try (FileWriter fw = new FileWriter(fn);
             BufferedWriter bw = new BufferedWriter(fw)) {
            Vector v = can.getObjectTree();
            bw.write(header());
            bw.write("%% begin of ScaleFactor\n");
            // Together with the scale on the next line, this draws canvas coordinates at half size
            // with y flipped: canvas point (100,200) lands on page point (100,650).
            bw.write("50 750 translate\n");
            bw.write("0.5 -0.5 scale\n");
            bw.write("%% end of ScaleFactor\n");
            bw.write("\n");
            int n = v.size();
            for (int i = 0; i < n; i++) {
                DrawObject obj = (DrawObject) v.elementAt(i);
                // Each object's text is followed by a marker comment carrying its index in the
                // tree.
                bw.write(obj.toPostScript()+"%% end_of_object "+i+"\n\n");
            }
            bw.write("showpage\n");
            bw.write(tailer());
            bw.close();
            fw.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            DrawDebug.report("Error: "+e);
            return false;
        }
    }
}



/* Force Emacs to use java-mode for this file.
   Local Variables:
   mode:java
   End:
 */
