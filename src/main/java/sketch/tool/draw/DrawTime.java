/*
 * Builds a calendar at a fixed +9 hour offset, set once to the time of construction. It formats
 * that instant as short names such as "YYMDD_HHMMSS" or "HHMMSS". Every name from one instance
 * uses that same instant, so a new DrawTime is needed for a fresh timestamp. print() dumps the
 * calendar fields and then changes the hour, which also changes later names.
 */
package sketch.tool.draw;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class DrawTime {
  Calendar calendar = null;
    
  public DrawTime() {
    String ids [] = null; // list of ids belonging to time zone
    // 9·60·60·1000 = 32,400,000 ms.
    int zoffset = (9*60)*60*1000; // 9h zone
		
    ids = TimeZone.getAvailableIDs(zoffset);
    // With no matching zone ID, calendar stays null: genName() and genSimpleName() then throw
    // NullPointerException, while print() returns early.
    if ( ids.length == 0 ) return;
		
    SimpleTimeZone stz = new SimpleTimeZone(zoffset, ids[0]);
		
    calendar = new GregorianCalendar(stz);
    Date trialTime = new java.util.Date();
    calendar.setTime(trialTime);

  }	
	
  /**
   * Pads with a leading zero and keeps the last two characters. Examples: 5 → "05" → "05"; 2024 →
   * "02024" → "24".
   */
  String intToString( int i ){
    String str = "0" + String.valueOf( i );
    int len = str.length();
    return str.substring( len - 2 , len );	
  }

  /**
   * Months 1–9 become one digit, and 10, 11 and 12 become "O", "N" and "D", so the month always
   * takes one character. Any other value gives "X".
   */
  String intToMonthString( int i ){
    String str = null;
    if ( 1 <= i && i < 10 ) {
      str = "0" + String.valueOf( i );
      int len = str.length();
      // "0"+i has length 2 for 1–9, so the last character is just the digit: 7 → "07" → "7".
      return str.substring( len - 1 , len );	
    } else if ( i == 10 ) {
      str = "O"; 

    } else if ( i == 11 ) {
      str = "N";
       
    } else if ( i == 12 ) {
      str = "D";
       
    } else {
      str = "X";
    }
    	
    return str;
  }

  public String genName() {
    String str = "";
	
    str = str + intToString(calendar.get( Calendar.YEAR ));
    // Calendar.MONTH counts from 0, so 1 is added before mapping. Example: 2024, March 5, 14:07:09
    // → "24" + "3" + "05" + "_" + "140709" = "24305_140709".
    str = str + intToMonthString(calendar.get(Calendar.MONTH) + 1);

    str = str + intToString(calendar.get(Calendar.DATE));
    	
    str += "_";

    str = str + intToString(calendar.get(Calendar.HOUR_OF_DAY ));
    str = str + intToString(calendar.get(Calendar.MINUTE ));
    str = str + intToString(calendar.get(Calendar.SECOND ));

    return str;

  }

  /**
   * Only the time part: 14:07:09 → "140709".
   */
  public String genSimpleName() {
    String str = "";
	
    str = str + intToString(calendar.get(Calendar.HOUR_OF_DAY ));
    str = str + intToString(calendar.get(Calendar.MINUTE ));
    str = str + intToString(calendar.get(Calendar.SECOND ));

    return str;

  }

	
  public void print() {

    if ( calendar == null ) return;
	
    System.out.println("ERA: " + calendar.get(Calendar.ERA));
    System.out.println("YEAR: " + calendar.get(Calendar.YEAR));
    System.out.println("MONTH: " + calendar.get(Calendar.MONTH));
    System.out.println("DATE: " + calendar.get(Calendar.DATE));
    System.out.println("DAY_OF_MONTH: " + calendar.get(Calendar.DAY_OF_MONTH));
    System.out.println("DAY_OF_YEAR: " + calendar.get(Calendar.DAY_OF_YEAR));
    System.out.println("DAY_OF_WEEK: " + calendar.get(Calendar.DAY_OF_WEEK));
    System.out.println("DAY_OF_WEEK_IN_MONTH: " + calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH));
    System.out.println("AM_PM: " + calendar.get(Calendar.AM_PM));
    System.out.println("HOUR: " + calendar.get(Calendar.HOUR));
    System.out.println("HOUR_OF_DAY: " + calendar.get(Calendar.HOUR_OF_DAY ));
    System.out.println("MINUTE: " + calendar.get(Calendar.MINUTE ));
    System.out.println("SECOND: " + calendar.get(Calendar.SECOND ));
    System.out.println("MILLISECOND: " + calendar.get(Calendar.MILLISECOND));
    // Divides milliseconds by 3,600,000 to show whole hours, so 32,400,000 prints as 9.
    System.out.println("ZONE_OFFSET: " +
		       (calendar.get(Calendar.ZONE_OFFSET)/(60*60*1000)));
    System.out.println("DST_OFFSET: " +
		       (calendar.get(Calendar.DST_OFFSET)/(60*60*1000)));

    System.out.println("Current Time, with hour reset to 3");
    // Clearing HOUR_OF_DAY lets the HOUR just set decide the time together with the unchanged
    // AM_PM, so 14:xx becomes 15:xx. This changes the calendar for every later call.
    calendar.clear(Calendar.HOUR_OF_DAY);
    calendar.set(Calendar.HOUR, 3);
    System.out.println("ERA: " + calendar.get(Calendar.ERA));
    System.out.println("YEAR: " + calendar.get(Calendar.YEAR));
    System.out.println("MONTH: " + calendar.get(Calendar.MONTH));
    System.out.println("WEEK_OF_YEAR: " + calendar.get(Calendar.WEEK_OF_YEAR));
    System.out.println("WEEK_OF_MONTH: " + calendar.get(Calendar.WEEK_OF_MONTH));
    System.out.println("DATE: " + calendar.get(Calendar.DATE));
    System.out.println("DAY_OF_MONTH: " + calendar.get(Calendar.DAY_OF_MONTH));
    System.out.println("DAY_OF_YEAR: " + calendar.get(Calendar.DAY_OF_YEAR));
    System.out.println("DAY_OF_WEEK: " + calendar.get(Calendar.DAY_OF_WEEK));
    System.out.println("DAY_OF_WEEK_IN_MONTH: " + calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH));
    System.out.println("AM_PM: " + calendar.get(Calendar.AM_PM));
    System.out.println("HOUR: " + calendar.get(Calendar.HOUR));
    System.out.println("HOUR_OF_DAY: " + calendar.get(Calendar.HOUR_OF_DAY ));
    System.out.println("MINUTE: " + calendar.get(Calendar.MINUTE ));
    System.out.println("SECOND: " + calendar.get(Calendar.SECOND ));
    System.out.println("MILLISECOND: " + calendar.get(Calendar.MILLISECOND));
    System.out.println("ZONE_OFFSET: " +
		       (calendar.get(Calendar.ZONE_OFFSET)/(60*60*1000)));
    System.out.println("DST_OFFSET: " +
		       (calendar.get(Calendar.DST_OFFSET)/(60*60*1000)));
	  
  }
	
  public static void main(String[] args) {

    DrawTime app = new DrawTime();

    if ( args.length < 0 ) {
      System.out.println("too few parameters");
    }

    // Prints a name built from the instant the object was constructed.
    System.out.println( app.genName() );
  }
		
}
