package fme;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Small helpers: numbers to and from the text kept in fields, rounding, and the parts of a page
 * caption ("Página N - Título").
 */
class _lib
  {/** The number in s (',' or '.' as decimal point); 0 when s is empty or not a number. */
   static double to_double(String s)
    {if (s==null) return 0;
     // A comma counts as the decimal point: " 1,5" gives 1.5.
     s= s.trim().replace(',','.');
     if (s.length()==0) return 0;
     try {double d= Double.parseDouble(s);
          // Text such as "NaN", "Infinity" or "1e400" parses, but reads as 0 so sums stay finite.
          return Double.isNaN(d) || Double.isInfinite(d) ? 0 : d;
         }
     catch (NumberFormatException e) {return 0;}
    }

   /** d rounded to 2 decimals, without trailing zeros or point (1000.0 gives "1000"). */
   static String to_string(double d)
    {if (Double.isNaN(d) || Double.isInfinite(d)) return "0";
     // Rounded before printing: 2.499 becomes 2.5 and prints "2.5".
     BigDecimal b= BigDecimal.valueOf(round(d,2));
     // Zero, -0.0 included, always prints as "0".
     if (b.signum()==0) return "0";
     // toPlainString keeps the exponent out: 1000 stripped is 1E+3 but prints "1000".
     return b.stripTrailingZeros().toPlainString();
    }

   /** True when s is a number, optionally signed, with dec1 or dec2 as decimal point. */
   static boolean is_value(String s, char dec1, char dec2)
    {if (s==null) return false;
     s= s.trim();
     // One leading sign is dropped; a second, as in "--5", then fails the loop.
     if (s.startsWith("-") || s.startsWith("+")) s= s.substring(1);
     if (s.length()==0) return false;
     // digit makes a lone point such as "." or "-," fail; dec allows one point, so "1.2.3" fails.
     boolean digit= false, dec= false;
     for (int i=0;i<s.length();i++)
      {char c= s.charAt(i);
       if (c>='0' && c<='9') digit= true;
       else if ((c==dec1 || c==dec2) && !dec) dec= true;
       else return false;
      }
     // Digits may sit on one side of the point only: ".5" and "5." both pass.
     return digit;
    }

   /** d rounded to a whole number. */
   static double round(double d)
    {return round(d,0);
    }

   /** d rounded (half up) to the given number of decimals. */
   static double round(double d, int decimals)
    {if (Double.isNaN(d) || Double.isInfinite(d)) return d;
     // valueOf rounds the double's shortest decimal text, so 2.675 gives 2.68 with 2 decimals.
     return BigDecimal.valueOf(d).setScale(decimals,RoundingMode.HALF_UP).doubleValue();
    }

   /** The title of a caption "Página 5 - Título" ("Título"); the whole caption when it has no " - ". */
   static String get_titulo(String caption)
    {if (caption==null) return "";
     int i= caption.indexOf(" - ");
     // Only the first " - " splits; +3 skips it, and later dashes stay in the title.
     return i<0 ? caption.trim() : caption.substring(i+3).trim();
    }

   /** The page of a caption "Página 5 - Título" ("Página 5"); "" when it has no " - ". */
   static String get_pagina(String caption)
    {if (caption==null) return "";
     int i= caption.indexOf(" - ");
     return i<0 ? "" : caption.substring(0,i).trim();
    }
  }
