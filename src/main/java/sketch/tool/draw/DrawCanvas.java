/*
 * Holds named buffers of drawable objects on an AWT canvas and handles the commands, mouse and
 * keys that create, select, move and edit them. drawRoot holds the buffers. drawObjects is the
 * buffer being edited, and drawSource is an optional buffer that getNext and copySource read from.
 * Mouse handlers map screen points to model points through the inverse of `at`, draw rubber-band
 * feedback with XOR, and commit finished objects to drawObjects. paint and desolve render the
 * background and then the objects into an offscreen image before copying it to the screen.
 * command() asks cmdCanvas first and, if it declines, every registered DrawCmd; it then redraws on
 * request and advances the generation counter that undo and redo flip visibility by.
 */
package sketch.tool.draw;

import java.awt.AWTEvent;
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.image.PixelGrabber;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Vector;

/*
 * draw canvas: drawing area
 */
public class DrawCanvas extends DrawControlCanvas
    implements Printable,
	       MouseListener, MouseMotionListener, KeyListener {
  /**
   * apSize 4 gives apW = apH = 2*4+1 = 9, so hit tests look at a 9x9 pixel window around the
   * pointer.
   */
  public final static int apSize = 4, apW = 2*apSize+1, apH = 2*apSize+1 ;	// 9 control point size
  /**
   * Static, so every canvas shares this 81-int array as the PixelGrabber target used by
   * hitCheckOnVector.
   */
  static int [] pixels = new int [apW*apH] ;	// GrabPixcel array

  /**
   * Flags are bits that checkDebugMode tests with AND, but draw_back compares debugMode ==
   * DEBUG_CLIP exactly, so a combined value such as DEBUG_CLIP|DEBUG_PRNT skips those clip
   * branches.
   */
  static final int DEBUG_NONE = 0x00, DEBUG_CLIP = 0x01, 
      DEBUG_PRNT = 0x02, DEBUG_OPRT = 0x04 ;
  Color defaultBackColor = Color.lightGray, defaultHideColor = Color.gray ;
  Color rectAreaColor = Color.white ;
  Color wallColor = Color.pink ;

  /**
   * draw_back treats CLIP_CLEAR as one-shot: it skips the background fill once and then sets
   * clipMode back to CLIP_NORMAL.
   */
  static final int CLIP_NORMAL = 0, CLIP_CLEAR = 0x02 ;
  int clipMode = CLIP_NORMAL ;

  int debugMode = DEBUG_NONE ;

  Graphics chkGra ;
  /**
   * Offscreen image matching the canvas size, recreated by getCheckImageBuffer whenever the size
   * changes, and handed to each object's checkHit during picking.
   */
  transient Image chkImage = null ;


  /**
   * Default attributes passed to DrawObject.create when the mouse starts a new object;
   * mousePressed recreates it if it was set to null.
   */
  private DrawAttr drawAttr = new DrawAttr() ;
  /**
   * The buffer that every edit, hit test and draw works on; visitBuffer and makeBuffer repoint it
   * to another group in drawRoot.
   */
  DrawGroup drawObjects = null ;
  DrawGroup drawSource = null ;		// 一次参照データ
  /**
   * Every element must be a DrawGroup, because setSource, visitBuffer and listBuffer cast each
   * element to DrawGroup.
   */
  DrawGroup drawRoot = null ;	// buffer(s) for vectors
  /**
   * setBackObject keeps at most one entry, at index 0, and draw() paints it before the buffer's
   * objects.
   */
  Vector backObjects = new Vector() ;

  /**
   * When true, objects are painted from index 0 upward, so the last index is on top and hit tests
   * scan from the end. False reverses both orders.
   */
  boolean fNormalOrder = true ;		// drawing order flag
  boolean clipPaint = false ;		// flag for clip painting

  TextField textField = null ;	    // Display other control messages
  TextField statField = null ;	    // Display other control messages
  String resultMsg = "" ;

  /**
   * crntObject is built point by point in draw mode. pointObject is the object pressed in select
   * mode. focusObject is the last object under the pointer, used to fire enter and exit events.
   */
  DrawObject 
    crntObject = null, 		// drawing object under construction
    pointObject = null, 		// position selected object
    focusObject = null,			// pointing object
    lastMoveObject = null ;	// last Move Object

  /**
   * While building, pointIndex is the next point slot of crntObject. While selecting, it is the
   * control point hit by the pointer, and a negative value makes a drag move the selection
   * instead.
   */
  int pointIndex = -1, lastMoveIndex = -1 ;  // pointing object | control point count
  /**
   * Index of the object getNext(Vector, DrawObject) last returned, so a follow-up call passing
   * that object back skips the linear search.
   */
  int nextIndexHint = -1 ;		// hint for getNext optimization

  /**
   * Paper rectangle in model coordinates, filled with rectAreaColor by draw_back. When null,
   * draw_back fills the clip bounds with white.
   */
  Rectangle rectArea = null ;	// Canvas area
  /**
   * Union of the areas passed to updateClip.
   */
  Rectangle updateRect = null ;	// update area for next display
  Rectangle lastBounds = null ;	// last bounds
  /**
   * Set by getFrame to the bounds of the last ancestor it visited.
   */
  Rectangle compBound = null ;	// enclosing component bound

  DrawLevelManager levelMgr ;	// Level Manager for layer(s)

  /**
   * cmdRecord keeps every command run with history on, duplicates included. cmdHistory keeps one
   * copy of each for arrow-key recall, and cmdCurrent indexes it; cmdCurrent may equal its size,
   * which means a blank input line.
   */
  Vector cmdRecord = new Vector() ; // command history storage
  Vector cmdHistory = new Vector() ; // command history
  int cmdCurrent = 0 ;

  /**
   * Fully qualified class of the object type to draw, or null for select mode; static, so it is
   * shared by every canvas.
   */
  static String crntObjClass = null ;

  /**
   * Copied from crntObjClass on each press; null means select mode. It starts null because
   * crntObjClass is still null when the class initializes.
   */
  static String drawClass = crntObjClass ;	// Control Key Type
  /**
   * xl, yl hold the last pointer position in model coordinates. x1, y1 hold where a press on empty
   * space began.
   */
  int xl,  yl, x1, y1, x2, y2 ;	    // storage for mouse location
  /**
   * Set true at the end of each press and cleared after each drag or move. While it is true, the
   * handlers skip the XOR erase step, because no rubber-band outline has been drawn since the
   * first press of an object.
   */
  boolean firstDrag = false ;	// first dragging mode;
  boolean fDrawOpMsg = true;	// option for draw operation
  boolean fControlKey = false ;
  boolean fShiftKey = false ;

  /**
   * Saved at press time so mouseReleased can tell a double click from a single one.
   */
  int clickCount ;

  /**
   * store for DrawCmd class variable[s]
   */
  transient Image defaultImage ;
  /**
   * Registered DrawCmd handlers. command() asks them from the last registered to the first.
   */
  Vector cmdVector = new Vector() ;
  Vector argPoints = new Vector() ;
  static String packageName = "" ;
  /**
   * Counts calls to update(Graphics) for the debug trace.
   */
  int redrawCount = 1 ;
  int drawMode = 0 ;

  /**
   * Shown by mousePressed when the pressed button is not button 1.
   */
  PopupMenu popup = null ;
  /**
   * The palette dialog and its canvas are created lazily by actionPerformed or by the import
   * methods.
   */
  DrawPalette dp ;
  DrawColorPaletteCanvas pc ;
  /**
   * Gets the first look at each command in command() and actionPerformed. When it accepts one, the
   * DrawCmd handlers are not asked.
   */
  DrawCmdCanvas cmdCanvas = new DrawCmdCanvas(this) ;
  public boolean fRedraw = false ;
  /**
   * Delegate for the file import and export methods, which return false or null while it is unset.
   */
  DrawDataConv conv = null ;   

  /**
   * Name of the buffer drawObjects points to; the visitBuffer methods keep the two in step.
   */
  String nameOfRoot = null ;
  /**
   * at maps model to screen coordinates, and it is its inverse; setTransform recomputes both
   * together. A null at is treated as the identity by inverseTransform and normalTransform.
   */
  AffineTransform at = null ;
  AffineTransform it = null ;
  /**
   * Objects in generation g are shown or hidden together. dispGeneration is the undo/redo
   * position, nextGeneration is the number getGeneration hands out, and genDirty records that it
   * was handed out since the last incGeneration.
   */
  int dispGeneration = 1 ;      // display generation
  int nextGeneration = 1 ;      // current generation
  boolean genDirty = false ;
  /**
   * Set while command() runs, so that a nested call returns "busy" at once.
   */
  boolean fBusy = false ;
  /**
   * transX and transY follow the translation given to setTransform. scaleX and scaleY only seed
   * the constructor's initial transform.
   */
  double transX = 0 ;
  double transY = 0 ;
  double scaleX = 1 ;
  double scaleY = 1 ;
  /**
   * Maps key codes to command strings, which keyPressed runs without recording history.
   */
  DrawKeyMap keyMap = new DrawKeyMap() ;
   
  public String netHost = "http://sketch-server.example/sketch/" ;
  public String netHostData =  "http://sketch-server.example/sketch/data/" ;


  /*** flip visibility of the objects of a generation ***/
  public void flipGeneration( int dispGeneration ) {
    DrawObject dobj ;
    int l = drawObjects.size() ;

    for( int i = 0; i < l; ++i ) {
      dobj = (DrawObject)drawObjects.elementAt( i ) ;
      if( dobj.getGeneration() == dispGeneration )
        dobj.flipVisible() ;
    }
  }
  public void undo() {
    // Predecrement pairs with redo's postincrement. Example: after one command made objects of
    // generation 1, dispGeneration is 2; undo flips generation 1 (hiding it) and leaves 1, then
    // redo flips generation 1 again and restores 2.
    flipGeneration( --dispGeneration ) ;
  }
  public void redo() {
    flipGeneration( dispGeneration++ ) ;
  }
  /**
   * Flips the given generation without moving dispGeneration, so later undo and redo calls do not
   * see this step.
   */
  public void undo( int dispGeneration ) {
    flipGeneration( dispGeneration ) ;
  }
  /**
   * Runs after each command. A new generation opens only if getGeneration was called during that
   * command; for example, with nextGeneration 1 and dirty, both counters become 2.
   */
  public void incGeneration() {
    if( genDirty == true ) {
      dispGeneration = ++nextGeneration ;
      genDirty = false ;
    }
  }
  /**
   * Reading the number also marks it used, so the next incGeneration opens a new generation for
   * later objects.
   */
  public int getGeneration() {
    genDirty = true;
    return nextGeneration ;
  }


  public DrawCanvas() {
    // getClass() gives the runtime class, so for this class "sketch.tool.draw.DrawCanvas" becomes
    // "sketch.tool.draw". That prefix is later put in front of short class names in setDrawMode.
    packageName = getClass().getName() ; // set default package name
    int index = packageName.lastIndexOf(".") ;
    if(index != -1) {
      packageName = packageName.substring(0, index) ;
      if(debugMode != DEBUG_NONE)
	System.out.println( "packageName = " + packageName ) ;
      DrawObject.setPackageName(packageName) ;
    }

    // Installs the initial transform and its inverse before any mouse mapping or painting uses
    // `at`.
    setTransform( scaleX, 0, 0, scaleY, transX, transY ) ;


    setBackground(defaultBackColor) ;

    // Called early so chkImage exists where possible; createImage yields null while the component
    // is not displayable, and each hit check calls this again.
    getCheckImageBuffer() ; // prepare hit-check image buffer

    // Key events must be enabled and a listener added, or keyPressed and keyReleased never run;
    // mouseEntered then requests focus so the keys reach this canvas.
    enableEvents(AWTEvent.KEY_EVENT_MASK) ;
    addKeyListener(this) ;
    addMouseListener(this) ;
    addMouseMotionListener(this) ;

    levelMgr = new DrawLevelManager() ;

    crntObject = null ;


    // command() asks the most recently registered handler first, so DrawCmdImage is consulted
    // before DrawCmdPlain.
    addDrawCmd( "sketch.tool.draw.DrawCmdPlain" ) ;
    addDrawCmd( "sketch.tool.draw.DrawCmdImage" ) ;

    // Seeds the up-arrow recall list with ready-made commands.
    cmdHistory.addElement( "source source" ) ;
    cmdHistory.addElement( "mondrian" ) ;
    cmdHistory.addElement( "clear" ) ;

    // Does nothing unless a parent is already set; doLayout later resets the paper to the screen
    // size.
    setRectAreaParent() ;

    // Starts in select mode with the hand cursor.
    setDrawMode( null ) ;

    //--- create root
    drawObjects = new DrawGroup( ) ;
    drawRoot = new DrawGroup() ;
    nameOfRoot = "home" ;
    drawObjects.setName( nameOfRoot ) ;
    reset() ;

      // set source
    makeBuffer( "source" ) ;
    setSource( "source" ) ;
      // chooice working
    visitBuffer( "home" ) ;
  }


  public int getMode() {
    return drawMode ;
  }
  public void setMode( int mode ) {
    drawMode = mode ;
  }

  /**
   * Accessor for DraGroup
   */
  public DrawGroup getRoot() {
    return drawRoot ;
  }
  public void setRoot( DrawGroup drawRoot) {
    this.drawRoot = drawRoot ;
  }
  public String getCurrent() {
    return drawObjects.getName() ;
  }
  public DrawGroup getCrntRoot() {
    return drawObjects ;
  }
  /**
   * Looks the name up in drawRoot and points drawSource at the match. A null name clears the
   * source and returns true, and an unknown name clears it and returns false.
   */
  boolean setSource( String name ) {
    int l = drawRoot.size() ;
    DrawObject obj ;
    DrawGroup grp = null ;
    if( name == null ) {
      drawSource = null ;
      return true ;
    }
    for( int i = 0; i < l; ++i ) {
      obj = (DrawObject)drawRoot.elementAt( i ) ;
      if( ((DrawGroup)obj).getName().equals( name ) ) {
        grp = (DrawGroup)obj ;
        drawSource = grp ;
        return true ;
      }
    }
    drawSource = null ;
    return false ;
  }
  /**
   * Steps cyclically through drawRoot from the current buffer and skips the source buffer.
   * Example: with [home, source, b2], current home, offset 1 tries k=1 (source, skipped) and then
   * k=2, landing on b2. Offset -1 from home gives k=(0-1+3)%3=2. Returns false if the current
   * buffer is not in drawRoot.
   */
  boolean visitBuffer( int offset ) {
    int l = drawRoot.size() ;
    DrawObject obj ;
    DrawGroup grp = null ;
    boolean f = false ;
    int i ;

    for( i = 0; i < l; ++i ) {
      obj = (DrawObject)drawRoot.elementAt( i ) ;
      if( drawObjects == obj ) {
        break ;
      }
    }
    if( i >= l )
      return f ;
    if( offset > 0) {
      for( int j = 0; j < l; ++j ) {
        // A positive offset walks forward, adding j to go past each source buffer it meets.
        int k = (i+offset+j)%l ;
        grp = (DrawGroup)drawRoot.elementAt(k);
        drawObjects = grp ;
        if( grp != drawSource ) {
          nameOfRoot = grp.getName() ;
          return true ;
        }
      }
    } else {
      for( int j = 0; j < l; ++j ) {
        // Zero or a negative offset walks backward, subtracting j; adding l keeps the index
        // non-negative for offsets down to -l.
        int k = (i+offset-j+l)%l ;
        grp = (DrawGroup)drawRoot.elementAt(k);
        drawObjects = grp ;
        if( grp != drawSource ) {
          nameOfRoot = grp.getName() ;
          return true ;
        }
      }
    }
    return false ;
  }
  /**
   * Builds a one-line summary such as "home[sourece: source](home)(source)": the current name, the
   * source name or null, then every buffer in drawRoot order.
   */
  String listBuffer( ) {
    int l = drawRoot.size() ;
    DrawObject obj ;
    int i ;
    String str;

    str = "" ;
    str += nameOfRoot ;
    if( drawSource != null )
      str += "[sourece: " + drawSource.getName() + "]" ;
    else
      str += "[sourece: null]" ;
    for( i = 0; i < l; ++i ) {
      obj = (DrawObject)drawRoot.elementAt( i ) ;
      str += "(" + ((DrawGroup)obj).getName() + ")" ;
    }
    return (str) ;
  }
  /**
   * Selects the buffer by exact name and shows the wait cursor during the scan; the old cursor is
   * restored on both the found and not-found paths.
   */
  boolean visitBuffer(String name) {
    int l = drawRoot.size() ;
    DrawObject obj ;
    DrawGroup grp = null ;
    int i ;
    Cursor cursor ;

    cursor = getCursor( ) ;
    setCursor( new Cursor( Cursor.WAIT_CURSOR ) ) ;

    for( i = 0; i < l; ++i ) {
      obj = (DrawObject)drawRoot.elementAt( i ) ;
      if( ((DrawGroup)obj).getName().equals( name ) ) {
        grp = (DrawGroup)obj ;
        drawObjects = grp ;
        nameOfRoot = new String( name ) ;
        setCursor( cursor ) ;
        return true ;
      }
    }
    setCursor( cursor ) ;
    return false ;
  }
  public boolean makeBuffer( String name ) {
    // An existing name is not replaced; visitBuffer has already switched to that buffer when this
    // returns false.
    if( visitBuffer( name ) == true ) 
      return false ;
    // The new group becomes drawObjects and is added to drawRoot; the closing visitBuffer sets
    // nameOfRoot and returns true on success.
    drawObjects = new DrawGroup( ) ;
    drawObjects.setName( name ) ;
    drawRoot.insertObject( drawObjects ) ;
    return visitBuffer( name ) ;
  }
  public String getCurrentBufferName() {
    return new String( nameOfRoot ) ;
  }
  /**
   * Needs drawSource to be set, since its name is read without a null check.
   */
  public String getSourceBufferName() {
    return new String( drawSource.getName() ) ;
  }

  /**
   * set defaullt frame
   */
  void setDefaultFrame(boolean fmargin) {
    int x = 0 ;
    int y = 0 ;
    int w = getWidth() ;
    int h = getHeight() ;
    final int mx = 12 ;
    final int my = 10 ;

    if(rectArea == null) {
      rectArea = new Rectangle() ;
    }
    System.out.println("# Canvas default x: " + x + " y: " + y + " w: " + w  + " h: " + h) ;

    if(fmargin) {
      x += mx ;
      y += my ;
      w -= 2*mx ;
      h -= 2*my;
    }
    rectArea.setBounds(x, y, w, h) ;
  }
  /**
   * Keeps the linear part of the current matrix (or the identity) and replaces only the
   * translation. getMatrix fills m in the order m00, m10, m01, m11, m02, m12.
   */
  public void setTranslate( int x, int y ) {
    double m[] = new double[6] ;
    if( at != null )
      at.getMatrix( m ) ;
    else {
      m[0] = 1.0 ;
      m[1] = 0.0 ;
      m[2] = 0.0 ;
      m[3] = 1.0 ;
    }
    m[4] = x ;
    m[5] = y ;
    setTransform( m[0], m[1], m[2], m[3], m[4], m[5] ) ;
  }
  /**
   * Replaces only m00 and m11, so shear and translation in the current matrix are kept. Without a
   * matrix, they start at zero.
   */
  public void setScale( double x, double y ) {
    double m[] = new double[6] ;
    if( at != null )
      at.getMatrix( m ) ;
    else {
      m[1] = 0.0 ;
      m[2] = 0.0 ;
      m[4] = 0.0 ;
      m[5] = 0.0 ;
    }
    m[0] = x ;
    m[3] = y ;
    setTransform( m[0], m[1], m[2], m[3], m[4], m[5] ) ;
  }
  /**
   * The arguments follow the AffineTransform constructor order. If the matrix cannot be inverted,
   * for example with a zero scale, `at` becomes null and is returned as null, while `it` keeps its
   * earlier value.
   */
  public AffineTransform setTransform( double m00, double m10, double m01,
				       double m11, double m02, double m12 ) {
    transX = m02 ;
    transY = m12 ;
    if( at == null )
      at = new AffineTransform( m00, m10, m01,
				m11, m02, m12 ) ;
    else {
      AffineTransform nn = new AffineTransform( m00, m10, m01,
					      m11, m02, m12 ) ;
      // A new object is installed only when the matrix differs, so equal matrices keep the same
      // `at` instance.
      if( at.equals( nn ) != true )
	at = nn ;
    }
    try {
      it = at.createInverse() ;
    } catch( NoninvertibleTransformException e ) {
      at = null ;
    }
    return at ;
  }

  public void setDataConv( DrawDataConv conv ) {
    this.conv = conv ;
  }

  /**
   * add Dynamic DrawCmd by ClassName
   */
  void addDrawCmd(String className) {
    int l = cmdVector.size() ;

    for( int i = 0; i < l; ++i ) {
      if( (cmdVector.elementAt(i).getClass().getName())
	  .equals( className ) ) {
	System.out.println( "# " + className + " already registered" ) ;
	return ;
      }
    }

    try {
      // Class.forName plus newInstance means any DrawCmd subclass on the classpath can be added by
      // name alone.
      Class cClass = Class.forName(className) ;
      DrawCmd cmd = (DrawCmd)cClass.newInstance();
      cmd.setDrawCanvas( this );
      cmdVector.addElement(cmd) ;
      if(debugMode != DEBUG_NONE) {
	System.out.println("Add DrawCmd: " + className);
      }
    } catch(Exception e) {
      e.printStackTrace() ;
      System.out.println( e ) ;
    }
  }

  /**
   * add Static DrawCmd instance
   */
  void addDrawCmdStatic(DrawCmd cmd) {
    try {
      cmd.setDrawCanvas( this );
      cmdVector.addElement(cmd) ;
    } catch(Exception e) {
      e.printStackTrace() ;
    }
  }

  public PopupMenu getPopupMenu() {
    return popup ;
  }
  public void setPopupMenu(PopupMenu popup) {
    this.popup = popup ;
  }
  /**
   * Climbs the parent chain to the enclosing Frame, or returns null if there is none. compBound
   * ends up as the bounds of the last ancestor visited.
   */
  public Frame getFrame() {
    Component comp = getParent() ;
    if(comp != null)
      compBound = comp.getBounds() ;
    while(comp != null) {
      if(comp instanceof Frame)
	return (Frame)comp ;
      comp = comp.getParent() ;
      if(comp != null)
        compBound = comp.getBounds() ;
    }
    return null ;
  }
  public Vector getCmdHistory() {
    return cmdHistory ;
  }
  public String getPackageName() {
    return packageName ;
  }
  /**
   * Registers the handler without calling setDrawCanvas, which addDrawCmdStatic does, so the
   * caller must do that wiring.
   */
  public void addCmd(DrawCmd cmd) {
    cmdVector.addElement(cmd) ;
    if(debugMode != DEBUG_NONE) {
      System.out.println("element:" + cmdVector.size()) ;
    }
  }

  //--- thread management
  int waitCount = 0 ; 

  /**
   * A single-holder lock counted in waitCount. It first tries at once, then sleeps with doubling
   * delays. Starting from 10 ms it sleeps 10, 20, ..., 5120 ms, testing after each, and gives up
   * once a delay of at least 5000 ms has passed, about 10.2 s in total.
   */
  boolean checkIn( long waitMsec ) {
    synchronized( this ) {
    if( waitCount == 0 ) {
      DrawDebug.debug( "check-in: " + waitCount ) ;
      waitCount += 1 ; 
      return true ;
    }
    }
    for( ;; ) {
      try {
        Thread.sleep( waitMsec ) ;
        synchronized( this ) {
        if( waitCount == 0 ) {
          DrawDebug.debug( "check-in after waiting" ) ;
          waitCount += 1 ;
          return true ;
        }
        }
      } catch( Exception e ) {
        e.printStackTrace() ;
      }
      // Tested after the sleep, so the last delay that is at least 5000 ms is still waited out.
      if( waitMsec >= 5000 )
        break ;
      waitMsec *= 2 ;
      if( waitCount <= 0 )
        break ;
    }
    DrawDebug.debug( "check-in time out!: " + waitCount ) ;
    return false ;
  }
  /**
   * Releases one hold taken by checkIn; the count is not lowered below zero.
   */
  synchronized void checkOut() {
    if( waitCount > 0 ) {
      waitCount -= 1 ;
      DrawDebug.debug( "check-out:" + waitCount ) ;
    }
  }

  /*** non-thread version ***/
  public boolean evalInput() {
    String cmd = textField.getText() ;
    System.out.println( "EvalInput " + cmd ) ;
    command( cmd, true );
    return true ;
  }


  /*** thread version ***/
  public boolean commandExec( String cmd, boolean fHistory ) {
    DrawCmdThread dt = new DrawCmdThread( this ) ;
    dt.setCommand( cmd, fHistory ) ;
    try {
      dt.start() ;
    } catch( Exception e ) {
      e.printStackTrace() ;
    }
    return dt.getResult() ;
  }

  /**
   * Serializes callers through checkIn and checkOut, starting with a 10 ms poll. Returns false on
   * a check-in timeout or when command() returns null.
   */
  public boolean commandWait( String cmd, boolean fHistory ) {
    boolean fRes = false ;
    long waitMsec = 10 ;

    if( checkIn( waitMsec ) == false )
      return fRes ;

    DrawDebug.debug( "wait start:" ) ;
    fRes = command( cmd, fHistory ) != null ;
    DrawDebug.debug( "wait end" ) ;

    checkOut() ;
    return  fRes ;
  }
  
  /**
   * Runs one command line. Lines starting with # or // return null before the busy check and are
   * not recorded. A nested call returns "busy". Otherwise it returns a copy of resultMsg when a
   * handler accepted the command, and null when none did.
   */
  public String command( String in, boolean fHistory ) {
    boolean fRes = false ;
    String cmd = in.trim() ;

    // first for comments
    if( cmd.startsWith("#") || cmd.startsWith("//")) {
      return null ;
    }

    if( fBusy == true ) {
      System.out.println( "busy..." ) ;
      return "busy" ;
    }
    fBusy = true ;

    // A command seen before is not added again; cmdCurrent moves to its existing entry so the
    // arrow keys continue from there.
    if( fHistory ) {
      cmdRecord.addElement( cmd ) ;
      int i = cmdHistory.indexOf( cmd ) ;
      if( i == -1 ) {    // 新しいものだけ追加
        cmdHistory.addElement( cmd ) ;
        cmdCurrent = cmdHistory.size()-1 ;  // last entry
      } else {
        cmdCurrent = i ;
      }
    }


      /*** precedence check ***/
    fRedraw = false ;
    // Only when cmdCanvas declines are the DrawCmd handlers asked, and only on this path does the
    // command redraw or advance the generation.
    if( (fRes = cmdCanvas.onCommand( cmd )) == false ) {

      int l ;
      // Every handler is asked, newest first, even after one has accepted the command, so several
      // may act on the same line. A RuntimeException or Error from one is printed and the rest
      // still run.
      for( l = cmdVector.size()-1; l >= 0; --l ) {
        DrawCmd cmdObj = (DrawCmd)cmdVector.elementAt( l ) ;
        DrawDebug.check( "onCommand " + l + " " + cmdObj.getName() ) ;
        if( cmdObj != null ) {
          try {
            if( cmdObj.onCommand( cmd ) == true ) {
              fRes = true ;

              if( cmdObj.checkRedraw() == true )
                fRedraw = true ;
              DrawDebug.check( "onCommand-out+ " + l + " " 
                               + cmdObj.getName() ) ;
            } else {
              DrawDebug.check( "onCommand-out- " + l + " " 
                               + cmdObj.getName() ) ;
            }
          } catch( RuntimeException | Error e ) {
            e.printStackTrace() ;
          }
        }
      }
      if( l < 0 )  {
        if(debugMode != DEBUG_NONE) {
          System.out.println( "# no interpretation for (" + cmd + ")" ) ;
        }
      }
      DrawDebug.check( "+++: redrawUpdate start" ) ;
      // Redraws only if some accepting handler reported checkRedraw true.
      redrawUpdate() ;
      DrawDebug.check( "+++: redrawUpdate end" ) ;

      incGeneration() ;
    }
    fBusy = false ;

    // resultMsg is last set by setStatus; the fade in desolve calls setStatus, so a command that
    // redraws returns the last fade message.
    if( fRes == true )
      return new String( resultMsg ) ; 
    return null ; 
  }


  /**
   * Like command() but with no busy check on entry, no cmdCanvas step, no exception catching and
   * no redraw. It still clears fBusy at the end and advances the generation.
   */
  public String command2( String in, boolean fHistory ) {
    boolean fRes = false ;
    String cmd = in.trim() ;

    // first for comments
    if( cmd.startsWith("#") || cmd.startsWith("//")) {
      return null ;
    }

    if( fHistory ) {
      cmdRecord.addElement( cmd ) ;
      int i = cmdHistory.indexOf( cmd ) ;
      if( i == -1 ) {    // 新しいものだけ追加
        cmdHistory.addElement( cmd ) ;
        cmdCurrent = cmdHistory.size()-1 ;  // last entry
      } else {
        cmdCurrent = i ;
      }
    }


      /*** precedence check ***/
    fRedraw = false ;

    int l ;
    for( l = cmdVector.size()-1; l >= 0; --l ) {
      DrawCmd cmdObj = (DrawCmd)cmdVector.elementAt( l ) ;
      if( cmdObj != null ) {
        if( cmdObj.onCommand( cmd ) == true ) {
          fRes = true ;

          if( cmdObj.checkRedraw() == true )
            fRedraw = true ;
        }
      }
    } if( l < 0 )  {
      if(debugMode != DEBUG_NONE) {
        System.out.println( "# no interpretation for (" + cmd + ")" ) ;
      }
    } incGeneration() ;
    fBusy = false ;

    if( fRes == true )
      return new String( resultMsg ) ; 
    return null ; 
  }


  /*** get CheckImageBuffer ***/
  public Image getCheckImageBuffer() {
    Dimension d = getSize() ;
    if( chkImage == null || chkImage.getWidth( null ) != d.width
        || chkImage.getHeight( null ) != d.height ) {
      chkImage = createImage( d.width, d.height ) ;
    } 
    return chkImage ;
  }



  /*** set background object ***/
  public synchronized DrawObject setBackObject( DrawObject new_obj ) {
    if( backObjects.size() > 0 ) {
        backObjects.setElementAt( new_obj, 0 ) ;
    } else {
        backObjects.addElement( new_obj ) ;
    }
    if( new_obj instanceof DrawImage ) {
      ((DrawImage)new_obj).setBoundRect( rectArea ) ;
    }
    return new_obj ;
  }

  /*** get top object ***/
  public Vector getObjectTree() {
    return drawObjects.getObjects() ;
  }

  /*** reset: clear all buffers ***/
  public synchronized void reset() {
    String root = "home" ;

    visitBuffer( root ) ;
    drawRoot.removeAllElements() ;
    drawRoot.insertObject( drawObjects ) ;
    crntObject = null ;
    redraw() ;
  }

  /*** resetBuffer: clear current buffer ***/
  public synchronized void resetBuffer() {
    drawObjects.removeAllElements() ;
    crntObject = null ;
    redraw() ;
  }


  /*** clear only visible objects ***/
  public synchronized void clear() {
    DrawObject obj ;

    for( int i = drawObjects.size() - 1; i >= 0; --i ) {
      obj = (DrawObject)drawObjects.elementAt( i ) ;
      if( obj.getVisible() ) {
        drawObjects.remove( i ) ;
      }
    }
    crntObject = null ;
    redraw() ;
  }



  /*** Full Redraw ***/
  public synchronized void redraw() {
    Cursor cursor ;

    cursor = getCursor( ) ;
    setCursor( new Cursor( Cursor.WAIT_CURSOR ) ) ;
    redraw( 1 ) ;
    setCursor( cursor ) ;
  }

  /*** Fade Redraw ***/
  public synchronized void redraw( int reso ) {
    clipMode = CLIP_NORMAL ;
    desolve( getGraphics() , reso ) ;
    fRedraw = false ;
  }

  public void redrawUpdate() {
    if( fRedraw == true )
      redraw();
  }


  /*** Fade Redraw ***/
  public void redrawUpdate( int reso ) {
    clipMode = CLIP_NORMAL ;
    if( fRedraw == true )
      redraw( reso );
  }

  public DrawLevelManager getDrawLevelManager() {
    return levelMgr ;
  }

  public void setDebugMode(int mode) {
    debugMode = mode ;
  }
  /**
   * A null class ends drawing: any partly built object is dropped and select state is cleared. A
   * name without a dot gets the package prefix, so "Shape" becomes packageName + ".Shape".
   * drawClass is nulled, so the new mode takes effect on the next press, which copies
   * crntObjClass.
   */
  public void setDrawMode(String objClass) {	// construct instance
    if( objClass == null ) {
      crntObject = null ;
      pointObject = null ;
      lastMoveObject = null ;
      pointIndex = lastMoveIndex = -1 ;
      crntObjClass = null;

      setCursor( new Cursor(Cursor.HAND_CURSOR)) ;

    } else {
      if( objClass.indexOf( "." ) < 0 ) {
        objClass = packageName + "." + objClass ;
      }

      crntObjClass = objClass ;
      drawClass = null;
      setCursor( new Cursor(Cursor.DEFAULT_CURSOR)) ;
    }
  }
  public String getDrawMode() {
    return crntObjClass ;
  }

  /*** argPoints accessor ***/
  public void clearArgPoints() {
    // argPoints supplies the points that generateObject passes to DrawObject.create. addArgPoint
    // returns the new count, so the first point added returns 1.
    argPoints.clear() ;
  }
  public int addArgPoint(int x, int y) {
    argPoints.add(new Point(x, y)) ;
    return argPoints.size() ;
  }
  public Vector getArgPoints() {
    return argPoints ;
  }


  /*** set cmd draw attributes ***/
  public synchronized DrawAttr getDrawAttr() {
    return drawAttr ;
  }

  public void setDefaultLinewidth(int lw) {
    drawAttr.setLinewidth(lw) ;
  }
  public int getDefaultLinewidth() {
    return drawAttr.getLinewidth() ;
  }
  public void setDefaultFill(int fill) {
    drawAttr.setFill(fill) ;
  }
  public int getDefaultFill() {
    return drawAttr.getFill() ;
  }
  public void setDefaultConnect(int connect) {
    drawAttr.setConnect( connect ) ;
  }
  public int getDefaultConnect() {
    return drawAttr.getConnect() ;
  }
  public void setDefaultForeground(Color color) {
    drawAttr.setForeground( color ) ;
  }
  public synchronized Color getDefaultForeground() {
    return drawAttr.getForeground( ) ;
  }
  public Color getDefaultBackground() {
    return drawAttr.getBackground( ) ;
  }
  public void setDefaultAlpha( float alpha ) {
    drawAttr.setAlpha( alpha ) ;
  }
  public float getDefaultAlpha() {
    return drawAttr.getAlpha() ;
  }

  public void setDefaultBackground(Color color) {
    drawAttr.setBackground( color ) ;
  }

  /**
   * set default image
   */
  public void setDefaultImage(String path) {
    // Stores the image DrawImage returns for the path.
    defaultImage = DrawImage.setDefaultImage(path) ;
  }


  /*** area for drawing such as paper ***/
  public void setRectArea(int x, int y, int w, int h, Color raColor) {
    setRectArea(x, y, w, h) ;
    setRectAreaColor(raColor) ;
  }

  public void setRectArea(int x, int y, int w, int h) {
    if(rectArea == null) {
      rectArea = new Rectangle(x, y, w, h) ;
    }
    else {
      rectArea.setBounds(x, y, w, h) ;
    }
  }

  /**
   * Null removes the paper, and the canvas background turns white; with paper the background
   * reverts to light gray around it.
   */
  public void setRectArea(Rectangle r) {
    if(r == null) { 
      rectArea =null ;
    } else if(rectArea == null) {
      rectArea = new Rectangle(r) ;
    }
    else {
      rectArea.setBounds(r) ;
    }
    if( rectArea == null ) {
      setBackground(Color.white);
    } else {
      setBackground(defaultBackColor);
    }
  }

  /**
   * Each layout pass resets the paper to the full screen size before the superclass lays out,
   * overriding earlier setRectArea calls.
   */
  public void doLayout( ) {
    setRectAreaScreen() ;
    super.doLayout( ) ;
  }

  /**
   * Accepts corners in any order. Example: (50, 80, 10, 20) becomes x 10, y 20, w 40, h 60.
   */
  public void setFrame(int x, int y, int x2, int y2) {
    setRectArea(Math.min(x, x2), Math.min(y, y2), Math.abs(x2-x), Math.abs(y2-y)) ;
  }

  /**
   * Sizes the paper to the parent's size at the origin; does nothing without a parent.
   */
  public void setRectAreaParent() {
    Component comp = getParent() ;

    if(comp == null) {
      return;
    }
    Dimension d = comp.getSize( ) ;

    if(rectArea == null) {
      rectArea = new Rectangle(0, 0, d.width, d.height) ;
    }
    else {
      rectArea.x = 0 ;
      rectArea.y = 0 ;
      rectArea.width = d.width ;
      rectArea.height = d.height ;
    }
  }

  public void setRectAreaScreen() {
    Dimension d ;

    d = Toolkit.getDefaultToolkit().getScreenSize() ;
    if(rectArea == null) {
      rectArea = new Rectangle(0, 0, d.width, d.height) ;
    } else {
      rectArea.x = 0 ;
      rectArea.y = 0 ;
      rectArea.width = d.width ;
      rectArea.height = d.height ;
    }
  }

  /**
   * A null color is ignored, so rectAreaColor is never set to null here.
   */
  public void setRectAreaColor(Color color) {
    if(color != null)
      rectAreaColor = color ;
  }
  public Rectangle getRectArea() {
    return rectArea ;
  }
  public Color getRectAreaColor() {
    return rectAreaColor ;
  }



  /*** textField accessor ***/
  public void setTextField(TextField textField) {
    this.textField = textField ;
  }
  public void requestTextFocus( ) {
    if( textField != null ) {
      textField.requestFocus( ) ;
    } 
  }
  /**
   * Falls back to printing the text on standard output when no text field is attached.
   */
  public synchronized void setText(String text) {
    if(textField != null) {
      textField.setText(text) ;
      textField.enableInputMethods( true ) ;
    }
    else {
      System.out.println("text:" + text);
    }
  }
  /**
   * The field must not be null; it is made read-only.
   */
  public void setStatusField(TextField textField) {
    statField = textField ;
    statField.setEditable(false) ;
  }
  /**
   * Builds "generation: buffer: source: text", such as "3: home: source: click: 5", with "- " when
   * there is no source. The result is kept in resultMsg, which command() returns.
   */
  public synchronized void setStatus(String text) {
    String str = "- " ;
    if( drawSource != null )
      str = drawSource.getName() ;
    resultMsg = "" ;
    resultMsg += nextGeneration ;
    resultMsg += ": " ;
    resultMsg += nameOfRoot ;
    resultMsg += ": " ;
    resultMsg += str ;
    resultMsg += ": " ;
    resultMsg += text ;
    if(statField != null) {
         statField.setText( resultMsg) ;
    } 
  }
  boolean checkDebugMode(int mode) {
    return (debugMode & mode) != 0 ;
  }
  //--- palette
  public DrawColorPaletteCanvas getColorPaletteCanvas( ) {
    return pc ;
  }
  /**
   * Needs pc to exist, since it is used without a null check.
   */
  public boolean exportColorPalette0( String path ) {
    boolean fRes = false ;
    if( path == null )
      return fRes ;
    fRes = 
      pc.getDrawColorVector().exportFile( path ) ; 
    return fRes ;
  }
  /**
   * Writes the palette's text form to the path; it returns false when pc has not been created or
   * the write fails. The explicit close calls come before the automatic ones at the end of the try
   * block, which then have no further effect.
   */
  public boolean exportColorPalette( String path ) {
    boolean fRes = false ;
    if( path == null )
      return fRes ;
    if( pc == null )
      return fRes ; 
    String dst = pc.getDrawColorVector().toText() ;
    try( FileWriter f = new FileWriter( path ) ;
         BufferedWriter b = new BufferedWriter( f ) ) {
        b.write( dst, 0, dst.length() ) ;
      b.close() ;
      f.close() ;
      fRes = true ;
    } catch( Exception e ) {
      e.printStackTrace() ;
      System.out.println( "Error: " + e ) ;
    }
    return fRes ;
  }
  /**
   * Creates the palette dialog on first use, then hides it and loads the file through the color
   * vector's own importFile.
   */
  public boolean importColorPalette0( String path ) {
    boolean fRes = false ;
    if( path == null )
      return false ;

    if( dp == null ) {
      dp = new DrawPalette( getFrame() );
      pc = new DrawColorPaletteCanvas( ) ;
      dp.setCanvas( pc );
      pc.setDrawCanvas( this );
    }
    DrawColorVector v = pc.getDrawColorVector( ) ;
    dp.setVisible( false ) ;
    fRes = v.importFile( path ) ; 
    return fRes ;
  }
  /**
   * Reads the file itself, drops lines that start with # and joins the rest with newlines before
   * handing the text to fromText. The dialog is created on first use and then hidden.
   */
  public boolean importColorPalette( String path ) {
    boolean fRes = false ;
    if( path == null )
      return false ;

    StringBuffer s = null;
    String line = "" ;

    if( dp == null ) {
      dp = new DrawPalette( getFrame() );
      pc = new DrawColorPaletteCanvas( ) ;
      dp.setCanvas( pc );
      pc.setDrawCanvas( this );
    }
    DrawColorVector v = pc.getDrawColorVector( ) ;

    try( FileReader f = new FileReader( path ) ;
         BufferedReader b = new BufferedReader( f ) ) {
      s = new StringBuffer() ;
      while( (line = b.readLine()) != null ) {
        if( line.startsWith( "#" ) == false ) {
          s.append( line + "\n" ) ;
        }
      } 
      b.close() ;
      f.close() ;
      v.fromText( s.toString() ) ;
      dp.setVisible( false ) ;
      fRes = true ;
    } catch( Exception e ) {
      e.printStackTrace() ;
      System.out.println( "Error:" + e ) ;
    }
    return fRes ;
  }

  /*** ActionListener ***/
  public void actionPerformed(ActionEvent e) {
    String cmd = e.getActionCommand() ;
    if(cmd.equals("color-palette")) {
      if( dp == null ) {
	pc = new DrawColorPaletteCanvas( this) ;
	dp = new DrawPalette( getFrame(), pc ) ;
      }
      else
	pc.resetVector() ;

      dp.setLocation( xl, yl ) ;
      dp.setVisible( true ) ;
    }
    else if( cmd.equals("update-palette") ) {
      if( dp == null ) {
	pc = new DrawColorPaletteCanvas( this ) ;
	dp = new DrawPalette( getFrame(), pc ) ;
      }
      pc.setMode(DrawColorPaletteCanvas.UPDATE) ;
      dp.setVisible(false) ;
    }
    else if( cmd.equals("image-palette") ) {
      if( dp == null ) {
	pc = new DrawColorPaletteCanvas( this ) ;
	dp = new DrawPalette( getFrame(), pc ) ;
      }
      pc.setMode(DrawColorPaletteCanvas.IMAGE) ;
      dp.setLocation( xl, yl ) ;
      dp.setVisible(true) ;
    }
    else if( cmd.equals("color-check") ) {
      DrawColorMap colorMap = new DrawColorMap() ;
      colorMap.setDrawCanvas(this);
      colorMap.updateMap() ;
      colorMap.createMap(10, 20, 300, 200) ;
    }
    else if( cmd.equals("primitive-palette") ) {
      setDrawMode( null ) ;
      if( dp == null ) {
	pc = new DrawColorPaletteCanvas( this ) ;
	dp = new DrawPalette( getFrame(), pc ) ;
      }
      dp.setLocation( xl, yl ) ;
      dp.setVisible(true) ;
    }
    else if( cmd.equals("debug") ) {
      Draw draw = (Draw)getFrame() ;
      draw.actionPerformed(e) ;
    }
    else if( cmd.equals("---") ) {
    }
    else if( cmd.equals("redraw") ) {
      // command() redraws only when cmdCanvas declined, so redrawUpdate follows in case a handler
      // requested a repaint.
      command( cmd, true ) ;
      redrawUpdate() ;
    }
    else if( cmd.equals("pro") || cmd.equals("plain") || cmd.equals("semipro") ) {
      Draw draw = (Draw)getFrame() ;
      draw.actionPerformed(e) ;
    }
    else if( cmd.equals("junior") ) {
      Draw draw = (Draw)getFrame() ;
      draw.actionPerformed(e) ;
    }
    else if( cmd.equals("exit") ) {
      System.exit(0);
    }
    else if( cmdCanvas.onCommand( cmd ) == true ) {
    }
    else {
      command( cmd, true);
      redrawUpdate() ;
    }
  }

  /***MouseListenerInterface***/
  public void mouseClicked(MouseEvent e) {
  }
  /**
   * Takes keyboard focus on entry so that key events reach this canvas, and raises the palette
   * dialog if it is showing.
   */
  public void mouseEntered(MouseEvent e) {
	if(!(e.getSource() instanceof PopupMenu)) {
	  requestFocus() ; // enter canvas
	  if( dp != null ) {
	    if( dp.isShowing() )
	      dp.toFront() ;
	  }
	}
  }
  public void mouseExited(MouseEvent e) {
  }
  /**
   * Maps a screen point to model coordinates, or returns it unchanged when `at` is null or the
   * inverse fails. Results are rounded to whole pixels. Example: with scale 2 and translation (10,
   * 0), screen (31, 5) gives (10.5, 2.5), which rounds to (11, 3).
   */
  Point inverseTransform( Point src ) {
    Point dst = new Point() ;
    if( at != null ) {
      try {
        at.inverseTransform( src, dst ) ;
        return dst ;
      } catch( Exception ex ) {
        return src ;
      }
    }
    return src ;
  }
  /**
   * Maps a model point to screen coordinates, rounded to whole pixels, or returns it unchanged
   * when `at` is null or the transform fails.
   */
  Point normalTransform( Point src ) {
    Point dst = new Point() ;
    if( at != null ) {
      try {
        at.transform( src, dst ) ;
        return dst ;
      } catch( Exception ex ) {
        return src ;
      }
    }
    return src ;
  }
  /**
   * Stores the press in model coordinates, then works in one of two modes. In select mode it
   * picks, highlights or switches objects to control-point editing. In build mode it creates the
   * object on the first press and adds one point per later press, and a double click finishes the
   * object.
   */
  public void mousePressed(MouseEvent e) {
    xl = e.getX() ;
    yl = e.getY() ;

    Point po = inverseTransform( new Point( xl, yl ) ) ;
    xl = po.x ;
    yl = po.y ;
  
    int mod = e.getModifiers() ;
    // A press without button 1 only shows the popup, in screen coordinates, and the mode logic is
    // skipped.
    if( (mod & InputEvent.BUTTON1_MASK) == 0 ) {
      if( popup != null )
	popup.show(this, e.getX(), e.getY()) ;
      return ;
    }

    // rubber band width: move -> MMove,
    // rubber band height: click count -> MRelease,

    try {
      Graphics g = getGraphics() ;
      int hitObjIdx = -1;

      clickCount = e.getClickCount() ;
      // Draw mode is taken from crntObjClass at every press, so a mode set by setDrawMode becomes
      // active here.
      drawClass = crntObjClass ;
      if( fControlKey == true ) {
        drawClass = crntObjClass ;
      } 

      if( drawClass == null ) {
	//--- check if pickable 

	if( ( hitObjIdx = hitCheckOnVector(xl, yl)) != -1 ) {
	  pointObject = (DrawObject)drawObjects.elementAt( hitObjIdx ) ;
	  pointIndex = -1;
	  // A NORMAL object becomes HIGHLIGHT on a single click and CONTROL on a double click. A
	  // CONTROL object goes back to NORMAL on a double click, while a single click looks for a
	  // control point to drag.
	  int stat = pointObject.getStatus( ) ;

	  //--- get current bound
	  lastBounds = new Rectangle( pointObject.getBounds() ) ;

	  if( stat == DrawObject.NORMAL ) {
	    if( clickCount == 1 ) {
	      pointObject.setStatus( DrawObject.HIGHLIGHT ) ;
	      drawOpMsg("click: " + pointObject.getId()) ;
	      pointObject.handleEvent(new DrawEvent(pointObject, DrawEvent.DRAW_EVENT_ONCLICK, new Point( xl, yl ), null)) ;
	      // Records the object's bounds before any drag moves it.
	      pointObject.saveBound( ) ;
	    } else {
	      // Erases the old outline before the status change alters how the object is drawn.
	      displayObjectXOR( pointObject ) ;
	      pointObject.setStatus( DrawObject.CONTROL ) ;
	    }
	    displayObject( pointObject ) ;
	  }
	  else if( stat == DrawObject.CONTROL ) {
	    if( clickCount == 1 ) {
	      pointIndex = pointObject.checkHitControl( xl, yl ) ;
	      if( pointIndex >= 0 ) {			// select or edit
	        lastBounds = new Rectangle( pointObject.getBounds() ) ;
	      }
	    } else {
	      displayObjectXOR( pointObject ) ;
	      pointObject.setStatus( DrawObject.NORMAL ) ;
	    }
	    displayObject( pointObject ) ;
	  }
	}
        else {	// there's no object around here
	  // With nothing hit, the press point is kept in x1, y1 and pointObject is cleared.
	  pointObject = null ;
	  x1 = xl ;
	  y1 = yl ;
	  firstDrag = true ;
	}
      }
      else {	// drawClass == crntObjClass: object are allocated
	if( drawAttr == null ) {
	  drawAttr = new DrawAttr() ; // set
	}

	if( crntObject == null ) {
	  // The first press creates the object and fixes point 0, so pointIndex is 1 afterwards. A
	  // failed creation throws, and the catch at the end prints it.
	  crntObject = DrawObject.create(this, drawAttr, drawClass) ;

	  if( crntObject == null ) {
            throw new Exception("Creation Failed: " + drawClass) ;
          }
	  pointIndex = 0 ;
	  crntObject.setPoints( pointIndex++, xl, yl ) ;
	} else {

          // On a double click the pending point is fixed and the object is inserted into the
          // buffer and repainted, which ends building. A single click fixes the point and advances
          // pointIndex.
          if( clickCount > 1 ) {
	    if( firstDrag == false )
	      displayObjectXOR( crntObject ) ;
            crntObject.setPoint( pointIndex, xl, yl ) ;
            displayObjectXOR( crntObject ) ;
            drawObjects.insertObject( crntObject ) ;
	    displayObject( crntObject ) ;
            lastBounds = new Rectangle(crntObject.getBounds());
            update( g, lastBounds );
            crntObject = null ;
            xl = -1 ;
          } else {
	    if( firstDrag == false )
	      displayObjectXOR( crntObject ) ;
            crntObject.setPoint( pointIndex++, xl, yl ) ;
	    displayObjectXOR( crntObject ) ;
          }
        }
      }
      firstDrag = true ;
    } catch(Exception exception) {
      exception.printStackTrace() ;
    }
  } //mousePressed


  /**
   * Drags are ignored when the object being built is not movable. In build mode the drag reshapes
   * crntObject; in select mode it either moves one control point or moves the whole selection.
   */
  public void mouseDragged(MouseEvent e) {
    int paramSize = 0;	// full segment
    int x = -1, y = -1 ;


    if( crntObject != null ) {
      if( levelMgr.isMovable( crntObject ) == false ) {
        return ;
      }
    }


    if( drawClass != null ) { // building object mode
      x = e.getX() ;
      y = e.getY() ;

      Point po = inverseTransform( new Point( x, y ) ) ;
      x = po.x ;
      y = po.y ;
      xl = x ;
      yl = y ;

      if(crntObject != null) {
	Graphics g = getGraphics() ;
	if( firstDrag == false )	// obj and border
	  displayObjectXOR( crntObject ) ;
	// getParamSize chooses how a drag changes the points. A positive size calls setPoints at
	// pointIndex. Zero appends through setPointWithOpt and advances pointIndex only when it
	// returns true. Minus one moves just the point at pointIndex.
	if((paramSize = crntObject.getParamSize()) > 0) {
	  crntObject.setPoints( pointIndex, x, y) ;
	} else if(paramSize == 0) {
	  if( crntObject.setPointWithOpt(pointIndex, x, y) ) {
	    pointIndex++ ;
	  }
	} else if( paramSize == -1 ) {
          crntObject.setPoint( pointIndex, x, y ) ;
        }
	displayObjectXOR( crntObject ) ;
	if( g != null ) g.dispose() ;
      }
    }
    else {	// object selecting mode
      int hidx = -1 ;

      x = e.getX() ;
      y = e.getY() ;

      Point po =  inverseTransform( new Point( x, y ) ) ;
      x = po.x ;
      y = po.y ;



      //--- control point editing mode
      if( pointIndex >= 0 ) {			// edit mode (on control point)
	Graphics g = getGraphics() ;
	xl = x ;
	yl = y ;
	if( pointObject != null ) {
	  displayObjectXOR( pointObject ) ;
	  pointObject.setPoint( pointIndex, x, y ) ;
	  displayObjectXOR( pointObject ) ;
	}
	if( g != null ) g.dispose() ;
       }
       else {					// moving selected objects
         x = e.getX() ;
         y = e.getY() ;
         Point po2 = inverseTransform( new Point( x, y ) ) ;

         // Locked so that paint cannot run between erasing and redrawing. Each object whose status
         // is not NORMAL moves by the pointer change since the last event.
         synchronized (this) {
           paintControlXOR() ;	// erase
           if( pointObject != null ) {
             if( levelMgr.isMovable( pointObject ) == false ) {
               return ;
             }
           }
           if( pointObject != null ) {
             if( pointObject.matchStatus( DrawObject.HIGHLIGHT ) )
               displayObjectXOR( pointObject ) ;
           }

           translateXOR( drawObjects.getObjects(), po2.x - xl, po2.y - yl) ;
           xl = po2.x ;
           yl = po2.y ;

           paintControlXOR() ;
           if( pointObject != null )
             if( pointObject.matchStatus( DrawObject.HIGHLIGHT ) )
               displayObjectXOR( pointObject ) ;
         }


         // The object now under the pointer, other than the one being dragged, is reported as a
         // drop target in the status line.
         hidx = hitCheckOnVector(po2.x, po2.y, pointObject) ;
         if( hidx != -1 ) {
           DrawObject hitedObj = (DrawObject)drawObjects.elementAt( hidx ) ;
           drawOpMsg("hitCheckOnVector: " + hitedObj.getId() +
                     " at [x: " + po2.x + " y: " + po2.y + "]" ) ;
         } else {
           drawOpMsg("hitCheckOnVector: (null)") ;
         }
         lastMoveIndex = hidx ;	// moving 判定のため
       }
     }
     firstDrag = false ;
  }


  /**
   * In build mode an object with a negative parameter size follows the pointer with its current
   * point as a rubber band. In select mode the pointer is hit-tested, enter and exit events fire
   * when the object under it changes, and the cursor shows crosshair on a control point or move on
   * an object.
   */
  public void mouseMoved(MouseEvent e) {
    Graphics g ;
    int x, y ;
    Cursor cursor ;
    int hitObjIdx = -1 ;
    DrawObject hitObj = null ;

    x = e.getX() ;
    y = e.getY() ;

    Point po = inverseTransform( new Point( x, y ) ) ;
    x = po.x ;
    y = po.y ;

    if(drawClass != null) {
      if( crntObject != null ) {
	g = getGraphics() ;
	if( firstDrag == false )
	  displayObjectXOR( crntObject ) ;
	if( crntObject.getParamSize() < 0 ) {
          crntObject.setPoint( pointIndex, x, y ) ;
	}
	displayObjectXOR( crntObject ) ;
	if( g != null ) g.dispose() ;
      }
      firstDrag = false ;
      cursor = new Cursor(Cursor.DEFAULT_CURSOR);
      setCursor(cursor) ;
      return ;
    }


    //--- check if pickable 
    if((hitObjIdx = hitCheckOnVector(x, y)) != -1) {
      hitObj = (DrawObject)drawObjects.elementAt( hitObjIdx ) ;
      drawOpMsg("pointing: object id:" + hitObj.getId() + 
		" at [x: " + x + " y: " + y + "]" ) ;

    } else {
      hitObj = null ;
      drawOpMsg("pointing: [non-object]") ;
    }

    // Exit goes to the old focus before enter goes to the new one, so an object never gets enter
    // while another still holds focus.
    if(focusObject != hitObj) {
      if( focusObject != null ) {
	drawOpMsg("focus exit: " + focusObject.getId()) ;
	focusObject.handleEvent(new DrawEvent(focusObject, DrawEvent.DRAW_EVENT_ONEXIT, new Point( x, y ), null)) ;
	cursor = new Cursor(Cursor.DEFAULT_CURSOR);
	setCursor(cursor) ;
      }
      if( hitObj != null ) {
	if( hitObj.visible == true ) {
          //just arrive point object
          drawOpMsg("focus enter: " + hitObj.getId() +
                 " at [x: " + x + " y: " + y + "]" );
          hitObj.handleEvent(new DrawEvent(hitObj, DrawEvent.DRAW_EVENT_ONENTER, new Point( x, y ), hitObj)) ;
          if( hitObj.getStatus( ) == DrawObject.CONTROL ) {
            pointIndex = hitObj.checkHitControl( x, y ) ;
            if( pointIndex >= 0 ) {
              drawOpMsg( "pointing: " + hitObj.getId() +
			 " at [x: " + x + " y: " + y + "] " + 
			 "as control point [" + pointIndex + "]" ) ;
              cursor = new Cursor(Cursor.CROSSHAIR_CURSOR);
              setCursor(cursor) ;
            } else {
              drawOpMsg( "pointing: " + hitObj.getId() +
			 " at [x: " + x + " y: " + y + "] " + 
			 "as control point [-]" ) ;
              cursor = new Cursor(Cursor.MOVE_CURSOR);
              setCursor(cursor) ;
            }
          } else {
            drawOpMsg( "pointing: " + hitObj.getId() +
		       " at [x: " + x + " y: " + y + "]" ) ;
            cursor = new Cursor(Cursor.MOVE_CURSOR);
            setCursor(cursor) ;
          }
        }
      }
    }
    else  {
      // The pointer stayed on the same object, so only the status text and the cursor are
      // refreshed.
      if( hitObj != null && hitObj.visible == true ) { // already entered point object
	  if( hitObj instanceof DrawIcon ) {
	    drawOpMsg("pointing: " + ((DrawIcon)hitObj).getText()) ;
	  }
	  else {
	    drawOpMsg("pointing: " + hitObj.getScript()) ;
	  }

	  if( hitObj.getStatus( ) == DrawObject.CONTROL ) {
	    pointIndex = hitObj.checkHitControl( x, y ) ;
	    if( pointIndex >= 0 ) {
	      drawOpMsg("pointing: " + hitObj.getId() +
			" at [x: " + x + " y: " + y + "] " + 
			"as control point [" + pointIndex + "]" ) ;
	      cursor = new Cursor(Cursor.CROSSHAIR_CURSOR);
	      setCursor(cursor) ;
	    } else {
	      drawOpMsg("pointing= " + hitObj.getId() +
			" at [x: " + x + " y: " + y + "] " + 
			"as control point [-]" ) ;
	      cursor = new Cursor(Cursor.MOVE_CURSOR);
	      setCursor(cursor) ;
	    }
	  }
	  else if( hitObj.visible == true ) {
	    drawOpMsg("pointing= " + hitObj.getId() +
		      " at [x: " + x + " y: " + y + "]" ) ;
	    cursor = new Cursor(Cursor.MOVE_CURSOR);
	    setCursor(cursor) ;
	  }
      } else {
	cursor = new Cursor(Cursor.DEFAULT_CURSOR);
	setCursor(cursor) ;
      }
    }
    focusObject = hitObj ;

    lastMoveIndex = hitObjIdx ;
  }


  /**
   * In build mode the release decides whether the object is finished. In select mode it commits a
   * control-point edit or ends a highlight, and fires a drop event on the object under the release
   * point.
   */
  public void mouseReleased( MouseEvent e ) {
    DrawObject obj = null ;

    if( dp != null )
      dp.toFront() ;

    int x, y ;
    Graphics g ;

    x = e.getX() ;
    y = e.getY() ;

    Point po = inverseTransform( new Point( x, y ) ) ;
    x = po.x ;
    y = po.y ;
    g = getGraphics() ;


    if( drawClass != null ) {
      if( crntObject != null ) {
	int l = crntObject.getParamSize() ;
	// Finish when a fixed-size object has all its points, for every freehand object (size 0), and
	// for open-ended objects only on a double click. Example: size 2 after the first press leaves
	// pointIndex at 1, and 2 <= 1+1 finishes it on release.
	if( (0 < l && l <= pointIndex+1)
	    || l == 0 
	    || (l < 0 && clickCount > 1) ) {
	  if( firstDrag == false )
	    displayObjectXOR( crntObject ) ;
	  crntObject.setPoint(pointIndex, x, y) ;
	  displayObjectXOR( crntObject ) ;

	  crntObject.adjustSize( ) ;
          // Appends to the end of the buffer, whereas a double-click finish in mousePressed uses
          // insertObject.
          drawObjects.addElement( crntObject ) ;
	  displayObject( crntObject ) ;
	  lastBounds = new Rectangle(crntObject.getBounds());
	  update(g, lastBounds);
	  if( DrawSound.getSound( "sound/drip.au" ) != null ) {
	    DrawSound.getSound( "sound/drip.au" ).play() ;
	  }

	  crntObject = null ;
	  xl = -1 ;
	}
        else {
	  if( firstDrag == false )
	    crntObject.displayXOR( g ) ;
	  crntObject.setPoint(pointIndex, x, y) ;
	  displayObjectXOR( crntObject ) ;
	  crntObject.adjustSize( ) ;
        }
      }
    }
    else {
      if( pointObject != null ) {
	if( pointIndex >= 0 ) {	// set new position of control point
	  displayObject( pointObject ) ;
	  update( g, lastBounds ) ;
	} 
        else {
	  if( pointObject.getStatus( ) == DrawObject.HIGHLIGHT ) {
	    displayObjectXOR( pointObject ) ;
	    // A highlight from a single click lasts only while the button is held; a double-click
	    // status is left as it is.
	    if( clickCount == 1 ) {
	      pointObject.setStatus( DrawObject.NORMAL ) ;
	    }
	    displayObject( pointObject ) ;
	    update( g, lastBounds ) ;
	  }
	  if(pointObject == lastMoveObject) {
	    lastMoveObject = pointObject ;
	  }

	  // The released object itself is excluded from the hit test, so it cannot be dropped on
	  // itself.
	  int hidx = hitCheckOnVector(x, y, pointObject) ;
	  if( hidx != -1 ) {		// dropped on another object
	    DrawObject hitObj = (DrawObject)drawObjects.elementAt( hidx ) ;
	    hitObj.handleEvent(new DrawEvent(hitObj, DrawEvent.DRAW_EVENT_ONDROP, new Point( x, y ), pointObject)) ;
	    drawOpMsg( "dropped: " + pointObject.getId() + 
		       " onto " + hitObj.getId() +
		       " at [x: " + x + " y: " + y + "]" ) ;
	  }
        }
	pointObject = null ;
      }
      xl = x ;
      yl = y ;
    }
  } //mouseReleased


  public void keyTyped(KeyEvent e) {
  }
  /**
   * Hides the palette dialog. Holding Control enters draw mode with the current class for this key
   * press. F9 runs the text field's command, and other keys run the command keyMap gives them;
   * both skip history, and each success redraws with a one-step fade.
   */
  public void keyPressed(KeyEvent e) {
    int code = e.getKeyCode() ;

    if( dp != null ) {
      dp.setVisible( false ) ;
    }
    if( e.isControlDown() ) {
      fControlKey = true;
      drawClass = crntObjClass ;
    }
    if( e.isShiftDown() ) {
      if( fShiftKey == false ) {
      }
      fShiftKey = true ;
    } else
      fShiftKey = false ;

    if( code == KeyEvent.VK_F9 ) { // textField...
      String cmd = null ;
      if( command( textField.getText(), false ) != null ) {
        redrawUpdate( 1 ) ;
        setStatus( cmd ) ;
      }
    } else {
      String cmd = null ;
      if( (cmd = keyMap.getCommand( code )) != null ) {
        if( command( cmd, false ) != null ) {
          redrawUpdate( 1 ) ;
          setStatus( cmd ) ;
        }
      } 
    }
  } 


  /**
   * Releasing a key with Control up returns to select mode. Control+A selects every visible
   * object, and Control+Shift+A deselects them. Delete removes the selection, Escape clears the
   * draw class, Enter runs the text field's command on a thread, and Up/Down walk the history.
   */
  public void keyReleased(KeyEvent e) {
    int code = e.getKeyCode() ;

    if( e.isControlDown() == false ) {
      fControlKey = false ;
      drawClass = null ;
    } else if( code == KeyEvent.VK_A ) {
      if( e.isShiftDown() == true ) {
	deselectAll(drawObjects.getObjects()) ;
      }
      else {
	selectAll(drawObjects.getObjects()) ;
      }
      redraw() ;
      return ;
    }

    if(code == KeyEvent.VK_DELETE ) {
      deleteSelected( ) ;
      redraw() ;
      return;
    }
    if( code == KeyEvent.VK_ESCAPE ) { 
      // ESC -> clear drawing mode
      crntObjClass = null ;
      drawClass = null ;
    }
    else if(code == KeyEvent.VK_ENTER) {
      String cmd = textField.getText() ;
      // Enter is refused while a command is running, and the refusal goes to the status line.
      if( fBusy == true ) {
        setStatus("not-processed: busy") ;
        return ;
      }
      // A true result from commandExec is reported as not-processed. A false result is reported as
      // processed and followed by redrawUpdate.
      if( commandExec( cmd, true ) == true ) {
        System.out.println( "#< " + cmd ) ;
        setStatus( "not-processed: " + cmd ) ;
        System.out.println( "#> " + cmd ) ;
      }
      else {
	System.out.println(cmd) ;
	setStatus("processed: " + cmd) ;
	System.out.println("processed: ## " + cmd) ;
	redrawUpdate() ;
      }
    }
    else if(code == KeyEvent.VK_UP) {
      if(cmdHistory.size() > 0) {
	cmdCurrent-- ;
	if(cmdCurrent < 0) {
	  cmdCurrent = 0 ;
	}
	setText((String)cmdHistory.elementAt(cmdCurrent)) ;
      }
    }
    else if(code == KeyEvent.VK_DOWN) {
      // Down past the last entry sets cmdCurrent to the list size and blanks the field; Up from
      // there brings back the last entry. Example: three entries with cmdCurrent 2, Down gives 3
      // and a blank field, Up gives entry 2.
      int l = cmdHistory.size() ;
      if(l > 0) {
	cmdCurrent++ ;
	if(cmdCurrent >= l) {
	  cmdCurrent = l ;
	  setText(new String("")) ;
	}
	else {
        setText((String)cmdHistory.elementAt(cmdCurrent)) ;
        }
      }
    }
    else if( code == KeyEvent.VK_CLEAR || code == KeyEvent.VK_PAUSE ) {
      setText("");
    }
  } 


  /**
   * Status messages from the mouse handlers are shown only while fDrawOpMsg is true.
   */
  void drawOpMsg(String msg) {
    if(fDrawOpMsg == true) {
      setStatus(msg) ;
    }
  }

  /*** Geometrical Operation Interface ***/
  public synchronized DrawObject getObject(int id) {
    DrawObject obj = null ;
    int l = drawObjects.size() ;
    
    for(int i = 0; i < l; i++) {
      obj = (DrawObject)drawObjects.elementAt(i) ;
      if(obj == null) {
	return null;
      }
      else if(obj.getId() == id) {
	return obj;
      }
    }
    return null ;
  }
  /*** create object with DrawObject.className ***/
  public synchronized DrawObject createObject( String className ) {
    DrawObject newObj ;

    newObj = generateObject( className ) ;

    drawObjects.insertObject( newObj ) ;

    return newObj ;
  }
  public synchronized DrawObject generateObject( String className ) {
    DrawObject newObj ;

    newObj = DrawObject.create( this, className, argPoints ) ;
    return newObj ;
  }

  /*** using common operation ***/
  public void displayObject( DrawObject obj ) {
    Graphics2D gref ;
    gref = (Graphics2D)getGraphics( ) ;

    if( gref == null ) {
      DrawDebug.println( "Graphics is null: " + this ) ;
      return  ;
    }
    AffineTransform save = gref.getTransform( ) ;
    gref.setTransform( at ) ;
    obj.display(gref) ;
    gref.setTransform( save ) ;
    gref.dispose() ;
  }
  /**
   * Callers pair these calls: one before a change removes the outline drawn earlier, and one after
   * it draws the new outline.
   */
  public void displayObjectXOR( DrawObject obj ) {
    Graphics2D gref ;
    gref = (Graphics2D)getGraphics( ) ;
    
    if( gref == null ) {
      DrawDebug.println( "Graphics is null: " + this ) ;
      return  ;
    }

    AffineTransform save = gref.getTransform( ) ;
    gref.setTransform( at ) ;
    obj.displayXOR(gref) ;
    gref.setTransform( save ) ;
    gref.dispose() ;
  }


  public int addObject(DrawObject obj) {
    return drawObjects.insertObject(obj) ;
  }
  public int addObject( DrawObject preObj, DrawObject obj) {
    return drawObjects.insertObject( preObj, obj) ;
  }
  /**
   * The object's bounds are added to updateRect whether or not it was in the buffer; the return
   * value tells whether it was removed.
   */
  public boolean deleteObject(DrawObject obj) {
    boolean fDel = false ;

    if( obj != null ) {
      fDel = drawObjects.removeElement( obj ) ;
      updateClip( obj.getBounds() ) ;
    }

    return fDel ;
  }
  public synchronized boolean deleteObject(int id) {
    DrawObject obj = null ;
    
    if( (obj = getObject(id)) != null ) {
      return deleteObject(obj) ;
    }
    else { 
      return false ;
    }
  }
  public void hideObject(DrawObject obj) {
    if( obj != null ) {
      // Resetting the status keeps a hidden object out of the status-based selection helpers.
      obj.setStatus(DrawObject.NORMAL) ;		// no mean 
      obj.setVisible( false ) ;			// important
    }
  }
  public void hideObject(int id) {
    DrawObject obj = null ;
    
    if( (obj = getObject(id)) != null ) {
      obj.setStatus(DrawObject.NORMAL) ;		// no mean 
      obj.setVisible( false ) ;			// important
    }
  }
  /**
   * Selected means any status other than NORMAL, such as HIGHLIGHT or CONTROL.
   */
  synchronized void hideSelected(Vector ov) {
    DrawObject obj ;
    for(int i = ov.size() - 1; i >= 0; i--) {
      obj = (DrawObject)ov.elementAt(i) ;
      if( obj != null ) {
	if( obj.matchStatus(DrawObject.NORMAL) == false ) {
	  hideObject( obj ) ;
	}
      }
    }
  }

  /**
   * Sets CONTROL or NORMAL on every visible object with the id, so duplicate ids are all changed.
   */
  synchronized void selectObj(int id, boolean f) {
    DrawObject obj ;
    for(int i = drawObjects.size() - 1; i >= 0; i--) {
      obj = (DrawObject)drawObjects.elementAt(i) ;
      if( obj != null ) {
        if( obj.getId() == id && obj.visible == true ) {
	  if( f == true )
	    obj.setStatus(DrawObject.CONTROL) ;
	  else
	    obj.setStatus(DrawObject.NORMAL) ;
        }
      }
    }
  }

  public void selectAll() {
    selectAll(drawObjects.getObjects()) ;
  }
  /**
   * Hidden objects are skipped so that they cannot be moved, recolored or deleted through the
   * selection.
   */
  synchronized void selectAll(Vector ov) {
    DrawObject obj ;
    for(int i = ov.size() - 1; i >= 0; i--) {
      obj = (DrawObject)ov.elementAt(i) ;
      if( obj != null ) {
        if( obj.visible == true ) {
	  obj.setStatus(DrawObject.CONTROL) ;
        }
      }
    }
  }
  public void deselectAll() {
    deselectAll(drawObjects.getObjects()) ;
  }
  synchronized void deselectAll(Vector ov) {
    DrawObject obj ;
    for(int i = ov.size() - 1; i >= 0; i--) {
      obj = (DrawObject)ov.elementAt(i) ;
      if( obj != null ) {
        if( obj.visible == true ) {
	  obj.setStatus(DrawObject.NORMAL) ;
        }
      }
    }
  }
  public Vector getSelected() {
    return getSelected( drawObjects.getObjects() ) ;
  }
  /**
   * Returns a new Vector, in buffer order, of the visible objects whose status is not NORMAL.
   */
  synchronized Vector getSelected( Vector v ) {
    Vector sv = new Vector() ;
    DrawObject obj ;

    for(int i = 0, l = v.size(); i < l; i++) {
      obj = (DrawObject)v.elementAt(i) ;
      if( obj != null ) {
        if( obj.visible == true ) {
	  if( obj.matchStatus(DrawObject.NORMAL) == false ) {
	    sv.add( obj ) ;
          }
        }
      }
    }
    return sv ;
  }

  public void ticAll() {
    ticTree( drawObjects ) ;
  }

  /**
   * Calls tic on the visible direct children of the group only; nested groups are not descended
   * here.
   */
  public synchronized void ticTree( DrawGroup dg ) {
    DrawObject obj ;

    for(int i = 0, l = dg.size(); i < l; i++) {
      obj = (DrawObject)dg.elementAt(i) ;
      if( obj != null ) {
        if( obj.visible == true ) {
          obj.tic( ) ;
	}
      }
    }
  }
  public void hideSelected() {
    hideSelected(drawObjects.getObjects()) ;
  }
  public synchronized void flipVisible() {
    flipVisible(drawObjects.getObjects()) ;
  }
  /**
   * Toggles every object in the buffer, so visible ones hide and hidden ones show, and clears
   * their selection.
   */
  synchronized void flipVisible(Vector ov) {
    DrawObject obj ;
    for(int i = ov.size() - 1; i >= 0; i--) {
      obj = (DrawObject)ov.elementAt(i) ;
      if( obj != null ) {
	obj.setStatus(DrawObject.NORMAL) ;
	obj.flipVisible() ;
      }
    }
  }
  /**
   * With a source buffer, steps through its visible objects; without one, steps through the hidden
   * objects of the current buffer.
   */
  public DrawObject getNext(DrawObject obj) {
    if( drawSource == null )
      return getNextHide( obj ) ;
    else
      return getNext(drawSource.getObjects(), obj) ;
  }


  public synchronized DrawObject getNextHide(DrawObject obj) {
    return getNextHide(drawObjects.getObjects(), obj) ;
  }

  /*** get next hidden object ***/
  synchronized DrawObject getNextHide(Vector ov, DrawObject obj) {
    DrawObject nobj ;
    int start = -1, i ;
    int l ;

    if(ov == null ||
       (l = ov.size()) == 0 ) {
      return null ;
    }

    if( obj == null ) { // first call, then return first
      for(i = 0; i < l; i++) {
	nobj = (DrawObject)ov.elementAt(i) ;
	if( nobj != null ) {
	  if( nobj.visible == false ) {
	    return nobj ;
	  }
	}
      }
    } 
    else {
      for(i = 0; i < l; i++) {	// search previous inex
	if(obj == (DrawObject)ov.elementAt(i)) {
	  start = i ;
	  break;
	}
      }
      if(i >= l) {		// not found
	return null ;
      }
      for(i = i+1; i < l; i++) {		// search to tail
	nobj = (DrawObject)ov.elementAt(i) ;
        if( nobj != null && nobj.visible == false ) {
	  return nobj ;
	}
      }
      for(i = 0; i <= start; i++) {		// search to searched object
	nobj = (DrawObject)ov.elementAt(i) ;
        if( nobj != null && nobj.visible == false ) {
          return nobj ;
        }
      }
    }
    return null ;
  }

  /**
   * Same cycle over visible objects, but an obj not in the list restarts from index 0 with start
   * -1, so the wrap loop is skipped. nextIndexHint lets a repeated call skip the search: with hint
   * 2 and obj at index 2, the scan starts at 3.
   */
  synchronized DrawObject getNext(Vector ov, DrawObject obj) {
    DrawObject nobj ;
    int start = -1, i ;
    int l ;

    if(ov == null ||
       (l = ov.size()) == 0 ) {
      return null ;
    }

    if( obj == null ) { // first call, then return first
      for(i = 0; i < l; i++) {
	nobj = (DrawObject)ov.elementAt(i) ;
	if( nobj != null ) {
	  if( nobj.visible == true ) {
	    return nobj ;
	  }
	}
      }
    } 
    else {
      if( 0 <= nextIndexHint && nextIndexHint < l && 	
          obj == (DrawObject)ov.elementAt(nextIndexHint) ) {
        i =  nextIndexHint ;
        start = i ;
      } else {
        for(i = 0; i < l; i++) {	// search previous inex
          if(obj == (DrawObject)ov.elementAt(i)) {
            start = i ;
            break;
          }
        }
      }
      if(start == -1) {		// not found
        i = -1 ;
      } 
      for(i = i+1; i < l; i++) {		// search to tail
	nobj = (DrawObject)ov.elementAt(i) ;
        if( nobj != null && nobj.visible == true ) {
          nextIndexHint = i ;
	  return nobj ;
	}
      }
      for(i = 0; i <= start; i++) {		// search to searched object
	nobj = (DrawObject)ov.elementAt(i) ;
        if( nobj != null && nobj.visible == true ) {
          nextIndexHint = i ;
          return nobj ;
        }
      }
    }
    return null ;
  }

/**
 * Appends a clone of each visible source object to the current buffer; it does nothing when there
 * is no source or the source is empty.
 */
public void copySource() {
  DrawObject obj = null ;
  DrawObject src ;
  Vector ov = null;

  int l = -1;
  if( drawSource != null )
    ov = drawSource.getObjects() ;
  if(ov == null ||
     (l = ov.size()) == 0 ) {
       return ;
  }
  if( obj == null ) { // first call, then return first
    for(int i = 0; i < l; i++) {
      src = (DrawObject)ov.elementAt(i) ;
      if( src != null ) {
        if( src.visible == true ) {
          obj = (DrawObject)src.clone( this ) ;
          drawObjects.addElement( obj ) ;
        }
      }
    }
  }
}

  /**
   * Index 0 is drawn first, so in normal order the object ends up behind all others.
   */
  public synchronized boolean toBottom( DrawObject obj ) {
    int idx = 0 ;
    boolean fRes = false ;

    // look for searched obj
    if( drawObjects.indexOf( obj ) != -1 ) {
      fRes = drawObjects.removeElement( obj ) ;
      drawObjects.insertElementAt( obj, idx ) ;
    }
    return fRes ;
  }
  /**
   * Also adds the object's bounds to updateRect; returns true whenever the id is found.
   */
  public synchronized boolean toBottom( int id ) {
    DrawObject s = null ;
    boolean fRes = false ;

    if( (s = getObject(id)) != null ) {
      toBottom( s ) ;
      updateClip( s.getBounds() );
      fRes = true ;
    }
    return fRes ;
  }

  /**
   * The last index is drawn last, so in normal order the object ends up in front.
   */
  public synchronized boolean toTop( DrawObject obj ) {
    boolean fRes = false ;

    // look for searched obj
    if( drawObjects.indexOf( obj ) != -1 ) {
      drawObjects.removeElement( obj ) ;
      drawObjects.addElement( obj ) ;
      fRes = true ;
    }
    return fRes ;
  }
  public synchronized boolean toTop( int id ) {
    DrawObject s = null ;
    boolean fRes = false ;

    if( (s = getObject(id)) != null ) {
      toTop( s ) ;
      updateClip( s.getBounds() );
      fRes = true ;
    }
    return fRes ;
  }

  /**
   * The Graphics argument is not used; the object is drawn directly and a repaint is requested
   * within 100 ms.
   */
  void redrawObject(Graphics g, DrawObject obj)	{
    updateClip(obj.getBounds()) ; 
    displayObject( obj ) ;
    repaint(100);
  }
  /**
   * The old bounds are copied before translate, so they stay right even if getBounds returns a
   * live rectangle. Both the old and the new areas are then repainted. A zero move returns early.
   */
  public synchronized void moveObject(DrawObject obj, int dx, int dy) {
    Rectangle r ;

    Graphics g = getGraphics() ;
    if(dx == 0 && dy == 0) {	// don't move
      return;
    }

    r = new Rectangle(obj.getBounds());
    obj.translate( dx, dy ) ;
    update( g, r ) ;
    update( g, obj.getBounds() ) ;
  }
  /**
   * Moves only the model; mouseDragged does the XOR erase and redraw around this call.
   */
  void translateXOR(Vector ov, int dx, int dy) {

    for(int i = 0, l = ov.size(); i < l; i++) {
      DrawObject obj = (DrawObject)ov.elementAt(i) ;
      if( obj != null ) {
        if( obj.matchStatus(DrawObject.NORMAL) == false ) {
          obj.translate(dx, dy) ;
        }
      }
    }
  }
  /**
   * Walks backward so that removing objects from the same vector does not skip elements.
   */
  synchronized void deleteSelected(Vector v) {
    for(int i = v.size() - 1; i >= 0; i--) {
      DrawObject obj = (DrawObject)v.elementAt(i) ;
      if(obj != null) {
        if(obj.matchStatus(DrawObject.NORMAL) == false) {
          deleteObject(obj) ;
        }
      }
    }
  }
  public void deleteSelected() {
    deleteSelected(drawObjects.getObjects()) ;
  }
  synchronized boolean checkAnySelected(Vector v) {
    for(int i = v.size() - 1; i >= 0; i--) {
      DrawObject obj = (DrawObject)v.elementAt(i) ;
      if(obj != null) {
        if(obj.matchStatus(DrawObject.NORMAL) == false) {
          return true ;
        }
      }
    }
    return false ;
  }
  public boolean checkAnySelected() {
    return checkAnySelected(drawObjects.getObjects()) ;
  }
  /**
   * Returns true if at least one selected object was recolored.
   */
  synchronized boolean changeColorSelected(Vector v, Color color) {
    boolean fChange = false ;
    for(int i = v.size() - 1; i >= 0; i--) {
      DrawObject obj = (DrawObject)v.elementAt(i) ;
      if(obj != null) {
        if(obj.matchStatus(DrawObject.NORMAL) == false) {
	  obj.setColor(color) ;
	  fChange = true ;
        }
      }
    }
    return fChange ;
  }
  public boolean changeColorSelected(Color color) {
    return changeColorSelected(drawObjects.getObjects(), color) ;
  }
  synchronized void changeFillSelected(Vector v, int fill) {
    for(int i = v.size() - 1; i >= 0; i--) {
      DrawObject obj = (DrawObject)v.elementAt(i) ;
      if(obj != null) {
        if(obj.matchStatus(DrawObject.NORMAL) == false) {
	  obj.setFill(fill) ;
	}
      }
    }
  }
  public void changeFillSelected(int fill) {
    changeFillSelected(drawObjects.getObjects(), fill) ;
  }
  synchronized void changeConnectSelected(Vector v, int connect) {
    for(int i = v.size() - 1; i >= 0; i--) {
      DrawObject obj = (DrawObject)v.elementAt(i) ;
      if(obj != null) {
        if(obj.matchStatus(DrawObject.NORMAL) == false) {
	  obj.setConnect(connect) ;
	}
      }
    }
  }
  public void changeConnectSelected(int connect) {
    changeConnectSelected(drawObjects.getObjects(), connect) ;
  }
  synchronized void changeLinewidthSelected(Vector v, int linewidth) {
    for(int i = v.size() - 1; i >= 0; i--) {
      DrawObject obj = (DrawObject)v.elementAt(i) ;
      if(obj != null) {
        if(obj.matchStatus(DrawObject.NORMAL) == false) {
	  obj.setLinewidth(linewidth) ;
	}
      }
    }
  }
  public void changeLinewidthSelected(int linewidth) {
    changeLinewidthSelected(drawObjects.getObjects(), linewidth) ;
  }
  synchronized void changeAlphaSelected(Vector v, float alpha) {
    for(int i = v.size() - 1; i >= 0; i--) {
      DrawObject obj = (DrawObject)v.elementAt(i) ;
      if(obj != null) {
        if(obj.matchStatus(DrawObject.NORMAL) == false) {
	  obj.setAlpha(alpha) ;
	}
      }
    }
  }
  public void changeAlphaSelected(float alpha) {
    changeAlphaSelected(drawObjects.getObjects(), alpha) ;
  }

  /**
   * The first rectangle is stored as given, not copied; later ones are merged with union, which
   * makes a new Rectangle.
   */
  void updateClip(Rectangle r) {
    if( r != null ) {
      if(updateRect == null) {
        updateRect = r ;
      } else {
        updateRect = updateRect.union(r);
      }
    }
  }
  //    update by graphics
  public void update(Graphics g) {
    // Delegates to the superclass and counts calls for the debug trace.
    super.update(g) ;
    DrawDebug.check( "# update(Graphics g) " + redrawCount++ ) ;
  }
  // update by update rect
  public synchronized void update(Graphics g, Rectangle r) { 
    Shape oldClip = null ;
    int ex = 0, ey = 0 ;

    if(g != null) {
      if( debugMode != DEBUG_NONE ) {
        oldClip = g.getClip() ;
        g.clipRect( r.x-apSize-ex, r.y-apSize-ey ,
          	  r.width+apSize*2, r.height+apSize*2 ) ;
        g.setColor( wallColor ) ;
        g.fillRect( r.x-ex, r.y-ey,
                    r.width,
                    r.height );
        g.fillRect( r.x-apSize-ex, r.y-apSize-ey,
          	    r.width+apSize*2, r.height+apSize*2 );
      }
      paint( g ) ;
      if( debugMode != DEBUG_NONE ) {
        g.setColor( wallColor ) ;
        g.drawRect( r.x-ex, r.y-ey,
                    r.width, r.height );
        g.setClip( oldClip ) ;
      }
    }
  }

  /**
   * Paints through a fresh offscreen image each time: background, then objects at full alpha, then
   * one copy to the screen. Nothing is drawn while createImage returns null.
   */
  public synchronized void paint(Graphics g) {
    Graphics2D g2 = (Graphics2D)g ;
    float alpha = 1.0f ;

    Dimension d = getSize() ;
    Image m_Offscreen = createImage(d.width, d.height) ;

    if( m_Offscreen != null ) {
      Graphics2D g2Off = (Graphics2D)m_Offscreen.getGraphics() ;
      g2Off.setRenderingHints( new RenderingHints( RenderingHints.KEY_ANTIALIASING, 
                                                   RenderingHints.VALUE_ANTIALIAS_ON ) ) ;
      draw_back( g2Off ) ;
      draw_fore( g2Off, alpha ) ;

      setComposit( g2, alpha ) ;
      g2.drawImage(m_Offscreen, 0, 0, this);
      g2Off.dispose() ;
    }
  }


/*** notify for object, ex. changeColor etc.***/
synchronized void notify(Object status) {
  DrawObject obj ;
  Graphics g = getGraphics() ;

  for(int i = 0, l = drawObjects.size(); i < l; i++) {
    obj = (DrawObject)drawObjects.elementAt(i) ;
    if(obj != null) {
      obj.notify(g, status) ;
    }
  }
}

//--- Component Order ---
public void setDrawOrder(boolean fNormalOrder) {
  this.fNormalOrder = fNormalOrder ;
  if(fNormalOrder == true) {
    setBackground(defaultBackColor) ;
  }
  else {
    setBackground(defaultHideColor) ;
  }
}

//--- fade-in redraw ---
private synchronized void desolve(Graphics g, int reso) {
  Graphics2D g2 = (Graphics2D)g ;
  float alpha = 0 ;

  Dimension d = getSize() ;
  Image m_Offscreen = createImage(d.width, d.height) ;

  if( m_Offscreen == null ) { 
    return ;
  }

  Graphics2D gg = (Graphics2D)m_Offscreen.getGraphics() ;

  float d_a = 1.0f/reso ;
  do {
    // The thresholds stack: once alpha passes 0.03, 0.05, 0.18 and 0.3, each adds a larger step in
    // the same pass, so the fade starts slowly and speeds up.
    alpha += d_a * d_a*d_a*d_a*d_a*d_a ;
    if(alpha < 0.005) {
      alpha += 0.006;
    }
    if(alpha > 0.03) {
      alpha += (float)0.01*(d_a*d_a) ;
    }
    if(alpha > 0.05) {
      alpha += (float)0.05*(d_a*d_a) ;
    }
    if(alpha > 0.18) {
      alpha += (float)0.1*d_a ;
    }
    if(alpha > 0.3f) {
      alpha += (float)0.3*d_a ;
    }
    // Clamping to 1.0 keeps alpha within AlphaComposite's 0 to 1 range and ends the loop.
    if(alpha > 0.7f) {
      alpha = 1.0f ;
    }

    setStatus( "alphaComposite: " + alpha );

    draw_back( gg ) ;
    draw_fore( gg, 1.0f ) ;

      setComposit( g2, alpha ) ;
      g2.drawImage(m_Offscreen, 0, 0, this);

  } while(alpha < 1.0f) ;

  gg.dispose() ;
}


/**
 * Renders at full alpha; the image is also copied to the screen on the way.
 */
public Image exportPaint() {
  return drawImage( 1.0f ) ;
}

/**
 * Renders the scene offscreen, copies it to the screen at the given alpha and returns the
 * offscreen image, which is null while the component is not displayable.
 */
public synchronized Image drawImage(float alpha ) {
  Graphics2D g2 = (Graphics2D)getGraphics() ;
  Dimension d = getSize() ;

  Image m_Offscreen = createImage(d.width, d.height) ;
  if( m_Offscreen != null ) {
    Graphics2D g2Off = (Graphics2D)m_Offscreen.getGraphics() ;
    draw_back( g2Off ) ;
    draw_fore( g2Off, 1.0f ) ;

    setComposit( g2, alpha ) ;
    g2.drawImage(m_Offscreen, 0, 0, this);
    g2Off.dispose() ;
  }
  return m_Offscreen ;
}

/**
 * Sets SRC_OVER at the given alpha; AlphaComposite.getInstance rejects values outside 0 to 1.
 */
void setComposit( Graphics2D g2, float alpha ) {
  g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 
                                             alpha)) ;
}

