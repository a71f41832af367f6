package sketch.tool.draw;

import java.awt.image.ImageObserver;

/**
 * DrawImageのイメージが完成しているかを指定する
 */
public interface DrawImageObservable {
   /**
    * 画像の観察者を設定
    */
   public void setObserver(ImageObserver obs);

}
