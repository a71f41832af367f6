/*
 * Turns text commands into calls on one DrawRain pattern generator, working on the canvas given to
 * setDrawCanvas, which must be called before onCommand. onCommand counts and strips '*' repeat
 * markers, splits the rest into tokens, then picks a branch by the command word. Placement
 * commands pass the canvas and a shape name to the DrawRain. Parameter commands change sizes,
 * grid, colour spread, mask, mirror, repeat or skip settings kept inside the DrawRain, so they
 * affect later placements. The boolean result and fRedraw tell the caller whether the command was
 * handled and whether a repaint is asked for.
 */
package sketch.tool.draw;

import java.awt.Rectangle;
import java.util.Vector;

/**
 ******************************************************************************
 * The class with command to run DrawRain.
 *
 * when command comes, this class will receive it by onCommand() method.
 * Thus, onCommand() works as an inteface of DrawRain.
 *
 */
public class DrawCmdRain extends DrawCmd {

	boolean debug = false;

	////////////////////////
	// Vector to accumulate drop-points
	Vector drops = new Vector<>();

	////////////////////////
	// for pattern production
	//
	DrawRain rain =new DrawRain();

	/**
	 * Last offsets given to movemask with two numbers, kept so a bare movemask reapplies the same
	 * shift; both start at zero.
	 */
	int maskShiftX =0;
	int maskShiftY =0;

	public void setDrawCanvas(DrawCanvas can) {
		this.can =can;

		setName("rain");

		// With no rectangle area on the canvas the generator falls back to its own init();
		// otherwise it is limited to the canvas area.
		Rectangle r =this.can.getRectArea();
		if (r == null) {
			rain.init();
		} else {
			rain.setRectArea(r);
		}
	}

	/**
	 * Restores only the size range (width 20 to 40, height 30 to 60) and a 1 by 1 grid with zero
	 * shift; intersect flags, colour spread, mask, mirror and repeat settings are left as they
	 * are.
	 */
	void resetParam() {
		rain.setMinWidth(20);
		rain.setMaxWidth(40);

		rain.setMinHeight(30);
		rain.setMaxHeight(60);

		rain.setGridWidth(1);
		rain.setGridHeight(1);

		rain.setGridShiftX(0);
		rain.setGridShiftY(0);
	}


