/*
 * Draws an image object at a fixed, class-wide size and marks how long ago it was created. The
 * time elapsed since construction picks a frame colour and an image opacity, and the text caption
 * is written on the bottom edge of the frame. draw rewrites the two corner points to the icon size
 * before painting. notify paints through the parent's plain drawing and adds only the coloured
 * frame and caption. Both recompute the elapsed time on every call.
 */
package sketch.tool.draw;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Date;
import java.util.Vector;

/**
 * 大きさが規定されている特別なイメージ。
 */
public class DrawIcon extends DrawImage {
	
	/** icon の大きさ (pixel) */
	static int iconHeight=48;
	/**
	 * These sizes are static, so changing them through the setters resizes every icon the next
	 * time it is drawn.
	 */
	static int iconWidth=48;

	/** icon 作成時刻 */
	long time;
	/**
	 * Milliseconds elapsed since time; it is recomputed on each draw or notify call.
	 */
	long diff;
	
	/** ベクトル */
	Vector vect = new Vector(); // element は,java.awt.Image

	String text = "";
	
	


	/**
	 * デフォルトコンストラクタ
	 */
	public DrawIcon() {
		super();
		this.typeName = "icon";
		// DrawIcon が作成された時刻を記録
		time = new Date().getTime();
	}


	/**
	 * コンストラクタ
	 */
	public DrawIcon(DrawAttr att, int sx, int sy, int ex, int ey) {
		super(att,sx,sy,ex,ey);
		this.typeName = "icon";
		// DrawIcon が作成された時刻を記録
		time = new Date().getTime();
	}


	/**
	 * コンストラクタ
	 */
	public DrawIcon(String imgFile, int x, int y) {
		this();
		setImage(imgFile); 
		moveTo(x, y);
	}


	/**
	 * アイコンサイズを設定
	 */
	public static void setIconSize(int w, int h) {
		iconWidth = w;
		iconHeight = h;
	}


	/**
	 * アイコンサイズを設定
	 */
	public static void setIconWidth(int w) {
		iconWidth = w;
	}


	/**
	 * アイコンサイズを設定
	 */
	public static void setIconHeight(int h) {
		iconHeight = h;
	}


	/**
	 * icon の幅を取得
	 */
	public static int getIconWidth() {
		return iconWidth;
	}


	public static int getIconHeight() {
		return iconHeight;
	}


	/**
	 * 文字列設定
	 */
	public void setText(String s) {
		text = s;
	}


	/**
	 * 文字列取得
	 */
	public String getText() {
		return text;
	}


	/**
	 * Vector に Image を加える。
	 */
	public void addElement(Image img) {
		vect.addElement(img);
	}


	/**
	 * 表示の準備 (先頭以外の要素を削除)
	 */
	public synchronized void clear() {
		// Removes from the end, so no removal shifts an element that has not been visited yet. An
		// empty or one-element vector is left unchanged.
		for (int i=vect.size(); i>1; i--) {
			vect.removeElementAt(i-1);
		}
	}
	
	
	/**
	 * 経過時間に応じた透明度と枠で icon を描画
	 */
	public void draw(Graphics g) {
		Graphics2D g2D = (Graphics2D)g;
		Color col = null;

		float alpha = 1.0f;

		Point spnt = (Point)vp.elementAt(0); //始点
		Point epnt = (Point)vp.elementAt(1); //終点

		int x0 = Math.min(spnt.x, epnt.x);
		int x1 = Math.max(spnt.x, epnt.x);
		int y0 = Math.min(spnt.y, epnt.y);
		int y1 = Math.max(spnt.y, epnt.y);

		// The start point becomes the top-left corner and the end point is set from the icon size,
		// whatever size the object had before. x1 and y1 still hold the extents from before this
		// change.
		spnt.x = x0;
		spnt.y = y0;
		epnt.x = x0+iconWidth;
		epnt.y = y0+iconHeight;


		// 経過時間を計測
		diff = new Date().getTime() - time;

		// Under 5 s the frame is green at full opacity, under 10 s blue at 0.9, under 15 s yellow
		// at 0.8 and under 20 s red at 0.7. From 20 s to a minute no colour is picked and alpha
		// stays 1.0. From one minute on, alpha is 0.5 and no frame or caption is drawn. For
		// example, diff = 12000 gives yellow at 0.8.
		if (diff < 60000) { // １分以内に生成された icon
			Rectangle r = getBounds();

			// 経過時間ごとに色を変化
			if (diff < 5000) {
				alpha = 1.0f;
				col = Color.green;
			}
			else if (diff < 10000) {
				col = Color.blue;
				alpha = 0.9f;
			}
			else if (diff < 15000) {
				col = Color.yellow;
				alpha = 0.8f;
			}
			else if (diff < 20000) {
				col = Color.red;
				alpha = 0.7f;
			}
		} else { // 1分以上経過したicon
			// 1分以上経ったものは薄くする
			alpha = 0.5f;
		}

		// 線の幅をもとに戻す．
		g2D.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));

		if (img == null) {
			g.drawRect(x0, y0, iconWidth, iconHeight);
			g.drawLine(x0, y0, x1, y1);
			g.drawLine(x0, y1, x1, y0);
		} 
		else {	
			// The fading composite is applied only to the image; the placeholder box above uses
			// whatever composite the context already had.
			g2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));

			g.drawImage(img, x0, spnt.y,
							  iconWidth, iconHeight, imgObs);
		}


		// Runs after the corners are rewritten and before getBounds supplies the frame rectangle.
		adjustBounds();

		Color pcolor = g.getColor();

		// 1分以内のときに，文字と外側の四角を書く
		if (diff < 60000) {
			Rectangle r = getBounds();
			g.setColor(col);
			g.drawRect(r.x, r.y, r.width, r.height);

			// duration を表す文字を書く
			g.setColor(Color.black);
			g.drawString(text, r.x, r.y+r.height);

			g.setColor(pcolor);

		}

		// Restores an opaque composite so that later drawing with this context is not faded.
		g2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));
	} // end of draw
	
	
	
	
	// 経過時間に応じて icon の枠と文字を描く．
	public void notify(Graphics g, Object svg) {
		// The parent's drawing scales the image to the current corners and leaves opacity
		// unchanged, unlike draw above.
		super.draw(g);  // icon の絵を書く

		Color pcolor = g.getColor();

		// 経過時間を計測
		diff = new Date().getTime() - time;

		if (diff < 60000) { // 1分以内の生成物
			Rectangle r = getBounds();

			// 経過時間ごとに色を変化
			if (diff < 5000) {
				g.setColor(Color.green);
			}
			else if (diff < 10000) {
				g.setColor(Color.blue);
			}
			else if (diff < 15000) {
				g.setColor(Color.yellow);
			}
			else if (diff < 20000) {
				g.setColor(Color.red);
			}

			// icon の外側の四角を書く
			g.drawRect(r.x, r.y, r.width, r.height);

			// duration を表す文字を書く
			g.setColor(Color.black);
			g.drawString(text, r.x, r.y+r.height);

			g.setColor(pcolor);
		}
	}
}
