/*
 * Maps function and navigation keys to command strings. The table is filled with defaults keyed by
 * the key-constant names, and getCommand turns a KeyEvent code into that name and looks it up.
 */
package sketch.tool.draw;

import java.awt.event.KeyEvent;
import java.util.Hashtable;

public class DrawKeyMap extends Hashtable {
    
    // constructor
    public DrawKeyMap() {
        super();
        // Keys are stored as the constant names in string form, not as numeric codes, so
        // getCommand is the only route from a key code to its command.
        put("VK_F1", "! kanazawa/macro/load-matisse.mac");
        put("VK_F2", "! kanazawa/macro/load-seed.mac");
        put("VK_F3", "! kanazawa/macro/load-seed1.mac");
        
        put("VK_F4", "*pollock");
        put("VK_F5", "*stella");
        put("VK_F6", "*imai");
        put("VK_F7", "*matisse");      
        put("VK_F8", "*pollock 1 5 1 3");
        
        put("VK_F9", "enter");
        put("VK_F10", "net-export");
        put("VK_F11", "reset");
        put("VK_F12", "clear");
        put("VK_ESCAPE", "edit");
        put("VK_HOME", "visit home");
        put("VK_PAGE_UP", "redo");
        put("VK_PAGE_DOWN", "undo");
    }
    
    /** キーコードに対応するコマンドを取得 */
    public String getCommand(int key) {
  		String command = null;
  		
  		// Only F1 to F12, Escape, Home, Page Up and Page Down are handled; any other code returns
  		// null. The value is read at call time, so replacing an entry with put rebinds that key,
  		// and removing it makes the key return null.
  		switch(key) {
		case KeyEvent.VK_F1:
	  		command = (String)get("VK_F1");
	  		break;
    	case KeyEvent.VK_F2:
      		command = (String)get("VK_F2");
	  		break;
		case KeyEvent.VK_F3:
	  		command = (String)get("VK_F3");
	  		break;
		case KeyEvent.VK_F4:
	  		command = (String)get("VK_F4");
	  		break;
		case KeyEvent.VK_F5:
	  		command = (String)get("VK_F5");
	  		break;
		case KeyEvent.VK_F6:
	  		command = (String)get("VK_F6");
	  		break;
		case KeyEvent.VK_F7:
	  		command = (String)get("VK_F7");
	  		break;
		case KeyEvent.VK_F8:
	  		command = (String)get("VK_F8");
	  		break;
		case KeyEvent.VK_F9:
	  		command = (String)get("VK_F9");
	  		break;
		case KeyEvent.VK_F10:
	  		command = (String)get("VK_F10");
	 		break;
		case KeyEvent.VK_F11:
	  		command = (String)get("VK_F11");
	  		break;
		case KeyEvent.VK_F12:
	  		command = (String)get("VK_F12");
	  		break;
    	case KeyEvent.VK_ESCAPE:
    		command = (String)get("VK_ESCAPE");
   			break;
		case KeyEvent.VK_HOME:
	  		command = (String)get("VK_HOME");
	  		break;
		case KeyEvent.VK_PAGE_UP:
	  		command = (String)get("VK_PAGE_UP");
	  		break;
		case KeyEvent.VK_PAGE_DOWN:
	  		command = (String)get("VK_PAGE_DOWN");
	  		break;
		}
  		return command;
    }
}