	public boolean onCommand(String oCmd) {
		//-----------------
		// possible repetation by DRAW engine
		int nRepeat =countOperators(oCmd, '*');
		setRepeatLevel(nRepeat);
		String cmdStr =removeOperator(oCmd, '*');
		int nR =rain.getRepeat(nRepeat);
		DrawDebug.report("# (DrawCmdRain) "+cmdStr+" repeat: "+nR);

		int len;

		// tokenize returns the token count and fills op with the command word and cmd with the
		// tokens, argument i at index i; an empty command is not handled.
		if ((len =tokenize(cmdStr)) < 1) {
			return false;
		}

		try {
			// With an argument, the second token names the shape to place; without one, the
			// generator picks for itself. Returning true with fRedraw false reports the command as
			// done without asking for a repaint.
			if (op.equals("transfer")) {
				if (len > 1) {
					String shapeOpt =(String)cmd.elementAt(1);
					rain.place(can, shapeOpt);
				} else {
					rain.generate(can);
				}
				fRedraw =false;
				return true;
			} else if (op.equals("matisse")) {
				if (len > 1) {
					String shapeOpt =(String)cmd.elementAt(1);
					rain.place(can, shapeOpt);
				} else {
					rain.generate(can);
				}
				fRedraw =false;
				return true;

			} else if (op.equals("rain")) {
				// These commands use a fixed shape name, and each starred form does the same as
				// its plain form.
				rain.place(can, "DrawLine");
				fRedraw =false;
				return true;
			} else if (op.equals("boxer")) {
				rain.place(can, "DrawRect");
				fRedraw =false;
				return true;
			} else if (op.equals("*boxer")) {
				rain.place(can, "DrawRect");
				fRedraw =false;
				return true;
			} else if (op.equals("cooler")) {
				rain.place(can, "DrawFan");
				fRedraw =false;
				return true;
			} else if (op.equals("*cooler")) {
				rain.place(can, "DrawFan");
				fRedraw =false;
				return true;
			} else if (op.equals("bubble")) {
				rain.place(can, "DrawOval");
				fRedraw =false;
				return true;
			} else if (op.equals("*bubble")) {
				rain.place(can, "DrawOval");
				fRedraw =false;
				return true;
			} else if (op.equals("wmax")) {
				// Setter branches fall through to the end, which sets fRedraw and returns true; a
				// missing or bad number makes cmdToInt's exception reach the catch below, so the
				// command reports false.
				rain.setMaxWidth(cmdToInt(1));
				//----------------------------------
			} else if (op.equals("hmax")) {
				rain.setMaxHeight(cmdToInt(1));
				//----------------------------------
			} else if (op.equals("wmin")) {
				rain.setMinWidth(cmdToInt(1));
				//----------------------------------
			} else if (op.equals("hmin")) {
				rain.setMinHeight(cmdToInt(1));
				//----------------------------------
			} else if (op.equals("gridw")) {
				rain.setGridWidth(cmdToInt(1));
				//----------------------------------
			} else if (op.equals("gridh")) {
				rain.setGridHeight(cmdToInt(1));
			//----------------------------------
			} else if (op.equals("gridx")) {
				rain.setGridShiftX(cmdToInt(1));
			//----------------------------------
			} else if (op.equals("gridy")) {
				rain.setGridShiftY(cmdToInt(1));
			//----------------------------------
			} else if (op.equals("mode11")) {
				rain.setIntersectFlag(true);
				rain.setNonIntersectFlag(true);
			//----------------------------------
			} else if (op.equals("mode10")) {
				rain.setIntersectFlag(true);
				rain.setNonIntersectFlag(false);
			//----------------------------------
			} else if (op.equals("mode01")) {
				rain.setIntersectFlag(false);
				rain.setNonIntersectFlag(true);
			//----------------------------------
			} else if (op.equals("mode00")) {
				rain.setIntersectFlag(false);
				rain.setNonIntersectFlag(false);
			//-------------------------------------
			} else if (op.equals("colord")) {
				// Three numbers are used as given, one number is used for all three, e.g. "colord
				// 5" gives (5, 5, 5), and none gives (0, 0, 0).
				if (len > 3) {
					rain.colorDistribution(
						cmdToInt(1), cmdToInt(2), cmdToInt(3));
				} else if (len > 1) {
					rain.colorDistribution(
						cmdToInt(1), cmdToInt(1), cmdToInt(1));
				} else {
					rain.colorDistribution(0,0,0);
				}
			//----------------------------------
			} else if (op.equals("frame")) {
				// len > 4 means four numbers after the word; otherwise the mask follows the canvas
				// frame. frame and mask behave the same and return false without setting fRedraw.
				if (len > 4) {
					rain.setMask(cmdToInt(1), cmdToInt(2), cmdToInt(3),cmdToInt(4));
				} else {
					rain.syncFrame(can);
				}
				return false;
			//----------------------------------
			} else if (op.equals("mask")) {
				if (len > 4) {
					rain.setMask(cmdToInt(1), cmdToInt(2), cmdToInt(3),cmdToInt(4));
				} else {
					rain.syncFrame(can);
				}
				return false;
			//----------------------------------
			} else if (op.equals("movemask")) {
				// Two numbers replace the stored offsets; either way the mask is moved by the
				// stored offsets and the pattern randomised again.
				if (len > 2) {
					maskShiftX =cmdToInt(1);
					maskShiftY =cmdToInt(2);
					rain.moveMask(maskShiftX, maskShiftY);
					rain.randomize();
				} else {
					rain.moveMask(maskShiftX, maskShiftY);
					rain.randomize();
				}
				return false;
			//----------------------------------
			} else if (op.equals("mirror")) {
				// mirror and multiply are the same command; without two numbers both values become
				// 1.
				if (len > 2) {
					rain.setMirror(cmdToInt(1), cmdToInt(2));
				} else {
					rain.setMirror(1, 1);
				}
				return false;
			//----------------------------------
			} else if (op.equals("multiply")) {
				if (len > 2) {
					rain.setMirror(cmdToInt(1), cmdToInt(2));
				} else {
					rain.setMirror(1, 1);
				}
				return false;
			//----------------------------------
			} else if (op.equals("repeat")) {
				// Each argument goes to the slot one below its position, e.g. "repeat 3 2" sets
				// slot 0 to 3 and slot 1 to 2; a bare repeat sets 1 and resets the mirror to 1, 1.
				if (len > 1) {
					for(int i=0;i<len-1;i++) {
						rain.setRepeat(i, cmdToInt(i+1));
					}
				} else {
					rain.setRepeat(1);
					rain.setMirror(1, 1);
				}
				return false;
			//----------------------------------
			} else if (op.equals("skip")) {
				// Fewer than two numbers leave the skip setting unchanged.
				if (len > 2) {
					rain.setSkip(cmdToInt(1), cmdToInt(2));
				}
				return false;
			//-----------------------------------------------------------
			} else if (op.equals("wipe")) {
				// wipe, fix and the two reset commands fall through to the repaint request below.
				rain.clear(can);
				//----------------------------------
			} else if (op.equals("fix")) {
				rain.fix();
				//----------------------------------
			} else if (op.equals("reset_grid")) {
				resetParam();
			} else if (op.equals("reset")) {
				resetParam();
			} else {
				// An unknown command word reports false and leaves fRedraw as it was.
				return false;
			}
		} catch(Exception e) {
			System.out.println("error: "+e);
			return false;
		}
		//-----------------------------------------------------------
		// Set repaint annotation
		//
		fRedraw =true;

		// Reached only by the setter, wipe, fix and reset branches.
		return true;
	}
}
