package fme;

import java.util.Vector;

import javax.swing.JComboBox;

/**
 * Lookup table: rows of strings, a code column (cCol) and a shown column (dCol). The combo
 * boxes list the filtered rows; lookups always search every row.
 */
class CTabela
  {String name= "";
   Vector<String[]> data_table= new Vector<String[]>();
   /**
    * By default the code is in column 0 and the shown name in column 1.
    */
   int dCol=1, cCol=0;
   // Rows the combo boxes list; null means every row of data_table.
   Vector<String[]> filtered= null;

   CTabela()
    {
    }

   // Column col of row r, "" when the row is shorter or the cell is null.
   static String cell(String[] r,int col)
    {if (r==null || col<0 || col>=r.length || r[col]==null) return "";
     return r[col];
    }

   // True when both flag strings hold a '1' at the same position.
   static boolean shares_flag(String a,String b)
    {int n= Math.min(a.length(),b.length());
     for (int i=0; i<n; i++)
         if (a.charAt(i)=='1' && b.charAt(i)=='1') return true;
     return false;
    }

   String lookup(int inCol,String v,int outCol)
    {if (v==null) return "";
     for (String[] r : data_table)
         if (cell(r,inCol).equals(v)) return cell(r,outCol);
     return "";
    }

   Vector<String> lookupMultiple(int inCol,String flags,int outCol)
    {Vector<String> res= new Vector<String>();
     if (flags==null) return res;
     for (String[] r : data_table)
         if (shares_flag(cell(r,inCol),flags)) res.add(cell(r,outCol));
     return res;
    }

   String getDesign(String code)
    {return lookup(cCol,code,dCol);
    }

   void set_filter(int col,String v)
    {filtered= new Vector<String[]>();
     for (String[] r : data_table)
         if (cell(r,col).equals(v==null ? "" : v)) filtered.add(r);
    }

   void set_filterProd(int col,String flags)
    {filtered= new Vector<String[]>();
     // Null flags leave an empty filter, so the combos list only the blank item.
     if (flags==null) return;
     for (String[] r : data_table)
         if (shares_flag(cell(r,col),flags)) filtered.add(r);
    }

   void clear_filter()
    {filtered= null;
    }

   /**
    * Unlike clear_filter, this empties the list instead of listing every row.
    */
   void clear_combo()
    {filtered= new Vector<String[]>();
    }

   // The rows the combo boxes list.
   Vector<String[]> rows()
    {return filtered==null ? data_table : filtered;
    }

   @SuppressWarnings("unchecked")
   void fill(JComboBox c,int shownCol)
    {c.removeAllItems();
     // The blank first item stands for no value, and CHCampo_Combo maps it to code "".
     c.addItem("");
     for (String[] r : rows()) c.addItem(cell(r,shownCol));
    }

   void _populateComboBox(JComboBox c)
    {fill(c,dCol);
    }

   void _populateComboBox(SteppedComboBox c,String selected)
    {fill(c,dCol);
     // selected is the shown text, not the code.
     c.setSelectedItem(selected==null ? "" : selected);
    }

   void _populateComboBox(SteppedComboBox c,int shownCol)
    {fill(c,shownCol);
    }
  }
