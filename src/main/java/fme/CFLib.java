/*
 * Defines the shared validators as constants of CFType subclasses. Each vld trims its input and
 * returns "" for null or blank text, so an empty value always passes. It returns null when the
 * text is invalid, and otherwise the text as it is to be kept. Num normalises numbers, Regex
 * checks the whole text against a pattern, and the other classes add checks that a pattern alone
 * cannot make.
 */
package fme;

/**
 * The value checks used by fields and table columns: each constant is a CFType whose vld gives the
 * value as kept, or null (with err_msg) when what the user typed is not valid.
 */
class CFLib
  {static final CFType VLD_VALOR= new Num(false,true,0,Double.NaN,"Valor inválido: indique um número não negativo");
   static final CFType VLD_VALOR_0= new Num(false,true,0,Double.NaN,"Valor inválido: indique um número igual ou superior a 0");
   static final CFType VLD_VALOR_S= new Num(true,true,Double.NaN,Double.NaN,"Valor inválido: indique um número");
   static final CFType VLD_VALOR_S0= new Num(true,true,Double.NaN,Double.NaN,"Valor inválido: indique um número");
   static final CFType VLD_NUM_0= new Num(false,false,0,Double.NaN,"Valor inválido: indique um número inteiro igual ou superior a 0");
   static final CFType VLD_INT= new Regex("\\d+","Valor inválido: indique apenas algarismos, até "+Integer.MAX_VALUE)
    {String vld(String v)
      {String s= super.vld(v);
       // The pattern \d+ accepts any length, so parseInt rejects values beyond Integer.MAX_VALUE:
       // "2147483648" gives null.
       try {if (s!=null && s.length()>0) Integer.parseInt(s);}
       catch (NumberFormatException e) {return null;}
       return s;
      }
    };
   /**
    * Both 0 and 100 are accepted.
    */
   static final CFType VLD_PERC= new Num(false,true,0,100,"Percentagem inválida: indique um valor entre 0 e 100");
   static final CFType VLD_ANO= new Regex("\\d{4}","Ano inválido: indique o ano no formato aaaa");
   static final CFType VLD_ANO_MES= new AnoMes();
   static final CFType VLD_DATA= new CFType_Data();
   static final CFType VLD_NIF= new NIF();
   static final CFType VLD_COD_POSTAL= new Regex("\\d{4}-\\d{3}","Código postal inválido: indique o código no formato dddd-ddd");
   static final CFType VLD_TELEFONE= new Telefone();
   static final CFType VLD_EMAIL= new Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s.]+","Endereço de e-mail inválido");
   /**
    * Declared as AnoCand, so that ano_inicial can be changed.
    */
   static final AnoCand VLD_ANO_CAND= new AnoCand();

   /** A number, with ',' or '.' as decimal point (kept with '.'), within min..max (NaN = no limit). */
   static class Num extends CFType
    {boolean signed, decimals;
     double min, max;

     Num(boolean signed, boolean decimals, double min, double max, String msg)
      {this.signed= signed;
       this.decimals= decimals;
       this.min= min;
       this.max= max;
       err_msg= msg;
      }

     String vld(String v)
      {if (v==null) return "";
       String s= v.trim();
       if (s.length()==0) return "";
       // For example, " +1,50 " is kept as "1.50", ",5" as "0.5" and "3." as "3".
       s= s.replace(',','.');
       if (s.startsWith("+")) s= s.substring(1);
       String re= (signed ? "-?" : "")+(decimals ? "(\\d+(\\.\\d*)?|\\.\\d+)" : "\\d+");
       if (!s.matches(re)) return null;
       boolean neg= s.startsWith("-");
       if (neg) s= s.substring(1);
       if (s.startsWith(".")) s= "0"+s;
       if (s.endsWith(".")) s= s.substring(0,s.length()-1);
       if (neg) s= "-"+s;
       double d= Double.parseDouble(s);
       if (!Double.isNaN(min) && d<min) return null;
       if (!Double.isNaN(max) && d>max) return null;
       return s;
      }
    }

   /** A text that matches a regular expression (kept trimmed). */
   static class Regex extends CFType
    {String re;

     Regex(String re, String msg)
      {this.re= re;
       err_msg= msg;
      }

     String vld(String v)
      {if (v==null) return "";
       String s= v.trim();
       if (s.length()==0) return "";
       return s.matches(re) ? s : null;
      }
    }

   /** Year and month, aaaa-mm with month 01 to 12. */
   static class AnoMes extends CFType
    {AnoMes()
      {err_msg= "Data inválida: indique o ano e o mês no formato aaaa-mm";
      }

     String vld(String v)
      {if (v==null) return "";
       String s= v.trim();
       if (s.length()==0) return "";
       if (!s.matches("\\d{4}-\\d{2}")) return null;
       int m= Integer.parseInt(s.substring(5));
       return m>=1 && m<=12 ? s : null;
      }
    }

   /** Portuguese tax number: 9 digits, the last one a check digit (modulo 11). */
   static class NIF extends CFType
    {NIF()
      {err_msg= "Número de Identificação Fiscal inválido";
      }

     String vld(String v)
      {if (v==null) return "";
       String s= v.trim();
       if (s.length()==0) return "";
       if (!s.matches("\\d{9}")) return null;
       int sum= 0;
       // The first eight digits are weighted 9 down to 2. For "123456789" the sum is 156, and 156
       // % 11 = 2 gives check digit 9, which matches. Remainders 0 and 1 require check digit 0.
       for (int i=0;i<8;i++) sum+= (s.charAt(i)-'0')*(9-i);
       int r= sum%11;
       int check= r<2 ? 0 : 11-r;
       return check==s.charAt(8)-'0' ? s : null;
      }
    }

   /** Phone number: 9 digits, spaces allowed between them. */
   static class Telefone extends CFType
    {Telefone()
      {err_msg= "Número de telefone inválido: indique 9 algarismos";
      }

     String vld(String v)
      {if (v==null) return "";
       String s= v.trim();
       if (s.length()==0) return "";
       // Spaces are removed only to count the digits; the value kept still has them.
       return s.replace(" ","").matches("\\d{9}") ? s : null;
      }
    }

   /** Year of the application: a 4-digit year not before ano_inicial. */
   static class AnoCand extends CFType
    {public int ano_inicial= 2012;

     AnoCand()
      {err_msg= "Ano inválido: indique um ano igual ou posterior a "+ano_inicial;
      }

     String vld(String v)
      {if (v==null) return "";
       String s= v.trim();
       if (s.length()==0) return "";
       // The message is rebuilt on each call, so a changed ano_inicial shows in it.
       err_msg= "Ano inválido: indique um ano igual ou posterior a "+ano_inicial;
       if (!s.matches("\\d{4}")) return null;
       return Integer.parseInt(s)>=ano_inicial ? s : null;
      }
    }
  }
