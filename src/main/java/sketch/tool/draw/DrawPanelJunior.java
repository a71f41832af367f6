/*
 * Lays out a drawing panel above a control strip in a GridBagLayout and chooses the controls from
 * the UI level passed to the constructor. The constructor wraps the shared canvas in a
 * DrawPanelMain and fills a BorderLayout container with DrawCtlCard components. For WORKSHOP and
 * CAMP that container holds five cards in a CardLayout, and prev/next buttons step through them
 * via actionPerformed. setLayout(int) later attaches or detaches the control container and passes
 * the level on to the main panel's selector.
 */
package sketch.tool.draw;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * DrawPanelJunior is a Panel holding the drawing area and a control area.
 *
 * @see DrawCtlCard DrawCtlCard, DrawPanelMain DrawPanelMain
 */
public class DrawPanelJunior extends java.awt.Panel 
				implements ActionListener {
	
	Frame			frame = null;
	DrawCanvas		can = null;
	
	GridBagLayout	gbLayout = null;
	GridBagConstraints gbc1 = null;
	GridBagConstraints gbc2 = null;
	
	DrawPanelMain	mainPanel = null;
	Container		card = null;
	CardLayout		cardLayout = null;
	Button			nxt = null;
	Button			prv = null;
	Container		cnt = null;
	Container		bc = null;
	
	/**
	 * True while cnt is a child of this panel; setLayout(int) checks it so the container is never
	 * added twice or removed when absent.
	 */
	boolean			fCnt = false;
	
	public DrawPanelJunior(DrawCanvas cp, Frame f, int level){
		can = cp;
		frame = f;
		
		gbLayout = new GridBagLayout();
		setLayout(gbLayout);
		
		if(gbc1 == null) {
			gbc1 = new GridBagConstraints();
			gbc1.fill = GridBagConstraints.BOTH;
			gbc1.gridx = 0;
			gbc1.gridy = 0;
			gbc1.weightx = 1.0;
			// weighty 4.0 against gbc2's 1.0 gives the drawing area four fifths of any extra
			// height, and gridheight 2 spans rows 0 and 1 so the controls at gridy 2 sit below it.
			gbc1.weighty = 4.0;
			gbc1.gridwidth = GridBagConstraints.REMAINDER;
			gbc1.gridheight = 2;
		}
		if(gbc2 == null) {
			gbc2 = new GridBagConstraints();
			gbc2.fill = GridBagConstraints.BOTH;
			gbc2.gridx = 0;
			gbc2.gridy = 2;
			gbc2.weightx = 1.0;
			gbc2.weighty = 1.0;
		}
		// The canvas only becomes a child of mainPanel inside init(), so init() must run before
		// mainPanel is added and laid out.
		mainPanel = new DrawPanelMain(can, frame);
		mainPanel.init();
		gbLayout.setConstraints(mainPanel, gbc1);
		add(mainPanel);
		
		cnt = new Container();// ControlPanel.
		cnt.setLayout(new BorderLayout());
		if(level == DrawMode.WORKSHOP ||
			level == DrawMode.CAMP) {
			bc = new Container();
			GridLayout gd = new GridLayout(2, 1);
			bc.setLayout(gd);
			if(DrawMode.language(level)
				== DrawMode.ENG) {
				bc.add(prv = new Button("prev"));
				bc.add(nxt = new Button("next"));
			}
			else {
				bc.add(prv = new Button("まえ"));
				bc.add(nxt = new Button("つぎ"));
			}
			nxt.addActionListener(this);
			prv.addActionListener(this);
			cnt.add("West", bc);

			card = new Container();// ControlCards.
			card.setLayout(cardLayout = new CardLayout());
			// These names are the keys CardLayout stores; first() below shows the jpg-rec card,
			// and next/previous wrap around the five cards in this add order.
			card.add("jpg-rec", 
				new DrawCtlCard(can, level,
					DrawCtlCompo.PLT,
					DrawCtlCompo.JPG,
					DrawCtlCompo.SED));
			card.add("ope-sed", 
				new DrawCtlCard(can, level,
					DrawCtlCompo.PLT,
					DrawCtlCompo.OPE,
					DrawCtlCompo.SED));
			card.add("ope-rec", 
				new DrawCtlCard(can, level,
					DrawCtlCompo.PLT,
					DrawCtlCompo.OPE,
					DrawCtlCompo.REC));
			card.add("png-rec", 
				new DrawCtlCard(can, level,
					DrawCtlCompo.PLT,
					DrawCtlCompo.PNG,
					DrawCtlCompo.SED));
			card.add("gif-rec", 
				new DrawCtlCard(can, level,
					DrawCtlCompo.PLT,
					DrawCtlCompo.GIF,
					DrawCtlCompo.SED));
			cnt.add("Center", card);
			cardLayout.first(card);
		}
		else if(level == DrawMode.KANAZAWA) {
			// These levels get one fixed card and no buttons, so nxt, prv and cardLayout stay null
			// and this panel is never registered as a listener.
			cnt.add("Center", 
				new DrawCtlCard(can, level,
					DrawCtlCompo.PLT,
					DrawCtlCompo.OPE,
					DrawCtlCompo.SED));
		}
		else {
			cnt.add("Center", 
				new DrawCtlCard(can, level,
					DrawCtlCompo.PLT,
					DrawCtlCompo.JPG,
					DrawCtlCompo.SED));
		}

		gbLayout.setConstraints(cnt, gbc2);
		add(cnt);
		fCnt = true;
		
		validate();
		doLayout();
	}
	
	public void setLayout(int level) 
	{
		// Re-adding with gbc2 returns the control strip to its original grid cell; together with
		// fCnt this makes repeated calls with the same level harmless.
		if(DrawMode.showControls(level)) {
			if(fCnt == false) {
				add(cnt, gbc2);
				fCnt = true;
			}
		}
		else {
			if(fCnt == true) {
				remove(cnt);
				fCnt = false;
			}
		}
		mainPanel.setDrawSelect(level);

		validate();
		doLayout();
	}
	
	/**
	 *  Switches the control cards on the next/prev buttons.
	 */	
	public void actionPerformed(ActionEvent e) 
	{
		Object obj = e.getSource();
	    if (obj == nxt){
	    	cardLayout.next(card);
		}
	    else if (obj == prv){
	    	cardLayout.previous(card);
		}
	}
	
	public DrawCanvas getDrawCanvas()
	{ return can; }
		
	public DrawPanelMain getDrawPanelMain()
	{ return mainPanel;}
}
