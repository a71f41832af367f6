package sketch.tool.draw;

import java.awt.Point;
import java.util.EventObject;

//<p>
//<H2> Event object for drawing objects.</H2>
//Represents events for controlling drawing sketch objects.
//

public class DrawEvent extends EventObject {
 /**
  * One of the DRAW_EVENT_ constants. toString prints "none" for any other value.
  */
 public	 int  id;
 /**
  * toString calls p.toString(), so p must not be null there. arg may be null.
  */
 Point	p;		// constraint point
 Object	arg;		// arguments

 public final static int DRAW_EVENT_FIRST = 0;
 public final static int DRAW_EVENT_LAST = 5;
 public final static int DRAW_EVENT_ONCREATING = 0;
 public final static int DRAW_EVENT_ONCREATION = 1;
 public final static int DRAW_EVENT_ONMOVING   = 2;
 public final static int DRAW_EVENT_ONMOTION   = 3;
 public final static int DRAW_EVENT_ONDRAG   = 4;
 public final static int DRAW_EVENT_ONDROP   = 5;
 public final static int DRAW_EVENT_ONMOVE   = 6;
 public final static int DRAW_EVENT_ONEDIT   = 7;
 public final static int DRAW_EVENT_ONCLICK   = 8;
 public final static int DRAW_EVENT_ONENTER   = 9;
 public final static int DRAW_EVENT_ONEXIT   = 10;
//<p><B>DrawEvent()</B>
//<br>Constructs a specified <code> DrawEvent </code> object.
//<ul>
//<li>Object	 source: data model object
//<li>int  id: what happened? e.g. OnCreating
//<li>Point  p: constraint e.g. coordinates
//<li>Object  arg:  arguments
//</ul>

 public DrawEvent(Object source, int id, Point p, Object arg){
  // EventObject throws IllegalArgumentException for a null source.
  super(source);
  this.id = id;
  this.p = p;
  this.arg = arg;
 }
//<p><B>getSource()</B>
//<br>Returns the source of the specified <code> DrawEvent </code> object.
//<ul>
//</ul>

 public Object	getSource(){
  return  source;
 }

//<p><B>getArg()</B>
//<br>Returns the argument of the specified <code> DrawEvent </code> object.
//<ul>
//</ul>
 public Object	getArg(){
  return  arg;
 }

//<p><B>+toString()</B>
//</br>Prints the source, the event name, the point and the argument.
//<ul>
//</ul>
 public String toString(){
 // Builds "source:EVENT-NAME:point:arg", with "null" in place of a missing arg.
 String s;
  switch(id) {
  case DRAW_EVENT_ONCREATING:
   s = "ON-CREATING";
   break;
  case DRAW_EVENT_ONCREATION:
   s = "ON-CREATION";
   break;
  case DRAW_EVENT_ONMOVING:
   s = "ON-MOVING";
   break;
  case DRAW_EVENT_ONMOTION:
   s = "ON-MOTION";
   break;
  case DRAW_EVENT_ONDRAG:
   s = "ON-DRAG";
   break;
  case DRAW_EVENT_ONDROP:
   s = "ON-DROP";
   break;
  case DRAW_EVENT_ONMOVE:
   s = "ON-MOVE";
   break;
  case DRAW_EVENT_ONEDIT:
   s = "ON-EDIT";
   break;
  case DRAW_EVENT_ONCLICK:
   s = "ON-CLICK";
   break;
  case DRAW_EVENT_ONENTER:
   s = "ON-ENTER";
   break;
  case DRAW_EVENT_ONEXIT:
   s = "ON-EXIT";
   break;
  default:
   s = "none";
   break;
  }
  if ( arg == null){
   return source.toString() + ":" + s +":"+ p.toString()+": null";
  }else {
   return source.toString() + ":" + s +":"+ p.toString()+":"+ arg.toString();
  } 
 }
}
