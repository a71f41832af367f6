/*
 * Draws a clickable 12 by 8 grid that acts as the color and tool palette for a DrawCanvas, and
 * turns mouse releases into actions on that canvas. On a release, convToIndex maps the point to a
 * cell index using the cell size worked out by the last paint. execute then sends a "color r g b"
 * command or a tool or fill command string, sets the canvas alpha, or hides the parent. The vector
 * vp holds one entry per cell and is what both paint and execute read; vs is filled from
 * DrawImage's default image vector and copied into vp by updatePalette. When iconFlag is set, the
 * last two rows hold command and alpha cells instead of colors, and paint shows the state of
 * current, crntCmd and the canvas defaults only when it redraws.
 */
package sketch.tool.draw;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 * DrawColorPaletteCanvas: Color Palette
 *
 * Cell index layout (12 x 8)
 * 0   1   2   3   4   5   6   7   8   9   10  11
 * 12  13  14  15  16  17  18  19  20  21  22  23
 * 24  25  26  27  28  29  30  31  32  33  34  35
 * 36  37  38  39  40  41  42  43  44  45  46  47
 * 48  49  50  51  52  53  54  55  56  57  58  59
 * 60  61  62  63  64  65  66  67  68  69  70  71
 * 72  73  74  75  76  77  78  79  80  81  82  83
 * 84  85  86  87  88  89  90  91  92  93  94  95
 *
 * With icons enabled, cells 0-71 are colors and
 * 72  73  74  75  76  77  78  79  80  81  82  83
 *   edit, line, curve, oval, rectangle, image, wall, wall off,
 *   eyedropper, eyedropper off, fill, outline
 * 84  85  86  87  88  89  90  91  92  93  94  95
 *   close, alpha 0.1, 0.2, 0.3, 0.4, 0.5, 0.6, 0.7, 0.8, 0.9, 1.0
 * Without icons all cells are colors.
 */
