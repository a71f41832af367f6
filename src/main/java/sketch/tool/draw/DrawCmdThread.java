/*
 * Runs one canvas command on its own thread: setCommand stores the text and the fRec flag, and run
 * passes both to commandWait and keeps its answer for getResult. setCommand must come before
 * start; getResult reads false until run stores a value, and stays false if commandWait throws.
 */
package sketch.tool.draw;

/**
 *-------------------------------
 * 個別のコマンドを別スレッドで実行するためのクラス。
 * 実行結果は getResult() で取得する。
 *-------------------------------
 */
public class DrawCmdThread extends Thread {
	DrawCanvas can =null;
	String command;
	boolean result =false;
	boolean fRec =true;

	/**
	 *-------------------------------
	 * constructor to set
	 *-------------------------------
	 */
	public DrawCmdThread(DrawCanvas can) {
		this.can =can;
	}

	/**
	 *-------------------------------
	 * set command
	 *-------------------------------
	 */
	public void setCommand(String cmd, boolean fRec) {

		command =cmd;
		this.fRec =fRec;
	}


	public boolean getResult() { 
		return result; 
	}


	public void run() { 
		try {
			result =can.commandWait(command, fRec);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
