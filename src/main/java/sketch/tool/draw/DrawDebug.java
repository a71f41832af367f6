package sketch.tool.draw;

//<p>
//<H2>Drawing checker class.</H2>
//Manages debugging message to maintain
//object model and canvas status.
//The following are debugging level.
//<ul>
//<li>100: verbose
//<li>200: debug
//<li>300: check
//<li>400: normal
//<li>500: terse
//<li>600: serious
//</ul>

public class DrawDebug {

 /**
  * Higher levels are more important. A message prints when its level is at or above the threshold.
  */
 final static int VerboseLevel = 100;
 final static int DebugLevel = 200;
 final static int CheckLevel = 300;
 final static int NormalLevel = 400;
 final static int TerseLevel = 500;
 final static int SeriousLevel = 600;
 /**
  * The default threshold of 400 hides verbose, debug and check messages and shows println and
  * serious ones.
  */
 static int level =  NormalLevel;

//<p><B>setLevel()</B>
//<br>Sets debugging level.
//<ul>
//<li>int  i: indicates debugging level 
//</ul>
 public static void setLevel( int i){
  level = i;
 }
 public static int  getLevel(){
  return level;
 }
//<p><B>println()</B>
//<br>Prints out specified message.
//<ul>
//<li>int  i: indicates debugging level 
//<li>String str: debugging message
//</ul>
 public static void println(int  i,String str){
  if ( i >= level){
  System.out.println("#debug msg:"+i
   +" >= thereshold:"+level+"):"+str);
  }
 }

 public static boolean isCheckLevel(){
  // True when the threshold is at or below 300, so check messages would print.
  return (CheckLevel >= level);
 }

//<p><B>verbose()</B>
//<br>Prints out specified message in verbose mode.
//<ul>
//<li>String str: debugging message
//</ul>
 public static void verbose(String str){
  println(VerboseLevel,str);
 }
 public static void println(String str){
  println(NormalLevel,str);
 }
 public static void debug(String str){
  println(DebugLevel,str);
 }
 public static void check(String str){
  println(CheckLevel,str);
 }
 
 public static void serious(String str){
  println(SeriousLevel,str);
 }
 /**
  * Prints whatever the threshold is.
  */
 public static void report(String str){
  System.out.println(" <debug report level :"+ level+":"+str);
 }

//<p><B>printStackTrace()</B>
//<br>Prints stack trace for debugging.
//<ul>
//</ul>
  public static void printStackTrace(){
   (new Exception("debug")).printStackTrace();
  }
}
