/*
 * Holds four grid values that the constructor stores unchecked; the package-visible fields can be
 * changed afterwards.
 */
package sketch.tool.draw;

/**
 * DrawGrid: grid width/height and grid shift x/y
 */
class DrawGrid {
        int gridw;
        int gridh;
        int gridx;
        int gridy;

        DrawGrid(int gridw, int gridh, int gridx, int gridy) {
                this.gridw = gridw;
                this.gridh = gridh;
                this.gridx = gridx;
                this.gridy = gridy;
        }
}
