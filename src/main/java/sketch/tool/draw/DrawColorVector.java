/*
 * Holds a fixed-length palette of java.awt.Color values in a raw Vector, 72 slots unless a size is
 * given, and converts it to and from a line-based text form headed by "[colorpalette]". importFile
 * reads a file, drops "#" lines and passes the text to fromText. fromText overwrites slots from
 * index 0, cuts off the rest and refills up to the table size with light gray. toText and
 * exportFile do the reverse, and reset loads a built-in default palette.
 */
package sketch.tool.draw;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.StringTokenizer;
import java.util.Vector;

@SuppressWarnings({ "unused", "unchecked" })
public class DrawColorVector  extends Vector {
  // Capacity that addColor and paddingColor fill up to; it belongs to each instance and only the
  // int constructor changes it.
  int TABLE_SIZE = 72;

  // setSize fills every slot with null, and getColorAt reports those nulls as gray.
  public DrawColorVector(){
    super();
    setSize(TABLE_SIZE);
  }

  public DrawColorVector(int size){
    super();
    TABLE_SIZE = size;
    setSize(TABLE_SIZE);
  }

  // インデックスで指定した位置の色を変更する。
  public void setColorAt(Color c, int i){
    // An index at or past the current size is ignored silently, so the palette never grows here; a
    // negative index reaches setElementAt, which throws.
    if(i >= size()) return;
    if(c == null) c = Color.gray;
    setElementAt(c, i);
  }
    
  // インデックスで指定した位置の色を取得する。
  public Color getColorAt(int i){
    // Returns null only for an index at or past size; an empty slot reads as gray.
    if(i >= size()) return null;
    Color c = (Color) elementAt(i);
    if(c == null) c = Color.gray;
    return c;
  }

    // 未使用状態の領域に色を設定する。
  public boolean addColor(Color c){
    // Appends only while below TABLE_SIZE and returns false once full. Both constructors already
    // set size to TABLE_SIZE, so this returns false until the vector is cleared or shrunk.
    if(size() < TABLE_SIZE){
      add(c);
      return true;
    }
    return false;
  }

  // 未使用領域をクリアする。
  public void paddingColor(Color c){
    // i counts up from the current size. With size 70 and TABLE_SIZE 72 the test passes for 70 and
    // 71, so two colors are appended; nothing is added once size reaches TABLE_SIZE.
    int i = size();
    while(i++ < TABLE_SIZE){
      add(c);
    }
  }

  // 色テーブル用文字列を解析して色テーブルを読み込む。
  public void fromText(String str){
    // 読み込んだテキストファイルを行毎に分割して返す。
    StringTokenizer st = new StringTokenizer(str, "\r\n\f");
    // n is the next slot to write and, after the loop, the number of color lines read.
    int n = 0;
    // 書式チェック ///////////////////////////////////////////////////////
    if(!str.startsWith("[colorpalette]")) return;
    // セクション判定
    st.nextToken();
    // The header line has already been taken as the first token. StringTokenizer treats a run of
    // CR, LF and FF as a single separator, so blank lines never arrive as tokens.
    while(st.hasMoreTokens()){
      String line = st.nextToken();
      // テーブル要素のみ抽出
      if(line.startsWith("#")) continue;       // コメント行は読み飛ばす
      // テーブル要素の構文解析
      Color color = DrawAttr.colorFromString(line);
      // n advances even when setColorAt ignores an index past the current size, so surplus lines
      // are dropped but still counted; a null parse result is stored as gray.
      setColorAt(color, n++);     // 色配列に登録
    }
    // Drops the slots after the last color read. For example, a 72-slot table and 10 color lines
    // leave 10 slots, and paddingColor then appends 62 light gray ones; with more lines than slots
    // nothing is cut.
    if(n < size()) setSize(n);
    paddingColor(Color.lightGray);   // 未登録領域をクリア
  }

  // DrawColorVector -> String
  public String toText(){
    StringBuffer sb = new StringBuffer();
    sb.append("[colorpalette]\n");
    // Each slot becomes one line through DrawAttr.colorToString; empty slots are written as gray
    // because getColorAt substitutes it.
    for(int i=0;i< size();i++){
      sb.append(DrawAttr.colorToString(getColorAt(i))+"\n");
    }
    return sb.toString();
  }

  // String -> DrawColorVector
  public static DrawColorVector fromString(){
    return null;
  }

