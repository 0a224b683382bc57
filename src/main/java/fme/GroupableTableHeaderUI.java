package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Table header of several rows: each cell added with add_col spans visible columns col..col+w-1
 * and header rows row..row+h-1.
 */
class GroupableTableHeaderUI extends BasicTableHeaderUI
  {static final int row_height= 20;
   int levels= 1;
   JTable table= null;
   Vector cells= new Vector();

   void setH(int levels, JTable t)
    {this.levels= levels;
     this.table= t;
    }

   void add_col(int col, int row, int w, int h, String html)
    {cells.add(new Object[] {new int[] {col,row,w,h}, html});
    }

   @Override
   public Dimension getPreferredSize(JComponent c)
    {TableColumnModel cm= header.getColumnModel();
     return new Dimension(cm.getTotalColumnWidth(),levels*row_height+4);
    }

   @Override
   public void paint(Graphics g, JComponent c)
    {TableColumnModel cm= header.getColumnModel();
     int n= cm.getColumnCount();
     int height= header.getHeight();
     TableCellRenderer r= header.getDefaultRenderer();
     boolean[] covered= new boolean[n];
     for (int i=0; i<cells.size(); i++)
       {Object[] cell= (Object[]) cells.elementAt(i);
        int[] p= (int[]) cell[0];
        if (p[0]>=n) continue;
        int x= 0, w= 0;
        for (int k=0; k<p[0]; k++) x+= cm.getColumn(k).getWidth();
        for (int k=p[0]; k<p[0]+p[2] && k<n; k++) {w+= cm.getColumn(k).getWidth(); covered[k]= true;}
        int y= height*p[1]/levels, h= height*(p[1]+p[3])/levels-y;
        String text= cell[1]==null ? "" : (String) cell[1];
        if (!text.startsWith("<html>")) text= "<html><center>"+text+"</center></html>";
        paint_cell(g,r,text,p[0],new Rectangle(x,y,w,h));
       }
     int x= 0;
     for (int k=0; k<n; k++)
       {int w= cm.getColumn(k).getWidth();
        if (!covered[k]) paint_cell(g,r,cm.getColumn(k).getHeaderValue(),k,new Rectangle(x,0,w,height));
        x+= w;
       }
    }

   private void paint_cell(Graphics g, TableCellRenderer r, Object value, int col, Rectangle rect)
    {Component comp= r.getTableCellRendererComponent(header.getTable(),value,false,false,-1,col);
     rendererPane.paintComponent(g,comp,header,rect.x,rect.y,rect.width,rect.height,true);
    }
  }
