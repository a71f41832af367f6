/*
 * Decides what may be done with a drawing object by comparing its level against five descending
 * thresholds for edit, move, select, pick-up and show. The thresholds are static, so all managers
 * share them, and a constructor call with new values changes them for every manager.
 */
package sketch.tool.draw;

/**
 * 背景や前景などのレベルを管理するクラス
 */
public class DrawLevelManager {

	/** 編集可能レベル */
	static int editLevel = 50;

	/** 移動可能レベル */
	static int moveLevel = 40;

	/** 選択可能レベル */
	static int slctLevel = 30;

	/** ピックアップ可能レベル */
	static int pickLevel = 20;

	/** 可視なレベル */
	static int showLevel = 10;

	/**
	 * default Constructor
	 */
	public DrawLevelManager() {
	}


	/**
	 * constructor
	 */
	public DrawLevelManager(int editL, int moveL, int slctL, int pickL, int showL) {

		// 必ずエディットレベルが一番高く，その後に移動，選択ができる．
		// さらにその後の順番に，ピックアップ可能，可視となるように設定
		if (editL > moveL && moveL > slctL && slctL > pickL && pickL > showL) {
			// New values are applied only when they strictly descend, which keeps each permission
			// implying all the ones below it. For example, (5, 4, 3, 2, 1) is accepted, while (50,
			// 50, 30, 20, 10) leaves the current values.
			editLevel = editL;
			moveLevel = moveL;
			slctLevel = slctL;
			pickLevel = pickL;
			showLevel = showL;
		}
	}


	public int getEditLevel() {
		return editLevel;
	}


	public int getMoveLevel() {
		return moveLevel;
	}


	public int getSelectLevel() {
		return slctLevel;
	}


	public int getPickLevel() {
		return pickLevel;
	}


	public int getShowLevel() {
		return showLevel; 
	}


	/**
	 * 編集可能
	 */
	public boolean isEditable(DrawObject object) {
		// Null or invisible objects get no permission. With the default thresholds, an object at
		// level 35 is selectable, pickable and showable but neither movable nor editable.
		if (object == null || object.visible == false) { return false; }
		else {
			return (object.level >= editLevel);
		}
	}


	/**
	 * 移動可能
	 */
	public boolean isMovable(DrawObject object) {
		if (object == null || object.visible == false) { return false; }
		else {
			return (object.level >= moveLevel);
		}
	}


	/**
	 * 選択可能
	 */
	public boolean isSelectable(DrawObject object) {
		if (object == null || object.visible == false) { return false; }
		else {
			return (object.level >= slctLevel);
		}
	}


	/**
	 * ピックアップ可能
	 */
	public boolean isPickable(DrawObject object) {
		if (object == null || object.visible == false) { return false; }
		else {
			return (object.level >= pickLevel);
		}
	}


	/**
	 * 表示可能
	 */
	public boolean isShowable(DrawObject object) {
		if (object == null || object.visible == false) { return false; }
		else {
			return (object.level >= showLevel);
		}
	}

} // end of DrawLevelManager
