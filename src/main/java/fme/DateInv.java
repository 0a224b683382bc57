package fme;

/**
 * An investment value of one year (used to fill the yearly columns of the financing table).
 */
class DateInv
  {private String ano;
   private double inv;

   /**
    * The year stays a string, exactly as given, next to its investment value.
    */
   DateInv(String ano, double inv)
    {this.ano= ano;
     this.inv= inv;
    }

   String getAno()
    {return ano;
    }

   double getInv()
    {return inv;
    }
  }