public synchronized void draw_fore( Graphics g, float alpha ) {
  Graphics2D g2 = (Graphics2D)g ;

  setComposit( g2, alpha ) ;
  draw( g ) ;
}

/**
 * Fills the background in model coordinates, then restores the caller's transform. CLIP_CLEAR
 * skips the fill once. With paper and a color, the paper is filled. Without paper, the clip bounds
 * are filled white; if there is no clip, a rectangle 2.5 times the canvas is used, such as
 * 1000x750 for 400x300.
 */
public synchronized void draw_back( Graphics g ) {
  Rectangle r = null ;
  Graphics2D g2 = (Graphics2D)g ;

  setComposit( g2, 1.0f ) ;

    /**
     * repaint rectArea
     */
    AffineTransform save = g2.getTransform() ;
    g2.setTransform( at ) ;

    if( clipMode == CLIP_CLEAR ) {
      Rectangle r2 = g2.getClipBounds( ) ;
      if( debugMode == DEBUG_CLIP ) {
        g2.setColor(Color.yellow);
        g2.fillRect( r2.x, r2.y, r2.width, r2.height ) ;
      }
      clipMode = CLIP_NORMAL ;
    } else if( debugMode == DEBUG_CLIP ) {
      Rectangle r2 = g2.getClipBounds( ) ;
      g2.setColor( wallColor ) ;
      g2.fillRect( r2.x, r2.y, r2.width, r2.height );
    } else {
      try {
        if( rectArea != null && rectAreaColor != null ) {
          g2.setColor( rectAreaColor );
          g2.fill(rectArea);
        } else {
          if( rectArea == null ) {
            r = g2.getClipBounds( ) ;
            if( r == null ) {
              Dimension d = getSize( ) ;
              r = new Rectangle(0, 0, (int)(d.width/0.4), (int)(d.height/0.4)) ;
              g2.setClip( r ) ;
            }
            g2.setColor( Color.white ) ;
            g2.fill(r) ;
          }
        }
      } catch (Exception e) {
        e.printStackTrace() ;
        DrawDebug.check( "CLIP " + r ) ;
      }
    }
    g2.setTransform( save ) ;

}

