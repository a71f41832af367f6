/*
 * Holds start-up and window settings for the drawing tool as public fields with defaults, plus a
 * few setters and duplicate, which copies every field onto another instance.
 */
package sketch.tool.draw;

class DrawOptions {

	public boolean fDebug = false;
	public boolean fTest = false;
	public boolean fCommand = true;
	public boolean fIntro = true;
    public boolean fSound = true;

    public boolean fWin = false;
    public boolean fController = false;

    /**
     * UIlevel holds a DrawMode constant, and DrawPanel uses it as its layout level.
     */
    public int UIlevel = DrawMode.CAMP;

    /**
     * A value of -1, or any other non-positive size, leaves the command field font unchanged,
     * because DrawPanel applies only sizes above zero.
     */
    public int fontSize = -1;

    public int win_x = 0;
    public int win_y = 0;
    public int win_w = 640;
    public int win_h = 480;

	public String filename = null;

	public DrawOptions() {}

    public void setDebug(boolean f) {
        fDebug = f;
    }

	public void setCmd(boolean f) {
        fCommand = f;
    }

	public void setTest(boolean f) {
        fTest = f;
    }

    public void setIntro(boolean f) {
        fIntro = f;
    }

    public void setSound(boolean f) {
        fSound = f;
    }

    public void setController(boolean f) {
        fController = f;
    }

    /**
     *  nullでなければオプションを複製する
     */
    public void duplicate(DrawOptions o) {
        // Copies from this object into o, so the argument is the target; filename ends up sharing
        // the same String.
        if (o!=null) {
            o.fDebug = fDebug;
            o.fCommand = fCommand;
            o.fTest = fTest;
            o.fIntro = fIntro;
            o.fSound = fSound;

            o.fWin = fWin;
            o.UIlevel = UIlevel;
            o.fontSize = fontSize;
            o.win_x = win_x;
            o.win_y = win_y;
            o.win_w = win_w;
            o.win_h = win_h;

            o.fController = fController;
            o.filename = filename;

        }
    }

}
