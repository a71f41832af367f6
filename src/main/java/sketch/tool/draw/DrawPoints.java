/*
 * A Vector of points that writes itself as a "[points] size: n" header followed by one "index x y"
 * line per point, and rebuilds itself from that text. clone copies each Point element. setVector,
 * getVector and assignPoints copy element references between this list and another Vector.
 */
package sketch.tool.draw;

import java.awt.Point;
import java.util.StringTokenizer;
import java.util.Vector;

/** 
 * list of points that can be written to and read from text<BR>
 */   
class DrawPoints extends Vector implements Cloneable{
	public DrawPoints(){
	}
	public DrawPoints(Vector vp){
		setVector(vp);
	}
	Point getPoint(int n){
		Object a=elementAt(n);
		if(a instanceof Point){
			return(Point)a;
		}else return null;
	}
	/**
	 * Vector.clone shares elements, so each Point is replaced by a new copy; other elements stay
	 * shared.
	 */
	public Object clone(){
		DrawPoints stm=null;
		try{
			stm=(DrawPoints)super.clone();
			for(int i=0;i<size();i++)
				if(elementAt(i) instanceof Point)
					stm.set(i,new Point((Point)this.elementAt(i)));
		}catch(Exception e){
			e.printStackTrace();
		}
		return stm;
	}
	/**
	 * Text that does not parse reads as 0.
	 */
	int strToInt(String sn){
		try{
			return(Integer.parseInt(sn));
		}catch(NumberFormatException e){
			return(0);
		}
	}

	public String writeText(){
		String outs="";
		int siz;
		siz=size();
		outs += "[points] size: "+siz+"\n";
		for(int i=0;i<siz;i++){
			Point lp=(Point)elementAt(i);
			outs += " "+i+" "+lp.x+" "+lp.y+"\n";
		}
		return(outs);
	}
	/**
	 * Empty text or a missing "[points]" tag returns with no change. The size must not exceed the
	 * remaining tokens divided by three. Each entry sets the slot its index names, so entries may
	 * come in any order and a repeated index overwrites. Slots no entry names keep their earlier
	 * element, or null where setSize added them.
	 */
	public void fromText(String s) throws Exception{
		int siz=0;
		StringTokenizer st=new StringTokenizer(s);
		if(st.hasMoreTokens()==false)return;
		if(st.nextToken().equals("[points]")==false) return;
		if(st.hasMoreTokens()){
			if(st.nextToken().equals("size:")==false || st.hasMoreTokens()==false){
				throw new Exception("File Format Error - no Size");
			}
			siz=strToInt(st.nextToken());
			if(siz<0 || siz>st.countTokens()/3){
				throw new Exception("File Format Error - Size");
			}
			setSize(siz);
		}
		for(int i=0;i<siz;i++){
			int ii,x1,y1;
			try{
				ii=strToInt(st.nextToken());
				x1=strToInt(st.nextToken());
				y1=strToInt(st.nextToken());
			}
			catch(Exception e ){
				throw new Exception("File Format Error: Point");
			}
			if(ii<0 || ii>=siz){
				throw new Exception("File Format Error: Point");
			}
			Point lp=new Point(x1,y1);
			setElementAt(lp,ii);
		}
	}
	void getVector(Vector v){
		v.clear();
		for(int i=0;i<size();i++){
			v.add(elementAt(i));
		}
	}
	void assignPoints(Vector v){
		v.clear();
		for(int i=0;i<size();i++){
			v.add(elementAt(i));
		}
	}
	void setVector(Vector v){
		clear();
		for(int i=0;i<v.size();i++){
			add(v.elementAt(i));
		}
	}
}