/**
 * Paints the background object, then the buffer in the chosen order, then the object under
 * construction on top. An exception stops the remaining buffer objects, but crntObject is still
 * drawn and the transform restored.
 */
public synchronized void draw(Graphics g) {
  DrawObject obj ;
  int l1 = drawObjects.size() ;
  int l2 = backObjects.size() ;

  Graphics2D g2 = (Graphics2D)g ;

  AffineTransform save = g2.getTransform() ;
  g2.setTransform( at ) ;

  try {
    //--- 背景処理
    for(int i = 0; i < l2; i++) {
      obj = (DrawObject)backObjects.elementAt(i) ;
      if(obj != null) {
        obj.display(g) ;
      }
    }

    //--- 描画処理
    if(fNormalOrder == true) {
      for(int i = 0; i < l1; i++) {
        obj = (DrawObject)drawObjects.elementAt(i) ;
        if(obj != null) {
          obj.display(g) ;
        }
      }
    }
    else {
      for(int i = l1-1; i >= 0; i--) {
        obj = (DrawObject)drawObjects.elementAt(i) ;
        if(obj != null) {
          obj.display(g) ;
        }
      }
    }
  }
  catch(Exception ex) {
    DrawDebug.report("error in Paint() " + ex) ;
    ex.printStackTrace() ;
  }
  if(crntObject != null) {
    crntObject.display(g) ;
  }
  g2.setTransform( save ) ;
}


