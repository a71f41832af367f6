package sketch.tool.draw;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.List;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FilenameFilter;
import java.net.URL;

//<p>
//<H2>File list class.</H2>
//Lists the files with a given extension and passes the selected one on.

public class DrawFileList extends List implements FilenameFilter,ItemListener{
 
 /**
  * Trailing placeholder entry. Selecting it loads no file but still refreshes the list.
  */
 static final String FILLER = "--";
 /**
  * Caps the preferred width at 56 pixels.
  */
 static final int WIDTH = 56;
 DrawCanvas    can;
 DrawFileComponent ctl= null;
 String	names[];
 String files[];
 String currentFiles[];
 String	ext = "";
 String	subDir = null;
 File	    dir = null;
 String  lastItem ="";
 URL   url =  null;

//<p><B>DrawFileList()</B>
//<br>Constructor.
//<ul>
//</ul>
 public	DrawFileList(){
  addItemListener(this); 
 }

 public	void setDrawCanvas(DrawCanvas can){
  this.can = can;
 }

//<p><B>DrawFileList()</B>
//<br>Constructor: Constructs a <code>DrawFileList</code> with the 
//DrawFileComponent, URL, and extension for the file.
//<ul>
//<li>   DrawFileComponent ctl:  receiver of the selected files
//<li>   URL url:  stored URL
//<li>   String ext:  specifies the extension name of the file for this object.
//</ul>
 public	DrawFileList(DrawFileComponent ctl, URL url,String ext ){
  this();
  // init only reads subDir, so with this constructor the current directory is listed.
  this.url =  url;
  addExtension(ext);
  init();
  this.ctl = ctl;
 }

//<p><B>DrawFileList()</B>
//<br>Constructor: Constructs a <code>DrawFileList</code> with the 
//DrawFileComponent, subdirectory, and extension.
//<ul>
//<li>   DrawFileComponent ctl:  receiver of the selected files
//<li>   String subDir:  specifies the sub directory path
//<li>   String ext:  specifies the extension name of the file for this object.
//</ul>
 public	DrawFileList(DrawFileComponent ctl, String subDir,String ext ){
  this();
  this.subDir = subDir;
  addExtension(ext);
  init();
  this.ctl = ctl;
 }

//<p><B>addExtension()</B>
//<br>Adds extension
//<ul>
//<li>   String ext:  extension name
//</ul>
 void addExtension(String ext){
   this.ext = ext;
 }

//<p><B>checkItems()</B>
//<br><br>Checks if two item lists are equal.
//Returns true if both have the same items in the same order. Otherwise false.
//<ul>
//<li>   String arr1[]:  array
//<li>   String arr2[]:  array
//</ul>
 boolean	checkItems(String arr1[], String arr2[]){
   // Both arrays and their entries must be non-null.
   if (arr1.length != arr2.length) return false;
   for (int  i = 0; i < arr1.length; i++){
     if (!arr1[i].equals(arr2[i])) return false;
   }
  return true;
 }

//<p><B>updateItems()</B>
//<br><br>Updates items.
//<ul>
//</ul>
 void	updateItems(){
  files = dir.list(this);
  names = new String[files.length];
  removeAll();
  for(int i = 0; i < files.length; i++) {
    String  nm = files[i];
    names[i] = nm;
    // Shows the name without its extension: "a.drw" with ext ".drw" shows as "a".
    add(nm.substring(0,nm.length()-ext.length()));
  }
  add(FILLER);
 }

//<p><B>triggerFile()</B>
//<br>Passes the file on to the handler while showing the wait cursor.
//<ul>
//<li>   String fileName:  filename
//</ul>
 public void triggerFile(String fileName){
  // The wait cursor stays on while the handler runs and is restored afterwards.
  Cursor bk = getCursor();
  setCursor(new Cursor(Cursor.WAIT_CURSOR));
  DrawDebug.println("triggered: "+fileName);

  if (ctl != null) {
   if (subDir == null){
    ctl.triggerFile(fileName);
   } else {
    ctl.triggerFile(subDir+File.separator+fileName);
   }
  }
  setCursor(bk);  
 }

//<p><B>itemStateChanged()</B>
//<br>Event trigger for item change.
//<ul>
//<li>   ItemEvent ie: item event
//</ul>
 public	void    itemStateChanged(ItemEvent ie){
  String nm =  getSelectedItem();
  if  ( nm == null) return;
  if  ( ( !nm.equals(FILLER)) ){
    DrawDebug.check(">>"+nm+":"+ie);
    // Selecting the same name again, even after the filler, triggers nothing.
    if (!nm.equals(lastItem)){
    triggerFile(nm+ext);
    lastItem = nm;
    }
  }
  // Re-reads the directory on every selection and rebuilds the items only when the names differ in
  // content or order.
  currentFiles = dir.list(this);
  if (currentFiles != null && (names == null || !checkItems( names, currentFiles))){
   updateItems();
  }
 }

 public	boolean	accept(File dir, String name){
   // Case-insensitive suffix match.
   return (name.toLowerCase().endsWith(ext.toLowerCase()));
 }

 public	Dimension	getPreferredSize(){
   Dimension	d =  super.getPreferredSize();
  if (d.width >= WIDTH) {
    d.width =  WIDTH;
  }
   return d;
 }

 void	init(){
   // A null sub directory means the current directory.
   if (subDir == null){
    subDir = ".";
  }
  try{
   dir = new File(subDir);
  }catch(Exception e){
    DrawDebug.report(e.toString());
   subDir = ".";
   dir = new File(subDir);
   DrawDebug.report("SubDir has changed to current dir");
  }
  files  = dir.list(this);
  // list returns null when dir cannot be listed. Then only the filler is shown and names stays
  // null, which itemStateChanged treats as changed.
  if (files != null){
  names = new String[files.length];
  for(int i = 0; i < files.length; i++) {
    String  nm = files[i];
    names[i] = nm;
    add(nm.substring(0,nm.length()-ext.length()));
  }
  }
  add(FILLER);
  setVisible(true);
 }

//<p><B>main()</B>
//<br>main method.
//<ul>
//<li>   String args[]:  command line options
//</ul>
 public	static void main(String args[]) {
   Frame f =  new Frame("DrawFileList: TEST");
   // The no-argument constructor skips init, so the frame shows an empty list.
   DrawFileList nameList = new DrawFileList();
   f.add(nameList);
   nameList.setVisible(true);
   f.setBounds(0,0,300,100);
   f.setVisible(true);
 }
}
