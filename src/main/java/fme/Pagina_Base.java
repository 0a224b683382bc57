package fme;

import java.awt.print.Printable;

/**
 * What every page of the form offers the window: printing, clearing and validating itself.
 */
interface Pagina_Base extends Printable
  {void print_page();
   void clear_page();
   /**
    * Results of this page's checks; validar_form collects one group per page, in list order.
    */
   CHValid_Grp validar_pg();
  }
