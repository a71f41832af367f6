/*
 * Lists the files of one directory whose names end with ext in an AWT List, with the extension
 * removed from each label. Choosing an entry or pressing Enter on it sends the file name, prefixed
 * with the directory when one is set, to the control canvas's triggerFile. The directory is then
 * listed again, and the entries are rebuilt when the listing has changed.
 */
package sketch.tool.draw;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FilenameFilter;

/**
 * Choice like it but Change extension to file editor
 */

public class DrawCommandList extends List
  implements FilenameFilter,
	     ActionListener, 
	     ItemListener {
  DrawCanvas  can = null;
  DrawControlCanvas ctl = null;
  String[] labels;
  String[] files;
  String[] newFiles;
  String ext = "";
  String dn = null;
  File dir = null;

  public DrawCommandList(){
    super();
    addItemListener(this);
    addActionListener(this);
  }

  /**
   * addExtension must run before init because init's listing calls accept, which filters on ext;
   * the default ext "" matches every name.
   */
  public DrawCommandList(DrawControlCanvas ctl, String dn, String ext){
    this();
    this.dn = dn;
    addExtension(ext);
    init();
    if(ctl instanceof DrawCanvas) can = (DrawCanvas) ctl;
    this.ctl = ctl;
  }

  public void addExtension(String s){
    ext = s;
  }

  // 2つの文字列配列に含まれる要素が異なっていないか。
  boolean checkItems(String[] a0, String[] a1){
    // Compares the lengths and then each element in order, so the same names in a different
    // listing order also count as a change.
    if(a0.length != a1.length) return false;
    for(int i=0;i<a0.length;i++){
      if(!(a0[i].equals(a1[i]))) return false;
    }
    return true;
  }

  void updateItems(){
    // fileListからextを除去する。
    files = dir.list(this);
    labels = new String[files.length];
    removeAll();
    for (int i = 0; i < files.length; i++) {
      String file = files[i];
      labels[i] = file;
      int length = file.length();
      // The label drops as many trailing characters as ext has, e.g. "line.cmd" with ext ".cmd"
      // gives "line".
      int label_len = length - ext.length();
      add(file.substring(0, label_len));
    }
  }

  public void updateFile(String file){
    Cursor c = getCursor();
    // The wait cursor shows during triggerFile, and the earlier cursor is restored afterwards;
    // with no control set, nothing is triggered.
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    if(ctl != null){
      if(dn == null){
	ctl.triggerFile(file);
      }else{
	// With the "." set by init, paths look like "./line.cmd".
	ctl.triggerFile(dn+"/"+file);
      }
    }
    setCursor(c);
  }

  // ユーザがメニューを選択した時の処理。
  public void itemStateChanged(ItemEvent e){
    // 選択したコンポーネントの画像を取り出して次のコマンドを実行
    if(getSelectedItem() != null) updateFile(getSelectedItem()+ext);
    // labels holds the same full names as files, so this is the same check that actionPerformed
    // makes.
    newFiles = dir.list(this);
    if(!checkItems(labels,newFiles)) updateItems();
  }

  // Enterで命令を実行する。
  public void actionPerformed(ActionEvent e){
    updateFile(e.getActionCommand()+ext);
    newFiles = dir.list(this);
    if(!checkItems(files,newFiles)) updateItems();
  }

  // 拡張子extを持つファイルだけをピックアップ
  public boolean accept(File dir, String name){
    return (name.endsWith(ext));
  }
  
  // リサイズするためにpreferredSizeを拡大しないようにする。
  public Dimension getPreferredSize() {
    Dimension d = super.getPreferredSize();
    
    // Caps the width at DrawFileList.WIDTH and leaves the height as the superclass computes it.
    if (d.width >= DrawFileList.WIDTH) {
      d.width = DrawFileList.WIDTH;
    }
    return d;
  }

  public void init(){
    // A null directory name means the working directory.
    if(dn == null) dn = ".";
    dir = new File(dn);
    files = dir.list(this);
    labels = new String[files.length];
    for (int i = 0; i < files.length; i++) {
      String file = files[i];
      labels[i] = file;
      int length = file.length();
      int label_len = length - ext.length();
      add(file.substring(0, label_len));
    }
    setVisible(true);
  }

  public static void main(String[] args){
    Frame fr = new Frame("DrawCommandList: TEST");
    // The no-arg constructor leaves ext "" and ctl null, so the test lists every entry in the
    // working directory and selecting one triggers nothing.
    DrawCommandList cl = new DrawCommandList();
    cl.init();
    fr.add(cl);
    cl.setVisible(true);
    fr.setBounds(0, 0, 300, 100);
    fr.setVisible(true);
  }

}
