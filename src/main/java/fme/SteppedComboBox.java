package fme;

import java.awt.Dimension;

import javax.swing.JComboBox;

/**
 * Combo box whose popup list may be wider than the box itself.
 */
class SteppedComboBox extends JComboBox
  {private static final long serialVersionUID = 1L;
   /**
    * 0, or any width not above the box's own, leaves the popup as wide as the box.
    */
   int popupWidth= 0;

   void setPopupWidth(int w)
    {popupWidth= w;
    }

   @Override
   public Dimension getSize()
    {Dimension d= super.getSize();
     // The popup takes its width from getSize while it is being shown.
     if (popupWidth>d.width && isPopupVisible()) d.width= popupWidth;
     return d;
    }
  }
