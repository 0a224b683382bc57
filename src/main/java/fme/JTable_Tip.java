package fme;

import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * Table of a page: shows the text of the cell under the mouse as its tool tip.
 */
class JTable_Tip extends CHTabela
  {private static final long serialVersionUID = 1L;
   JPanel parent= null;

   JTable_Tip(int rows, int cols, JPanel parent)
    {super(rows,cols);
     this.parent= parent;
    }

   @Override
   public String getToolTipText(MouseEvent e)
    {int r= rowAtPoint(e.getPoint()), c= columnAtPoint(e.getPoint());
     // Outside any cell there is no tip.
     if (r<0 || c<0) return null;
     Object v= getValueAt(r,c);
     // Null or empty cells return null, which shows no tip rather than an empty one.
     return v==null || v.toString().length()==0 ? null : v.toString();
    }
  }