//--- XOR display of edited objects ---
void paintControlXOR() {
  int l = drawObjects.size() ;
  DrawObject obj ;
  Graphics2D g2 = (Graphics2D)getGraphics() ;
  AffineTransform save = g2.getTransform() ;
  g2.setTransform( at ) ;
  if( fNormalOrder == true ) {
    for(int i = 0; i < l; i++) {
      obj = (DrawObject)drawObjects.elementAt(i) ;
      if( obj.matchStatus( DrawObject.CONTROL ) ) {
        obj.displayXOR(g2) ;
      }
    }
  }
  else {
    for(int i = l-1; i >= 0; i--) {
      obj = (DrawObject)drawObjects.elementAt(i) ;
      if( obj.matchStatus( DrawObject.CONTROL ) ) {
        obj.displayXOR(g2) ;
      }
    }
  }
  g2.setTransform( save ) ;
}

  /**
   * Printable interface
   */
public int print(Graphics g, PageFormat pf, int pi) throws PrinterException {
  double resol = getToolkit().getScreenResolution()/600.0 ;
  double x, y ;
  int w = 0, h ;
  w = getSize().width ;
  h = getSize().height ;

  if(pi > 0) {
      return NO_SUCH_PAGE ;
  } 
  System.out.println( "PRINTING " + 10.0 ) ;

  if( pf.getOrientation() == pf.PORTRAIT ) {
      DrawDebug.report("PROTRAIT***") ;
  } else {
      DrawDebug.report("LANDSCAPE***") ;
  }

  double w1, h1 ;
  double w2, h2 ;

  int w1i, h1i ;

  w1 = rectArea.width ;
  h1 = rectArea.height ;
  if( w1 > h1 ) {
    w1 = pf.getImageableWidth() ;
    h1 = pf.getImageableHeight() ;
    x = pf.getImageableX() ;
    y = pf.getImageableY() ;
  } else {
    w1 = pf.getImageableWidth() ;
    h1 = pf.getImageableHeight() ;
    x = pf.getImageableX() ;
    y = pf.getImageableY() ;
  } 

  // These lines set the final values, so the paper size is the imageable area whichever branch ran
  // above.
  w1 = pf.getImageableWidth() ;
  h1 = pf.getImageableHeight() ;
  x = pf.getImageableX() ;
  y = pf.getImageableY() ;

  w1i = (int)w1 ;
  h1i = (int)h1 ;

  w2 =  rectArea.width ;
  h2 =  rectArea.height ;


  setSize( w1i, h1i ) ;

  System.out.println( " paper w: " + w1 + " paper h: " + h1 ) ;
  System.out.println( " paper x: " + x + " paper y: " + y ) ;
  System.out.println( " frame w: " + w2 + " frame h: " + h2) ;
  int or = -1 ;
  if( w1 > h1) {
    or = pf.LANDSCAPE ;
    DrawDebug.report( "LANDSCAPE:::" ) ;
  } else {
    or = pf.PORTRAIT ;
    DrawDebug.report( "PORTRATE:::" ) ;

  }

    // Picks the ratio that fits the frame on the paper. Example: paper 468x648 and frame 800x600
    // give 648/468 > 600/800, so resol = 468/800 = 0.585.
    if( (h1/w1) > (h2/w2)) {
      resol = w1/w2 ;
    } else {
      resol = h1/h2 ;
    }

  // A paper no wider than it is tall is shifted by its width and rotated by 1.57 radians, with no
  // scaling. A wider paper is scaled by resol.
  if( or == pf.PORTRAIT ) {
    DrawDebug.report( "LANDSCAPE===" ) ;
    ((Graphics2D)g).translate( w1i, 0 ) ;
    ((Graphics2D)g).rotate( 1.57 ) ;
  } else {
    DrawDebug.report( "PORTRATE===" ) ;
    ((Graphics2D)g).scale( resol, resol ) ;
  }

  ((Graphics2D)g).translate( x , y ) ;
  ((Graphics2D)g).translate( -rectArea.x ,-rectArea.y+10  ) ;
  DrawDebug.report( "ratio: " + resol + " x: " + rectArea.x + " y: " + rectArea.y) ;
  // Component.print paints the canvas into the printer graphics with the transforms set above.
  print( g ) ;
  setSize( w, h ) ;
  return PAGE_EXISTS ;
}
/**
 * Shows the print dialog and prints this canvas only if the user confirms.
 */
