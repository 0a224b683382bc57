package fme;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * Starts the program once for all tests and answers its message dialogs.
 */
class Form
  {static synchronized fmeFrame start()
    {// The version check at start goes to a closed local port instead of the real service.
     // Set only when not given, so a run may point it elsewhere.
     if (System.getProperty("fme.balcao")==null) System.setProperty("fme.balcao","http://127.0.0.1:9");
     // main runs once; later calls reuse its frame, so every test shares one window and its data.
     if (fmeMain.frame==null) fmeMain.main(new String[0]);
     return fmeMain.frame;
    }

   /** Empties the form and returns to the base pages, as a new form. */
   static void novo()
    {start();
     CBData.clear();
     fmeMain.frame.reconfig(new String[] {"cfg-default.xml","fme-default.xml"});
    }

   /** Runs r; every message dialog it shows is closed, and the last message is returned. */
   static String dialogs(Runnable r)
    {final String[] msg= {null};
     // Arrays let the anonymous thread read and write these locals.
     final boolean[] running= {true};
     Thread closer= new Thread() {
       public void run()
        {while (running[0])
           {for (Window w : Window.getWindows())
              if (w instanceof JDialog && w.isShowing())
                {JOptionPane op= find(w);
                 if (op!=null) msg[0]= String.valueOf(op.getMessage());
                 // Every showing dialog is closed; the text kept is that of the last JOptionPane
                 // found.
                 w.dispose();
                }
            // Polls every 50 ms until r returns.
            try {Thread.sleep(50);} catch (InterruptedException e) {return;}
           }
        }
     };
     closer.start();
     // The closer stops even when r throws.
     try {r.run();}
     finally {running[0]= false;}
     // A modal dialog blocks r until the closer disposes it, so msg is set by the time r returns.
     return msg[0];
    }

   static JOptionPane find(java.awt.Container c)
    {for (java.awt.Component k : c.getComponents())
       {if (k instanceof JOptionPane) return (JOptionPane) k;
        if (k instanceof java.awt.Container)
          {JOptionPane o= find((java.awt.Container) k);
           if (o!=null) return o;
          }
       }
     return null;
    }

   /** Types v in the cell of column col of row as the user would. */
   static void edit(CBTabela t, String col, int row, String v)
    {JTable j= t.handler.j;
     // view gives the index among visible columns; convertColumnIndexToView then allows for
     // columns the user moved.
     j.setValueAt(v,row,j.convertColumnIndexToView(view(t,col)));
    }

   static int view(CBTabela t, String col)
    {int v= 0;
     // Hidden columns are not in the JTable: col 3 after one hidden column is column 2.
     for (int c=0; c<t.getColIndex(col); c++) if (t.cols[c].visible) v++;
     return v;
    }

   static Object page(String tag)
    {return fmeFrame.Paginas.getPage(tag);
    }
  }
