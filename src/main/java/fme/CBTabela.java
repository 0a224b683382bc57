/*
 * Holds a table as a vector of String rows, one cell per entry of cols, and keeps it in step with
 * a Swing table through handler. Cells are reached by column tag through getColIndex, and reads
 * and writes to unknown columns or rows out of range do nothing. Row operations (delete, move up,
 * copy, paste) change dados, replay the row as user edits through on_update_row and repaint.
 * xmlPrint writes one Reg element per row, and xmlBegin, xmlValue and xmlEnd rebuild the rows from
 * the events that CBData.read replays.
 */
package fme;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.util.Arrays;
import java.util.Vector;

/**
 * Base of the form tables: columns (cols), rows of cell texts (dados) and the model (handler) that
 * shows them in a page's JTable.
 */
class CBTabela
  {String tag= null;
   boolean started= false;
   CHTabColModel[] cols= null;
   Vector dados= null;
   CHTabModel handler= null;
   GroupableTableHeaderUI ui= null;
   int keyCol= -1;
   /**
    * The row count set by init_dados: on_del_row refills the table up to it and clear restores it.
    */
   int df_nlines= 0;
   /**
    * The row being filled while a file is read; it is -1 outside a Reg element.
    */
   int xml_row= -1;

   public String getPagina()
    {return null;
    }

   /**
    * cols must be set first, since each row gets one empty string per column.
    */
   String[] new_row()
    {String[] r= new String[cols.length];
     Arrays.fill(r,"");
     return r;
    }

   void init_dados(int n)
    {df_nlines= n;
     dados= new Vector();
     for (int i=0; i<n; i++) dados.add(new_row());
     // handler is null while a subclass is still being built, so only a table already bound is
     // repainted.
     if (handler!=null) handler.fireTableDataChanged();
    }

   void init_handler(CHTabela j)
    {attach(new CHTabModel(),j);
    }

   void init_handler(CHTabQuadro h, CHTabela j)
    {attach(h,j);
    }

   /**
    * Links the model and the table both ways, turns off automatic column resizing and stops the
    * user from reordering columns.
    */
   private void attach(CHTabModel h, CHTabela j)
    {h.tab= this;
     h.j= j;
     handler= h;
     j.setModel(h);
     j.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
     j.getTableHeader().setReorderingAllowed(false);
    }

   int getColIndex(String col)
    {for (int i=0; cols!=null && i<cols.length; i++)
       if (cols[i].col_tag.equals(col)) return i;
     return -1;
    }

   String getColValue(String col, int row)
    {int c= getColIndex(col);
     // Returns "" for an unknown column, a row out of range or a null cell, so callers never get
     // null.
     if (c<0 || row<0 || dados==null || row>=dados.size()) return "";
     String v= ((String[]) dados.elementAt(row))[c];
     return v==null ? "" : v;
    }

   void setColValue(String col, int row, String v)
    {int c= getColIndex(col);
     // Writes out of range are ignored silently, and a null is stored as "".
     if (c<0 || row<0 || dados==null || row>=dados.size()) return;
     ((String[]) dados.elementAt(row))[c]= v==null ? "" : v;
     if (handler!=null) handler.fireTableRowsUpdated(row,row);
    }

   boolean isRowEmpty(int row)
    {for (int c=0; c<cols.length; c++)
       if (cols[c].editable && getColValue(cols[c].col_tag,row).length()>0) return false;
     return true;
    }

   boolean isEmpty()
    {for (int r=0; dados!=null && r<dados.size(); r++)
       if (!isRowEmpty(r)) return false;
     return true;
    }

   boolean isColEmpty(String col)
    {for (int r=0; dados!=null && r<dados.size(); r++)
       if (getColValue(col,r).length()>0) return false;
     return true;
    }

   /** One error per 'R' of the mask whose cell is empty; null for an empty row. */
   TabError[] isIncompletAll(int row, String mask)
    {if (isRowEmpty(row)) return null;
     Vector errs= new Vector();
     // With mask "RRR" and a row whose first cell alone is filled, errors come for columns 1 and
     // 2. Columns past the end of the mask are not checked.
     for (int c=0; c<mask.length() && c<cols.length; c++)
       if (mask.charAt(c)=='R' && getColValue(cols[c].col_tag,row).length()==0)
         errs.add(new TabError(row,c,cols[c].col_tag));
     return (TabError[]) errs.toArray(new TabError[errs.size()]);
    }

   boolean isUnique(String col)
    {Vector seen= new Vector();
     for (int r=0; r<dados.size(); r++)
       {String v= getColValue(col,r);
        // Empty cells are skipped, so blanks never make the column non-unique.
        if (v.length()==0) continue;
        if (seen.contains(v)) return false;
        seen.add(v);
       }
     return true;
    }

   /** True when no other row holds the value of col in row. */
   boolean isUnique(String col, int row)
    {for (int r=0; r<dados.size(); r++)
       if (r!=row && getColValue(col,r).equals(getColValue(col,row))) return false;
     return true;
    }

   double getMax(String col)
    {double max= 0;
     // max starts at 0, so a column holding only negative values gives 0.
     for (int r=0; r<dados.size(); r++) max= Math.max(max,_lib.to_double(getColValue(col,r)));
     return max;
    }

   /**
    * Row r gets start+r+1, so with start 0 the rows are numbered 1, 2, 3.
    */
   void numerarAll(int start)
    {for (int r=0; r<dados.size(); r++) setColValue("n_ordem",r,Integer.toString(start+r+1));
    }

   int selected_row()
    {if (handler==null) return -1;
     // Stopping the edit first commits the cell being typed, so it is in dados before any row
     // operation.
     handler.stop_editing();
     int r= handler.j.getSelectedRow();
     // JTable gives -1 when nothing is selected, and a selection past the end of dados also yields
     // -1.
     return r<dados.size() ? r : -1;
    }

   boolean on_del_row()
    {int r= selected_row();
     if (r<0) return false;
     dados.remove(r);
     while (dados.size()<df_nlines) dados.add(new_row());
     on_update_row(Math.min(r,dados.size()-1));
     handler.fireTableDataChanged();
     return true;
    }

   boolean on_up_row()
    {int r= selected_row();
     // Row 0 cannot move up.
     if (r<=0) return false;
     dados.add(r-1,dados.remove(r));
     on_update_row(r-1);
     handler.fireTableDataChanged();
     handler.j.setRowSelectionInterval(r-1,r-1);
     return true;
    }

   boolean on_copy_row()
    {int r= selected_row();
     if (r<0) return false;
     // The copy is a new array, so editing it leaves the source row unchanged; it goes right below
     // the source and becomes the selection.
     dados.add(r+1,((String[]) dados.elementAt(r)).clone());
     on_update_row(r+1);
     handler.fireTableDataChanged();
     handler.j.setRowSelectionInterval(r+1,r+1);
     return true;
    }

   /** After a row operation, each editable cell of row r is taken as a user edit, so that what depends on the rows follows. */
   void on_update_row(int r)
    {for (int c=0; r>=0 && c<cols.length; c++)
       if (cols[c].editable) on_update(cols[c].col_tag,r,getColValue(cols[c].col_tag,r),getColValue(cols[c].col_tag,r));
    }

   /** Empties the rows; a table of fixed rows keeps them and only loses what the user typed. */
   public void clear()
    {if (!started || dados==null) return;
     if (handler!=null) handler.stop_editing();
     // Tables without a CHTabQuadro model are reset to df_nlines blank rows.
     if (!(handler instanceof CHTabQuadro))
       {init_dados(df_nlines);
        return;
       }
     CHTabQuadro q= (CHTabQuadro) handler;
     String first= null;
     for (int c=0; c<cols.length; c++)
       {if (!cols[c].editable) continue;
        if (first==null) first= cols[c].col_tag;
        for (int r=0; r<dados.size(); r++)
          if (q.row_editable==null || q.row_editable[r]) ((String[]) dados.elementAt(r))[c]= "";
       }
     // A single edit of the first editable column in row 0 stands for the whole clear.
     if (first!=null) on_update(first,0,"","");
     handler.fireTableDataChanged();
    }

   /** Tab-separated rows of the clipboard into the shown editable columns, from the selected row. */
   void paste_clipboard()
    {String text;
     // A clipboard without text, or any failure reading it, pastes nothing.
     try {text= (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);}
     catch (Exception e) {return;}
     int r0= Math.max(0,selected_row());
     Vector vis= new Vector();
     for (int v=0; v<handler.getColumnCount(); v++)
       if (cols[handler.col_of(v)].editable) vis.add(Integer.valueOf(v));
     String[] lines= text.split("\r?\n");
     for (int i=0; i<lines.length; i++)
       {String[] cells= lines[i].split("\t",-1);
        for (int k=0; k<cells.length && k<vis.size(); k++)
          {while (r0+i>=dados.size() && !(handler instanceof CHTabQuadro)) dados.add(new_row());
           if (r0+i<dados.size()) handler.setValueAt(cells[k],r0+i,((Integer) vis.elementAt(k)).intValue());
          }
       }
     handler.fireTableDataChanged();
    }

   void on_update(String col, int row, String v, String old)
    {
    }

   CHValid_Grp validar(CHValid_Grp err_list)
    {return err_list;
    }

   /** A Reg per row up to the last one that holds anything, an element per column. */
   public String xmlPrint()
    {int last= -1;
     // last is the highest row with any cell filled, in any column. Trailing empty rows are not
     // written, but empty rows before last are, so row positions survive a save and read.
     for (int r=0; r<dados.size(); r++)
       for (int c=0; c<cols.length; c++)
         if (getColValue(cols[c].col_tag,r).length()>0) last= r;
     StringBuilder xml= new StringBuilder();
     for (int r=0; r<=last; r++)
       {xml.append("<Reg>\n");
        for (int c=0; c<cols.length; c++)
          xml.append("<"+cols[c].col_tag+">"+CBRegisto.xml_text(getColValue(cols[c].col_tag,r))+"</"+cols[c].col_tag+">\n");
        xml.append("</Reg>\n");
       }
     return xml.toString();
    }

   public void xmlBegin(String path)
    {if (path.endsWith("/Reg"))
       {xml_row++;
        while (xml_row>=dados.size()) dados.add(new_row());
       }
     else if (path.endsWith("/"+tag)) xml_row= -1;
    }

   /** A value read from a file is set and then taken as a user edit of its cell. */
   public void xmlValue(String path, String tag, String v)
    {if (xml_row<0 || getColIndex(tag)<0) return;
     String old= getColValue(tag,xml_row);
     setColValue(tag,xml_row,v);
     on_update(tag,xml_row,v,old);
    }

   public void xmlEnd(String path)
    {if (path.endsWith("/"+tag) && handler!=null) handler.fireTableDataChanged();
    }
  }
