/*
 * Builds a tree of validation results. Each group holds its own messages and child groups, and
 * n_errors and n_warnings add up their counts over the whole tree. A group owned by a CBTabela
 * gives a table message its column title, stripped of markup, when the message has none.
 */
package fme;

import java.util.Vector;

/**
 * A group of validation messages of a record or table (or of a page, by its caption), holding its
 * messages and sub-groups.
 */
class CHValid_Grp
  {Object owner= null;
   String title;
   Vector<CHValid_Msg> msgs= new Vector<CHValid_Msg>();
   Vector<CHValid_Grp> grps= new Vector<CHValid_Grp>();

   CHValid_Grp(CBRegisto owner, String title)
    {this.owner= owner;
     this.title= title;
    }

   CHValid_Grp(CBTabela owner, String title)
    {this.owner= owner;
     this.title= title;
    }

   /**
    * A caption group has no owner, so getPagina returns null and add_msg adds no column titles.
    */
   CHValid_Grp(String caption)
    {this.title= caption;
    }

   void add_msg(CHValid_Msg m)
    {if (m==null) return;
     if (m.tab_err!=null && m.col_title==null && owner instanceof CBTabela)
      {CHTabColModel[] cols= ((CBTabela) owner).cols;
       int c= m.tab_err.col;
       // Tags become spaces, &nbsp; becomes a space and runs of spaces collapse. For example,
       // "Valor<br>&nbsp;total" becomes "Valor total".
       if (cols!=null && c>=0 && c<cols.length && cols[c]!=null && cols[c].title!=null)
         m.col_title= cols[c].title.replaceAll("<[^>]*>"," ").replace("&nbsp;"," ").replaceAll("\\s+"," ").trim();
      }
     msgs.addElement(m);
    }

   void add_grp(CHValid_Grp g)
    {if (g!=null) grps.addElement(g);
    }

   /** The page of the owner's messages, or null. */
   String getPagina()
    {if (owner instanceof CBRegisto) return ((CBRegisto) owner).getPagina();
     if (owner instanceof CBTabela) return ((CBTabela) owner).getPagina();
     return null;
    }

   int n_errors()
    {int n= 0;
     // Any level other than 'W' counts as an error.
     for (CHValid_Msg m : msgs) if (m.level!='W') n++;
     for (CHValid_Grp g : grps) n+= g.n_errors();
     return n;
    }

   int n_warnings()
    {int n= 0;
     for (CHValid_Msg m : msgs) if (m.level=='W') n++;
     for (CHValid_Grp g : grps) n+= g.n_warnings();
     return n;
    }
  }
