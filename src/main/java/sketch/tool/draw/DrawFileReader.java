package sketch.tool.draw;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

//<p>
//<H2>Text file reader.</H2>
//Reads a text file (UTF-8) line by line without checked exceptions.

public class DrawFileReader {
 String name;
 BufferedReader reader = null;

 public DrawFileReader(String name){
  this.name = name;
 }

//<p><B>open()</B>
//<br>Opens the file; false when it can't be read.
 public boolean open(){
  try {
   reader = new BufferedReader(new InputStreamReader(new FileInputStream(name), "UTF-8"));
   return true;
  } catch(Exception e){
   reader = null;
   return false;
  }
 }

//<p><B>readLine()</B>
//<br>Returns the next line, or null at the end.
 public String readLine(){
  try {
   return reader.readLine();
  } catch(Exception e){
   return null;
  }
 }

 public void close(){
  try {
   reader.close();
  } catch(Exception e){
  }
 }
}
