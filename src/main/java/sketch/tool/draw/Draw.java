/*
 * Starts the drawing tool. main turns command-line flags into a DrawOptions, then either hands off
 * to DrawClientTextField.main or builds this Frame, which acts as the control and message panel
 * beside a separate DrawWindow. The constructor places the two windows on screen, creates the
 * window and its canvas, builds the menus, redirects System.out into the stdout list, and runs
 * startup scripts on the canvas. Menu selections come back through actionPerformed as their label
 * strings; labels handled here act on win and can, and any label without a branch is forwarded to
 * the DrawWindow. The stdout list is also the text that the genome save commands write to disk.
 */
package sketch.tool.draw;

import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.Point;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;

public class Draw 
 extends Frame 
 implements ActionListener, WindowListener {

  final static float version=2.0f;
  /**
   * The constructor reads this instance, not its argument, so options passed in have to reach it
   * through duplicate before any layout is computed.
   */
  public DrawOptions opt=new DrawOptions();

  /**
   * Size used by the Maximize and Debug layouts. The constructor overwrites it with the window
   * size under -window, or with the full screen size otherwise.
   */
  int screen_w=640,screen_h=480;
 
  /**
   * Both are set in the constructor, and actionPerformed dereferences them without checks. They
   * stay null if the constructor returns early because no screen size was available.
   */
  DrawWindow win=null;
  DrawCanvas can=null;

  FileDialog fdImage=null;
  /**
   * Shared by the import, export and save commands, so each of those commands sets LOAD or SAVE
   * mode before showing it.
   */
  FileDialog fdExchange=null;

  TextField input=new TextField("console input");
  TextField output=new TextField("console output");
  /**
   * Receives System.out once the constructor redirects it, and is the content written by both save
   * genome commands.
   */
  List  stdout=new List(10);
  List  stderr=new List(10);

  public void windowClosed(WindowEvent we) {
    System.out.println("windowClosed:"+we);
  }

  public void windowDeiconified(WindowEvent we) {}
  public void windowIconified(WindowEvent we) {}
  public void windowActivated(WindowEvent we) {}
  public void windowDeactivated(WindowEvent we) {}
  public void windowOpened(WindowEvent we) {}
  /**
   * Closing the frame ends the whole process, not only this window.
   */
  public void windowClosing(WindowEvent we) {
    System.exit(0);
  }

  /**
   * Compares the command against the exact menu labels built in the constructor, so renaming a
   * menu item means changing its string here too. A label with no branch, such as "Redraw", falls
   * through to win.
   */
  public void actionPerformed(ActionEvent ae) {
    String cmd=ae.getActionCommand();

    if (cmd.equals("backdoor")) {
      win.setVisible(false);
    } else if (cmd.equals("Exit")) {
      System.exit(0);
    } else if (cmd.equals("clear genome")) {
      stdout.removeAll();
    } else if (cmd.equals("Hide Frame")) {
      this.setVisible(false);
    } else if (cmd.equals("Window Hide")) {
      win.setVisible(false);
    } else if (cmd.equals("Window Show")) {
      win.setVisible(true);
    } else if (cmd.equals("Window Maximize")) {
      // Resizes both the window and the canvas area to screen_w by screen_h at the origin before
      // showing the window.
      win.setBounds(0,0,screen_w,screen_h);
      can.setRectArea(0,0,screen_w,screen_h);
      win.setVisible(true);
    } else if (cmd.equals("Window for Printing")) {
      // Moves this frame onto the canvas's rectangular area, then brings the full-size window in
      // front of it.
      setBounds(can.getRectArea());

      setVisible(true);
      win.setBounds(0,0,screen_w,screen_h);
      win.setVisible(true);
      win.toFront();

    } else if (cmd.equals("Window for Debug")||
         cmd.equals("debug")) {
      // Offsets the window by a quarter of screen_w and gives this frame the top half of the
      // screen. With 640x480, the window starts at x=160 and the frame is 640x240 at the origin.
      win.setBounds(screen_w/4,0,screen_w,screen_h);
      win.setVisible(true);
      win.toFront();

      
      setBounds(0,0,screen_w,screen_h/2);
    } else if (cmd.equals("print")) {
      can.print();
    } else if (cmd.equals("pro")) {
      // pro and junior have no handling of their own here; they reach the DrawWindow just like
      // unmatched labels.
      win.actionPerformed(ae);
    } else if (cmd.equals("junior")) {
      win.actionPerformed(ae);
    } else if (cmd.equals("debuglevel 0")) {
      // Each menu label maps to a named DrawDebug constant; the numbers in the labels are only
      // text matched here.
      DrawDebug.setLevel(0);
    } else if (cmd.equals("debuglevel 100")) {
      DrawDebug.setLevel(DrawDebug.VerboseLevel);
    } else if (cmd.equals("debuglevel 200")) {
      DrawDebug.setLevel(DrawDebug.DebugLevel);
    } else if (cmd.equals("debuglevel 300")) {
      DrawDebug.setLevel(DrawDebug.CheckLevel);
    } else if (cmd.equals("debuglevel 400")) {
      DrawDebug.setLevel(DrawDebug.NormalLevel);
    } else if (cmd.equals("debuglevel 500")) {
      DrawDebug.setLevel(DrawDebug.TerseLevel);
    } else if (cmd.equals("load-image")) {

      AudioClip sound = DrawSound.getSound("sound/drip.au");
      if (sound!=null) sound.play();

      // FileDialog.setVisible(true) blocks until the dialog closes, and getFile() returns null on
      // cancel, which leaves the default image unchanged.
      fdImage.setVisible(true);
      if (fdImage.getFile() != null)
        can.setDefaultImage(fdImage.getDirectory()+fdImage.getFile());
    } else if (cmd.equals("load-wall-image")) {
      fdImage.setVisible(true);
      if (fdImage.getFile() == null) return;
      can.setDefaultImage(fdImage.getDirectory()+fdImage.getFile());
      // Use the chosen image as the background object
      Vector vinPnts = new Vector();
      vinPnts.addElement(new Point(0,0));
      vinPnts.addElement(new Point(1,1));
      DrawObject drawo = DrawObject.create(can, "DrawImage", vinPnts);
      can.setBackObject(drawo);


    } else if (cmd.equals("save genome")) {
      // A cancelled dialog yields a null directory or file, and the command returns without
      // writing anything.
      fdExchange.setMode(FileDialog.SAVE);
      fdExchange.setVisible(true);
      String dir=fdExchange.getDirectory();
      if (dir == null) return;
      String fname=fdExchange.getFile();
      if (fname == null) return;

      String strFName = dir + fname;
      if (strFName == null) return;

      StringBuffer saveBuff = new StringBuffer();
      // Walks the list from its last item to its first, so the file holds the lines in the reverse
      // of their on-screen order, one per line.
      for (int i=stdout.getItemCount()-1;i>=0;i--){
	saveBuff.append(stdout.getItem(i)+"\n");
      }
      String saveString = saveBuff.toString();

      try {
	FileWriter fw = new FileWriter( strFName );
	BufferedWriter bw = new BufferedWriter( fw );
	bw.write( saveString, 0, saveString.length() );
	bw.close();
	fw.close();
      }
      catch( Exception e ) {
	// Failures are printed to System.out, which the constructor has replaced, so the error text
	// goes to the redirected stream rather than the original console.
	e.printStackTrace();
	System.out.println( "Error: " + e );
      }
      
    } else if (cmd.equals("save genome w/o comment")) {
      fdExchange.setMode(FileDialog.SAVE);
      fdExchange.setVisible(true);
      String dir=fdExchange.getDirectory();
      if (dir == null) return;
      String fname=fdExchange.getFile();
      if (fname == null) return;

      String strFName = dir + fname;
      if (strFName == null) return;

      StringBuffer saveBuff = new StringBuffer();

      for (int i=stdout.getItemCount()-1;i>=0;i--){
	String str = stdout.getItem(i);
	// Same as save genome, except that items starting with "#" are left out. For example, "# note"
	// is skipped, while "a#b" is kept.
	if (!str.startsWith("#"))
	  saveBuff.append(str+"\n");
      }
      String saveString = saveBuff.toString();
 
      try {
	FileWriter fw = new FileWriter( strFName );
	BufferedWriter bw = new BufferedWriter( fw );
	bw.write( saveString, 0, saveString.length() );
	bw.close();
	fw.close();
      }
      catch( Exception e ) {
	e.printStackTrace();
	System.out.println( "Error: " + e );
      }
      
    } else if (cmd.equals("export")) {
      fdExchange.setMode(FileDialog.SAVE);
      fdExchange.setVisible(true);
      String dir=fdExchange.getDirectory();
      if (dir == null) return;
      String fname=fdExchange.getFile();
      if (fname == null) return;

      String strFName = dir + fname;
      // The file format is left entirely to the canvas; this only supplies the chosen path.
      can.exportData(strFName);
    } else if (cmd.equals("export-color-palette")) {
      fdExchange.setMode(FileDialog.SAVE);
      fdExchange.setVisible(true);
      String dir=fdExchange.getDirectory();
      if (dir == null) return;
      String fname=fdExchange.getFile();
      if (fname == null) return;

      String strFName = dir + fname;
      can.exportColorPalette(strFName);
    } else if (cmd.equals("import")) {
      fdExchange.setMode(FileDialog.LOAD);
      fdExchange.setVisible(true);
      String dir=fdExchange.getDirectory();
      if (dir == null) return;
      String fname=fdExchange.getFile();
      if (fname == null) return;

      String strFName = dir + fname;
      can.importData(strFName,true);
    } else if (cmd.equals("import-color-palette")) {
      fdExchange.setMode(FileDialog.LOAD);
      fdExchange.setVisible(true);
      String dir=fdExchange.getDirectory();
      if (dir == null) return;
      String fname=fdExchange.getFile();
      if (fname == null) return;

      String strFName = dir + fname;
      can.importColorPalette(strFName);
    } else {
      // Every label not matched above goes to the DrawWindow, including "Redraw" and anything its
      // own menus send through this listener.
      win.actionPerformed(ae);
    }
  }

  public Draw() {
    // Delegates with null options, so no options are copied in and the field's defaults are used.
    this(null);
  }

  public Draw(DrawOptions _opt) {
    super("ThinkingSketch");


    // Fallback bounds for this frame: 640x480 at the origin. They are kept under -window when
    // neither the below nor the above case applies.
    int fw_x=0,fw_y=0,fw_w=640,fw_h=480;
    int ww_x=0,ww_y=0;
    // Avoid overlapping the frame and the drawing window
    if (_opt != null) {
      _opt.duplicate(opt);
    }
    Dimension  d = Toolkit.getDefaultToolkit().getScreenSize();
    // Returns before any window, canvas or menu exists, leaving win and can null.
    if (d==null) {
      System.out.println("Could not get screen size.");
      return;
    }
    int screen_size_w=(int)d.getWidth();
    int screen_size_h=(int)d.getHeight();

    // With an explicit window, its size becomes screen_w/screen_h, and this frame is fitted into
    // the free space below or above it.
    if (opt.fWin) {
      screen_w=opt.win_w;screen_h=opt.win_h;
      // keep the window on screen
      if ((opt.win_x+opt.win_w) < 0) {
	opt.win_x = 0;
	if (opt.win_w < 0) {
	  opt.win_w=screen_size_w-opt.win_x;
	}
      } else if (opt.win_x > screen_size_w) {
	opt.win_x = screen_size_w/2; // center 
      }
      // Takes the below case when more than half the screen height is free under the window. For
      // example, on a 1080-high screen with win_y=0 and win_h=400, 680 > 540, so the frame is
      // placed at y=400 and its height 680 is capped to 540.
      if ((screen_size_h-(opt.win_y+opt.win_h))>(screen_size_h/2)) {
	// below the window
	fw_x = opt.win_x;
	fw_y = opt.win_y+opt.win_h;

	fw_w = opt.win_w;
	fw_h = screen_size_h-(opt.win_y+opt.win_h);
	if (fw_h > screen_size_h/2) {
	  fw_h = screen_size_h/2;
	}
      } else if (opt.win_y > screen_size_h/2) {
	// above the window
	fw_x = opt.win_x;
	fw_y = 0;
	fw_w = opt.win_w;
	fw_h = opt.win_y;
	if (fw_h > screen_size_h/2) {
	  fw_h = screen_size_h/2;
	}
      }
    } else {
      // position specified by program FullScreen mode
      switch (opt.UIlevel) {
      case DrawMode.WORKSHOP:
      case DrawMode.CAMP:
      case DrawMode.JUNI:
	screen_w=screen_size_w;screen_h=screen_size_h;
	opt.win_x=0;
	opt.win_y=0;
	opt.win_w=screen_w;
	opt.win_h=screen_h;
	// For these modes, the frame spans the full width at y=23 with height two thirds of the screen
	// minus 37. For example, a 1080-high screen gives 720-37 = 683.
	fw_x = ww_x;
	fw_y = ww_y+23;
	fw_w = opt.win_w;
	fw_h = (opt.win_h*2/3)-37;
	break;
      case DrawMode.PLAIN:
      default:
	screen_w=screen_size_w;screen_h=screen_size_h;
	opt.win_x=0;
	opt.win_y=0;
	opt.win_w=screen_w;
	opt.win_h=screen_h;
    
	// Plain and all other modes get the left half of the screen at full height.
	fw_x = 0;
	fw_y = 0; // upper
	fw_w = opt.win_w/2;
	fw_h = opt.win_h;
	break;
      }
    }

    // Shows the intro for about 5 seconds while the welcome sound loops, or 0.5 seconds if no
    // sound was found. The process then exits when loadImage returned false.
    if (opt.fIntro) {
      DrawIntroFrame intro = new DrawIntroFrame();
      intro.setVisible(true);
      boolean err = DrawIntroFrame.loadImage("ts_key.gif");
      intro.setString("ThinkingSketch Version 2.0. You need Key picure 'ts_key.gif'!");
      intro.setSize(512,180);
      intro.setLocation(10,10);
      intro.toFront();
      intro.setVisible(true);
      AudioClip welcome = DrawSound.getSound("sound/short8mono.wav");
      try {
	if (welcome!=null) {
	  welcome.loop();
	  Thread.sleep(5000);
	  welcome.stop();
	} else {
	  Thread.sleep(500);
	}
	intro.setVisible(false);
      }
      catch (Exception e) {}
      intro=null;
      if (!err) {
	System.exit(0);
      }
    }
    
    // The debug flag also resets the debug level to 0 before any window is built.
    if (opt.fDebug)	{
      DrawDebug.setLevel(0);
    }
  
    // The canvas comes from the window and must be given to DrawObject before any
    // DrawObject.create call, such as the one in load-wall-image.
    win = new DrawWindow(this);
    can=win.getDrawCanvas();
    can.setMode(opt.UIlevel);
    can.setDataConv(new DrawDataConv(can));

    DrawObject.setDrawCanvas(can);

    fdImage=new FileDialog(this,"Set Default Image",FileDialog.LOAD);
    fdExchange=new FileDialog(this,"Data Exchange");

    // Each menu's item labels are the command strings that actionPerformed compares against, and
    // this frame registers itself as each menu's listener.
    MenuBar mb = new MenuBar();
    Menu mfile = new Menu("File");
    mfile.add("Exit");mb.add(mfile);
    mfile.add("Hide Frame");mb.add(mfile);
    mfile.add("debuglevel 0");mb.add(mfile);
    mfile.add("debuglevel 100");mb.add(mfile);
    mfile.add("debuglevel 200");mb.add(mfile);
    mfile.add("debuglevel 300");mb.add(mfile);
    mfile.add("debuglevel 400");mb.add(mfile);
    mfile.add("debuglevel 500");mb.add(mfile);
    this.setMenuBar(mb);
    mfile.addActionListener(this);

    Menu mlist = new Menu("List");
    mlist.add("save genome");mb.add(mlist);
    mlist.add("save genome w/o comment");mb.add(mlist);
    mlist.add("clear genome");mb.add(mlist);
    this.setMenuBar(mb);
    mlist.addActionListener(this);

    Menu mwin = new Menu("Window");
    // Redraw has no branch in actionPerformed and is forwarded to the DrawWindow.
    mwin.add("Redraw");mb.add(mwin);
    mwin.add("Window Hide");mb.add(mwin);
    mwin.add("Window Show");mb.add(mwin);
    mwin.add("Window Maximize");mb.add(mwin);
    mwin.add("Window for Printing");mb.add(mwin);
    mwin.add("Window for Debug");mb.add(mwin);
    mwin.add("pro");mb.add(mwin);
    mwin.add("junior");mb.add(mwin);
    this.setMenuBar(mb);
    mwin.addActionListener(this);

    MsgPanel mp=new MsgPanel();
    mp.setLayout(new BorderLayout());

    // Without the command-line flag, the input and status fields are added, and the canvas
    // receives key events from the input field and gets references to both fields.
    if (!opt.fCommand) {
      mp.add("North",output);
      mp.add("South",input);
      input.addKeyListener(can);
      can.setTextField(input);
      can.setStatusField(output);
    }
    mp.add("Center",stdout);
    add(mp);  

    // Keeps the current font's name and style and applies only the new size, falling back to
    // Monospaced if the field has no font yet. The field's height becomes the size plus 2; for
    // example, 32 gives 34.
    if (opt.fontSize  > 0) {
      Font f = input.getFont();

      int baseFontSize = opt.fontSize;
      // Change base font size
      if (f != null) {
	f = new Font(f.getName(),f.getStyle(),baseFontSize);
      } else {
	f = new Font("Monospaced",Font.PLAIN,baseFontSize);
      }
      input.setFont(f);
      Dimension size=input.getSize();
      size.height = baseFontSize + 2;
      input.setSize(size.width,size.height);
    }
    
    this.addWindowListener(this);
    this.validate();

    // Printed before the redirect below, so this line goes to the original console, not to the
    // list.
    System.out.print("ThinkingSketch-Version: 2.0 ");
    System.out.print("OS: "+System.getProperty("os.name")+" ");
    System.out.println("CPU: "+System.getProperty("os.arch"));

    
    // From here on, everything sent to System.out is routed through the wrapper that holds the
    // stdout list.
    DrawConsoleOut dco=new DrawConsoleOut(System.out);
    dco.setList(stdout);
    System.setOut(dco);


    // Canvas Size 
    can.setFrame(0,0,opt.win_w,opt.win_h);

    // Under -window the explicit bounds always apply. The quarter-screen offset is used only when
    // debug is set without explicit bounds.
    if (opt.fDebug && !opt.fWin) {
      win.setBounds(screen_w/4,0,screen_w,screen_h);
    } else {
      win.setBounds(opt.win_x,opt.win_y,opt.win_w,opt.win_h);
    }
    win.setVisible(true);
    
    setBounds(fw_x,fw_y,fw_w,fw_h);
    // In plain mode only the drawing window is shown, and this frame stays hidden.
    if (opt.UIlevel != DrawMode.PLAIN) setVisible(true);

    // Seeds the canvas's command history with a fixed set of entries, including three empty
    // strings, after clearing anything already in it.
    if (opt.fController) {
      Vector vcmdHistory = can.getCmdHistory();
      vcmdHistory.clear();
      vcmdHistory.addElement("! kanazawa/macro/load-matisse.mac");
      vcmdHistory.addElement("! kanazawa/macro/load-seed1.mac");
      vcmdHistory.addElement("! kanazawa/macro/load-seed2.mac");
      vcmdHistory.addElement("! kanazawa/macro/load-seed3.mac");
      vcmdHistory.addElement("! kanazawa/macro/load-seed4.mac");
      vcmdHistory.addElement("*pollock");
      vcmdHistory.addElement("*stella");
      vcmdHistory.addElement("*rain");
      vcmdHistory.addElement("*boxer");
      vcmdHistory.addElement("repeat 10");
      vcmdHistory.addElement("repeat 5");
      vcmdHistory.addElement("repeat 2");
      vcmdHistory.addElement("alpha 0.3");
      vcmdHistory.addElement("alpha 1.0");
      vcmdHistory.addElement("reset");

      vcmdHistory.addElement("");
      vcmdHistory.addElement("");
      vcmdHistory.addElement("");
      vcmdHistory.addElement("exit");
    }
    can.setDefaultFrame(false);
    
    // If draw.ini does not run, three command classes are registered by name and the "paint"
    // buffer is visited instead.
    boolean fExecuted = can.execFile("draw.ini");  
    if (!fExecuted) {
      can.addDrawCmd("sketch.tool.draw.DrawCmdComposition");
      can.addDrawCmd("sketch.tool.draw.DrawCmdRain");
      can.addDrawCmd("sketch.tool.draw.DrawCmdMondrian");
      can.visitBuffer("paint");
    }


    // Issued after the startup script, so it runs whether or not draw.ini was found.
    can.command("repeat 5",false);

    // File Admin
    if (opt.UIlevel == DrawMode.JUNI) {
      fExecuted = can.execFile("junior.ini");
    } else if (opt.UIlevel == DrawMode.WORKSHOP) {
      fExecuted = can.execFile(DrawMode.getDirName(opt.UIlevel)
			    +File.separator+"workshop.ini");
    } else if (opt.UIlevel == DrawMode.KANAZAWA) {
      fExecuted = can.execFile(DrawMode.getDirName(opt.UIlevel)
			    +File.separator+"draw.ini");
      if (!fExecuted) System.out.println(DrawMode.getDirName(opt.UIlevel)
			    +File.separator+"draw.ini");
    }

    if (opt.fTest) {
      fExecuted = can.execFile("test.ini");
    }

    // A file given with -f is imported last, after all startup scripts.
    if (opt.filename  != null) {
      can.importData(opt.filename,true);
    }

    can.requestTextFocus();
  }

  /**
   * Prints the option summary. main exits right after calling it for -help.
   */
  public static void showHelp() {
      System.out.println("-cmd      Command line");
      System.out.println("-debug    Debug Window");
      System.out.println("-fontsize [size] Change fontsize");
      System.out.println("-intro    Suppress Intro Window");
      System.out.println("-skip     SkipCity(Japanese Museum mode)");
      System.out.println("-kanazawa 21th Museum(Japanese Museum mode II)");
      System.out.println("-camp     CAMP(Japanese Workshop mode)");
      System.out.println("-f        Specify a file name to import");
      System.out.println("-museum   Museum mode");
      System.out.println("-workshop Workshop mode");
      System.out.println("-junior   Junior mode");
      System.out.println("-pro      Professional mode");
      System.out.println("-window   Window location");
  }

  /**
   * Arguments are read left to right. Boolean flags toggle, so repeating one cancels it, and the
   * last mode flag wins. -window needs four more arguments and -f needs one; both consume them.
   */
  public static void main(String args[]) {
    DrawOptions opt=new DrawOptions();
    boolean fStartClient=false;
    opt.UIlevel=DrawMode.WORKSHOP;// default
    for (int i=0; i < args.length; i++){
      if (args[i].equals("-help")) {
	showHelp();
	System.exit(0);
      }
      if (args[i].equals("-debug")) {
	// -debug also forces a fixed 512x640 window at x=400.
	opt.win_x=400;opt.win_y=0;opt.win_w=512;
	opt.win_h=640;opt.fWin=true;
	opt.fDebug=!opt.fDebug;
      }
      if (args[i].equals("-cmd")) opt.fCommand=!opt.fCommand;
      if (args[i].equals("-intro")) opt.fIntro=!opt.fIntro;
      if (args[i].equals("-test")) opt.fTest=!opt.fTest;
      //
      // System UI level
      //
      if (args[i].equals("-skip")) opt.UIlevel=DrawMode.SKIP; 
      if (args[i].equals("-kanazawa")) {
	opt.UIlevel=DrawMode.KANAZAWA;
	opt.fController=true;
      }
      if (args[i].equals("-museum")) opt.UIlevel=DrawMode.MUSEUM;
      if (args[i].equals("-workshop")) opt.UIlevel=DrawMode.WORKSHOP; 
      if (args[i].equals("-camp")) opt.UIlevel=DrawMode.CAMP; 
      if (args[i].equals("-junior")) opt.UIlevel=DrawMode.JUNI;
      if (args[i].equals("-juni")) opt.UIlevel=DrawMode.JUNI;
      if (args[i].equals("-pro")) opt.UIlevel=DrawMode.PRO;
      if (args[i].equals("-plain")) opt.UIlevel=DrawMode.PLAIN;
      if (args[i].equals("-semipro")) opt.UIlevel=DrawMode.SEMI;
      if (args[i].equals("-sound")) opt.fSound=!opt.fSound;


      //
      if (args[i].equals("-window")&&(i+4) < args.length) {
	try {
	  opt.win_x=Integer.parseInt(args[++i]);
	  opt.win_y=Integer.parseInt(args[++i]);
	  opt.win_w=Integer.parseInt(args[++i]);
	  opt.win_h=Integer.parseInt(args[++i]); 
	  System.out.print("x:"+opt.win_x+" y:"+opt.win_y);
	  System.out.println(" w:"+opt.win_w+" h:"+opt.win_h);

	  opt.fWin=true;
	} catch (Exception e) {
	  System.out.println("Invalid Window Parameters");
	}
      }
      if (args[i].equals("-f")&&(i+1) < args.length) {
	opt.filename=args[++i];
      }
      // With no following argument, the size defaults to 32. A following non-number is still
      // consumed, because the index advances before parsing.
      if (args[i].equals("-fontsize")) {
	if ((i+1) < args.length) {
	  try {
	    opt.fontSize=Integer.parseInt(args[++i]);
	    System.out.println(" input_font_size: "+opt.fontSize);
	  } catch (Exception e) {
	    System.out.println("Invalid Window Parameters");
	  }
	} else {
	  opt.fontSize=32;
	}
      }
      if (args[i].equals("-client")) fStartClient=!fStartClient;
    }
    // Client mode receives the full argument array and never builds the drawing frame.
    if (fStartClient) {
      try {
	DrawClientTextField.main(args);
      } catch (Exception e) {
	System.out.println(e);
      }
    } else {
      // Set debug flags into the popup menu
      DrawPopupMenu.setDebug(opt.fDebug);
      new Draw(opt);
    }
  }
}
