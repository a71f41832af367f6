/*
 * Maps command aliases to command strings. The constructor tries to load key=value lines from
 * cmdtable.ini. Only when that file cannot be opened does it fill in the built-in aliases, so a
 * readable file replaces them entirely. getCommand turns an alias into its command and passes
 * unknown keys through unchanged.
 */
package sketch.tool.draw;

import java.util.Hashtable;

// command alias table: read from cmdtable.ini, or built-in defaults
// k: key (alias)
// v: value (command)

public class DrawCmdHashtable extends Hashtable {
	public DrawCmdHashtable() {
		if (readFile("cmdtable.ini") == false) {
			put("いまいる", "imai");
			put("*いまいる", "*imai");
			put("まちする", "matisse");
			put("*まちする", "*matisse");
			put("すてらる", "stella");
			put("*すてらる", "*stella");
			put("ぽろくる", "pollock");
			put("*ぽろくる", "*pollock");
			put("ぽろぽる", "pollock");
			put("*ぽろぽる", "*pollock");
			put("もんどる", "mondrian");
			put("まえページ", "prev");
			put("つぎページ", "next");
			put("ぜんぶけす", "clear");
			put("しまう", "auto-export");
			put("きろく", "export");
			put("きろくする", "export");
			put("たねにする", "export");
			put("１つづつ", "repeat 1");
			put("５つづつ", "repeat 5");
			put("１０こづつ", "repeat 10");
			put("２０こづつ", "repeat 20");

			put("あかまぜ", "colord 100 0 0");
			put("みどりまぜ", "colord 0 100 0");
			put("あおまぜ", "colord 0 0 100");
			put("いろまぜ", "colord 100 100 100");
			put("いろまぜまぜ", "colord 200 200 200");
			put("いろまぜない", "colord 0 0 0");

			// An alias may expand to a full command with arguments and a leading '*', which a
			// handler that counts stars reads as a repeat level.
			put("おくて", "*pollock 1 5 1 1");
			put("なか", "*pollock 1 5 1 3");
			put("てまえ", "*pollock 1 5 1 5");

			put("やりなおし", "again");
			put("あともどり", "undo");

			put("なぞる", "polyline");
			put("うごかす", "edit");

			put("たねつくり", "seed");
			put("たねづくり", "seed");

			put("ためす", "try");

			put("autosave", "auto-export");
		}
	}

	boolean addCommand(String line) {
		int index;
		String k, v;

		index = line.indexOf('=');
		// A line needs a non-empty key before '=', so lines without '=' or starting with it are
		// skipped. A later duplicate key overwrites the earlier one.
		if (index < 1)
			return false;
		k = line.substring(0, index).trim();
		v = line.substring(index + 1).trim();
		put(k, v);
		return true;
	}

	String getCommand(String key) {
		Object obj = get(key);
		if (obj == null) {
			// Unknown keys return themselves, so plain command words work without a table entry.
			return key;
		} else
			return (String) obj;
	}

	public boolean readFile(String filename) {
		if (filename == null) {
			return false;
		}
		DrawFileReader reader = new DrawFileReader(filename);

		// A false result here makes the constructor install the built-in defaults.
		if (reader.open() == false)
			return false;

		String line;

		while ((line = reader.readLine()) != null) {
			line.trim();
			addCommand(line);
		}
		reader.close();
		return true;
	}

	public static void main(String args[]) {
		DrawCmdHashtable cmdTable = new DrawCmdHashtable();

		System.out.println(cmdTable.toString());
	}
}
