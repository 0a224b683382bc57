package fme;

import java.util.HashMap;

import javax.swing.JInternalFrame;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * Base of every page: an internal frame without title bar, shown inside the main window.
 */
public class DefaultFrame extends JInternalFrame
  {private static final long serialVersionUID = 1L;
   /**
    * Stays null until a page's print_page creates a handler.
    */
   CHPrint print_handler= null;
   HashMap params= null;

   public DefaultFrame()
    {super();
     // Removing the north pane drops the title bar. Only a BasicInternalFrameUI is changed; any
     // other UI keeps its bar.
     if (getUI() instanceof BasicInternalFrameUI) ((BasicInternalFrameUI) getUI()).setNorthPane(null);
    }

   public void set_params(HashMap params)
    {this.params= params;
    }
  }
