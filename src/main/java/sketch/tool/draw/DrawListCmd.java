/*
 * An AWT list filled from a command file, where selecting a line runs it as a command. The command
 * goes to a local canvas, to a single client, or to every DrawClient in a shared vector, as chosen
 * by the constructor. A line ending in ":" is a label. Selecting it runs the indented lines after
 * it in order. Indented lines cannot be run by selecting them directly.
 */
package sketch.tool.draw;

import java.awt.List;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public
class DrawListCmd extends List implements ItemListener, DrawFileComponent {
        boolean fLocal = true;
        boolean fMultiple = false;

        DrawCanvas can = null;
        DrawClient client = null;
        Vector vect = null;

        /**
         * The multiple argument is not read by any constructor. The route is set only by which
         * constructor runs: canvas means local, client means remote, vector means remote to many.
         */
        public DrawListCmd(DrawCanvas _can, boolean multiple) {
                fLocal = true;
                fMultiple = false;
                can = _can;
                addItemListener(this);
        }

        public DrawListCmd(DrawClient _client, boolean multiple) {
                fLocal = false;
                fMultiple = false;
                client = _client;
                addItemListener(this);
        }

        public DrawListCmd(Vector _vect, boolean multiple) {
                fLocal = false;
                fMultiple = true;
                vect = _vect;
                addItemListener(this);
        }

        /**
         * importFile clears the list before loading, so the name added at index 0 ends up above
         * the loaded lines. If loading fails, the old lines stay and the name is still added.
         */
        public void triggerFile(String fname) {
                importFile(fname);
                add(fname, 0);
        }

        /**
         * Accepts only a body line: not null, starting with a space, and not blank. For example, "
         * fill red" passes, while "fill", "" and "   " do not.
         */
        boolean isValid(String line) {
                if (line == null) {
                        return false;
                } else if (line.equals("")) {
                        return false;
                } else if ( !line.startsWith(" ")) {
                        return false;
                } else if (line.trim().equals("")) {
                        return false;
                } else {
                        return true;
                }
        }

        /**
         * The routes are checked in order. The vector branch is reached only when the list is not
         * local and has no client. Elements of the vector that are not a DrawClient are skipped.
         */
        void execCommand(String command) {
                if (fLocal && can != null) {
                        can.commandExec(command, true);
                } else if ( !fLocal && client != null) {
                        client.command(command);
                } else if ( !fLocal && fMultiple) {
                        for (int i = 0; i < vect.size(); i++) {
                                if (vect.elementAt(i) instanceof DrawClient) {
                                        (( (DrawClient) vect.elementAt(i))).command(command);
                                }
                        }
                }
        }

        /**
         * Example list ["draw:", " a", " b", "next"]. Selecting "draw:" runs "a" and then "b". It
         * stops at "next" because that line has no leading space. Selecting " a" does nothing.
         */
        void execItem() {
                String item = getSelectedItem();
                if (item == null) {
                        return;
                }
                if (item.startsWith(" ")) {
                        return;
                }
                item = item.trim();
                if (item.endsWith(":")) {
                        // get next line
                        int next = getSelectedIndex() + 1;
                        // Going past the end gives null, which isValid rejects, so the loop also
                        // stops at the last item.
                        item = next < getItemCount() ? getItem(next) : null;
                        while (isValid(item)) {
                                execCommand(item.trim());
                                next++;
                                item = next < getItemCount() ? getItem(next) : null;
                        }
                } else {
                        execCommand(item);
                }
        }

        public void itemStateChanged(ItemEvent e) {
                // A local list built without a canvas ignores selections.
                if (can != null || !fLocal) {
                        execItem();
                }
        }

        public DrawCanvas getDrawCanvas() {
                return can;
        }

        /**
         * The name is tried as given, then under "operation/". The list is cleared only once a
         * file has opened, so a failed import returns false and leaves the current items
         * unchanged.
         */
        public boolean importFile(String fName) {
                String str;
                if (fName == null) {
                        return false;
                }

                DrawFileReader reader = new DrawFileReader(fName);
                if ( !reader.open()) {
                        reader = new DrawFileReader("operation/" + fName);
                        if ( !reader.open()) {
                                return false;
                        }
                }

                removeAll(); // clear list
                while ( (str = reader.readLine()) != null) {
                        add(str);
                }
                reader.close();

                return true;
        }
}
