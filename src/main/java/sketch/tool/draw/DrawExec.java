/*
 * Maps fixed command words onto calls on a drawing canvas, so a caller only hands over one line of
 * text. The canvas must be set first, through the constructor or setDrawCanvas, since nothing runs
 * while it is null. Shape words switch the canvas draw mode, fill and connect words set both the
 * default and the selected objects, and display words change order, visibility or color mode
 * before a redraw. Any line not matched goes to the canvas command parser, followed by a redraw
 * update.
 */
package sketch.tool.draw;

//<p>
//<H2>Drawing executer class.</H2>
//Executes command lines on the drawing canvas.

public abstract class DrawExec{
 
  DrawCanvas can = null;
//<p><B>DrawExec()</B>
//<br>Constructor.
//<ul>
//<li>   DrawCanvas can:  model of the data
//</ul>
  public DrawExec() {
  }
  public DrawExec(DrawCanvas can) {
   setDrawCanvas(can);
  }

//<p><B>setDrawCanvas()</B>
//<br>Sets the canvas the commands are executed on.
//<ul>
//<li>   DrawCanvas can:  model of the data 
//</ul>
 public void setDrawCanvas(DrawCanvas can){
  this.can = can;
 }

//<p><B>execLine()</B>
//<br>Executes a line.
//<ul>
//<li>   String line: line of code to be executed.
//</ul>
 public void execLine(String line){
  // With no canvas the line is dropped without any message, so lines sent before setDrawCanvas
  // have no effect.
  if (can == null) return;
  if ( line.equals("line") ) {
   can.setDrawMode("DrawLine");
  } else if ( line.equals("polyline") ) {
   can.setDrawMode("DrawPline");
  } else if ( line.equals("polygon") ) {
   can.setDrawMode("DrawPgon");
  } else if ( line.equals("clickline") ) {
   can.setDrawMode("DrawCline");
  } else if ( line.equals("rect") ) {
   can.setDrawMode("DrawRect");
  } else if ( line.equals("image") ) {
   can.setDrawMode("DrawImage");
  } else if ( line.equals("icon") ) {
   can.setDrawMode("DrawIcon");
  } else if ( line.equals("oval") ) {
   can.setDrawMode("DrawOval");
  } else if ( line.equals("string") ) {
   can.setDrawMode("DrawString");
  } else if ( line.equals("group") ) {
   can.setDrawMode("DrawGroup");
  } else if ( line.equals("curv") ) {
   can.setDrawMode("DrawCurv");
  } else if ( line.equals("picasso-curve") ) {
   can.setDrawMode("DrawCcurv");
  } else if ( line.equals("pine") ) {
   can.setDrawMode("DrawPine");
  } else if ( line.equals("pine2") ) {
   can.setDrawMode("DrawPine2");
  } else if ( line.equals("fan") ) {
   can.setDrawMode("DrawFan");
  } else if ( line.equals("plug-in") ) {
   can.setDrawMode("extension");
  } else if ( line.equals("fill") ) {
   // The default and the selected objects are both set, and only then is the canvas redrawn to
   // show the change.
   can.setDefaultFill(DrawFill.FILL);
   can.changeFillSelected(DrawFill.FILL);
   can.redraw();
  } else if ( line.equals("outline") ) {
   can.setDefaultFill(DrawFill.OUTLINE);
   can.changeFillSelected(DrawFill.OUTLINE);
   can.redraw();
  } else if ( line.equals("open") ) {
   can.setDefaultConnect(DrawConnect.OPEN);
   can.changeConnectSelected(DrawConnect.OPEN);
   can.redraw();
  } else if ( line.equals("close") ) {
   can.setDefaultConnect(DrawConnect.CLOSE);
   can.changeConnectSelected(DrawConnect.CLOSE);
   can.redraw();
  } else if ( line.equals("delete") ) {
   can.deleteSelected();
   can.redraw();
  } else if ( line.equals("hide") ) {
   can.hideSelected();
   can.redraw();
  } else if ( line.equals("normal") ) {
   can.setDrawOrder(true);
   can.redraw();
  } else if ( line.equals("reverse") ) {
   can.setDrawOrder(false);
   can.redraw();
  } else if ( line.equals("flip show/hide") ) {
   can.flipVisible();
   can.redraw();
  } else if ( line.equals("parts-box") ) { // same as flip show/hide
   can.flipVisible();
   can.redraw();
  } else if ( line.equals("color-mode") ) {
   DrawObject.setColorMode(DrawObject.COLOR_MODE);
   can.redraw();
  } else if ( line.equals("gray-mode") ) {
   DrawObject.setColorMode(DrawObject.GRAY_MODE);
   can.redraw();
  } else if ( line.equals("bw-mode") ) {
   DrawObject.setColorMode(DrawObject.BW_MODE);
   can.redraw();
  } else if ( line.equals("edit-mode") ) {
   // A null mode leaves shape drawing, the same reset the file loader applies after reading a
   // sketch.
   can.setDrawMode(null);
  } else if (line.equals("clear")) {
   can.clear();
  } else if (line.equals("---")) { // separator, do nothing
  } else if (line.equals("redraw")) {
   // Handled like an unmatched line, as the canvas parser gets the word itself.
   can.command(line, true);
   can.redrawUpdate();
  } else if (line.equals("exit")) {
   // Ends the whole JVM at once, without saving the sketch here.
   System.exit(0);
  } else {
   can.command(line, true);
   can.redrawUpdate();
  }
 }
}
