package fme;

import java.util.Vector;

/**
 * Base of the form records: a tagged set of fields (Campos) bound to the components of a page.
 */
class CBRegisto
  {String tag= null;
   boolean started= false;
   Vector Campos= new Vector();

   public String getPagina()
    {return null;
    }

   /**
    * Returns the first field with this tag, or null.
    */
   CHCampo getByName(String name)
    {for (int i=0; i<Campos.size(); i++)
       if (((CHCampo) Campos.elementAt(i)).tag.equals(name)) return (CHCampo) Campos.elementAt(i);
     return null;
    }

   /** Takes the value shown by every component into its field. */
   void extract()
    {for (int i=0; i<Campos.size(); i++) ((CHCampo) Campos.elementAt(i)).extract();
    }

   void clear()
    {for (int i=0; i<Campos.size(); i++) ((CHCampo) Campos.elementAt(i)).clear();
    }

   void on_update(String tag)
    {
    }

   String on_xml(String tag)
    {return "";
    }

   CHValid_Grp validar()
    {return null;
    }

   /** The description of the field's code in table t, as an element named tag_d. */
   String on_xml_d(String tag, CTabela t)
    {return "<"+tag+"_d>"+xml_text(t.getDesign(getByName(tag).v))+"</"+tag+"_d>\n";
    }

   /**
    * & is replaced first so the entities made for < and > are not escaped again. null gives an
    * empty text.
    */
   static String xml_text(String s)
    {return s==null ? "" : s.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;");
    }

   public String xmlPrint()
    {StringBuilder xml= new StringBuilder();
     for (int i=0; i<Campos.size(); i++)
       {CHCampo c= (CHCampo) Campos.elementAt(i);
        xml.append("<"+c.tag+">"+xml_text(c.v)+"</"+c.tag+">\n");
        // Whatever on_xml gives for the field, e.g. a _d description, follows its element.
        xml.append(on_xml(c.tag));
       }
     return xml.toString();
    }

   public void xmlBegin(String path)
    {
    }

   /** A value read from a file is set and then taken as a user edit. */
   public void xmlValue(String path, String tag, String v)
    {CHCampo c= getByName(tag);
     // Unknown tags are ignored. The path is not used, so a field matches at any depth.
     if (c==null) return;
     c.setStringValue(v);
     on_update(tag);
    }

   public void xmlEnd(String path)
    {
    }
  }
