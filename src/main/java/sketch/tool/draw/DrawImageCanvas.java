/*
 * When a file is triggered, empties the canvas, makes that file the default image, adds one image
 * object without attributes at the origin and redraws.
 */
package sketch.tool.draw;

public class DrawImageCanvas extends DrawCanvas {
    
    public void triggerFile(String filename) {
    	System.out.println("DrawImageCanvas: trigger "+filename);
        clear();
        setDefaultImage(filename);
        DrawImage newImg = new DrawImage(null, 0,0);
        drawObjects.addObject(newImg);
        redraw();
    }
    
}
