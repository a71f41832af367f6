/*
 * Scatters drawing objects over the inherited area with several random layouts. Each method takes
 * objects from getNextObject, sets their size or position, makes them visible, adds them to the
 * canvas and the objects list, and all but spray pass them to placeObjects. Bias toward one side
 * comes from drawing several random coordinates and keeping the smallest or largest, either in a
 * loop (map, cast, spray) or through randomFloat (pollock).
 */
package sketch.tool.draw;

import java.awt.Rectangle;
import java.util.Vector;

// =================================================
// Random Distribution Command
//   map
//   pollock
//   cast
//   spray
// =================================================
public class DrawRandomizer extends DrawComposer {
    public DrawRandomizer () {
        init();
    }

    public DrawRandomizer (Rectangle r, int csize, int maxobj) {
        init();
        setVectorSize(csize, maxobj);
        setRectArea(r);
    }

    // Returns the index-th smallest of vsize random numbers.
    static double randomFloat (int vsize, int index) {
        boolean sorted = true;
        int i, j;
        Vector sv = new Vector(10, 5);
        double r;

        // Check arguments.
        if (vsize < index) index = 1;
        if (vsize < 0) vsize = 1;

        // Each new value is inserted before the first larger one, keeping sv ascending; a value
        // larger than all goes to the end.
        for (i = 0; i < vsize; i++) {
            r = Math.random();

            // insertion loop
            sorted = false;
            for (j = 0; j < i; j++) {
                if (((Double) sv.elementAt(j)).doubleValue() > r) {
                    sv.insertElementAt(new Double(r), j);
                    sorted = true;
                    break;
                }
            }
            if (!sorted) sv.add(new Double(r));
        }

        // return a designated position.
        if (index <= 0) index = 0;
        else if (index > vsize) index = vsize-1;
        else index = index - 1;

        // The index is one-based: 1 gives the smallest, vsize the largest, 0 or below also the
        // smallest, and an index above vsize was reset to 1 at the top. randomFloat(3,3) is the
        // largest of three draws, averaging 0.75, while randomFloat(3,0) averages 0.25.
        return ((Double) sv.elementAt(index)).doubleValue();
    }

    // map an object on a rectangle
    void mapObject (DrawObject obj, int x1, int y1, int x2, int y2) {
        // Normalizes the corners so the object gets a non-negative width and height whichever
        // order they come in.
        int left = Math.min(x1, x2);
        int top = Math.min(y1, y2);
        int width = Math.abs(x2 - x1);
        int height = Math.abs(y2 - y1);
        obj.scale(new Rectangle(left, top, width, height));
    }

    // mapping the shape uniformly.
    public void map (DrawCanvas can, int repeat, int dx, int dy) {
        DrawObject nobj = null;
        int i, nx, ny, width, height;
        double xr, yr;

        for (i = 0; i < repeat; i++) {
            nobj = getNextObject(can);
            if (nobj == null) break;

            // size of the target rect
            width = (int) (w * Math.random());
            // Target size is a random fraction of the whole area, from 0 up to just under w by h.
            height = (int) (h * Math.random());

            // left and top of the target rect
            xr = w - width;
            yr = h - height;
            nx = (int) (xr * Math.random());
            ny = (int) (yr * Math.random());

            // Positive dx keeps the smallest of dx+1 draws, pulling objects left; negative dx
            // keeps the largest of |dx|+1 draws, pulling right; dy does the same for top and
            // bottom. With dx 3 the minimum of four draws is expected near a fifth of xr.
            if (dx > 0) {
                for (int j = 0; j < dx; j++)
                    nx = Math.min(nx, (int) (xr * Math.random()));
            } else if (dx < 0) {
                for (int j = 0; j > dx; j--)
                    nx = Math.max(nx, (int) (xr * Math.random()));
            }
            if (dy > 0) {
                for (int j = 0; j < dy; j++)
                    ny = Math.min(ny, (int) (yr * Math.random()));
            } else if (dy < 0) {
                for (int j = 0; j > dy; j--)
                    ny = Math.max(ny, (int) (yr * Math.random()));
            }
            if (nobj != null) {
                // Positions were computed relative to the area, so its origin is added before
                // mapping.
                nx += x; ny += y;
                mapObject(nobj, nx, ny, nx + width, ny + height);
            }
            nobj.setVisible(true);
            can.addObject(nobj);
            objects.addElement(nobj);
            placeObjects(can, nobj);
        }
    }

    // pollock distribution
    public void pollock (DrawCanvas can, int repeat, int dx, int dy) {
        DrawObject nobj;
        int i, nx, ny, objw, objh;

        for (i = 0; i < repeat; i++) {
            nobj = getNextObject(can);
            if (nobj == null) break;

            objw = nobj.getWidth();
            objh = nobj.getHeight();

            // Here dx itself is the number of draws: dx 2 takes the smaller of two values, dx -2
            // the larger of two, and 0 a single uniform draw.
            if (dx > 0) {
                nx = (int) ((w - objw) * randomFloat(dx, 0));
            } else if (dx < 0) {                 // right side
                nx = (int) ((w - objw) * randomFloat(-dx, -dx));
            } else {
                nx = (int) ((w - objw) * randomFloat(1, 0));
            }
            if (dy > 0) {
                ny = (int) ((h - objh) * randomFloat(dy, 0));
            } else if (dy < 0) {                 // bottom side
                ny = (int) ((h - objh) * randomFloat(-dy, -dy));
            } else {
                ny = (int) ((h - objh) * randomFloat(1, 0));
            }
            if (nobj != null) {
                nx += x; ny += y;
                // Snaps to the inherited grid; the other pollock overload and cast place without
                // snapping.
                nx = (nx / gridw * gridw) + gridx;
                ny = (ny / gridh * gridh) + gridy;
                nobj.moveTo(nx, ny);
            }
            nobj.setVisible(true);
            can.addObject(nobj);
            objects.addElement(nobj);
            placeObjects(can, nobj);
        }
    }

