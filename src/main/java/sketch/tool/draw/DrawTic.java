/*
 * Timer thread that sleeps for interval ms (500 by default) and then calls ticAll() and redraw()
 * on its canvas, over and over until interrupt() clears fLoop. fLoop is volatile so that run()
 * sees the change made from another thread.
 */
package sketch.tool.draw;

public class DrawTic extends Thread {
	int interval;
	volatile boolean fLoop = true;
	DrawCanvas	can;

	public DrawTic( DrawCanvas c ){
		super();
		this.interval = 500;
		can = c;
	}

	public void setInterval( int i ){
		interval = i;
	}

  /**
   * Only clears the flag and does not wake a sleeping thread, so the loop runs one more tick and
   * redraw before it exits.
   */
  public void interrupt(){
	fLoop = false;
   }

   public void run(){
	while ( fLoop ) {
		try {
			Thread.sleep( interval );
		} catch ( Exception e ) {
			System.err.println( e );
		}
		can.ticAll();
		can.redraw();
	}
	System.out.println( "DrawTic exit: " + interval );
    }
}
