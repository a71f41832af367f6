/*
 * Runs Mondrian-style generation commands through a DrawMondrian2 tied to the canvas.
 * setDrawCanvas syncs its frame to the canvas and randomizes it, and frame, mask, movemask and
 * reset re-randomize after changing the area. Generating ops randomize and then generate. Only
 * branches that fall through to the end set fRedraw, so the flag setters return true without it.
 */
package sketch.tool.draw;

import java.awt.Rectangle;

//
// Mondrian
//

public class DrawCmdMondrian extends DrawCmd {
	DrawMondrian2 drawMond = new DrawMondrian2();
	boolean debug = false;
	Rectangle lastRect;
	Rectangle rectArea;
	/**
	 * Holds the last shift given to movemask, which is reused when movemask is called without two
	 * arguments.
	 */
	int maskShiftX = 0;
	int maskShiftY = 0;

	public DrawCmdMondrian() {
		super();
	}

	public void setDrawCanvas(DrawCanvas drawcan) {
		can = drawcan;
		setName("mondrian");
		drawMond.syncFrame(can);
		drawMond.randomize();
	}

	/* mondrian */

	public boolean onCommand(String cmdstr) {
		int nargs;

		if ((nargs = tokenize(cmdstr)) < 1)
			return false;

		// Leading '*' characters set the repeat level, but unlike the composition handler the line
		// is tokenized with its stars still in it.
		setRepeatLevel(countOperators(cmdstr, '*'));
		System.out.println("DrawCmdMondrian: " + cmdstr);

		fRedraw = false;
		try {
			if (op.equals("generate")) {
				drawMond.randomize();
				drawMond.generate(can, debug);
				return true;
			} else if (op.equals("frame") || op.equals("mask")) {
				if (nargs > 4) {
					drawMond.setMask(cmdToInt(1), cmdToInt(2), cmdToInt(3),
							cmdToInt(4));
				} else {
					drawMond.syncFrame(can);
				}
				drawMond.randomize();
				return false;
			} else if (op.equals("movemask")) {
				if (nargs > 2) {
					maskShiftX = cmdToInt(1);
					maskShiftY = cmdToInt(2);
				}
				drawMond.moveMask(maskShiftX, maskShiftY);
				drawMond.randomize();
				return false;
			} else if (op.equals("reset")) {
				drawMond.syncFrame(can);
				drawMond.randomize();
				return false;
			} else if (op.equals("mondrian")) {
				drawMond.randomize();
				// mondrian and mond differ only in the flag passed to generate, while generate and
				// replace pass the debug field.
				drawMond.generate(can, false);
			} else if (op.equals("mond")) {
				drawMond.randomize();
				drawMond.generate(can, true);
			} else if (op.equals("replace")) {
				// replace clears before generating, whereas wipe only clears.
				drawMond.clear(can);
				drawMond.randomize();
				drawMond.generate(can, debug);
			} else if (op.equals("wipe")) {
				drawMond.clear(can);
			} else if (op.equals("fix")) {
				drawMond.fix();
			} else if (op.equals("mond_frame")) {
				// Only the exact argument "false" turns the part off, and any other argument turns
				// it on.
				if (arg.equals("false")) {
					drawMond.setFrame(false);
					return true;
				}
				drawMond.setFrame(true);
				return true;
			} else if (op.equals("mond_back")) {
				if (arg.equals("false")) {
					drawMond.setBack(false);
					return true;
				}
				drawMond.setBack(true);
				return true;
			} else if (op.equals("mond_front")) {
				if (arg.equals("false")) {
					drawMond.setFront(false);
					return true;
				}
				drawMond.setFront(true);
				return true;
			} else if (op.equals("debug")) {
				// Only "true" enables debug, and anything else disables it.
				if (arg.equals("true")) {
					debug = true;
					return true;
				} else {
					debug = false;
					return true;
				}
			} else if (op.equals("debugcolor")) {
				System.out.println("debugColor()");
				drawMond.debugColor();
				return true;
			} else
				return false;
		} catch (Exception e) {
			// Exceptions are reported as unhandled and leave fRedraw false.
			System.out.println("error: " + e);
			return false;
		}
		fRedraw = true;
		return true;
	}
}
