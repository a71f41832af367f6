/*
 * Two small console checks. main2 builds a calendar for a fixed −8 hour zone and prints it once
 * two arguments are given. main shows how a regex split breaks a colon-separated string.
 */
package sketch.tool.draw;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.Vector;
import java.util.regex.Pattern;

/*
*
*   Draw test driver 
*
*/

public class DrawTest {

  public Vector vect = null;

    public static void main2(String[] args) {

    DrawTest dt = new DrawTest();

    String ids [] = null;
     // −(8·60+0)·60·1000 = −28,800,000 ms, which is minus eight hours.
     int zoffset = -(((8*60)+0)*60)*1000; // -8:00
        ids = TimeZone.getAvailableIDs(zoffset);
        // Stops the program when no zone ID has that offset, because ids[0] is needed next.
        if(ids.length == 0)
            System.exit(0);

        System.out.println("Current Time");
        SimpleTimeZone stz = new SimpleTimeZone(zoffset, ids[0]);

        Calendar calendar = new GregorianCalendar(stz);
        Date trialTime = new Date();
        calendar.setTime(trialTime);

        if ( args.length < 2 ) {
          System.out.println("too few parameters");
          return;
	}

	String timeScheme = args[0];
	String srcDir = args[1];
	  
	System.out.println(calendar);
		
  }
    public static void main(String[] args) {
       String str = "tako:kaba";
       Pattern sp = Pattern.compile(":");
       // "tako:kaba" split on ":" gives two parts, so this prints 2, then "0/tako/" and "1/kaba/".
       // The slashes make any blank space at the ends visible.
       String[] list  = sp.split(str);
        System.out.println( list.length );
        for( int i = 0; i < list.length; i++ ){
            System.out.println("" + i  + "/" + list[i]+"/");
        } 
   }

}