public void print() {
  PrinterJob printJob = PrinterJob.getPrinterJob() ;
  printJob.setPrintable( this ) ;
  if( printJob.printDialog() ) {
    try {
      printJob.print();
    } catch( Exception ex ) {
      ex.printStackTrace() ;
    }
  }
}

/*** picking object by mouse ***/
public int hitCheckOnVector(int x, int y) {
  int hitObjIdx = -1 ;

    // Check if pickable by image
  if( getCheckImageBuffer() != null  ) { 
    Graphics g = chkImage.getGraphics() ;

    hitObjIdx = hitCheckOnVector( g, x, y, null ) ;
    g.dispose() ;
  }
  return hitObjIdx ;
}
public int hitCheckOnVector(int x, int y, DrawObject eObject ) {
  int hitObjIdx = -1 ;

    // Check if pickable by image
  if( getCheckImageBuffer() != null  ) { 
    Graphics g = chkImage.getGraphics() ;

    hitObjIdx = hitCheckOnVector( g, x, y, eObject ) ;
    g.dispose() ;
  }
  return hitObjIdx ;
}

  /***
   * Clickable check: index of the object hit at (x, y), eObj excluded
   */
int hitCheckOnVector(Graphics g, int x, int y, DrawObject eObj ) {
  int l = drawObjects.size() ;

  int gx = x-apSize-1, gy = y-apSize-1 ;
  Rectangle r = new Rectangle(gx, gy, apW, apH) ;

  Image chkImage = getCheckImageBuffer() ;
  PixelGrabber pgr =  new PixelGrabber( chkImage, gx, gy, apW, apH,
					pixels, 0, apW ) ;
  DrawObject obj ;
  int i_init, i_inc, i_last ;

  // Scans from the top layer down, so the object drawn last wins where objects overlap.
  if(fNormalOrder == true) {
    i_init = l-1 ;
    i_inc = -1 ;
    i_last = -1 ;
  }
  else {
    i_init = 0 ;
    i_inc = 1 ;
    i_last = l ;
  }
  try {
    for( int i = i_init ; i != i_last ; i += i_inc ) {
      obj = (DrawObject)drawObjects.elementAt(i) ;
      if( obj == null ) {
        continue ;
      }
      if( obj == eObj ) {        // don't check this shape
        continue ;
      }
      if( levelMgr.isPickable( obj ) == false ) { // not checkable
        continue ;
      }

        //check handle
      if( obj.getStatus( ) == DrawObject.CONTROL ) {
        if( obj.checkHitControl( x, y ) >= 0 ) {
          return i ;
        }
      }

      if( obj.getBounds() == null ) {
        continue ;
      }
        //Grahical Object check  ---> check bounds
      if( obj.getBounds().intersects(r) == false ) {
        continue ;
      }

      if( obj.checkHit( chkImage, pgr, x, y) == true ) {
        return i ;
      }
    }   
  }
  catch( ArrayIndexOutOfBoundsException e ) {
    System.out.println( e + " at hitCheckOnVector()" ) ;
  }
  return -1 ;
}

