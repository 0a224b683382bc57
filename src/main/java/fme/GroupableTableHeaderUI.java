/*
 * Paints a table header of `levels` rows with cells that span ranges of columns and rows, recorded
 * by add_col. Any column no cell covers draws its own header value across the full height.
 * getPreferredSize and paint walk the same cells in the same way. The first picks one row height
 * big enough for every wrapped title; the second splits the actual header height into `levels`
 * bands. Both measure through renderer, which gives the HTML view the cell width so that wrapping
 * decides the height.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableColumnModel;
import javax.swing.text.View;

/**
 * Table header of several rows: each cell added with add_col spans visible columns col..col+w-1
 * and header rows row..row+h-1.
 */
class GroupableTableHeaderUI extends BasicTableHeaderUI
  {static final int row_height= 20;
   /**
    * Stays 1 until setH runs, so each cell then takes the full header height.
    */
   int levels= 1;
   JTable table= null;
   /**
    * Each entry is Object[]{int[]{col,row,w,h}, title}, as built by add_col.
    */
   Vector cells= new Vector();

   void setH(int levels, JTable t)
    {this.levels= levels;
     this.table= t;
    }

   void add_col(int col, int row, int w, int h, String html)
    {cells.add(new Object[] {new int[] {col,row,w,h}, html});
    }

   /** Header rows at least row_height high, and high enough for each title at its width. */
   @Override
   public Dimension getPreferredSize(JComponent c)
    {TableColumnModel cm= header.getColumnModel();
     int n= cm.getColumnCount();
     int row= row_height;
     boolean[] covered= new boolean[n];
     for (int i=0; i<cells.size(); i++)
       {int[] p= (int[]) ((Object[]) cells.elementAt(i))[0];
        // Cells that start past the last column are skipped, and spans are cut off at column n -
        // 1.
        if (p[0]>=n) continue;
        int w= 0;
        for (int k=p[0]; k<p[0]+p[2] && k<n; k++) {w+= cm.getColumn(k).getWidth(); covered[k]= true;}
        // Ceiling division spreads the title's height over its h rows. Example: a title 45 px high
        // spanning 2 rows needs (45 + 1) / 2 = 23 px per row.
        row= Math.max(row,(renderer(text((Object[]) cells.elementAt(i)),p[0],w).getPreferredSize().height+p[3]-1)/p[3]);
       }
     for (int k=0; k<n; k++)
       if (!covered[k]) row= Math.max(row,(renderer(cm.getColumn(k).getHeaderValue(),k,cm.getColumn(k).getWidth()).getPreferredSize().height+levels-1)/levels);
     // All levels share the largest row height found; 4 px are added to the total.
     return new Dimension(cm.getTotalColumnWidth(),levels*row+4);
    }

   private String text(Object[] cell)
    {String text= cell[1]==null ? "" : (String) cell[1];
     // Null gives an empty title. Text already starting with "<html>" is used as is; anything else
     // is centred HTML, so BasicHTML can wrap it.
     return text.startsWith("<html>") ? text : "<html><center>"+text+"</center></html>";
    }

   /** The header renderer showing value, its html title wrapped within width w. */
   private JComponent renderer(Object value, int col, int w)
    {JComponent comp= (JComponent) header.getDefaultRenderer().getTableCellRendererComponent(header.getTable(),value,false,false,-1,col);
     View v= (View) comp.getClientProperty(BasicHTML.propertyKey);
     Insets in= comp.getInsets();
     // Setting the view's width, with a floor of 1, makes its preferred height the wrapped height.
     // Values that are not HTML have no view and keep their one-line size.
     if (v!=null) v.setSize(Math.max(1,w-in.left-in.right),0);
     return comp;
    }

   @Override
   public void paint(Graphics g, JComponent c)
    {TableColumnModel cm= header.getColumnModel();
     int n= cm.getColumnCount();
     int height= header.getHeight();
     boolean[] covered= new boolean[n];
     for (int i=0; i<cells.size(); i++)
       {Object[] cell= (Object[]) cells.elementAt(i);
        int[] p= (int[]) cell[0];
        if (p[0]>=n) continue;
        int x= 0, w= 0;
        // x is the sum of the widths of the columns before the cell's first column.
        for (int k=0; k<p[0]; k++) x+= cm.getColumn(k).getWidth();
        for (int k=p[0]; k<p[0]+p[2] && k<n; k++) {w+= cm.getColumn(k).getWidth(); covered[k]= true;}
        // The band ends at height × (row + h) / levels, minus y, so adjacent bands meet without
        // gaps. Example: height 60, levels 3, row 1, h 2 gives y 20 and h 40.
        int y= height*p[1]/levels, h= height*(p[1]+p[3])/levels-y;
        paint_cell(g,text(cell),p[0],new Rectangle(x,y,w,h));
       }
     int x= 0;
     for (int k=0; k<n; k++)
       {int w= cm.getColumn(k).getWidth();
        // x keeps advancing past covered columns, so uncovered headers still land at their own
        // column's position.
        if (!covered[k]) paint_cell(g,cm.getColumn(k).getHeaderValue(),k,new Rectangle(x,0,w,height));
        x+= w;
       }
    }

   private void paint_cell(Graphics g, Object value, int col, Rectangle rect)
    {rendererPane.paintComponent(g,renderer(value,col,rect.width),header,rect.x,rect.y,rect.width,rect.height,true);
    }
  }
