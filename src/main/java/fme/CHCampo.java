package fme;

import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * A field of a form record: its value v and the components that show it. A field built with a
 * record tells that record (on_update) when the user changes it.
 */
class CHCampo
  {String tag;
   String v= "";
   Vector jcomps= new Vector();
   JCheckBox dummy= null;
   CBRegisto registo= null;
   // true while the value is shown by the program, so the components' events are not taken as
   // the user's.
   boolean showing= false;

   CHCampo(String tag, CBRegisto registo)
    {this.tag= tag;
     this.registo= registo;
    }

   String getStringValue()
    {return v;
    }

   void setStringValue(String s)
    {v= s==null ? "" : s;
     // The flag is raised while the components are set, so their listeners don't report the
     // program's own value as the user's change. The finally clears it even if show throws.
     showing= true;
     try {show();} finally {showing= false;}
    }

   /** Shows v in the components. */
   void show()
    {
    }

   /** Reads the value from the components. */
   void extract()
    {
    }

   /**
    * A value of spaces only counts as empty.
    */
   boolean isEmpty()
    {return v==null || v.trim().length()==0;
    }

   void clear()
    {setStringValue("");
    }

   double valueAsDouble()
    {return _lib.to_double(v);
    }

   void addComponent(JComponent c)
    {jcomps.add(c);
    }

   void addDummy(JCheckBox c)
    {dummy= c;
    }

   /** A change made by the user: keeps it and tells the record. */
   void user_changed(String nv)
    {if (showing || nv.equals(v)) return;
     // v is stored before on_update, so the record reads the new value.
     v= nv;
     if (registo!=null) registo.on_update(tag);
    }
  }
