/*
 * Holds a picture as a drawable object defined by two corner points. A class-wide default image,
 * file name, observer and size are adopted by new objects on creation. Images are loaded from
 * files through the AWT toolkit, and the code blocks until loading finishes. adjustSize then
 * forces the end point to the start point plus the image size and refreshes the bounds. The object
 * can be written as text, a default image can be read back from that text, and its pixels can be
 * flattened into a row-major vector of colours.
 */
package sketch.tool.draw;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class DrawImage extends DrawObject implements DrawImageObservable {

	/** デフォルト画像 */
	static Image defImg   = null;
	static String defImgFilename = null;

	/** デフォルト画像の観察者 */
	static ImageObserver defImgObs = null;

	/** デフォルト画像の大きさ */
	static final int defH = 32;
	static final int   defW = 32;

	/** デフォルト画像の大きさ */
	static int defHeight = defH;
	/**
	 * These start at the 32-pixel constants; setDefaultImage replaces them with the size of the
	 * loaded default image.
	 */
	static int defWidth = defW;

	/** サムネール */
	Image img	    = null;
	String imgFilename = null;

	/** 観察者 (システム固有) */
	ImageObserver imgObs;

	/** 画像の大きさ */
	int img_w = 0;
	/**
	 * The size of img as last measured, or 32 by 32 when there is no image.
	 */
	int img_h = 0;


	/**
	 * デフォルトコンストラクタ
	 */
	public DrawImage() {
		super();
		typeName = "image";
		vp.addElement(new Point(0,0));
		vp.addElement(new Point(0+defWidth,0+defHeight));
		// onCreation swaps in the default image and adjustSize then resets the end point to match
		// it, so the size given here is provisional.
		onCreation();
	}


	/**
	 * コンストラクタ
	 * @param 始点と終点のx座標とy座標　(int, int, int, int)
	 */
	public DrawImage(DrawAttr att,int x0, int y0, int x1, int y1) {
		super(att);
		typeName = "image";
		vp.addElement(new Point(x0,y0));
		vp.addElement(new Point(x1,y1));
		onCreation();
  	}


	/**
	 * コンストラクタ
	 * @param 左上のx座標とy座標　(int, int)
	 */
	public DrawImage(DrawAttr att, int x0, int y0) {
		this(att, x0, y0, x0+defWidth, y0+defHeight);	
  	}


	/**
	 * コンストラクタ
	 */
	public DrawImage(DrawAttr att) {
		super(att);
		// This constructor neither sets typeName nor calls onCreation. img is therefore still
		// null, and adjustSize gives the 32 by 32 constant size rather than the default image's
		// size.
		vp.addElement(new Point(0,0));
		vp.addElement(new Point(defWidth,defHeight));
		adjustSize();
	}


	/**
	 * BoundRect の設定.
	 */
	public void setBoundRect(Rectangle bound){
		this.bound = new Rectangle(bound);
		
	  	Point spnt = (Point)vp.elementAt(0); //始点
	  	Point epnt = (Point)vp.elementAt(1); //終点

		spnt.x = bound.x;
		spnt.y = bound.y;
		epnt.x = bound.x+bound.width;
		epnt.y = bound.y+bound.height;

		// Only the position of the rectangle survives, because adjustSize sets the end point from
		// the image size. For example, a bound of (10, 20, 100, 50) with a 64 by 64 image ends at
		// (74, 84).
		adjustSize();
	}


	/**
	 * 生成時の処理
	 */
	public void onCreation() {
		adjustBounds();
		img = defImg;
		// The first object created while no default observer exists sets the shared observer to dc
		// for all later objects.
		if (defImgObs == null) defImgObs = dc;
		imgObs = defImgObs;

		// ファイル名の指定
		if (imgFilename == null && defImgFilename != null) {
		  imgFilename = new String(defImgFilename);
		} 

		if (img != null) {
			img_w = img.getWidth(imgObs);
			img_h = img.getHeight(imgObs);
		}
		adjustSize();
	}


	/**
	 * 画像の観察者を設定
	 */
	public void setObserver(ImageObserver obs) {
		imgObs = obs;
	}


	/**
	 * 画像の観察者を獲得
	 */     
	public ImageObserver getObserver() {
		return imgObs;
	}


	/**
	 * 画像の観察者を設定
	 */
	public static void setDefaultObserver(ImageObserver obs) {
		defImgObs = obs;
	}


	/**
	 * デフォルト画像の観察者を取得
	 */
	public static ImageObserver getDefaultObserver() {
		return defImgObs;
	}


	/**
	 * デフォルト画像の大きさを取得
	 */
	public static int getDefaultImageWidth() {
		return defWidth;
	}


	public static int getDefaultImageHeight() {
		return defHeight;
	}


	/**
	 * 画像のサイズを取得.
	 */
	public int getImageWidth() {
		return img_w;
	}


	public int getImageHeight() {
		return img_h;
	}


	/**
	 * デフォルト画像を設定
	 */
	public static Image setDefaultImage(String name) {

		Image loadImg = loadImage(name);

		if (loadImg != null) {
			defImg = loadImg;
			defImgFilename = name;
			// A negative value means the size is not known yet; the image still becomes the
			// default, but the old default size is kept.
			int w0 = defImg.getWidth(dc);
			int h0 = defImg.getHeight(dc);
			if (w0 >= 0 && h0 >=0) {
				defWidth  = w0;
				defHeight = h0;
			} 
			else {
				System.out.println("Err: setDefaultImage");
			}
		} 
	    return defImg;
	}


	/**
	 * ファイル名から画像の読み込み
	 */
	static public Image loadImage(String name) {
		if (name == null) { return null; }

		// イメージの読み込み
		Image srcImg = Toolkit.getDefaultToolkit().getImage(name);
		if (srcImg == null) {
			System.out.println("Failed in Image Loading: "+name); 
			return null;
		}

		// イメージデータの完全な読み込み
		boolean done = false;
		// Retries every 100 ms until waitForID finishes without an exception. waitForID also
		// returns when loading fails, so a non-null result does not prove that the file was read.
		while (!done) {
		  try {
			MediaTracker tracker = new MediaTracker(dc);
			tracker.addImage(srcImg, 0);
      	    tracker.waitForID(0);
			done = true;
      	  } catch (Exception e) {
        	e.printStackTrace();
			System.err.println("Err: MediaTracker "+e);
        	try {
          	  Thread.sleep(100);
        	} catch (Exception ex) {}
      	  }
    	}
    	return srcImg;
	}


	/**
	 * DrawImage のイメージを指定
	 */
	public Image setImage(String name) {

		// A failed load leaves img null but keeps the previous file name.
		img = loadImage(name);

	    if (img != null) {
			adjustSize();
			imgFilename = new String(name);
	    } 
	    return img;
	}


	/**
	 * DrawImage のイメージを指定.
	 */
	public void setImage(Image srcImg) {
	  	// Neither img_w, img_h nor the corner points are updated here; adjustSize must be called
	  	// to fit the object to the new image.
	  	img = srcImg;
	}


	public Image getImage() {
		return img;
	}


	/**
	 * イメージのサイズと DrawImage の vp を合わせる.
	 */
	public void adjustSize() {
		if (img != null) {
			img_w = img.getWidth(dc);
			img_h = img.getHeight(dc);
		} 
		else {
			img_w = defW;
			img_h = defH;
		}

		// With two points, the end point becomes the start point plus the image size. With none,
		// both points are created from the origin. With one, or more than two, the vector is first
		// cut or padded to two. For example, start (10, 20) and a 64 by 48 image give end (74,
		// 68).
		if (vp.size() == 2) {
			Point p0 = (Point)vp.elementAt(0);
			if (p0 == null) { p0 = new Point(0,0); }
			Point p1 = (Point)vp.elementAt(1);
			if (p1 == null) { p1 = new Point(img_w,img_h); }
			else {
				p1.x = p0.x+img_w;
				p1.y = p0.y+img_h;
			}
		} else if (vp.size() <= 0) {
			vp.addElement(new Point(0,0));
			vp.addElement(new Point(img_w,img_h));
		} else {
			vp.setSize(2);
			Point p0 = (Point)vp.elementAt(0);
			if (p0 == null) { p0 = new Point(0,0); }
			Point p1 = (Point)vp.elementAt(1);
			if (p1 == null) { p1 = new Point(img_w,img_h); }
			else {
			p1.x = p0.x+img_w;
			p1.y = p0.y+img_h;
			}
		}
		// A failure in adjustBounds is printed and ignored, so the new size still stands.
		try {
			adjustBounds();
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
  	}


	/**
	 * 画像が選択された時の表示.
	 */
	public void displayHighlight(Graphics g) {
	    g.setColor(Color.black);
    	g.drawRect(bound.x-1, bound.y-1, bound.width+2, bound.height+2);
	}


	/**
	 * 図の描画
	 */
  	public void draw(Graphics g) {
		Point spnt = (Point)vp.elementAt(0); //始点
		Point epnt = (Point)vp.elementAt(1); //終点

	    int x0 = Math.min(spnt.x, epnt.x);
		int x1 = Math.max(spnt.x, epnt.x);
	    int y0 = Math.min(spnt.y, epnt.y);
		int y1 = Math.max(spnt.y, epnt.y);

    	if (img == null) {
			g.drawRect(x0, y0, x1-x0, y1-spnt.y);
	    	g.drawLine(x0, spnt.y, x1, y1);
	    	g.drawLine(x0, y1, x1, spnt.y);
		} else { 
	    	g.drawImage(img, x0, spnt.y,x1 - x0, y1 - y0, imgObs);
	    }
	    
	}


  	/**
   	 * 矩形によるヒットテスト.
	 */
	public boolean checkHit(int xx, int yy) {
		// 始終点の取得
		Point spnt = (Point)vp.elementAt(0); //始点
		Point epnt = (Point)vp.elementAt(1); //終点

		int x0 = Math.min(spnt.x, epnt.x);
		int x1 = Math.max(spnt.x, epnt.x);
		int y0 = Math.min(spnt.y, epnt.y);
		int y1 = Math.max(spnt.y, epnt.y);

    	// The box is widened by aptrSize on the left and top; the right and bottom edges shift by
    	// aptrW or aptrH minus aptrSize.
    	if (x0-aptrSize <= xx && x1-aptrSize+aptrW >= xx &&
        	y0-aptrSize <= yy && y1-aptrSize+aptrH >= yy) {
      	return true;
    	}
	    return false;
	}


	public boolean checkHit(Image img, PixelGrabber pg, int xx, int yy) {
		// Ignores the image and grabber and falls back to the rectangle test.
		return checkHit(xx, yy);
	}


	/**
	 * 出力用の文字列変換
	 */
  	public String toText() {
		String str = "";    
	    str = str + "[image]\n filename: "+imgFilename+"\n";
    	str += super.toText();
    	return str;
	}


	/**
	 * 初期化ファイル用の文字列から定義を読み込む
	 */
	public static void defineImage(String txt) {
		StringTokenizer stk = new StringTokenizer(txt);
	    String str = null;

	    // Text that does not start with the image header is ignored. Tokens are split on
	    // whitespace, and each filename: followed by a token loads that file as the default. With
	    // several entries, the last successful load wins, and a path containing spaces is cut at
	    // its first space.
	    if (txt.startsWith("[image]") == false) { return; }

	    while (stk.hasMoreTokens()) {
	      str = stk.nextToken();
	      if (str.equals("filename:") && stk.hasMoreTokens()) {
				str = stk.nextToken();
				setDefaultImage(str);
	      }
    	}
	}


	/**
	 * 画像を構成する色ベクタを取得する
	 */
	public Vector getImageVector() {
		if (dc == null) { return null; }

		int pixels[] = new int[img_w * img_h];

		Hashtable hash = new Hashtable();
		Vector outVect = new Vector();
		Color col = null;

		Image fileImg = null;      

	    // The image is first painted into an off-screen image of img_w by img_h, so the grabber
	    // reads a rendered copy at that size.
	    fileImg = dc.createImage(img_w, img_h);
		Graphics fileGra = fileImg.getGraphics();
		fileGra.drawImage(img, 0, 0, dc);

		PixelGrabber pg = new PixelGrabber(fileImg, 0, 0, img_w, img_h, pixels, 0, img_w);
		try { pg.grabPixels(); } //指定した部分のピクセル値を取得
		catch (InterruptedException e) {
	    	e.printStackTrace();
	    	return null;
		}

	    if ((pg.status() & ImageObserver.ABORT) != 0) {
	   		System.out.println("Image Grabber Error");
	   		return null;
		}

		for (int y=0; y<img_h; y++) {
	   		for(int x=0; x<img_w; x++) {
				// Index y * img_w + x walks the pixels row by row; a 2 by 2 image yields (0,0),
				// (1,0), (0,1), (1,1) in that order. new Color(int) keeps only the red, green and
				// blue bits, so every entry is opaque.
				col = new Color(pixels[y*img_w + x]);
	      	    outVect.addElement(col); 
	     		if( hash.get(col) == null ) {
		    		hash.put(col, new Integer(1)); 
	   		  	}
			  	else {
	     		  	Integer num = (Integer)hash.get(col);
	     		  	hash.put(col, new Integer(num.intValue() + 1));
	     		}
	   		}
	 	}
		return outVect;
	}


    /**
     * デフォルト画像を構成する色ベクタを取得する
     */
    public static Vector getDefaultImageVector() {
		// Uses the default image at the recorded default size without scaling, and returns null
		// when dc or the default image is missing.
		if (dc != null && defImg != null) {

	    	int pixels[] = new int[defWidth * defHeight];
	    	int img_w = defWidth;
	    	int img_h = defHeight;

			Hashtable hash = new Hashtable();
			Vector outVect = new Vector();
			Color col = null;

			Image srcImg = null;

			srcImg = dc.createImage(img_w, img_h);
			Graphics fileGra = srcImg.getGraphics();
			fileGra.drawImage(defImg, 0, 0, dc);

			PixelGrabber pg = new PixelGrabber(srcImg, 0, 0, img_w, img_h, pixels, 0, img_w);
			try { pg.grabPixels(); } //指定した部分のピクセル値を取得
			catch (InterruptedException e) {
				e.printStackTrace();
				return null;
			}

			if ((pg.status() & ImageObserver.ABORT) != 0) {
				System.out.println("Image Grabber Error");
				return null;
			}

	    	for (int y=0; y<img_h; y++) {
	    		for(int x=0; x<img_w; x++) {
					col = new Color(pixels[y * img_w + x]);
		    		outVect.addElement(col); 
		    		if (hash.get(col) == null) {
						hash.put(col, new Integer(1));
		    		} else {
						Integer num = (Integer)hash.get(col);
						hash.put(col, new Integer(num.intValue() + 1));
					}
	    		}		
   		}
   		return outVect;
		}
		return null;
	}


    /**
     * デフォルト画像を構成する色ベクタを取得する
     */
    public static Vector getDefaultImageVector(int img_w, int img_h) {
		if (dc != null && defImg != null) {
	    	int pixels[] = new int[img_w * img_h];

			Hashtable hash = new Hashtable();
			Vector outVect = new Vector();
			Color col = null;

			Image srcImg = null;

			srcImg = dc.createImage(img_w, img_h);
			Graphics fileGra = srcImg.getGraphics();
			// Here the default image is scaled to the requested size before the pixels are
			// grabbed.
			fileGra.drawImage(defImg, 0, 0, img_w, img_h, dc);

			PixelGrabber pg = new PixelGrabber(srcImg, 0, 0, img_w, img_h, pixels, 0, img_w);
			try { pg.grabPixels(); } //指定した部分のピクセル値を取得
			catch (InterruptedException e) {
				e.printStackTrace();
				return null;
			}

			if ((pg.status() & ImageObserver.ABORT) != 0) {
				System.out.println("Image Grabber Error");
				return null;
			}

	    	for (int y=0; y<img_h; y++) {
	    		for(int x=0; x<img_w; x++) {
					col = new Color(pixels[y * img_w + x]);
		    		outVect.addElement(col); 
		    		if (hash.get(col) == null) {
						hash.put(col, new Integer(1));
		    		} else {
						Integer num = (Integer)hash.get(col);
						hash.put(col, new Integer(num.intValue() + 1));
					}
	    		}		
   			}
   			// Prints the number of distinct colours counted in the table.
   			System.out.println("Num: "+hash.size());
   			return outVect;
		}
		return null;
	}

} // end of class DrawImage
