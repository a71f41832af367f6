/*
 * A line that moves in a repeating loop, one step per tic, and returns to where it started.
 */
package sketch.tool.draw;

// circulate two points
public
class DrawLine2 extends DrawLine {
        int phase = 0;
        int phase2;

        /**
         * Each step is set by phase. Phases 0..7 move by (1,1)..(8,8) and phases 8..15 by
         * (-8,-8)..(-1,-1). Phases 16..31 make the same moves along the other diagonal. Every 32
         * steps add up to zero, so the line keeps returning to its starting place.
         */
        public void tic() {
                phase = ( ++phase) % 32;
                phase2 = phase % 16;
                if (phase < 16) {
                        if (phase < 8) {
                                translate(phase + 1, phase + 1);
                        } else {
                                translate(phase - 16, phase - 16);
                        }
                } else {
                        if (phase2 < 8) {
                                translate(-(phase2) - 1, phase2 + 1);
                        } else {
                                translate( -(phase2) + 16, phase2 - 16);
                        }
                }
        }
}
