/*
 * Places three palette sections side by side on a light-gray background, with 5-pixel gaps. Each
 * section is a DrawCtlCompo built from the same canvas and mode with its own palette tag. The
 * first section sits in a CardLayout container under the name "color", which is also the card
 * shown. The other two are added straight to the grid.
 */
package sketch.tool.draw;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Panel;

public class DrawCtlCard extends Panel {
    Container con = null;
    int lang = 0;
    String dir = ".";

	public DrawCtlCard( DrawCanvas canvas,
		int mode,
		int palette0,
		int palette1,
		int palette2
	) {
		this.setBackground( Color.LIGHT_GRAY );
		GridLayout layout = new GridLayout( 1, 3 );
		this.setLayout( layout );
		layout.setHgap( 5 );
		layout.setVgap( 5 );

		dir = DrawMode.getDirName( mode );
		lang = DrawMode.language( mode );

		con = new Container();
		DrawCtlCompo cc = new DrawCtlCompo( canvas, palette0, mode );
		DrawCtlCompo cc1 = new DrawCtlCompo( canvas, palette1, mode );
		DrawCtlCompo cc2 = new DrawCtlCompo( canvas, palette2, mode );

		CardLayout card = new CardLayout();
		con.setLayout( card );

		this.add( con );
		this.add( cc1 );
		this.add( cc2 );

		con.add( "color", cc );

		card.layoutContainer( con );
		card.show( con, "color" );

	}
}
