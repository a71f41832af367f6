/*
 * Window whose whole area is a DrawPanel built for the parent frame. The action commands "pro",
 * "plain", "semipro" and "junior" switch the panel to the matching DrawMode layout, and any other
 * command is passed on to the panel. Key presses are also forwarded to it. main opens it at full
 * screen size.
 */
package sketch.tool.draw;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class DrawWindow extends Window implements ActionListener, KeyListener	{

  DrawPanel dp = null;
  DrawSelect ds = null;

  boolean fCmd = true;
  boolean fJun = true;

  public DrawWindow(Frame parent) {
		
    super(parent);
		
    this.setLayout( new BorderLayout() );

    dp = new DrawPanel( parent );
    // init() runs before the panel is added to the window.
    dp.init();
    this.add( dp, "Center" );

  }

  /* ==== Key/Button Event Handling section ==== */

  /**
     AWT Routine
     KeyListener implementation

  */

  public void keyPressed(KeyEvent evt) { 
    dp.keyPressed( evt );
  }

  public void keyReleased(KeyEvent evt) { }
  public void keyTyped(KeyEvent evt) { }
		
  public DrawCanvas getDrawCanvas(){	
    return dp.getDrawCanvas();
  }

  public void setDrawPanelLayout( int layout ){

    if ( dp != null ) {
      dp.changeLayout( layout );
    }

  }

  public void actionPerformed(ActionEvent e){

    // A null action command would throw at the first equals().
    String command = e.getActionCommand();
  	
    if ( command.equals( "pro" ) ) {

      this.setDrawPanelLayout( DrawMode.PRO );

    } else if ( command.equals( "plain" ) ) {

      this.setDrawPanelLayout( DrawMode.PLAIN );

    } else if ( command.equals( "semipro" ) ) {

      this.setDrawPanelLayout( DrawMode.SEMI );

    } else if ( command.equals( "junior" ) ) {

      this.setDrawPanelLayout( DrawMode.JUNI );

    } else {

      if ( dp != null ) dp.actionPerformed( e );

    }
  }

  public static void main( String [] args ){
    Frame fr = new Frame( "DrawWindow" );
    DrawWindow dw = new DrawWindow( fr );

    Dimension sc = Toolkit.getDefaultToolkit().getScreenSize();
    if ( sc == null ) {
      System.out.println("Could not get screen size.");
      return;
    }
    // Covers the whole screen starting at the top-left corner.
    dw.setBounds( 0,  0, (int) sc.getWidth(), (int) sc.getHeight() );
    dw.setVisible( true );
    fr.setVisible( true );
  }

}
