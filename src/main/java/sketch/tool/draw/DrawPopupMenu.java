/*
 * Builds an AWT popup menu of drawing commands, grouped into submenus plus some top-level items.
 * Most items send their events to the listener given to the constructor. Items added through the
 * overloads taking a Draw go to the frame instead and are skipped when the frame is not a Draw.
 * The popup also forwards its own action events to that frame.
 */
package sketch.tool.draw;

import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class DrawPopupMenu extends PopupMenu
implements ActionListener{
	/**
	 * The flag is read only while building, so setDebug must be called before construction for the
	 * debug-only items to appear.
	 */
	static boolean debug=false;
	ActionListener listener;
	Draw fr=null;
	Menu mn;
	MenuItem mni;

	DrawPopupMenu(ActionListener listener,
					   Frame frame){
		this.listener=listener;
		// fr stays null when the frame is not a Draw, which drops every frame-bound item without
		// notice.
		if(frame instanceof Draw)
			fr=(Draw)frame;
		else
			fr=null;
		initialize();
	}

	/**
	 * Items added without a menu argument go on the popup itself, after whichever submenus precede
	 * them, so call order sets the layout. For example, color-palette appears at top level after
	 * the commands submenu.
	 */
	void initialize(){
		mn=addMenu("commands");
		addMenuItem(mn,"parts-box");
		addMenuItem(mn,"*pollock");
		addMenuItem(mn,"*stella");
		addMenuItem(mn,"*imai");
		addMenuItem(mn,"*matisse");
		addMenuItem(mn,"mondrian");
		addMenuItem(mn,"repeat 1");
		addMenuItem(mn,"repeat 10");
		addMenuItem(mn,"repeat 100");
		addMenuItem(mn,"---");
		addMenuItem(mn,"normal");
		addMenuItem(mn,"reverse");
		addMenuItem(mn,"---");
		addMenuItem(mn,"color-mode");
		addMenuItem(mn,"gray-mode");
		addMenuItem(mn,"bw-mode");
		addMenuItem("color-palette");
		addMenuItem("image-palette");
		addMenuItem("update-palette");
		addMenuItem("color-check");
		if(debug)addMenuItem("primitive-palette");
		addMenuItem("edit-mode");

		mn=addMenu("primitive");
		addMenuItem(mn,"line");
		addMenuItem(mn,"rect");
		addMenuItem(mn,"curv");
		addMenuItem(mn,"oval");
		addMenuItem(mn,"picasso-curve");
		addMenuItem(mn,"polyline");
		addMenuItem(mn,"polygon");
		addMenuItem(mn,"clickline");
		addMenuItem(mn,"image");
		addMenuItem(mn,"icon");
		addMenuItem(mn,"string");
		addMenuItem(mn,"pine");
		addMenuItem(mn,"pine2");
		addMenuItem(mn,"fan");
		addMenuItem(mn,"plug-in");

		mn=addMenu("fill/outline");
		addMenuItem(mn,"fill");
		addMenuItem(mn,"outline");
		addMenuItem(mn,"open");
		addMenuItem(mn,"close");

		mn=addMenu("edit");
		addMenuItem(mn,"hide");
		addMenuItem(mn,"flip show/hide");
		addMenuItem(mn,"delete");
		addMenuItem(mn,"clear");
		addMenuItem(fr,"load-image");
		if(debug)addMenuItem("load-image and update-palette");
		addMenuItem("load-wall-image");
		
		mn=addMenu("pages");
		addMenuItem(mn,"visit home");
		addMenuItem(mn,"source home");
		addMenuItem(mn,"next");
		addMenuItem(mn,"prev");
		addMenuItem(mn,"next 3");
		addMenuItem(mn,"prev 3");

		mn=addMenu("files");
		addMenuItem(fr,"export");
		addMenuItem(fr,"import");
		addMenuItem(fr,"postscript");
		addMenuItem(fr,mn,"export-color-palette");
		addMenuItem(fr,mn,"import-color-palette");
		addMenuItem(fr,mn,"print");
		addMenuItem(mn,"debug");
		addMenuItem(mn,"plain");
		addMenuItem(mn,"pro");
		addMenuItem(mn,"semipro");
		addMenuItem(mn,"junior");
		addMenuItem(fr,"exit");
	}
	public static void setDebug(boolean f){
		debug=f;
	}
  	public Menu addMenu(String s){
		Menu m=new Menu(s);
		add(m);
		return(m);
	}
	public MenuItem addMenuItem(String s){
		MenuItem mi=new MenuItem(s);
		mi.addActionListener(listener);
		add(mi);
		return(mi);
	}
  	public MenuItem addMenuItem(Menu m,String s){
		MenuItem mi=new MenuItem(s);
		mi.addActionListener(listener);
		m.add(mi);
		return(mi);
	}
  	/**
  	 * Returns null and adds nothing when fr is null.
  	 */
  	public MenuItem addMenuItem(Draw fr,Menu m,String s){
		if(fr==null) return(null);
		MenuItem mi=new MenuItem(s);
		mi.addActionListener(fr);
		m.add(mi);
		return(mi);
	}
	public MenuItem addMenuItem(Draw fr,String s){
		if(fr==null) return(null);
		MenuItem mi=new MenuItem(s);
		mi.addActionListener(fr);
		add(mi);
		return(mi);
	}
	/**
	 * Events on the popup itself go to the frame if there is one; otherwise they are dropped.
	 */
	public void actionPerformed(ActionEvent e){
		if(fr!=null)fr.actionPerformed(e);
	}
}
