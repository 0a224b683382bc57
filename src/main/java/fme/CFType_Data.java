package fme;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date check (aaaa-mm-dd, a real calendar date) and the parsing of such dates.
 */
class CFType_Data extends CFType
  {CFType_Data()
    {err_msg= "Data inválida: indique uma data no formato aaaa-mm-dd";
    }

   /** The date written as yyyy-MM-dd, or null when s is not such a date. */
   static Date parse_date(String s)
    {if (s==null) return null;
     // Surrounding spaces are dropped, so " 2024-01-05 " parses. vld passes in the already-trimmed
     // text.
     s= s.trim();
     if (!s.matches("\\d{4}-\\d{2}-\\d{2}")) return null;
     SimpleDateFormat f= new SimpleDateFormat("yyyy-MM-dd");
     // Strict parsing rejects dates like 2023-02-30 instead of rolling them into March.
     f.setLenient(false);
     ParsePosition p= new ParsePosition(0);
     Date d= f.parse(s,p);
     // The whole text must be consumed. Any trailing character that parse left unread makes the
     // value invalid.
     return d==null || p.getIndex()!=s.length() ? null : d;
    }

   String vld(String v)
    {if (v==null) return "";
     String s= v.trim();
     if (s.length()==0) return "";
     return parse_date(s)==null ? null : s;
    }
  }
