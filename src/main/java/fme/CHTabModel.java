/*
 * Maps the JTable's visible column indices to the CBTabela's cols through col_of and column, and
 * reads and writes the String[] rows of tab.dados. setValueAt trims and checks a value, stores it,
 * adds an empty row when the last row of a table that is not a CHTabQuadro gets a value, then
 * calls on_update and refreshes. The set_col methods give a column its width as a fraction of
 * width, its alignment and its editor. Both tab and j must be set before any of these is used.
 */
package fme;

import javax.swing.DefaultCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Table model over the rows of a CBTabela, showing its visible columns only. A user edit is
 * checked by the column's CFType, stored, and passed to the table's on_update.
 */
class CHTabModel extends AbstractTableModel
  {private static final long serialVersionUID = 1L;
   CBTabela tab= null;
   CHTabela j= null;
   int width= 600;

   /** Index in tab.cols of the v-th visible column, -1 when there is none. */
   int col_of(int v)
    {for (int c=0; c<tab.cols.length; c++)
       if (tab.cols[c].visible && v--==0) return c;
     return -1;
    }

   /** The JTable column showing tab.cols[col], null when it is hidden. */
   TableColumn column(int col)
    {if (!tab.cols[col].visible) return null;
     // A shown column's model index is the count of visible columns before it. With visibility
     // [true,false,true], column 2 has model index 1.
     int v= 0;
     for (int c=0; c<col; c++) if (tab.cols[c].visible) v++;
     // The search goes by model index because the view's column order can differ from the model's.
     for (int k=0; k<j.getColumnModel().getColumnCount(); k++)
       if (j.getColumnModel().getColumn(k).getModelIndex()==v) return j.getColumnModel().getColumn(k);
     return null;
    }

   public int getRowCount()
    {return tab.dados==null ? 0 : tab.dados.size();
    }

   public int getColumnCount()
    {int n= 0;
     for (int c=0; c<tab.cols.length; c++) if (tab.cols[c].visible) n++;
     return n;
    }

   @Override
   public String getColumnName(int v)
    {String t= tab.cols[col_of(v)].title;
     if (t==null) return "";
     // A title with markup but no <html> prefix is wrapped and centred so Swing renders it as
     // HTML. A plain title stays as it is.
     return t.indexOf('<')<0 || t.startsWith("<html>") ? t : "<html><center>"+t+"</center></html>";
    }

   public Object getValueAt(int row, int v)
    {return ((String[]) tab.dados.elementAt(row))[col_of(v)];
    }

   @Override
   public boolean isCellEditable(int row, int v)
    {return tab.cols[col_of(v)].editable;
    }

   @Override
   public void setValueAt(Object value, int row, int v)
    {int c= col_of(v);
     String s= value==null ? "" : value.toString().trim();
     String[] r= (String[]) tab.dados.elementAt(row);
     String old= r[c]==null ? "" : r[c];
     // An unchanged value returns without a check, a new row or any event.
     if (s.equals(old)) return;
     if (tab.cols[c].vld!=null)
       {String ok= tab.cols[c].vld.vld(s);
        if (ok==null)
          {JOptionPane.showMessageDialog(null,tab.cols[c].vld.err_msg,"Erro",JOptionPane.ERROR_MESSAGE);
           // A rejected value leaves the cell as it was.
           return;
          }
        s= ok;
       }
     r[c]= s;
     // n is taken before a row may be added, so comparing the row count after on_update tells
     // whether the table grew.
     int n= getRowCount();
     // A value typed in the last row opens a new empty row below it.
     if (!(this instanceof CHTabQuadro) && row==n-1 && s.length()>0) tab.dados.add(tab.new_row());
     // on_update receives the column tag, the row, the new value and the old value.
     tab.on_update(tab.cols[c].col_tag,row,s,old);
     // If the table grew it needs a full refresh. Otherwise every row is repainted, not just the
     // edited one.
     if (getRowCount()!=n) fireTableDataChanged();
     else fireTableRowsUpdated(0,n-1);
    }

   private void set_col(int col, double frac, String align)
    {TableColumn tc= column(col);
     if (tc==null) return;
     // For example, frac 0.25 with width 600 gives a preferred width of 150.
     tc.setPreferredWidth((int) (frac*width));
     DefaultTableCellRenderer r= new DefaultTableCellRenderer();
     // Any other align value keeps the renderer's default alignment.
     if ("C".equals(align)) r.setHorizontalAlignment(SwingConstants.CENTER);
     if ("R".equals(align)) r.setHorizontalAlignment(SwingConstants.RIGHT);
     tc.setCellRenderer(r);
    }

   void set_col_text(int col, double frac, String align)
    {set_col(col,frac,align);
     TableColumn tc= column(col);
     if (tc!=null) tc.setCellEditor(new DefaultCellEditor(new JTextField()));
    }

   private SteppedComboBox combo(int col, double frac, String align, CTabela t, int shownCol, int popupWidth)
    {set_col(col,frac,align);
     SteppedComboBox c= new SteppedComboBox();
     c.setPopupWidth(popupWidth);
     t._populateComboBox(c,shownCol);
     return c;
    }

   void set_col_comboS(int col, double frac, String align, CTabela t, int shownCol, int popupWidth)
    {SteppedComboBox c= combo(col,frac,align,t,shownCol,popupWidth);
     if (column(col)!=null) column(col).setCellEditor(new DefaultCellEditor(c));
    }

   void set_col_comboF(int col, double frac, String align, CTabela t, int shownCol, int popupWidth)
    {SteppedComboBox c= combo(col,frac,align,t,shownCol,popupWidth);
     // Unlike set_col_comboS, the editor here is a FilteredCellEditor, which is also given the
     // lookup table.
     if (column(col)!=null) column(col).setCellEditor(new FilteredCellEditor(c,t));
    }

   /** Commits the cell being edited, if any. */
   void stop_editing()
    {if (j!=null && j.isEditing()) j.getCellEditor().stopCellEditing();
    }
  }
