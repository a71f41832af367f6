/*
 * Builds one labeled palette section from a tag. A file list on the West offers files of one
 * extension, and a view or control in the Center is what the list loads into. A small gray label
 * sits on the North. The mode supplies both the directory to list and the language, which picks
 * the English or the Japanese label text.
 */
package sketch.tool.draw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Label;
import java.io.File;

public class DrawCtlCompo extends Container {
	/**
	 * Tag values for the constructor; PLT and any value not listed here build the color palette.
	 */
	final static int JPG = 1;
	final static int PNG = 2;
	final static int GIF = 3;
	final static int OPE = 4;
	final static int SED = 5;
	final static int REC = 6;
	final static int PLT = 7; // palette

	final static int FONT_SIZE = 10;
	Label label = null;
	Component panel = null;
	Component list = null;

    /**
     * label_ is assigned in every branch, the default included, so it can be used after the
     * switch.
     */
    public DrawCtlCompo( DrawCanvas canvas, int tag, int mode_ ) {
        String dir;
        String label_;
        int lang;
	    dir = DrawMode.getDirName( mode_ );
        lang =DrawMode.language( mode_ );

        setLayout( new BorderLayout() );

        switch ( tag ) {
		
            case JPG :
		        // The image tags create their own image canvas instead of using the canvas
		        // argument, and the list feeds the canvas that this control returns.
		        DrawImageCanvas canv = new DrawImageCanvas();
		        DrawImageControl icc = new DrawImageControl( canv );
		        DrawCanvas cc = icc.getDrawCanvas();
		
		        list = new DrawFileList( cc, dir, ".jpg" );
		        if ( lang == DrawMode.ENG ) {
		            label_ = "JPG image";
		        } else
		            label_ = "したえ ぱれっと(JPG)";
		
		        panel = icc;
		        break;
		
            case PNG :
		        DrawImageCanvas canv2 = new DrawImageCanvas();
		        DrawImageControl icc2 = new DrawImageControl( canv2 );
		        DrawCanvas cc1 = icc2.getDrawCanvas();
		        list = new DrawFileList( cc1, dir, ".png" );
		        if ( lang == DrawMode.ENG ) {
		            label_ = "PNG image";
		        } else
		            label_ = "したえ ぱれっと(PNG)";
		        panel = icc2;
		
		        break;
		        
            case GIF: {
                DrawImageCanvas canv3 = new DrawImageCanvas();
                DrawImageControl icc3 = new DrawImageControl( canv3 );
                DrawCanvas cc3 = icc3.getDrawCanvas();
                list = new DrawFileList( cc3, dir, ".gif" );
               if ( lang == DrawMode.ENG ) {
                   label_ = "GIF image";
               } else
                   label_ = "したえ ぱれっと(GIF)";
                panel = icc3;
               
            }
                break;
            
		    case OPE :{
            	DrawListCmd obj = new DrawListCmd( canvas, false );
            	// Operation files come from an "operation" subfolder of the mode's directory; for
            	// example, a directory of "." gives ./operation on systems that use "/".
            	list = new DrawFileList( obj, dir + File.separator+"operation", ".ope" );
            	if ( lang == DrawMode.ENG ) {
                    label_ = "Operation";
                } else
                    label_ = "そうさ";
                panel = obj;
		    }

		        break;
		        
	        case SED :{
	            // Seed files are listed from the mode's directory and load into whatever canvas
	            // the view panel returns.
	            DrawViewPanel c = new DrawViewPanel( canvas, false );
	            DrawCanvas obj = c.getDrawCanvas();
		
		        list = new DrawFileList( obj, dir, ".drw" );
		        if ( lang == DrawMode.ENG ) {
		            label_ = "seed";
		        } else
		            label_ = "たね";
		
		        panel = c;
	        }
	        	break;
	        
            case REC : {
                // Stored drawings are always listed from ./record under the working directory,
                // whatever directory the mode names.
                String recordDir = ( "." + File.separator + "record" );
                DrawViewPanel c = new DrawViewPanel( canvas, false );
                DrawCanvas obj=c.getDrawCanvas();
                list = new DrawFileList(obj, recordDir , ".drw" );
                if ( lang == DrawMode.ENG ) {
                    label_ = "storage";
                } else
                    label_ = "おしいれ";
                panel = c;
               }
			
                break;
            
		    case PLT :
    	    default :{
                DrawColorPaletteCanvas cppc = new DrawColorPaletteCanvas(canvas, false, true);
                list = new DrawFileList( cppc, dir, ".plt" );
                if ( lang == DrawMode.ENG ) {
                    label_ = "Color Palette";
                } else
                    label_ = "いろ ぱれっと";
	        	panel = cppc;
	        }
	        	
                
                break;
            
        } // end of switch
        label = makeLabel( FONT_SIZE, label_ );
        combine( label, panel, list );
    }

    /**
     * Keeps the label's current font family and style and sets only the size; a label with no font
     * yet falls back to plain Monospaced.
     */
    Label makeLabel( int fontSize, String s ) {
        Label result = new Label( s );
        result.setBackground( Color.gray );
        Font f = result.getFont();
        Font newfont;
        if ( f != null ) {
            newfont = new Font( f.getName(), f.getStyle(), fontSize );
        } else {
            newfont = new Font( "Monospaced", Font.PLAIN, fontSize );
        }

        result.setFont( newfont );
        return result;
    }

    /**
     * Relies on the BorderLayout set in the constructor, which places the parts by the names
     * North, Center and West.
     */
    void combine( Component lbl, Component com, Component list ) {
        this.add( "North", lbl );
        this.add( "Center", com );
        this.add( "West", list );
    }
}
