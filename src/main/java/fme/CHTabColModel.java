package fme;

/**
 * One column of a form table: its tag, title, type, whether the user edits it, whether it is shown,
 * and the check of the values typed in it.
 */
class CHTabColModel
  {String col_tag;
   String title;
   int type;
   boolean editable;
   /**
    * Hidden columns stay in the row arrays. The index in tab.cols is therefore not the JTable
    * column index.
    */
   boolean visible;
   CFType vld;
   boolean disable_row_calc= false;

   CHTabColModel(String col_tag, String title, int type, boolean editable, boolean visible, CFType vld)
    {this.col_tag= col_tag;
     this.title= title;
     this.type= type;
     this.editable= editable;
     this.visible= visible;
     this.vld= vld;
    }
  }