/**
 * Top-first index of the object whose bounds contain the point, or -1; only bounding boxes are
 * compared.
 */
public int checkBorderContains(int x, int y) {
  DrawObject obj = null ;
  int l = drawObjects.size() ;

  if(fNormalOrder == true) {
    for(int i = l-1; i >= 0; i--) {
      obj = (DrawObject)drawObjects.elementAt(i) ;
      if( obj != null ) {
        if(obj.getBounds().contains(x, y)) {
          return i ;
        }
      }
    }
  }
  else {
    for(int i = 0; i < l; i++) {
      obj = (DrawObject)drawObjects.elementAt(i) ;
      if( obj != null ) {
        if(obj.getBounds().contains(x, y)) {
          return i ;
        }
      }
    }
  }
  return -1 ;
}
/**
 * Top-first index of the object whose bounds fully contain r, or -1.
 */
public int checkBorderContains(Rectangle r) {
  DrawObject obj = null ;
  int l = drawObjects.size() ;

  if(fNormalOrder == true) {
    for(int i = l-1; i >= 0; i--) {
      obj = (DrawObject)drawObjects.elementAt(i) ;
      if( obj != null ) {
        if(obj.getBounds().contains(r)) {
          return i ;
        }
      }
    }
  }
  else {
    for(int i = 0; i < l; i++) {
      obj = (DrawObject)drawObjects.elementAt(i) ;
      if( obj != null ) {
        if(obj.getBounds().contains(r)) {
          return i ;
        }
      }
    }
  }
  return -1 ;
}

