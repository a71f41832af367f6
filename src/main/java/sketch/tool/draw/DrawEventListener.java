/*
 * Binds a listener to one drawing object and declares its callbacks for click, drag, move, edit,
 * drop, enter and exit events.
 */
package sketch.tool.draw;

public interface DrawEventListener {
 public void	setDrawObject(DrawObject d);

 public DrawObject	getDrawObject();
// listeners
 public void     onClick(DrawEvent e);
 public void     onDrag(DrawEvent e);
 public void     onMove(DrawEvent e);
 public void     onEdit(DrawEvent e);
 public void     onDrop(DrawEvent e);
 public void     onEnter(DrawEvent e);
 public void     onExit(DrawEvent e);
}
