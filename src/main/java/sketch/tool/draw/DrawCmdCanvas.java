/*
 * Translates canvas command words into calls on a DrawCanvas. Shape names select a drawing mode by
 * its string name, while the fill, connect, visibility, order and color words change defaults or
 * the selection and then repaint. A canvas must be attached, through the constructor or
 * setDrawCanvas, before onCommand can act. onCommand returns true for any recognized word and
 * false otherwise, so a caller can offer a false result to other handlers.
 */
package sketch.tool.draw;

public class DrawCmdCanvas extends DrawCmd {
	public DrawCmdCanvas() {
		super();
	}

	public DrawCmdCanvas(DrawCanvas drawcan) {
		super();
		setDrawCanvas(drawcan);
	}

	/**
	 * Stores the canvas and names this handler "canvas". A handler built with the no-argument
	 * constructor gets its name only when a canvas is attached here.
	 */
	public void setDrawCanvas(DrawCanvas drawcan) {
		can = drawcan;
		setName("canvas");
	}

	// draw mode command

	public boolean onCommand(String cmdstr) {
		// With no canvas nothing can be dispatched, so the command is reported as unhandled
		// instead of throwing.
		if (can == null)
			return false;
		System.out.println("DrawCmdCanvas: " + cmdstr);
		// Matching is exact and case-sensitive. For example, "Line" or "line " falls through every
		// branch to return false.
		if (cmdstr.equals("line"))
			can.setDrawMode("DrawLine");
		else if (cmdstr.equals("polyline"))
			can.setDrawMode("DrawPline");
		else if (cmdstr.equals("polygon"))
			can.setDrawMode("DrawPgon");
		else if (cmdstr.equals("clickline"))
			can.setDrawMode("DrawCline");
		else if (cmdstr.equals("rect"))
			can.setDrawMode("DrawRect");
		else if (cmdstr.equals("roundrect"))
			can.setDrawMode("DrawRoundRect");
		else if (cmdstr.equals("image"))
			can.setDrawMode("DrawImage");
		else if (cmdstr.equals("icon"))
			can.setDrawMode("DrawIcon");
		else if (cmdstr.equals("oval"))
			can.setDrawMode("DrawOval");
		else if (cmdstr.equals("string"))
			can.setDrawMode("DrawString");
		else if (cmdstr.equals("group"))
			can.setDrawMode("DrawGroup");
		else if (cmdstr.equals("curv"))
			can.setDrawMode("DrawCurv");
		else if (cmdstr.equals("picasso-curve"))
			can.setDrawMode("DrawCcurv");
		else if (cmdstr.equals("pine"))
			can.setDrawMode("DrawPine");
		else if (cmdstr.equals("pine2"))
			can.setDrawMode("DrawPine2");
		else if (cmdstr.equals("fan"))
			can.setDrawMode("DrawFan");
		else if (cmdstr.equals("plug-in"))
			can.setDrawMode("extension");
		else if (cmdstr.equals("fill")) {
			// Sets the default for new objects and applies the same fill to the current selection,
			// then repaints so both show.
			can.setDefaultFill(DrawFill.FILL);
			can.changeFillSelected(DrawFill.FILL);
			can.redraw();
		} else if (cmdstr.equals("outline")) {
			can.setDefaultFill(DrawFill.OUTLINE);
			can.changeFillSelected(DrawFill.OUTLINE);
			can.redraw();
		} else if (cmdstr.equals("open")) {
			can.setDefaultConnect(DrawConnect.OPEN);
			can.changeConnectSelected(DrawConnect.OPEN);
			can.redraw();
		} else if (cmdstr.equals("close")) {
			can.setDefaultConnect(DrawConnect.CLOSE);
			can.changeConnectSelected(DrawConnect.CLOSE);
			can.redraw();
		} else if (cmdstr.equals("delete")) {
			can.deleteSelected();
			can.redraw();
		} else if (cmdstr.equals("hide")) {
			can.hideSelected();
			can.redraw();
		} else if (cmdstr.equals("normal")) {
			// The flag is true for normal drawing order and false for reverse.
			can.setDrawOrder(true);
			can.redraw();
		} else if (cmdstr.equals("reverse")) {
			can.setDrawOrder(false);
			can.redraw();
		} else if (cmdstr.equals("flip show/hide")) {
			can.flipVisible();
			can.redraw();
		} else if (cmdstr.equals("parts-box")) {
			can.flipVisible();
			can.redraw();
		} else if (cmdstr.equals("color-mode")) {
			// Color mode goes through a static method on DrawObject rather than through this
			// canvas.
			DrawObject.setColorMode(DrawObject.COLOR_MODE);
			can.redraw();
		} else if (cmdstr.equals("gray-mode")) {
			DrawObject.setColorMode(DrawObject.GRAY_MODE);
			can.redraw();
		} else if (cmdstr.equals("bw-mode")) {
			DrawObject.setColorMode(DrawObject.BW_MODE);
			can.redraw();
		} else if (cmdstr.equals("edit-mode")) {
			// Mode words set a named mode, but edit-mode passes null and does not repaint.
			can.setDrawMode(null);
		} else if (cmdstr.equals("clear")) {
			can.clear();
		} else if (cmdstr.equals("redraw")) {
			can.redrawUpdate();
		} else
			return false;
		// Every recognized word reaches here, including mode changes that do not repaint.
		return true;
	}
}