    /**
     * The caller picks both the number of draws and the rank kept on each axis, e.g. ox 5 with rx
     * 3 uses the median of five draws.
     */
    public void pollock (DrawCanvas can, int repeat, int ox, int oy, int rx, int ry) {
        DrawObject nobj;
        int i, nx, ny, objw, objh;

        for (i = 0; i < repeat; i++) {
            nobj = getNextObject(can);
            if (nobj == null) break;

            objw = nobj.getWidth();
            objh = nobj.getHeight();

            nx = (int) ((w - objw) * randomFloat(ox, rx));
            ny = (int) ((h - objh) * randomFloat(oy, ry));
            if (nobj != null) {
                nx += x; ny += y;
                nobj.moveTo(nx, ny);
            }
            nobj.setVisible(true);
            can.addObject(nobj);
            objects.addElement(nobj);
            placeObjects(can, nobj);
        }
    }

    public void cast (DrawCanvas can, int repeat, int dx, int dy) {
        DrawObject nobj;
        int i, nx, ny, objw, objh;

        for (i = 0; i < repeat; i++) {
            nobj = getNextObject(can);
            if (nobj == null) break;
            objw = nobj.getWidth();
            objh = nobj.getHeight();

            // Objects keep their own size and are only moved, so w - objw bounds the left edge to
            // keep each object inside the area.
            nx = (int) ((w - objw) * Math.random());
            ny = (int) ((h - objh) * Math.random());

            if (dx > 0) {
                for (int j = 0; j < dx; j++)
                    nx = Math.min(nx, (int) ((w - objw) * Math.random()));
            } else if (dx < 0) {
                for (int j = 0; j > dx; j--)
                    nx = Math.max(nx, (int) ((w - objw) * Math.random()));
            }
            if (dy > 0) {
                for (int j = 0; j < dy; j++)
                    ny = Math.min(ny, (int) ((h - objh) * Math.random()));
            } else if (dy < 0) {
                for (int j = 0; j > dy; j--)
                    ny = Math.max(ny, (int) ((h - objh) * Math.random()));
            }

            if (nobj != null) {
                nx += x; ny += y;
                nobj.moveTo(nx, ny);
            }
            nobj.setVisible(true);
            can.addObject(nobj);
            objects.addElement(nobj);
            placeObjects(can, nobj);
        }
    }

    /**
     * Same biased placement as cast, but offset from (px, py) instead of the area's origin and
     * repeated the inherited repeat times; a null object skips one iteration instead of stopping
     * the loop.
     */
    public void spray (DrawCanvas can, int px, int py, int dx, int dy) {
        DrawObject nobj;
        int i, nx, ny, objw, objh;

        for (i = 0; i < repeat; i++) {
            nobj = getNextObject(can);
            if (nobj == null) continue;
            objw = nobj.getWidth();
            objh = nobj.getHeight();

            nx = (int) ((w - objw) * Math.random());
            ny = (int) ((h - objh) * Math.random());

            if (dx > 0) {
                for (int j = 0; j < dx; j++)
                    nx = Math.min(nx, (int) ((w - objw) * Math.random()));
            } else if (dx < 0) {
                for (int j = 0; j > dx; j--)
                    nx = Math.max(nx, (int) ((w - objw) * Math.random()));
            }
            if (dy > 0) {
                for (int j = 0; j < dy; j++)
                    ny = Math.min(ny, (int) ((h - objh) * Math.random()));
            } else if (dy < 0) {
                for (int j = 0; j > dy; j--)
                    ny = Math.max(ny, (int) ((h - objh) * Math.random()));
            }

            if (nobj != null) {
                nx += px; ny += py;
                nobj.moveTo(nx, ny);
            }
            nobj.setVisible(true);
            can.addObject(nobj);
            objects.addElement(nobj);
        }
    }

    //       ----- X,y  -----
    //      |            |
    //      |-1,1     2,1|
    //      |            |
    //       ----- x,Y -----
    //      /|\         |
    //       |      to/from
    //     1,x     1,-1 2,-1

    public void imai (DrawCanvas can, int repeat) {
        DrawObject nobj;
        // Area edges serve as the fixed corners chosen below.
        int top = y;
        int bottom = y + h;
        int left = x;
        int right = x + w;

        int nx1, nx2, ny1, ny2;

        for (int i = 0; i < repeat; i++) {
            // randomize() is called before each pair of getDXRnd/getDYRnd reads; only the index-0
            // results feed the mapping.
            randomize();

            nx1 = getDXRnd(0);
            nx2 = getDXRnd(1);

            ny1 = getDYRnd(0);
            ny2 = getDYRnd(1);

            nobj = getNextObject(can);
            if (nobj == null)  continue;

            // span from one corner of the area to the random point
            switch (seed % 4) {
            // seed % 4 picks the fixed corner: 0 top-left, 1 bottom-left, 2 top-right, otherwise
            // bottom-right; a negative seed gives a negative remainder and also lands in default.
            case 0: mapObject(nobj, left, top, nx1, ny1); break;
            case 1: mapObject(nobj, left, ny1, nx1, bottom); break;
            case 2: mapObject(nobj, nx1, top, right, ny1); break;
            default: mapObject(nobj, nx1, ny1, right, bottom); break;
            }

            nobj.setVisible(true);
            can.addObject(nobj);
            objects.addElement(nobj);
            placeObjects(can, nobj);
        }
    }
}
