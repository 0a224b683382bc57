package fme;

/**
 * One validation message: the field (or column) it concerns, its level ('E' error, 'W' warning) and
 * its text, where %o stands for "Preenchimento obrigatório" and %L for the table line (row+1).
 */
class CHValid_Msg
  {String field;
   char level= 'E';
   String text;
   /**
    * -1 means the message is not tied to a table cell, and %L then stays unexpanded.
    */
   int row= -1, col= -1;
   TabError tab_err= null;   // missing cell of a table: the text names its column
   String col_title= null;   // title of that column, set by CHValid_Grp.add_msg

   CHValid_Msg(String field, String text)
    {this(field,'E',text,-1,-1);
    }

   CHValid_Msg(String field, char level, String text)
    {this(field,level,text,-1,-1);
    }

   CHValid_Msg(TabError e)
    {this(e.col_tag,'E',null,e.row,e.col);
     tab_err= e;
    }

   CHValid_Msg(TabError e, String text)
    {this(e.col_tag,'E',text,e.row,e.col);
     tab_err= e;
    }

   CHValid_Msg(String field, char level, String text, int row, int col)
    {this.field= field;
     this.level= level;
     this.text= text;
     this.row= row;
     this.col= col;
    }

   /** The text with %o and %L expanded. */
   String getText()
    {String t= text;
     // For example, row 2 with column title "Área" gives "Linha 3: Área - Preenchimento
     // obrigatório".
     if (t==null) t= "Linha %L: "+(col_title!=null ? col_title : tab_err!=null ? tab_err.col_tag : "")+" - %o";
     t= t.replace("%o","Preenchimento obrigatório");
     if (row>=0) t= t.replace("%L",Integer.toString(row+1));
     return t;
    }
  }
