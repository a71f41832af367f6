package sketch.tool.draw;

import java.util.Hashtable;

// =================================================
// Class: DrawProperty
// =================================================
public class DrawProperty extends Hashtable {
}
