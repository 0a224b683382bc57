package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Keys of a form table: Delete removes the selected row, Ctrl+Up moves it up, Ctrl+D copies it and
 * Ctrl+V pastes the clipboard from it.
 */
class TableKeyListener extends KeyAdapter
  {CBTabela tab;

   TableKeyListener(CBTabela tab)
    {this.tab= tab;
    }

   @Override
   public void keyPressed(KeyEvent e)
    {boolean ctrl= e.isControlDown();
     boolean done= true;
     // Delete acts with or without Ctrl held.
     if (e.getKeyCode()==KeyEvent.VK_DELETE) tab.on_del_row();
     else if (ctrl && e.getKeyCode()==KeyEvent.VK_UP) tab.on_up_row();
     else if (ctrl && e.getKeyCode()==KeyEvent.VK_D) tab.on_copy_row();
     else if (ctrl && e.getKeyCode()==KeyEvent.VK_V) tab.paste_clipboard();
     else done= false;
     // Only handled keys are consumed, so other keys still reach the table's own bindings.
     if (done) e.consume();
    }
  }