/**
 * Top-first index of the object whose bounds lie fully inside r, or -1.
 */
public int checkBorderContained(Rectangle r) {
  DrawObject obj = null ;
  int l = drawObjects.size() ;

  if(fNormalOrder == true) {
    for(int i = l-1; i >= 0; i--) {
      obj = (DrawObject)drawObjects.elementAt(i) ;
      if( obj != null ) {
        if(r.contains(obj.getBounds())) {
          return i ;
        }
      }
    }
  }
  else {
    for(int i = 0; i < l; i++) {
      obj = (DrawObject)drawObjects.elementAt(i) ;
      if( obj != null ) {
        if(r.contains(obj.getBounds())) {
          return i ;
        }
      }
    }
  }
  return -1 ;
}

/**
 * Top-first index of the object whose bounds overlap r, or -1.
 */
public int checkBorderIntersects(Rectangle r) {
  DrawObject obj = null ;
  int l = drawObjects.size() ;

  if(fNormalOrder == true) {
    for(int i = l-1; i >= 0; i--) {
      obj = (DrawObject)drawObjects.elementAt(i) ;
      if( obj != null ) {
        if(r.intersects(obj.getBounds())) {
          return i ;
        }
      }
    }
  }
  else {
    for(int i = 0; i < l; i++) {
      obj = (DrawObject)drawObjects.elementAt(i) ;
      if( obj != null ) {
        if(r.intersects(obj.getBounds())) {
          return i ;
        }
      }
    }
  }
  return -1 ;
}

