package fme;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextArea;

/**
 * Free text field: the text is kept when the user leaves the area.
 */
class CHCampo_TextArea extends CHCampo
  {JTextArea area;

   CHCampo_TextArea(String tag, JTextArea area, CBRegisto registo)
    {super(tag,registo);
     this.area= area;
     addComponent(area);
     area.addFocusListener(new FocusAdapter() {
       // Unlike the text field, this value is neither trimmed nor checked. The record is told on
       // every focus loss that changes it.
       public void focusLost(FocusEvent e) {user_changed(area.getText());}
     });
    }

   @Override
   void show()
    {area.setText(v);
    }

   @Override
   void extract()
    {user_changed(area.getText());
    }
  }
