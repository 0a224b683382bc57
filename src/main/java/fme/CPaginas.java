package fme;

import java.util.HashMap;
import java.util.Vector;

/**
 * The pages of the form: every page made so far by tag, and the list the user moves through now.
 */
class CPaginas
  {HashMap<String,DefaultFrame> pages= new HashMap<String,DefaultFrame>();
   HashMap<String,String> captions= new HashMap<String,String>();
   Vector<String> tags= new Vector<String>();
   /**
    * -1 means no current page. Any index out of range makes getTag return "".
    */
   int current= -1;

   Object getPage(String tag)
    {return pages.get(tag);
    }

   String getTag()
    {return current<0 || current>=tags.size() ? "" : tags.elementAt(current);
    }

   String getCaption()
    {return getCaption(getTag());
    }

   String getCaption(String tag)
    {String c= captions.get(tag);
     return c==null ? "" : c;
    }
  }
