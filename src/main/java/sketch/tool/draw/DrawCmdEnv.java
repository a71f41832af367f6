/*
 * Holds the numeric parameters that commands read and set: width and height bounds, grid size and
 * shift, and the current repeat level. The package-level setters store values unchecked.
 */
package sketch.tool.draw;

//
// class DrawCmdEnv
//
// command line processing environment
//

public class DrawCmdEnv {
	// command parameters

	int wmin = 20;
	int wmax = 40;
	int hmin = 30;
	int hmax = 60;
	int gridw = 1;
	int gridh = 1;
	int gridx = 0;
	int gridy = 0;
	int repeat_level;

	void setWMin(int n) {
		wmin = n;
	}

	void setWMax(int n) {
		wmax = n;
	}

	void setHMin(int n) {
		hmin = n;
	}

	void setHMax(int n) {
		hmax = n;
	}

	void setGridW(int n) {
		gridw = n;
	}

	void setGridH(int n) {
		gridh = n;
	}

	void setGridX(int n) {
		gridx = n;
	}

	void setGridY(int n) {
		gridy = n;
	}
}
