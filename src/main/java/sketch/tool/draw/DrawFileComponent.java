package sketch.tool.draw;

//<p>
//<H2>Interface for file handlers.</H2>
//Receives the files selected in a file list.
//

public interface DrawFileComponent {
 /**
  * Gets the selected file name, prefixed by the sub directory when one was given.
  */
 void triggerFile(String filename);
}