  // デフォルト設定の色を追加する。
  public void reset(){
    // The clear lets addColor append again. 68 colors follow, then light gray padding fills up to
    // TABLE_SIZE; with a smaller TABLE_SIZE, addColor drops the later defaults.
    clear();
    addColor(Color.black);
    addColor(Color.blue);
    addColor(Color.cyan);
    addColor(Color.darkGray);
    addColor(Color.gray);
    addColor(Color.green);
    addColor(Color.lightGray);
    addColor(Color.magenta);
    addColor(Color.orange);
    addColor(Color.pink);
    addColor(Color.red);
    addColor(Color.white);
    addColor(Color.yellow);
    addColor(new Color(111, 111, 111));
    addColor(new Color(127, 127, 127));
    addColor(new Color(143, 143, 143));
    addColor(new Color(111, 143, 143));
    addColor(new Color(143, 143, 111));
    addColor(new Color(143, 111, 143));
    addColor(new Color(143, 111, 111));
    addColor(new Color(111, 143, 111));
    addColor(new Color(111, 111, 143));
    addColor(new Color(255, 224, 224));
    addColor(new Color(224, 255, 224));
    addColor(new Color(224, 224, 255));
    addColor(new Color(255, 127, 127));
    addColor(new Color(127, 255, 127));
    addColor(new Color(127, 127, 255));
    //グレースケール
    addColor(new Color(16, 16, 16));
    addColor(new Color(32, 32, 32));
    addColor(new Color(48, 48, 48));
    addColor(new Color(64, 64, 64));
    addColor(new Color(80, 80, 80));
    addColor(new Color(96, 96, 96));
    addColor(new Color(112, 112, 112));
    addColor(new Color(128, 128, 128));
    addColor(new Color(144, 144, 144));
    addColor(new Color(160, 160, 160));
    addColor(new Color(176, 176, 176));
    addColor(new Color(192, 192, 192));
    addColor(new Color(208, 208, 208));
    addColor(new Color(224, 224, 224));
    addColor(new Color(240, 240, 240));
    addColor(Color.white);
    // 色の変化
    addColor(new Color( 32,  0,  0));
    addColor(new Color( 64,  0,  0));
    addColor(new Color( 96,  0,  0));
    addColor(new Color( 128,  0,  0));
    addColor(new Color( 160,  0,  0));
    addColor(new Color( 192,  0,  0));
    addColor(new Color( 224,  0,  0));
    addColor(new Color( 255,  0,  0));
    addColor(new Color( 0,  32,  0));
    addColor(new Color( 0,  64,  0));
    addColor(new Color( 0,  96,  0));
    addColor(new Color( 0,  128,  0));
    addColor(new Color( 0,  160,  0));
    addColor(new Color( 0,  192,  0));
    addColor(new Color( 0,  224,  0));
    addColor(new Color( 0,  255,  0));
    addColor(new Color( 0,  0,  32));
    addColor(new Color( 0,  0,  64));
    addColor(new Color( 0,  0,  96));
    addColor(new Color( 0,  0,  128));
    addColor(new Color( 0,  0,  160));
    addColor(new Color( 0,  0,  192));
    addColor(new Color( 0,  0,  224));
    addColor(new Color( 0,  0,  255));

    paddingColor(Color.lightGray);
    setSize(TABLE_SIZE);
  }

    public boolean exportFile(String file_name){
      // Returns false for a null name or for any exception while writing; the exception is printed
      // rather than thrown.
      if(file_name == null) return false;
      String str = toText();
      // try-with-resources closes both writers whether writing succeeds or fails.
      try(FileWriter fw = new FileWriter(file_name);
	  BufferedWriter bw = new BufferedWriter(fw)){
	bw.write(str, 0, str.length());
	bw.close();
	fw.close();
	return true;
      }catch(Exception e){
	e.printStackTrace();
	System.out.println("Error: " + e);
	return false;
      }
    }

  // ファイルを検索し、存在すればそのファイルを設定する。無ければ警
  // 告文
  public boolean importFile(String file_name){
    // Lines starting with "#" are dropped while reading, and the rest must still begin with the
    // header. Otherwise false is returned and the palette is left as it was.
    if(file_name == null) return false;
    String prop = "";

    try(FileReader fr = new FileReader(file_name);
        BufferedReader br = new BufferedReader(fr)){

      StringBuffer sb = new StringBuffer();
      // 読み込んだテキストファイルを完成させる。
      String line = "";
      while((line=br.readLine()) != null){
        if(line.startsWith("#")) continue; // comment line
          sb.append(line+"\n");
      }
      prop = sb.toString();
      br.close();
      fr.close();
      if(!prop.startsWith("[colorpalette]")) return false;
      // fromText rewrites this palette in place, starting at slot 0.
      fromText(prop);
      return true;
    }catch(Exception e){
      e.printStackTrace();
      System.out.println("Error:" + e);
      return false;
    }
  }  

}
