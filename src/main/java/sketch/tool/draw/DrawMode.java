/*
 * Integer run modes and static helpers that derive UI choices from a mode: popup use, control
 * visibility, rows of select buttons, and where the select file and data folder live. JUNI and
 * SEMI share the value 20, so helpers cannot tell them apart.
 */
package sketch.tool.draw;

import java.io.File;

public
class DrawMode {
        // mode % 2 == language
        final static int EDPN = 100;
        final static int COMD = 101;
        final static int MUSEUM = 40;
        final static int SKIP = 41;
        final static int KANAZAWA = 43;
        final static int CAMP = 31;
        final static int WORKSHOP = 30;
        final static int JUNI = 20;
        final static int SEMI = 20;
        final static int PRO = 10;
        final static int PLAIN = 5;
        final static int ENG = 0;
        final static int JPN = 1;

        /**
         * Only mode 40 (MUSEUM) gets false; every mode below 40 or at 41 and above has a popup.
         */
        static boolean withPopup(int mode) {
                if ( (mode < MUSEUM) || (mode >= SKIP)) {
                        return true;
                } else {
                        return false;
                }
        }

        /**
         * For example, KANAZAWA (43) gives 1, which is JPN, and WORKSHOP (30) gives 0, which is
         * ENG.
         */
        static int language(int mode) {
                return mode % 2;
        }

        /**
         * The test is strictly greater, so PRO (10) and PLAIN (5) hide the controls.
         */
        static boolean showControls(int mode) {
                if (mode > PRO) {
                        return true;
                } else {
                        return false;
                }
        }

        /**
         * Modes 30 and above get two rows, 20..29 get one, and lower modes get none.
         */
        static int getSelectButtonRows(int mode) {
                if (mode >= WORKSHOP) {
                        return 2;
                } else if (mode >= JUNI) {
                        return 1;
                } else {
                        return 0;
                }
        }

        /**
         * Exact folder modes are checked first. Every other mode above 10, including CAMP (31) and
         * JUNI (20), falls to the plain "select.ini". Modes of 10 and below give null. The chosen
         * name is also printed to standard output.
         */
        static String getSelectInitFileName(int mode) {
                String fname;
                if (SKIP == mode) {
                        fname = "skip" + File.separator + "select.ini";
                } else if (MUSEUM == mode) {
                        fname = "museum" + File.separator + "select.ini";
                } else if (WORKSHOP == mode) {
                        fname = "workshop" + File.separator + "select.ini";
                } else if (KANAZAWA == mode) {
                        fname = "kanazawa" + File.separator + "select.ini";
                } else if (JUNI < mode) {
                        fname = "select.ini";
                } else if (PRO < mode) {
                        fname = "select.ini";
                } else {
                        fname = null;
                }
                System.out.println("DrawMode SelectInit:" + fname);
                return fname;
        }

        /**
         * CAMP shares the workshop folder here; any mode not listed uses the current directory
         * ".".
         */
        static String getDirName(int mode) {
                switch (mode) {
                    case SKIP:
                            return "skip";
                    case MUSEUM:
                            return "museum";
                    case WORKSHOP:
                            return "workshop";
                    case CAMP:
                            return "workshop";
                    case KANAZAWA:
                            return "kanazawa";
                    default:
                            return ".";
                }
        }
}
