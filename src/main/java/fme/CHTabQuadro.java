package fme;

/**
 * Model of a table of fixed rows, some of which the user may not edit.
 */
class CHTabQuadro extends CHTabModel
  {private static final long serialVersionUID = 1L;
   boolean[] row_editable= null;

   void start_rows()
    {row_editable= new boolean[tab.dados.size()];
     java.util.Arrays.fill(row_editable,true);
    }

   @Override
   public boolean isCellEditable(int row, int v)
    {return super.isCellEditable(row,v) && (row_editable==null || row_editable[row]);
    }
  }
