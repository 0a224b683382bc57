package fme;

/**
 * A cell of a form table that fails a check: its row, its column (index in the table's cols) and
 * the column tag.
 */
class TabError
  {int row;
   /**
    * Index into the table's cols, hidden columns included, so it is not a JTable view index.
    */
   int col;
   String col_tag;

   TabError(int row, int col, String col_tag)
    {this.row= row;
     this.col= col;
     this.col_tag= col_tag;
    }
  }
