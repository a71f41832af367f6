/*
 * Builds a panel holding a scaled-down preview canvas and a select button. Pressing the button
 * sends the preview's current entry to the target canvas as an action command.
 */
package sketch.tool.draw;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class DrawImageControl extends Panel implements DrawFileComponent, ActionListener {
    
    Button selectButton = new Button("select");
    
    Panel  pan = new Panel();
    DrawCanvas can = new DrawImageCanvas();
    DrawCanvas drw = null;
    
    /**
     * Used for both diagonal entries of the transform, so the preview is shrunk evenly in x and y.
     */
    double scale = 0.4;
    
    // constructor
	public DrawImageControl(DrawCanvas drw) {
		super();
        this.setLayout(new BorderLayout());
        
        this.drw = drw;
        
        pan.setLayout(new GridLayout(1,4));
        pan.add(selectButton);
        
        can.setDataConv(new DrawDataConv(can));
        can.setTransform(scale, 0, 0,scale, 0,0);
        
        selectButton.addActionListener(this);
        this.add("Center", can);
        this.add("South", pan);
        can.visitBuffer("home");
	}
    
    public void actionPerformed(ActionEvent evt) {
 		String src = can.getCurrent();
 		if(evt.getSource() == selectButton) {
 			// The command is "source" followed by the preview's current name. drw must be non-null
 			// by the time the button is pressed.
 			drw.actionPerformed(new ActionEvent(can, ActionEvent.ACTION_PERFORMED, "source "+src));
 		}
 	}
    
    public void triggerFile(String filename) {
        System.out.println("trigger: "+filename);
    }
    
    public DrawCanvas getDrawCanvas() {
        return can;
    }
    
} // end of class DrawImageControl
