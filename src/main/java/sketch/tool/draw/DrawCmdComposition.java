/*
 * Parses composition command lines and runs them on a DrawComposition bound to the canvas. Leading
 * '*' characters are counted into a repeat level, which picks the repetition count an operation
 * uses, and are stripped before the line is split into an op and its arguments. Generating ops
 * draw and end with fRedraw set. Setup ops such as grid, mirror, repeat, skip and frame change
 * composition state and return false. setDrawCanvas must run before onCommand, since it sizes and
 * randomizes the composition.
 */
package sketch.tool.draw;

import java.awt.Rectangle;

//
// composition commands
//
// OP:
// compo, aabon, arrange: run aabon
// imai: run imai, use "*" to increase loop
// map, stella, cast: run with dx/dy taken from left/right/up/down args
// pollock: run with dx/dy args, or with four numeric args
// copy: copy source
//
// gridw, gridh: set grid width/height
// gridx, gridy: set grid shift
// mirror x y: set mirror
// repeat n ...: set repeat count per level
// skip n s: set skip
// tone n: color tone
// colord c1 c2 c3: color distribution
// copyalpha n: alpha copy rate (default 1.0)
//
// leading "*": repeat level
//

public class DrawCmdComposition extends DrawCmd {
	boolean debug = false;
	/**
	 * One composition object persists across commands, so grid, mirror, repeat and mask settings
	 * carry over to later generating ops.
	 */
	DrawComposition compo = new DrawComposition();
	/**
	 * Holds the last shift given to movemask, which is reused when movemask is called without two
	 * arguments.
	 */
	int maskShiftX = 0;
	int maskShiftY = 0;

	public DrawCmdComposition() {
		super();
	}

	public void setDrawCanvas(DrawCanvas drawcan) {
		can = drawcan;
		setName("composition");
		// Uses the canvas area when the canvas has one, otherwise lets the composition initialize
		// itself. Either way it is randomized next.
		Rectangle rect = can.getRectArea();
		if (rect != null)
			compo.setRectArea(rect);
		else
			compo.init();
		compo.randomize();
	}

	/**
	 * Scans every argument after the op and nets the horizontal words: right and r count -1, left
	 * and l count +1. For example, "map left left r" gives dx = 1.
	 */
	int getHorizontalParam() {
		int dx = 0;
		for (int i = 1; i < cmd_size; i++) {
			if (match(i, "right"))
				dx--;
			if (match(i, "left"))
				dx++;
			if (match(i, "r"))
				dx--;
			if (match(i, "l"))
				dx++;
		}
		return dx;
	}

	/**
	 * Same tally for the vertical words, with up, u and t as +1 and down, d and b as -1. For
	 * example, "cast up b u" gives dy = 1.
	 */
	int getVerticalParam() {
		int dy = 0;
		for (int i = 1; i < cmd_size; i++) {
			if (match(i, "up"))
				dy++;
			if (match(i, "down"))
				dy--;
			if (match(i, "u"))
				dy++;
			if (match(i, "d"))
				dy--;
			if (match(i, "t"))
				dy++;
			if (match(i, "b"))
				dy--;
		}
		return dy;
	}

