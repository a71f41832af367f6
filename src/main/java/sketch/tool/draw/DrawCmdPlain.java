package sketch.tool.draw;

import java.awt.Color;

//
// plain commands
//
// OP:
// color r g b, color NAME: default foreground and selected objects
// alpha a: default alpha and selected objects
// visit NAME: go to the page NAME, making it first when there is none
// source NAME: page that the generators take their objects from
// next [n], prev [n]: go n pages on/back
// undo, redo
// ! FILE: run the macro file
// edit: leave drawing mode
// fill fill, fill outline
// rect x0 y0 x1 y1: add a rectangle
// redraw, postscript, exit
// an alias of DrawCmdHashtable runs the command it stands for
//

public class DrawCmdPlain extends DrawCmd {
	DrawCmdHashtable aliases = new DrawCmdHashtable();

	public DrawCmdPlain() {
		super();
	}

	public void setDrawCanvas(DrawCanvas drawcan) {
		can = drawcan;
		setName("plain");
	}

	public boolean onCommand(String cmdstr) {
		int nargs;
		String text = cmdstr.trim();

		fRedraw = false;
		if (aliases.containsKey(text)) {
			if (!can.cmdCanvas.onCommand(aliases.getCommand(text)))
				can.command2(aliases.getCommand(text), false);
			fRedraw = true;
			return true;
		}
		if ((nargs = tokenize(cmdstr)) < 1)
			return false;

		try {
			if (op.equals("color")) {
				Color c;
				if (nargs >= 4)
					c = new Color(cmdToInt(1), cmdToInt(2), cmdToInt(3));
				else
					c = (Color) Color.class.getField((String) cmd.elementAt(1)).get(null);
				can.setDefaultForeground(c);
				can.changeColorSelected(c);
			} else if (op.equals("alpha")) {
				float alpha = Float.parseFloat((String) cmd.elementAt(1));
				if (alpha < 0 || alpha > 1)
					return false;
				can.setDefaultAlpha(alpha);
				can.changeAlphaSelected(alpha);
			} else if (op.equals("visit") && nargs >= 2) {
				can.makeBuffer((String) cmd.elementAt(1));
			} else if (op.equals("source") && nargs >= 2) {
				return can.setSource((String) cmd.elementAt(1));
			} else if (op.equals("next")) {
				can.visitBuffer(strToInt(arg, 1));
			} else if (op.equals("prev")) {
				can.visitBuffer(-strToInt(arg, 1));
			} else if (op.equals("undo")) {
				can.undo();
			} else if (op.equals("redo")) {
				can.redo();
			} else if (op.equals("!")) {
				if (!can.execFile(text.substring(1).trim()))
					return false;
			} else if (op.equals("edit")) {
				can.setDrawMode(null);
				return true;
			} else if (op.equals("fill")
					&& (arg.equals("fill") || arg.equals("outline"))) {
				return can.cmdCanvas.onCommand(arg);
			} else if (op.equals("rect") && nargs >= 5) {
				can.clearArgPoints();
				can.addArgPoint(cmdToInt(1), cmdToInt(2));
				can.addArgPoint(cmdToInt(3), cmdToInt(4));
				can.createObject("DrawRect");
			} else if (op.equals("redraw")) {
				can.redraw();
				return true;
			} else if (op.equals("postscript")) {
				return new DrawPostScript(can).generate();
			} else if (op.equals("exit")) {
				System.exit(0);
			} else
				return false;
		} catch (Exception e) {
			System.out.println("error: " + e);
			return false;
		}
		fRedraw = true;
		return true;
	}
}
