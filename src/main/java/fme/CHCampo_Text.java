/*
 * Binds a JTextField to a field value. Pressing Enter or leaving the field runs commit, which
 * checks the trimmed text with the CFType, writes the accepted form back and reports it through
 * user_changed. A rejected text is replaced by the last kept value before the error dialog shows.
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Text field: on leaving it the text is checked by its CFType; a bad value gets a message and is
 * undone.
 */
class CHCampo_Text extends CHCampo
  {JTextField field;
   CFType vld;

   CHCampo_Text(String tag, JTextField field, CFType vld)
    {this(tag,field,vld,null);
    }

   CHCampo_Text(String tag, JTextField field, CFType vld, CBRegisto registo)
    {super(tag,registo);
     this.field= field;
     this.vld= vld;
     addComponent(field);
     field.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent e) {commit();}
     });
     field.addFocusListener(new FocusAdapter() {
       public void focusLost(FocusEvent e) {commit();}
     });
    }

   void commit()
    {String t= field.getText().trim();
     // After an Enter, v already equals the text, so the focus loss that follows returns here
     // instead of reporting it twice.
     if (t.equals(v)) return;
     if (vld!=null)
       {String ok= vld.vld(t);
        if (ok==null)
          {field.setText(v);
           JOptionPane.showMessageDialog(null,vld.err_msg,"Erro",JOptionPane.ERROR_MESSAGE);
           return;
          }
        t= ok;
        if (!t.equals(field.getText())) field.setText(t);
       }
     user_changed(t);
    }

   @Override
   void show()
    {field.setText(v);
    }

   @Override
   void extract()
    {commit();
    }
  }