	public boolean onCommand(String cmdstr) {
		int cmd_level;
		int nargs;

		// For "**imai" the level is 2, and the stripped line "imai" is what gets tokenized.
		cmd_level = countOperators(cmdstr, '*');
		setRepeatLevel(cmd_level);
		cmdstr = removeOperator(cmdstr, '*');
		System.out.println("# " + cmdstr + " level " + cmd_level + " rep "
				+ compo.getRepeat(cmd_level));

		// A line with no tokens is rejected before fRedraw is touched.
		if ((nargs = tokenize(cmdstr)) < 1)
			return false;

		// Cleared up front so an exception or an early return leaves it false. Only the
		// fall-through at the end sets it.
		fRedraw = false;
		try {
			if (op.equals("arrange")
					|| op.equals("aabon")
					|| op.equals("compo")) {
				// aabon resets the repeat level to 1, ignoring any leading stars.
				setRepeatLevel(1);
				compo.generateAabon(can, false);
			} else if (op.equals("imai"))
				compo.imai(can, compo.getRepeat(cmd_level));
			else if (op.equals("copy"))
				can.copySource();
			else if (op.equals("map")) {
				int dx = getHorizontalParam();
				int dy = getVerticalParam();
				// map always uses the level-1 repeat count, whereas stella uses the count for the
				// star level.
				compo.map(can, compo.getRepeat(1), dx, dy);
			} else if (op.equals("stella")) {
				int dx = getHorizontalParam();
				int dy = getVerticalParam();
				compo.map(can, compo.getRepeat(cmd_level), dx, dy);
			} else if (op.equals("cast")) {
				int dx = getHorizontalParam();
				int dy = getVerticalParam();
				compo.cast(can, compo.getRepeat(1), dx, dy);
			} else if (op.equals("pollock")) {
				int dx = getHorizontalParam();
				int dy = getVerticalParam();

				// Four numbers with no direction words, as in "pollock 1 5 1 3" (nargs 5), are
				// passed straight through. Any direction word selects the dx/dy form instead.
				if (nargs == 5 && dx == 0 && dy == 0) {
					compo.pollock(can, compo.getRepeat(cmd_level),
							vectorToInt(cmd, 1), vectorToInt(cmd, 2),
							vectorToInt(cmd, 3), vectorToInt(cmd, 4));
				} else {
					compo.pollock(can, compo.getRepeat(cmd_level), dx, dy);
				}
			} else if (op.equals("gridw")) {
				compo.setGridWidth(cmdToInt(1));
				return false;
			} else if (op.equals("gridh")) {
				compo.setGridHeight(cmdToInt(1));
				return false;
			} else if (op.equals("gridx")) {
				compo.setGridShiftX(cmdToInt(1));
				return false;
			} else if (op.equals("gridy")) {
				compo.setGridShiftY(cmdToInt(1));
				return false;
			} else if (op.equals("wmax")) {
				// The size bounds are kept ordered: lowering wmax below wmin pulls wmin down, and
				// raising wmin above wmax pulls wmax up. For example, wmin 50 with wmax 40 makes
				// wmax 50.
				wmax = vectorToInt(cmd, 1);
				if (wmin > wmax)
					wmin = wmax;
			} else if (op.equals("hmax")) {
				hmax = vectorToInt(cmd, 1);
				if (hmin > hmax)
					hmin = hmax;
			} else if (op.equals("wmin")) {
				wmin = vectorToInt(cmd, 1);
				if (wmin > wmax)
					wmax = wmin;
			} else if (op.equals("hmin")) {
				hmin = vectorToInt(cmd, 1);
				if (hmin > hmax)
					hmax = hmin;
			} else if (op.equals("mirror")) {
				// Needs values for both axes (nargs > 2). Otherwise the mirror falls back to 1 1
				// without re-randomizing.
				if (nargs > 2) {
					compo.setMirror(cmdToInt(1), cmdToInt(2));
					compo.randomize();
					return false;
				} else {
					compo.setMirror(1, 1);
					return false;
				}
			} else if (op.equals("repeat")) {
				if (nargs >= 2) {
					// Each argument sets the count for its own level, so "repeat 3 2" sets level 1
					// to 3 and level 2 to 2.
					for (int i = 1; i < nargs; i++) {
						compo.setRepeat(i, cmdToInt(i));
					}
					return false;
				} else {
					compo.setRepeat(1);
					return false;
				}
			} else if (op.equals("skip")) {
				if (nargs > 2) {
					compo.setSkip(cmdToInt(1), cmdToInt(2));
					compo.randomize();
				}
				return false;
			} else if (op.equals("tone")) {
				if (nargs > 1) {
					compo.colorTone(cmdToInt(1));
				} else {
					compo.colorTone(0);
				}
			} else if (op.equals("copyalpha")) {
				if (nargs > 1) {
					compo.copyAlpha(cmdToFloat(1));
				} else {
					compo.copyAlpha(1.0f);
				}
			} else if (op.equals("colord")) {
				// A single value is copied to all three channels, and no value resets them to 0.
				if (nargs > 3) {
					compo.colorDistribution(cmdToInt(1), cmdToInt(2),
							cmdToInt(3));
				} else if (nargs > 1) {
					compo.colorDistribution(cmdToInt(1), cmdToInt(1),
							cmdToInt(1));
				} else {
					compo.colorDistribution(0, 0, 0);
				}
			} else if (op.equals("frame")) {
				if (nargs > 4) {
					compo
							.setMask(cmdToInt(1), cmdToInt(2), cmdToInt(3),
									cmdToInt(4));
				} else {
					compo.syncFrame(can);
					compo.setMirror(1, 1);
				}
				compo.randomize();
				return false;
			} else if (op.equals("mask")) {
				// Same steps as frame, but reports the command as handled.
				if (nargs > 4) {
					compo
							.setMask(cmdToInt(1), cmdToInt(2), cmdToInt(3),
									cmdToInt(4));
				} else {
					compo.syncFrame(can);
					compo.setMirror(1, 1);
				}
				compo.randomize();
				return true;
			} else if (op.equals("movemask")) {
				if (nargs > 2) {
					maskShiftX = cmdToInt(1);
					maskShiftY = cmdToInt(2);
				}
				// Without two arguments the previous shift is applied again.
				compo.moveMask(maskShiftX, maskShiftY);
				compo.randomize();
				return true;
			} else if (op.equals("reset")) {
				compo.syncFrame(can);
				compo.setMirror(1, 1);
				compo.randomize();
				return false;
			} else if (op.equals("wipe")) {
				compo.clear(can);
			} else
				return false;
		} catch (Exception e) {
			// Any exception is printed, and the command is reported as unhandled with fRedraw
			// still false.
			e.printStackTrace();
			System.out.println("# error: " + e);
			return false;
		}
		fRedraw = true;
		return true;
	}
}
