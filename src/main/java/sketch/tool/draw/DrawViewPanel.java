/*
 * Viewer panel that shows another canvas's drawing tree on its own DrawCanvas at scale 0.4. When
 * fCommand is true it adds and registers "next", "prev" and "source current" buttons. The
 * constructor shares drw's root, names the source "source", paints the buffer and logs the buffer
 * list. Button events step the local canvas or run a "source <current>" command on drw, which must
 * be non-null for those calls.
 */
package sketch.tool.draw;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class DrawViewPanel extends Panel implements ActionListener {
	

  /* 
     Viewer GUI
 */
	
  DrawCanvas	can;

  Button nextButton = new Button("next"); 
  Button prevButton = new Button("prev"); 
  Button sourceButton = new Button("source current"); 
  Button visitButton = new Button("visit current"); 
  Panel	pan = new Panel(); 

  DrawCanvas drw = null;

  double scale = 0.4;

  public DrawViewPanel(DrawCanvas c, boolean fCommand) {
		
    super();
    // The displayed canvas is a new one; c is kept in drw only as the source of the root and the
    // target of commands.
    can = new DrawCanvas();
	
    drw = c;
    this.setLayout( new BorderLayout() );
    pan.setLayout( new GridLayout( 1,4 ) );
    if ( fCommand ) {
      pan.add( nextButton );
      pan.add( sourceButton );
      pan.add( prevButton );
    }
    
    can.setDataConv( new DrawDataConv( can ) );

    can.setTransform( scale, 0, 0, scale, 0, 0 );

    // register
    if ( fCommand ) {
      nextButton.addActionListener( this );
      sourceButton.addActionListener( this );
      prevButton.addActionListener( this );
    }
	
    add( "Center", can );
    add( "South", pan );

    // initial drawing
    if ( drw != null ) {
      can.setRoot( drw.getRoot() );
      can.setSource( "source" );
      can.visitBuffer("paint");
      DrawDebug.debug( can.listBuffer() );
    } else {
      // With no source canvas, nothing is drawn at start.
      System.out.println( "err: drw is null" );
    }
	
  }

  /* ==== Event Handling section ==== */

  public void actionPerformed(ActionEvent e) {

    Object so = e.getSource();

    if ( so == sourceButton ) {
		
      drw.commandExec( "source " + can.getCurrent(), true );
	
    } else if ( so == visitButton ) {

      drw.actionPerformed( e );
      can.redraw();
	
    } else {

      // next prev
      can.actionPerformed( e );
      // After stepping, the local source name is taken from drw's current buffer and that current
      // buffer is sourced on drw.
      can.setSource( drw.getCurrentBufferName() );
      drw.commandExec( "source " + can.getCurrent(), true );
    }

  }

  public DrawCanvas getDrawCanvas(){
    DrawDebug.debug( can.toString() );
    return can;
  }

}
