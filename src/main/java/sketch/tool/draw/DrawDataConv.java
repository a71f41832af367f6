package sketch.tool.draw;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

//<p>
//<H2>Drawing converter class.</H2>
//Manages data transfer between file and sketch model.

public class DrawDataConv {
 DrawCanvas can = null;
 Vector  drawObjects;

//<p><B>DrawDataConv()</B>
//<br>Constructor.
//<ul>
//<li>   DrawCanvas  can:  model of the data
//</ul>
  public DrawDataConv(){
  }

  public DrawDataConv(DrawCanvas can){
    this.can = can;
    drawObjects  = this.can.getObjectTree();
  }

  /**
   * Parses sketch text one entry at a time. A line starting with a blank continues the current
   * entry, so an entry is handled only when the next unindented line arrives. The final entry is
   * handled after the loop.
   */
  public void fromText(String line){
    StringTokenizer st =  new StringTokenizer(line, "\n");
    String  currentToken = "";
    // One points buffer serves the whole call, so each [object] entry is built from the points
    // read before it.
    DrawPoints  vp = new DrawPoints();
    DrawAttr  attr = can.getDrawAttr();
    DrawGroup g = null;
    // Stack of open groups. New objects go into the group on top, or straight onto the canvas when
    // the stack is empty.
    Stack  gStack = new  Stack();
    DrawObject  dobj = null;

    if (st.hasMoreTokens()){
     currentToken = st.nextToken();
    }
    while(st.hasMoreTokens()) {

    String newToken = st.nextToken();
     // lines starting with a blank continue the current entry
     if (newToken.startsWith(" ")){
      currentToken += "\n"+newToken;
      continue;
     }
     if (currentToken.startsWith("[attributes]")) {
        attr.fromText(currentToken);
     } else if (currentToken.startsWith("[points]")) {
        try {
           vp.fromText(currentToken);
        } catch(Exception e){
           System.err.println(e);
        }
     } else if (currentToken.startsWith("[object]")) {
        dobj = DrawObject.fromText(can,currentToken,vp);
        if (gStack.empty()){
          can.addObject(dobj);
        } else {
          g = (DrawGroup) gStack.peek();
          g.addObject(dobj);
        }
        // Remembers the latest group so that a following [begin_elements] entry makes it the
        // parent of the next objects.
        if (dobj instanceof DrawGroup){
          g =  (DrawGroup)dobj;
        }
     } else if (currentToken.startsWith("[image]")) {
            DrawImage.defineImage(currentToken);
     } else if (currentToken.startsWith("[text]")) {
            DrawString.defineString(currentToken);
     } else if (currentToken.startsWith("[font]")) {
            DrawString.setDefaultFont(DrawFont.textToFont(currentToken));
     } else if (currentToken.startsWith("[begin_elements]")) {
       gStack.push(g);
     } else if (currentToken.startsWith("[end_elements]")) {
       // Closes the innermost open group; later objects go to the enclosing one.
       gStack.pop();
     }
     currentToken = newToken;
    }
     if (currentToken.startsWith("[attributes]")) {
        attr.fromText(currentToken);
     } else if (currentToken.startsWith("[points]")) {
        try {
           vp.fromText(currentToken);
        } catch(Exception e){
           System.err.println(e);
        }
     } else if (currentToken.startsWith("[object]")) {
        dobj = DrawObject.fromText(can,currentToken,vp);
       can.addObject(dobj);
     }
        
    // Leaves the canvas in edit mode, as the "edit-mode" command in DrawExec does.
    can.setDrawMode(null);
  }

//<p><B>exportData()</B>
//<br>Exports data to a file.
//<ul>
//<li>   String path:  directory path of the file
//<li>   String fileName:  filename
//</ul>
 public  boolean exportData(String path, String fileName){
  File  file = null;
  if (path == null){
    return exportData(fileName);
  }else{
   file = new File(path);
   if (!file.exists()) {
    if ( file.mkdirs() ){
     return exportData(path+File.separator+fileName);
    } else {
     return false;
    }
   } else if (file.isDirectory() ) {
    return exportData(path+File.separator+fileName);
   }
  }
  return false;
 }

//<p><B>exportData()</B>
//<br>Exports data to a file.
//<ul>
//<li>   String fileName:  filename
//</ul>
 public  boolean exportData(String fileName){
  if (fileName == null) return false;
  try {
   FileWriter fw = new FileWriter(fileName);
   BufferedWriter bw = new BufferedWriter(fw);

   // Re-reads the object tree so the file matches the canvas at save time.
   drawObjects  = can.getObjectTree();

    // importData checks this header for "# version 1." to pick per-object parsing.
    bw.write("# version 1.0 / thinking sketch data\n");
   
   int size = drawObjects.size();
   for(int i=0;i < size;i++){
    DrawObject obj = (DrawObject) drawObjects.elementAt(i);
    // The "# end_of_object i" marker after each object is where importData splits the file, one
    // fromText call per object.
    bw.write(obj.toText()+"# end_of_object "+i+"\n");
   }
   // Closing the buffered writer first flushes its text into the file writer.
   bw.close();
   fw.close();
   DrawDebug.verbose("# data saved to file :"+fileName);
   return true;
  }catch(Exception e){
   e.printStackTrace();
   DrawDebug.report("Error: "+e);
   return false;
  }
 }

//<p><B>toText()</B>
//<br> Returns text representation of the sketch.
//<ul>
//</ul>
 public  String  toText(){
  // Same layout as exportData writes. Returns null if building the text fails.
  StringBuilder sb =  new StringBuilder(4096);
  try{
   drawObjects  = can.getObjectTree();
   int size = drawObjects.size();
   sb.append("# version 1.0 / thinking sketch data\n");
   for(int i=0;i < size;i++){
    DrawObject obj = (DrawObject) drawObjects.elementAt(i);
    sb.append(obj.toText()+"# end_of_object "+i+"\n");
   }
  }catch(Exception e){
   e.printStackTrace();
   DrawDebug.serious("Error: "+e);
   return null;
  }
  return  sb.toString();
 }


//<p><B>importData()</B>
//<br>Imports data from a file in the specified directory.
//If the directory is null, the filename is imported as given.
//<ul>
//<li>   String dirName:  specifies the name of the directory
//<li>   String filename:  specifies the filename to be imported.
//</ul>
 public  boolean importData(String dirName,String filename){
  File  file = null;
  // A null directory uses the filename as given. A directory that does not exist, or a path that
  // is not a directory, gives false.
  if (dirName == null){
   return importData(filename);
  }else{
   file = new File(dirName);
   if (!file.exists()) {
    return false;
   } else if (file.isDirectory() ) {
    return importData(dirName+File.separator+filename);
   }
  }
  return false;
 }

//<p><B>importData()</B>
//<br>Imports data from a file.
//If the specified filename was not found, it will try 
//"samples" + File.separator + filename + ".drw"
//as the filename.
//<ul>
//<li>   String filename:  specifies the filename to be imported.
//</ul>
 public  boolean importData(String filename){
  DrawFileReader br = null;
  String  oneLine = "";
  boolean newDataFormat = false;

  if (filename == null) return false;
  // If the name cannot be opened, falls back to samples/<filename>.drw.
  br = new DrawFileReader(filename);
  if (!br.open()){
  br = new DrawFileReader(filename);
   if (!br.open()){
    br = new DrawFileReader("samples"+File.separator+filename+".drw");
    if (!br.open()){
     return false;
    }
   }
  }
   // The first line only decides the format and is not parsed as data.
   if ((oneLine = br.readLine()) != null){
    if (oneLine.startsWith("# version 1.")){
      newDataFormat = true;
    }
   }

  try{
   if (!newDataFormat){
    StringBuffer st =  new StringBuffer();
   // Old format: every non-comment line is joined and parsed in one call, so group nesting may
   // span the whole file.
   while ((oneLine = br.readLine()) != null){
     if (oneLine.startsWith("#")) continue;
     st.append(oneLine+"\n");
   }
   fromText(st.toString());
   }  else {
    StringBuffer st =  new StringBuffer();
    // New format: each block ending in an end_of_object marker is parsed on its own. Only text
    // closed by a marker is parsed.
    while ((oneLine = br.readLine()) != null){
     if (oneLine.startsWith("# end_of_object")){
      String drawObjText = st.toString();
      st.delete(0,st.length()); 
      fromText(drawObjText);
      continue;
     } else if (oneLine.startsWith("#")){
      continue;
     }
     st.append(oneLine+"\n");
   }
   }
  return true;
  }catch(Exception e){
   e.printStackTrace();
   DrawDebug.report("Error:"+ e);
   return false;
  }finally{
    // The reader is closed on success and on failure.
    br.close();
  }
 }

// macro version of importData()
 public  boolean execFile(String filename){
  DrawFileReader br = null;
  String  oneLine = "";
  if (filename == null) return false;
  br = new DrawFileReader(filename);
  if (!br.open()){
  br = new DrawFileReader(filename);
   if (!br.open()){
    br = new DrawFileReader("script"+File.separator+filename+".mac");
    if (!br.open()){
     return false;
    }
   }
  }
  System.out.println("#: -- begin macro "+filename);
  can.fRedraw = false;
   while ((oneLine = br.readLine()) != null){
     System.out.println("#: -- process macro:"+oneLine);
     can.command2(oneLine,false);
   }
   can.redrawUpdate();
  br.close();
  System.out.println("#: -- end macro "+filename);
  return true;
 }
}
