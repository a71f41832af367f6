/*
 * Panel that shows one line of text and highlights it while the mouse is over it: a dark gray
 * background with red text, or white with black text otherwise. The enter and exit handlers set
 * the highlight flag and repaint. paint() fills the clip area, draws the text and records a height
 * that getH() returns. Key presses, mouse moves and mouse entry are printed to standard output.
 * The panel registers itself for its own mouse, mouse-motion and key events.
 */
package sketch.tool.draw;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class DrawTextPanel extends Panel implements KeyListener, MouseListener, ActionListener, MouseMotionListener   {

  /* ==== variables ==== */
	
  String text = null;
  /**
   * Set by paint() to the font's max ascent plus 2; it stays −1 until the first paint.
   */
  int h = -1;
  int w = -1;
  boolean hl = false;
	

  public DrawTextPanel() {
    super();
    enableEvents(AWTEvent.KEY_EVENT_MASK);
    addMouseMotionListener(this);
    addMouseListener(this);
    addKeyListener(this);
  }

  public DrawTextPanel(String s) {
    super();
    text = s;
    enableEvents(AWTEvent.KEY_EVENT_MASK);
    addMouseMotionListener(this);
    addMouseListener(this);
    addKeyListener(this);
  }
	

	
  /* ==== Event Handling section ==== */

  /**
     EventHandler for ActionListener
  */
  public void actionPerformed(ActionEvent e){
  }

  /**
     EventHandler for KeyListener

  */

  public void keyPressed(KeyEvent evt) {
    System.out.println( evt );
  }

  public void keyReleased(KeyEvent e) {
  }

  public void keyTyped(KeyEvent e) {
  }


  /**
     EventHandler for MouseMotionListener
  */	
  public void mouseDragged(MouseEvent evt){
    // no mouse drag event in DrawTextPanel
  }

  public void mouseMoved(MouseEvent evt){

    int x = evt.getX();
    int y = evt.getY();
    System.out.println( "x: " + x + " y: " + y );

  }

  /**
     EventHandler for MouseListener

  */
  public void mouseClicked(MouseEvent e){
  }
  public void mousePressed(MouseEvent e){
  }
  public void mouseReleased(MouseEvent e){
  }
  public void mouseEntered(MouseEvent evt){
    System.out.println( evt );
    // Highlight changes only show through the repaint that follows.
    hl = true;
    this.repaint();
  }
  public void mouseExited(MouseEvent evt) {
    hl = false;
    this.repaint();
  }

  public int getH(){
    return( h );
  }

  /**
   * Does not repaint; the caller must call repaint() to show the change.
   */
  public void setHighlight( boolean b ){
    hl = b;
  }
  public boolean getHighlight(){
    return( hl );
  }

  public void paint(Graphics g){



    Rectangle r = null;
    FontMetrics fm = null;

    super.paint( g );

    // Only the clip area is filled, so a partial repaint clears just that region.
    r = g.getClipBounds();

    if ( hl ) 
      g.setColor(Color.darkGray);
    else
      g.setColor(Color.white);
    g.fillRect( r.x, r.y, r.width, r.height );


    fm = g.getFontMetrics();

    // text color
    if ( hl )
      g.setColor( Color.red);
    else
      g.setColor( Color.black);

    if ( text != null )
      g.drawString( text, 10 , fm.getMaxAscent() );

    h = fm.getMaxAscent() + 2;

  }

  /**
   * Calls paint() directly and skips the default background clear, because paint() fills the area
   * itself.
   */
  public void update(Graphics g){
    paint(g);
  }

  public void init( Frame fr ){

    boolean isJun = true;


    if ( fr instanceof Draw ) {
      isJun = ((Draw) fr).opt.fCommand;
    }

  }
	
  public static void main( String [] args ) {
    Frame fr = new Frame( "DrawTextPanel: TEST" );
    DrawTextPanel dtp = new DrawTextPanel( "hello" );

    fr.add( dtp );
    dtp.setVisible( true );
    // The frame is not shown yet, so getH() still returns −1 and the height is −1 + 64 = 63.
    fr.setBounds( 0, 0 , 300, dtp.getH() + (2 * 32 ));
    fr.setVisible( true );
  }

}