/**
 * Prints each object's info in drawing order; the return value is -1 in every case.
 */
public int printInfo() {
  int l = drawObjects.size() ;
  int i = 0 ;
  int d = 1 ;

  if(fNormalOrder == true) {
    i = 0 ;
    d = 1 ;
  }
  else {

    i = l-1 ;
    d = -1 ;
  }

  // In reversed order i counts down, so the test against l holds and the i < 0 check ends the
  // loop.
  for(; l > i; i+=d ) { // check for last object and first object
    if(i < 0) {
      break ;
    }
    DrawObject obj = (DrawObject)drawObjects.elementAt(i) ;
    if(obj == null) {
      System.out.println(i + ": null") ;
    }
    else {
      System.out.println(i + ": " + obj.info()) ;
    }
  }
  return -1 ;
}

/***
 ***
 ***	Data Conversion
 ***
 ***/

public boolean execFile( String file ) {
  // Each conversion method delegates to conv and reports false or null when no converter is set.
  boolean fRes = false ;
  if( conv != null ) 
    fRes = conv.execFile( file ) ;
  return fRes ;
}

public boolean exportData( String file ) {
  boolean fRes = false ;
  if( conv != null ) 
    fRes = conv.exportData( file ) ;
  return fRes ;
}
public boolean exportData( String file, String mode ) {
  boolean fRes = false ;
  if( conv != null ) 
    fRes = conv.exportData( file, mode ) ;
  return fRes ;
}

public String toText() {
  String dst = null ;
  if( conv != null ) 
    dst = conv.toText() ;
  return dst ;
}

/**
 * fClear only decides whether a successful import is followed by a full redraw; nothing is cleared
 * here.
 */
public boolean importData( String file, String mode, boolean fClear ) {
  boolean fRes = false ;
  if( conv != null ) {
    fRes =  conv.importData( file, mode ) ;
    if( fRes && fClear ) {
      redraw() ;
    }
  }
  return fRes ;
}
public boolean importData( String file , boolean fClear ) {
  boolean fRes = false ;
  if( conv != null ) {
    fRes =  conv.importData( file ) ;
    if( fRes && fClear ) {
      redraw() ;
    }
  }
  return fRes ;
}

  /**
   * Switches to the "source" buffer, removes its visible objects and imports the file into it. If
   * no "source" buffer exists, the current buffer is cleared and loaded instead.
   */
  public void triggerFile( String filename ) {
	visitBuffer("source") ;
	clear() ;
	importData( filename, true) ;
  }

}
