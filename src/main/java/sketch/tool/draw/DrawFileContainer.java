package sketch.tool.draw;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

//<p>
//<H2>File handlers container class.</H2>
//Lays out two components side by side.

public class DrawFileContainer extends Container {
 DrawCanvas can =  null;
 BorderLayout layout = new BorderLayout();

//<p><B>DrawFileContainer()</B>
//<br> Constructor.
//<ul>
//<li>   Component c1:  component placed in the center
//<li>   Component c2:  component placed at the east side
//</ul>

 public DrawFileContainer(Component c1, Component c2){
  // The center component takes the remaining space; the east one keeps its preferred width.
  setLayout(layout);
  add("Center", c1);
  add("East", c2);
 }
}
