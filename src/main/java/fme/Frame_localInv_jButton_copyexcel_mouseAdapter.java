package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Click on the paste-from-Excel button of the investment locations page.
 */
class Frame_localInv_jButton_copyexcel_mouseAdapter extends MouseAdapter
  {Frame_PG6_LocalInvestimentos adaptee;

   Frame_localInv_jButton_copyexcel_mouseAdapter(Frame_PG6_LocalInvestimentos adaptee)
    {this.adaptee= adaptee;
    }

   /**
    * Forwards the click to the page. mouseClicked fires only when press and release land on the
    * same spot.
    */
   public void mouseClicked(MouseEvent e)
    {adaptee.jButton_copyexcel_mouseClicked(e);
    }
  }