public class DrawColorPaletteCanvas
    extends DrawPaletteCanvas
    implements MouseListener, ComponentListener {

    /**
     * Mode values for setMode: UPDATE is kept only when updatePalette succeeds, and any value
     * other than UPDATE or IMAGE resets vp.
     */
    static final int DEFAULT = 0;
    static final int IMAGE = 1;
    static final int UPDATE = 2;

    /**
     * Icon images loaded on the first paint of their cells and then reused; imgPrim is shared by
     * the image and wall cells.
     */
    Image imgPrim = null;
    Image imgSpoit = null;

    /**
     * Initial component size; at 240 by 160, each of the 12 by 8 cells is 20 by 20 pixels.
     */
    int sizew = 240;
    int sizeh = 160;

    int W = 12;
    int H = 8;
    /**
     * 96 cells in all; with icons, P (72) is the first cell of the command row and Q (84) is the
     * close cell that starts the alpha row.
     */
    int TABLE_SIZE = W * H;
    int P = W * (H - 2);     // 12*(8-2)=72
    int Q = W * (H -1);      // 12*(8-1)=84

    /**
     * current is the vp index of the selected color; crntCmd is the offset within the command row
     * of the last command cell clicked, which paint uses to outline the active tool.
     */
    int current = 0;
    int crntCmd = 0;
    /**
     * These sizes come from integer division in paint, so convToIndex depends on at least one
     * paint having run, and the grid can be a few pixels narrower than the component.
     */
    int w;      // width
    int h;      // height
    int b_w;    // box width
    int b_h;    // box height
    /**
     * Cell origin used while drawing, rewritten for every cell inside paint.
     */
    int b_x;
    int b_y;

    int mode = DEFAULT;

    /**
     * vp holds one entry per cell and is what paint and execute read; vs receives the default
     * image vector and is copied into vp by updatePalette.
     */
    DrawColorVector vp; // palette vector
    DrawColorVector vs;

    /**
     * fExit lets the close cell hide the parent and makes it visible; iconFlag reserves the last
     * two rows for commands and alpha.
     */
    boolean fExit = true;
    boolean iconFlag = true;

    DrawCanvas can;

    public void mousePressed(MouseEvent me) {
    }

    public void mouseClicked(MouseEvent me) {
    }

    /**
     * Actions fire on release, not on press or click. AWT delivers the release to the pressed
     * component, so a drag that ends outside is clamped by convToIndex to the nearest edge cell.
     */
    public void mouseReleased(MouseEvent me) {
        execute(me.getX(), me.getY());
    }

    public void mouseEntered(MouseEvent me) {
    }

    public void mouseExited(MouseEvent me) { }

    public void componentHidden(ComponentEvent e) {
    }

    public void componentMoved(ComponentEvent e) {
    }

    public void componentResized(ComponentEvent e) {
    }

    /**
     * Registered on the parent by setDrawCanvas: when the parent is shown, current follows the
     * canvas default foreground, and a color not yet in the palette is added to the last color
     * row.
     */
    public void componentShown(ComponentEvent e) {
        if (can != null) {
            setCrntColor(can.getDefaultForeground());
        }
    }

    /**
     * The constructors chain, each calling the previous one, so the vectors, the mouse listener
     * and the size are set before can, fExit or iconFlag are assigned.
     */
    public DrawColorPaletteCanvas() {
        super();
        vp = new DrawColorVector(TABLE_SIZE);
        vs = new DrawColorVector(TABLE_SIZE);

        resetVector();
        addMouseListener(this);
        setSize(sizew, sizeh);
    }

    public DrawColorPaletteCanvas(DrawCanvas can) {
        this();
        this.can = can;
    }

    public DrawColorPaletteCanvas(DrawCanvas can, boolean fExit) {
        this(can);
        this.fExit = fExit;
    }

    public DrawColorPaletteCanvas(DrawCanvas can, boolean fExit, boolean iconFlag) {
        this(can, fExit);
        this.iconFlag = iconFlag;
    }

    /**
     * Returns vs, the vector built from the default image vector, not vp, which is the one
     * displayed.
     */
    public DrawColorVector getDrawColorVector() {
        return vs;
    }

    /**
     * Returns the mode in effect afterwards, which for UPDATE is the old mode when updatePalette
     * fails. IMAGE copies vs into vp entry by entry when vs exists, and any other value resets vp.
     */
    public int setMode(int mode) {
        if (mode == UPDATE) {
            if (updatePalette()) {
                this.mode = mode;
            }
        } else if (mode == IMAGE) {
            if (vs == null) {
                resetVector();
            } else {
                vp.clear();
                for (int i = 0; i < vs.size(); i++) {
                    vp.add(vs.elementAt(i));
                }
                for (int i = 0; i < W; i++) {
                    vs.add(null);
                }
                vs.add(Color.white);
                for (int i = 1; i < W; i++) {
                    vs.add(Color.lightGray);
                }
                vs.setSize(TABLE_SIZE);
            }
            this.mode = mode;
        } else {
            resetVector();
            this.mode = mode;
        }
        return this.mode;
    }

    public int getMode() {
        return mode;
    }

    public void setExit(boolean fExit) {
        this.fExit = fExit;
    }

    /**
     * Clears vp and hands it to its own reset; paint also calls reset when vp has fewer than
     * TABLE_SIZE entries.
     */
    public void resetVector() {
        vp.clear();
        vp.reset();
    }

    /**
     * Fills vs row by row from a default image vector of W by H entries, where H is 6 when icons
     * are on, so iv must hold at least that many entries. Returns false and leaves vs as it was
     * when no vector is available.
     */
    public boolean updateVector() {
        int H = this.H;
        if (iconFlag) H = this.H - 2;    // leave the last two rows for the icons

        Vector iv = DrawImage.getDefaultImageVector(this.W, H);
        if (iv == null) {
            return false;
        }

        // icon exchange
        int index = 0;
        if (vs == null) {
            vs = new DrawColorVector(TABLE_SIZE);
        } else {
            vs.clear();
        }
        for (int i = 0; i < H; i++) {
            for (int j = 0; j < this.W; j++) {
                vs.add(iv.elementAt(index++));
            }
        }
        // Icon rows: 12 nulls for the command row, then white for the close cell and 11 light gray
        // entries for the alpha row, giving 72 + 12 + 12 = 96 entries.
        if (iconFlag) {
            for (int i = 0; i < W; i++) {
                vs.add(null);
            }
            vs.add(Color.white);
            for (int i = 1; i < W; i++) {
                vs.add(Color.lightGray);
            }
        }
        vs.setSize(TABLE_SIZE);
        return true;
    }

    /**
     * Loads vp directly from a file through DrawColorVector.importFile and returns its result; vs
     * is left as it was.
     */
    boolean updateVector(String filename) {
        return vp.importFile(filename);
    }

    /**
     * Rebuilds vs through updateVector, then copies its first W*H entries into vp and appends the
     * same icon rows, so vp and vs end with the same layout. When no default vector is available
     * it returns false and vp is left unchanged.
     */
    public boolean updatePalette() {
        int H = this.H;
        if (iconFlag) H = this.H - 2;    // leave the last two rows for the icons

        if (updateVector()) {

            // icon exchange
            int index = 0;
            vp.clear();
            for (int i = 0; i < H; i++) {
                for (int j = 0; j < this.W ; j++) {
                    vp.add(vs.elementAt(index++));
                }
            }
            if (iconFlag) {
                for (int i = 0; i < W; i++) {
                    vp.add(null);
                }
                vp.add(Color.white);
                for (int i = 1; i < W; i++) {
                    vp.add(Color.lightGray);
                }
            }
            vp.setSize(TABLE_SIZE);
            return true;
        }
        return false;
    }

    /**
     * Returns null when the entry at current is null.
     */
    public Color getCrntColor() {
        return (Color)vp.elementAt(current);
    }

    /**
     * set current color
     *
     * @param newColor
     */
    public void setCrntColor(Color newColor) {

        if (newColor == null ) {
            return;
        } else if (current < 0 || current >= vp.size()) {    // error condition
            return;
        } else if (newColor.equals(vp.elementAt(current))) {    // already current
            return;
        } else {
            vp.setSize(TABLE_SIZE);    // avoid error
            // The scan covers all 96 cells, icon rows included, and the first match wins, so a
            // color that appears twice always selects the lower index.
            for (int i = 0; i < TABLE_SIZE; i++) {    // find the color in the palette
                Color color = (Color)vp.elementAt(i);
                if (color != null && newColor.equals(color)) {
                    // color at new index
                    current = i;
                    repaint();
                    return;
                }
            }
            // color at last index (of the color cells)
            int last = iconFlag ? P : TABLE_SIZE;
            // A color that is not found enters the last color row as a queue. With icons, last is
            // 72: the entry at 60 is removed, 61 to 71 shift left, the new color lands at 71 and
            // current becomes 71, while the rows above keep their colors. Without icons, last is
            // 96, so 84 is removed and the color goes to 95.
            current = last - 1;
            vp.removeElementAt(last - W);
            vp.insertElementAt(newColor, last - 1);
            repaint();
            return;
        }
    }

    /**
     * Must be called after the palette has been added to a container, because it registers for the
     * parent's show events through getParent().
     */
    public void setDrawCanvas(DrawCanvas can) {
        this.can = can;
        getParent().addComponentListener(this);
    }

    /**
     * Sets the target canvas without registering for the parent's show events.
     */
    public void setCanvas(DrawCanvas can) {
        this.can = can;
    }

    /**
     * Blocks until MediaTracker's waitForID returns normally, retrying every 100 ms when the wait
     * throws. Returns null only for a null name or when the toolkit returns null.
     */
    Image loadImage(String filename) {
        if (filename == null) {
            return null;
        }
        Image image = Toolkit.getDefaultToolkit().getImage(filename);
        if (image == null ) {
            System.out.println("Failed in Image Loading: " + filename);
            return null;
        }
        boolean hasLoaded = false;
        do {
            try {
                MediaTracker tracker = new MediaTracker(this);
                tracker.addImage(image, 0);
                tracker.waitForID(0);
                hasLoaded = true;
            } catch(Exception e) {
                e.printStackTrace();
                try {
                    Thread.sleep(100);
                } catch(Exception ee) {
                    ;
                }
                System.err.println("Err: " + e);
            }
        } while (!hasLoaded);

        return image;
    }

    /**
     * Set Line Width
     *
     * @param g2 Graphics2D
     * @param n line width
     */
    void setLineWidth(Graphics2D g2, float n) {
        // Round caps and miter joins, used by the icon drawings that trace paths.
        BasicStroke bs = new BasicStroke(n, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER);
        g2.setStroke(bs);
    }

    /**
     * Return vector number
     *
     * @param x0 x coordinate
     * @param y0 y coordinate
     */
    int convToIndex(int x0, int y0) {
        // Clamps the point into the drawn grid, then maps it to row times W plus column. With
        // 20-pixel cells, (45, 130) gives column 2 and row 6, which is index 74, the curve
        // command; x = 300 clamps to 239, which is column 11.
        int x = x0;
        int y = y0;
        if (x < 0) {
            x = 0;
        } else if (x >= this.b_w * this.W) {
            x = this.b_w * this.W - 1;
        }
        if (y < 0) {
            y = 0;
        } else if (y >= this.b_h * H) {
            y = this.b_h * this.H - 1;
        }
        return ((y / this.b_h) * this.W + x / this.b_w);
    }

    /**
     * Execute Command
     *
     * @param x
     * @param y
     *
     * @see actionPerformed
     */
    void execute(int x, int y) {
        // cmd stays null for command cells 8 and 9 and for the close cell, and the alpha branch
        // returns early, so only color cells and the other command cells reach the canvas.
        String cmdStr = null;
        ActionEvent cmd = null;
        int j = convToIndex(x, y);

        /* set a color only
         */
        if (!iconFlag) {
            // Every cell is a color here; a null entry sends no command, and setCrntColor ignores
            // null.
            Color color = (Color)vp.elementAt(j);
            if (color != null) {
                String str =
                    "color " + color.getRed() + " " + color.getGreen() + " " + color.getBlue();
                cmd = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, str);
            }

            setCrntColor(color);
            repaint();
            if (cmd != null && can != null) {
                can.actionPerformed(cmd);
            }
            return;
        }
        // Hiding the parent requires fExit; without it the close cell does nothing, and paint
        // leaves it blank.
        if (j == Q) {    // close Box
            if (fExit) {
                getParent().setVisible(false);
            }
            return;
        } else if (P <= j && j < P + W) {
            if (can == null) {
                return;
            }

            // crntCmd records the offset even for cells 8 and 9, which reload or reset vp instead
            // of producing a command string.
            crntCmd = j - P;
            switch (j - P){
            case 0:
                cmdStr = "edit";
                break;
            case 1:
                cmdStr = "line";
                break;
            case 2:
                cmdStr = "curv";
                break;
            case 3:
                cmdStr = "oval";
                break;
            case 4:
                cmdStr = "rect";
                break;
            case 5:
                cmdStr = "image";
                break;
            case 6:
                cmdStr = "wall";
                break;
            case 7:
                cmdStr = "wall off";
                break;
            case 8:
                updatePalette();
                break;
            case 9:
                resetVector();
                break;
            case 10:    /* set fills */
                cmdStr = "fill fill";
                break;
            case 11:
                cmdStr = "fill outline";
                break;
            default:
                crntCmd = 0;
                cmdStr = "edit";
                break;
            }
            repaint();
            if (cmdStr != null) {
                cmd = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, cmdStr);
            }
        } else if (P + W < j && j < P + W * 2) {
            // Offsets 1 to 9 give 0.1 per step and offset 10 gives 1.0, so index 89 (offset 5)
            // sets alpha 0.5. Offset 11, the last cell of the row, returns without effect, and the
            // strict lower bound keeps the close cell out.
            switch (j - (P + W)) {
            case 1:
                can.setDefaultAlpha(0.1f * (j-P-W));
                break;
            case 2:
                can.setDefaultAlpha(0.1f* (j-P-W));
                break;
            case 3:
                can.setDefaultAlpha(0.1f* (j-P-W));
                break;
            case 4:
                can.setDefaultAlpha(0.1f* (j-P-W));
                break;
            case 5:
                can.setDefaultAlpha(0.1f* (j-P-W));
                break;
            case 6:
                can.setDefaultAlpha(0.1f* (j-P-W));
                break;
            case 7:
                can.setDefaultAlpha(0.1f* (j-P-W));
                break;
            case 8:
                can.setDefaultAlpha(0.1f* (j-P-W));
                break;
            case 9:
                can.setDefaultAlpha(0.1f* (j-P-W));
                break;
            case 10:
                can.setDefaultAlpha(1.0f);
                break;
            default: return;
            }
            repaint();
            return;
        } else {
            // Color cells above the icon rows send "color r g b" (for example "color 255 0 0" for
            // red) and also select the cell here.
            Color color = (Color)vp.elementAt(j);
            if (color != null) {
                String str =
                    "color " + color.getRed() + " " + color.getGreen() + " " + color.getBlue();
                cmd = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, str);
            }

            setCrntColor(color);
            repaint();
        }
        // The canvas gets the command after the repaint has been requested, and only when a canvas
        // is attached.
        if (cmd != null) {
            if (can != null) {
                can.actionPerformed(cmd);
            }
        }
    }

    /**
     * Update
     */
    public void update(Graphics g) {
        super.update(g);
    }

    /**
     * Redraws every cell into a new offscreen image on each call, then copies that image to the
     * screen with a single drawImage.
     */
    public void paint(Graphics graphics) {
        Graphics g = null;
        Graphics2D g2 = null;

        Image bf = null;
        Dimension dim = getSize();
        bf = createImage(dim.width, dim.height);
        if (bf != null) {
            g2 = (Graphics2D)bf.getGraphics();
            g = g2;
        }
        // Cell size is recomputed on every paint and later read by convToIndex; a 250-pixel width
        // still gives 20-pixel cells and a 240-pixel grid.
        w = getWidth();
        h = getHeight();
        b_w = w / W;
        b_h = h / H;

        // A missing or short vp is rebuilt through DrawColorVector before any cell is read.
        if (vp == null) {
            vp = new DrawColorVector();
        } else if (vp.size() < TABLE_SIZE) {    // tekitou
            vp.reset();
        }

        for (int i = 0; i < TABLE_SIZE; i++) {
            Color color;
            // Null entries, such as the command row after updatePalette, are stored back as light
            // gray, so later reads of vp see a color there.
            if (vp.elementAt(i) == null) {
                color = Color.lightGray;
                vp.set(i, color);
            } else {
                color = (Color)vp.elementAt(i);
            }
            g.setColor(color);
            b_x = i % W * b_w;
            b_y = i / W * b_h;
            // Without icons every cell is a color box; otherwise the index decides which icon is
            // drawn, and the active state of tools 0 to 5 comes from crntCmd.
            if (i < P || !iconFlag) {    // color icon
                drawColorBox(g2, b_x, b_y, b_w, b_h, color);
            } else if (i == P) {    // point
                drawPointBox(g2, b_x, b_y, b_w, b_h, crntCmd == 0);
            } else if (i == P + 1) {    // line
                drawLineBox(g2, b_x, b_y, b_w, b_h, crntCmd == 1);
            } else if (i == P + 2) {    // polyline
                drawPlineBox(g2, b_x, b_y, b_w, b_h, crntCmd == 2);
            } else if (i == P + 3) {    // oval
                drawOvalBox(g2, b_x, b_y, b_w, b_h, crntCmd == 3);
            } else if (i == P + 4) {    // rect
                drawRectBox(g2, b_x, b_y, b_w, b_h, crntCmd == 4);
            } else if (i == P + 5) {    // image
                drawImageBox(g2, b_x, b_y, b_w, b_h, crntCmd == 5);
            } else if (i == P + 6) {    // wall
                drawWallBox(g2, b_x, b_y, b_w, b_h);
            } else if (i == P + 7) {    // wall off
                drawWallOffBox(g2, b_x, b_y, b_w, b_h);
            } else if (i == P + 8) {    // spoit
                drawSpoitBox(g2, b_x, b_y, b_w, b_h);
            } else if (i == P + 9) {    // spoit off
                drawSpoitOffBox(g2, b_x, b_y, b_w, b_h);
            } else if (i == Q - 2) {    // fill
                drawFillBox(g2, b_x, b_y, b_w, b_h, color, DrawFill.FILL);
            } else if (i == Q - 1) {
                drawFillBox(g2, b_x, b_y, b_w, b_h, color, DrawFill.OUTLINE);
            } else if (i == Q) {    // close
                // drawCloseBox sets no color, so the close cell is drawn in this gray.
                g.setColor(Color.gray);
                drawCloseBox(g2, b_x, b_y, b_w, b_h);
            } else if (i > Q && i <= Q + 10) {    /* ALPHA */
                drawAlphaBox(g2, b_x, b_y, b_w, b_h, (i-Q)/10.0f );
            }
        }
        // draw lines
        g2.setStroke(new BasicStroke(1));
        // Grid lines are drawn after all cells so they sit on top of the cell edges; the frame
        // uses the full component size, which can lie outside the grid.
        g.setColor(Color.black);
        for (int i = 0; i <= H; i++) {
            g.drawLine(0, i * b_h, b_w * W, i * b_h);
        }
        for (int i = 0; i <= W; i++) {
            g.drawLine(i * b_w, 0, i * b_w, b_h * H);
        }
        g.drawRect(0, 0, w-1, h-1);    // frame

        // The buffer is copied with this component as the observer, and its graphics are then
        // released.
        graphics.drawImage(bf, 0, 0, this);
        g2.dispose();
    }

    /**
     * draw Status line
     *
     * @param g2 Graphics2D
     * @param b_x x
     * @param b_y y
     * @param b_w width
     * @param b_h height
     * @param state box state
     */
    void drawStateBox(Graphics2D g2, int b_x, int b_y, int b_w, int b_h, boolean state) {
        // Selected cells get a black inner outline and the others a light gray one (220, 220,
        // 220), two pixels inside the cell edge.
        setLineWidth(g2, 1.0f);
        if (state) {
            g2.setColor(Color.black);
        } else {
            g2.setColor(Color.gray);
            g2.setColor(new Color(220,220,220));
        }
        g2.drawRect(b_x+2, b_y+2, b_w-4, b_h-4);
    }

    /**
     * draw Point box
     *
     * @param g2 Graphics2D
     * @param b_x x
     * @param b_y y
     * @param b_w width
     * @param b_h height
     * @param state box state
     */
    void drawPointBox(Graphics2D g2, int b_x, int b_y, int b_w, int b_h, boolean state) {
        // The icon is a fixed turtle path that starts at the cell's top left corner; DrawTurtle
        // interprets the step values.
        DrawTurtle turtle = new DrawTurtle(can);

        g2.setColor(Color.white);
        g2.fillRect(b_x, b_y, b_w, b_h);
        g2.setColor(Color.black);
        setLineWidth(g2, 2.0f);

        turtle.setPoint(new Point(b_x, b_y));
        turtle.move(g2, 5, 6);
        turtle.forward(g2, 4, 8);
        turtle.forward(g2, 7, 2);
        turtle.forward(g2, 5, 10);
        turtle.forward(g2, 7, 4);
        turtle.forward(g2, 1, 10);
        turtle.forward(g2, 7, 2);
        turtle.forward(g2, 2, 8);
        drawStateBox(g2, b_x, b_y, b_w, b_h, state);
    }

    /**
     * draw Line box
     *
     * @param g2 Graphics2D
     * @param b_x x
     * @param b_y y
     * @param b_w width
     * @param b_h height
     * @param state box state
     */
    void drawLineBox(Graphics2D g2, int b_x, int b_y, int b_w, int b_h, boolean state) {
        DrawTurtle turtle = new DrawTurtle(can);

        g2.setColor(Color.white);
        g2.fillRect(b_x, b_y, b_w, b_h);
        g2.setColor(Color.black);
        BasicStroke bs = new BasicStroke(3.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER);
        g2.setStroke(bs);

        turtle.setPoint(new Point(b_x, b_y));
        turtle.move(g2, 5, 8);
        turtle.forward(g2, 5, 12);
        // The stroke goes back to one pixel so the 3-pixel stroke does not carry over to later
        // drawing.
        g2.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        drawStateBox(g2, b_x, b_y, b_w, b_h, state);
    }

    /**
     * draw Polyline box
     *
     * @param g2 Graphics2D
     * @param b_x x
     * @param b_y y
     * @param b_w width
     * @param b_h height
     * @param state box state
     */
    void drawPlineBox(Graphics2D g2, int b_x, int b_y, int b_w, int b_h, boolean state) {
        // Another fixed turtle path from the cell's top left corner, drawn with a 2-pixel line.
        DrawTurtle turtle = new DrawTurtle(can);

        g2.setColor(Color.white);
        g2.fillRect(b_x, b_y, b_w, b_h);
        g2.setColor(Color.black);
        setLineWidth(g2, 2.0f);

        turtle.setPoint(new Point(b_x, b_y));
        turtle.move(g2, 5, 6);
        turtle.forward(g2, 4, 2);
        turtle.forward(g2, 7, 2);
        turtle.forward(g2, 4, 2);
        turtle.forward(g2, 1, 2);
        turtle.forward(g2, 5, 5);
        turtle.forward(g2, 7, 2);
        turtle.forward(g2, 4, 2);
        turtle.forward(g2, 5, 5);
        turtle.forward(g2, 7, 4);
        turtle.forward(g2, 7, 2);
        turtle.forward(g2, 2, 8);
        drawStateBox(g2, b_x, b_y, b_w, b_h, state);
    }

    /**
     * draw Rect box
     *
     * @param g2 Graphics2D
     * @param b_x x
     * @param b_y y
     * @param b_w width
     * @param b_h height
     * @param state box state
     */
    void drawRectBox(Graphics2D g2, int b_x, int b_y, int b_w, int b_h, boolean state) {
        g2.setColor(Color.white);
        g2.fillRect(b_x, b_y, b_w, b_h);
        g2.setColor(Color.black);
        BasicStroke bs = new BasicStroke(3.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER);
        g2.setStroke(bs);

        // The rectangle is inset 6 pixels and made 12 pixels smaller, so a 20-pixel cell shows an
        // 8 by 8 outline.
        int b_dw = 10;
        int b_dh = 10;
        Rectangle2D.Double rect = new Rectangle2D.Double(b_x+6, b_y+6, b_w-b_dw-2, b_h-b_dh-2);
        g2.draw(rect);
        g2.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        drawStateBox(g2, b_x, b_y, b_w, b_h, state);
    }

    /**
     * draw Oval box
     *
     * @param g2 Graphics2D
     * @param b_x x
     * @param b_y y
     * @param b_w width
     * @param b_h height
     * @param state box state
     */
    void drawOvalBox(Graphics2D g2, int b_x, int b_y, int b_w, int b_h, boolean state) {
        g2.setColor(Color.white);
        g2.fillRect(b_x, b_y, b_w, b_h);
        g2.setColor(Color.black);
        BasicStroke bs = new BasicStroke(3.0f);
        g2.setStroke(bs);

        int b_dw = 10;
        int b_dh = 10;
        // Same inset as the rectangle icon, drawn as an ellipse with a plain 3-pixel stroke.
        Ellipse2D.Double oval = new Ellipse2D.Double(b_x+6, b_y+6, b_w-b_dw-2, b_h-b_dh-2);
        g2.draw(oval);
        g2.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        drawStateBox(g2, b_x, b_y, b_w, b_h, state);
    }

    /**
     * draw Image box
     *
     * @param g2 Graphics2D
     * @param b_x x
     * @param b_y y
     * @param b_w width
     * @param b_h height
     * @param state box state
     */
    void drawImageBox(Graphics2D g2, int b_x, int b_y, int b_w, int b_h, boolean state) {
        g2.setColor(Color.white);
        g2.fillRect(b_x, b_y, b_w, b_h);

        // image.gif is loaded once into imgPrim; while loading gives null, each paint tries again
        // and prints a message.
        if (imgPrim == null) {
            try {
                imgPrim = loadImage("image.gif");
            } catch (Exception e) {
            }
        }
        if (imgPrim == null) {
            System.out.println("image is not available");
        } else {
            // d is split as 6 pixels on each side, so a 20-pixel cell shows the image at 8 by 8.
            int d = 12;    // Edge Area
            g2.drawImage(imgPrim, b_x+d/2, b_y+d/2, b_w-d, b_h-d, DrawImage.getDefaultObserver());
        }
        drawStateBox(g2, b_x, b_y, b_w, b_h, state);
    }

    /**
     * draw Wall box
     *
     * @param g2 Graphics2D
     * @param b_x x
     * @param b_y y
     * @param b_w width
     * @param b_h height
     */
    void drawWallBox(Graphics2D g2, int b_x, int b_y, int b_w, int b_h) {
        g2.setColor(Color.white);
        g2.fillRect(b_x, b_y, b_w, b_h);

        // Shares imgPrim with the image cell and stretches it over the whole cell; this cell is
        // always drawn in the inactive state.
        if (imgPrim == null) {
            try {
                imgPrim = loadImage("image.gif");
            } catch (Exception e) {
            }
        }
        if (imgPrim == null) {
            System.out.println("image is not available");
        } else {
            // wall
            g2.drawImage(imgPrim, b_x, b_y, b_w, b_h, DrawImage.getDefaultObserver());
        }
        drawStateBox(g2, b_x, b_y, b_w, b_h, false);
    }

    /**
     * draw Wall off box
     *
     * @param g2 Graphics2D
     * @param b_x x
     * @param b_y y
     * @param b_w width
     * @param b_h height
     */
    void drawWallOffBox(Graphics2D g2, int b_x, int b_y, int b_w, int b_h) {
        // Draws the wall icon, then crosses it out with both diagonals of the cell.
        drawWallBox(g2, b_x, b_y, b_w, b_h);

        g2.setColor(Color.black);
        g2.setStroke(new BasicStroke(1,BasicStroke.CAP_ROUND,BasicStroke.JOIN_MITER));
        g2.drawLine(b_x, b_y+b_h, b_x+b_w, b_y);
        g2.drawLine(b_x, b_y, b_x+b_w, b_y+b_h);

        drawStateBox(g2, b_x, b_y, b_w, b_h, false);
    }

    /**
     * draw Spoit box
     *
     * @param g2 Graphics2D
     * @param b_x x
     * @param b_y y
     * @param b_w width
     * @param b_h height
     */
    void drawSpoitBox(Graphics2D g2, int b_x, int b_y, int b_w, int b_h) {
        g2.setColor(Color.white);
        g2.fillRect(b_x, b_y, b_w, b_h);

        // spoit.gif is cached in imgSpoit in the same way as imgPrim.
        if (imgSpoit == null) {
            try {
                imgSpoit = loadImage("spoit.gif");
            } catch (Exception e) {
            }
        }
        if (imgSpoit == null) {
            System.out.println("image is not available");
        } else {
            g2.drawImage(imgSpoit, b_x, b_y, b_w, b_h, DrawImage.getDefaultObserver());
        }
        drawStateBox(g2, b_x, b_y, b_w, b_h, false);
    }

    /**
     * draw Spoit off box
     *
     * @param g2 Graphics2D
     * @param b_x x
     * @param b_y y
     * @param b_w width
     * @param b_h height
     */
    void drawSpoitOffBox(Graphics2D g2, int b_x, int b_y, int b_w, int b_h) {
        // Draws the spoit icon, then crosses it out with both diagonals.
        drawSpoitBox(g2, b_x, b_y, b_w, b_h);

        g2.setColor(Color.black);
        g2.setStroke(new BasicStroke(1,BasicStroke.CAP_ROUND,BasicStroke.JOIN_MITER));
        g2.drawLine(b_x, b_y+b_h, b_x+b_w, b_y);
        g2.drawLine(b_x, b_y, b_x+b_w, b_y+b_h);

        drawStateBox(g2, b_x, b_y, b_w, b_h, false);
    }

    /**
     * draw close box
     *
     * @param g2 Graphics2D
     * @param b_x x
     * @param b_y y
     * @param b_w width
     * @param b_h height
     */
    void drawCloseBox(Graphics2D g2, int b_x, int b_y, int b_w, int b_h) {
        // With fExit off the cell stays blank, and execute ignores clicks on it.
        if (!fExit) {
            return;
        }
        g2.setStroke(new BasicStroke(3.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL));
        Rectangle2D.Double rect = new Rectangle2D.Double(b_x + 4, b_y + 4, b_w - 8, b_h - 8);
        g2.draw(rect);
        Line2D.Double line = new Line2D.Double(b_x + 10, b_y + 10, b_x + b_w - 10, b_y + b_h - 10);
        g2.draw(line);
        line = new Line2D.Double(b_x + 10, b_y + b_h - 10, b_x + b_w - 10, b_y + 10);
        g2.draw(line);
        // The stroke is set back to one pixel because this method changed it to three.
        g2.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
    }

    /**
     * draw Alpha box
     *
     * @param g2 Graphics2D
     * @param b_x x
     * @param b_y y
     * @param b_w width
     * @param b_h height
     * @param alpha alpha value shown by the box
     */
    void drawAlphaBox(Graphics2D g2, int b_x, int b_y, int b_w, int b_h, float alpha) {
        // Paints an opaque white background, then three overlapping squares at the given alpha, so
        // lower values look paler. The composite goes back to opaque before the outline so that
        // later cells are not affected.
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f)); // white
        g2.setColor(Color.white);
        Rectangle2D.Double rect = new Rectangle2D.Double(b_x+1, b_y+1, b_w-2, b_h-2);
        g2.fill(rect);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha)); 
        g2.setColor(Color.green);
        rect = new Rectangle2D.Double(b_x+8, b_y+8, b_w-12, b_h-12);
        g2.fill(rect);
        g2.setColor(Color.blue);
        rect = new Rectangle2D.Double(b_x+4, b_y+4, b_w-12, b_h-12);
        g2.fill(rect);
        g2.setColor(Color.red);
        rect = new Rectangle2D.Double(b_x+10, b_y+6, b_w-12, b_h-14);
        g2.fill(rect);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f)); 

        // The box is outlined in black when the canvas default alpha is within 0.01 of its value,
        // which absorbs float error such as 0.1f * 3.
        if (Math.abs(can.getDefaultAlpha() - alpha) < 0.01f) {
            g2.setColor(Color.black);
        } else {
            g2.setColor(Color.gray);
        }
        g2.drawRect(b_x+2, b_y+2, b_w - 4, b_h - 4);
    }

    /**
     * draw Color box
     *
     * @param g2 Graphics2D
     * @param b_x x
     * @param b_y y
     * @param b_w width
     * @param b_h height
     * @param color box color
     */
    void drawColorBox(Graphics2D g2, int b_x, int b_y, int b_w, int b_h, Color color) {
        // Every cell whose color equals the current color gets the outline, so all copies of that
        // color are marked.
        Color ccolor = getCrntColor();
        g2.setColor(color);
        g2.fillRect(b_x, b_y, b_w, b_h);
        if (ccolor != null && ccolor.equals(color)) {
            int cr = ccolor.getRed();
            int cg = ccolor.getGreen();
            int cb = ccolor.getBlue();
            int lum = cr+cg+cb;
            if (color.equals(Color.lightGray)) {
                g2.setColor(Color.white);
            } else {
                g2.setColor(Color.gray);
            }
            // The outline ends black when red plus green plus blue is over 384, otherwise white:
            // light gray (192 each, sum 576) gets black, dark blue gets white.
            if (lum > 384) {
                g2.setColor(Color.black);
            } else {
                g2.setColor(Color.white);
            }

            g2.drawRect(b_x + 2, b_y + 2, b_w - 4, b_h - 4);
        }
    }

    /**
     * draw Fill box
     *
     * @param g2 Graphics2D
     * @param b_x x
     * @param b_y y
     * @param b_w width
     * @param b_h height
     * @param color box color
     * @param mode fill mode (1: outline, 2: fill)
     */
    void drawFillBox(Graphics2D g2, int b_x, int b_y, int b_w, int b_h, Color color, int mode) {
        // The fill cell shows the canvas foreground inside its square; the cell that matches the
        // canvas default fill mode gets a black outline, the other a gray one.
        int state = can.getDefaultFill();
        g2.setColor(Color.white);
        g2.fillRect(b_x, b_y, b_w, b_h);
        if (mode == DrawFill.OUTLINE) {
            g2.setColor(Color.black);
            g2.drawRect(b_x + 6, b_y + 6, b_w - 12, b_h - 12);
        } else if (mode == DrawFill.FILL) {
            g2.setColor(can.getDefaultForeground());
            g2.fillRect(b_x + 6, b_y + 6, b_w - 12, b_h - 12);
            g2.setColor(Color.black);
            g2.drawRect(b_x + 6, b_y + 6, b_w - 12, b_h - 12);
        }
        if (state == mode) {
            g2.setColor(Color.black);
        } else {
            g2.setColor(Color.gray);
        }
        g2.drawRect(b_x + 2, b_y + 2, b_w - 4, b_h - 4);
    }

    /**
     * The canvas imports the palette file first, then vp loads the same file, so both read it; vs
     * is left as it was.
     */
    public void triggerFile(String file) {
        can.importColorPalette(file);
        updateVector(file);
        repaint();
    }

    public Dimension getPreferredSize() {
        return super.getPreferredSize();
    }

    /**
     * Only the "update" command is handled; it rebuilds vp from the default image vector.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("update")) {
            updatePalette();
        }
    }

    //-----------------------------------------------------------------
    // MAIN
    public static void main(String[] args) {
        // Builds a palette with no DrawCanvas and does not place it in any container.
        DrawColorPaletteCanvas palette = new DrawColorPaletteCanvas();
        palette.setVisible(true);
    }
}
