package fme;

import javax.swing.JTable;

/**
 * A JTable that knows the form table (CBTabela) whose rows it shows.
 */
class CHTabela extends JTable
  {private static final long serialVersionUID = 1L;
   CBTabela tab= null;

   CHTabela(int rows, int cols)
    {super(rows,cols);
     // Typing in a cell moves focus into the editor. The edit ends when the table loses focus, so
     // the typed value is not kept pending.
     setSurrendersFocusOnKeystroke(true);
     putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    }
  }
