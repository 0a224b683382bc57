package fme;

/**
 * Base of the value checks of CFLib: a field or column checks what the user typed with vld.
 */
abstract class CFType
  {String err_msg= "Valor inválido";

   /**
    * Returns the value as it is kept, or null when v is not valid. An empty value is always
    * valid.
    */
   abstract String vld(String v);
  }
