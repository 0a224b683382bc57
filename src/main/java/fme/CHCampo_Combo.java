package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * Field chosen from a lookup table: the combo shows the table's names, v holds the code.
 */
class CHCampo_Combo extends CHCampo
  {CTabela t;
   JComboBox combo;

   CHCampo_Combo(String tag, CTabela t, JComboBox combo, CBRegisto registo)
    {super(tag,registo);
     this.t= t;
     this.combo= combo;
     addComponent(combo);
     // Filling the combo fires its action events. The flag makes extract ignore them, so building
     // the field never reports a change.
     showing= true;
     try {t._populateComboBox(combo);} finally {showing= false;}
     combo.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent e) {extract();}
     });
    }

   String code_of_selected()
    {Object o= combo.getSelectedItem();
     if (o==null || o.toString().length()==0) return "";
     // The shown name is mapped back to its code over every row. When two rows share a name, the
     // first row's code wins.
     return t.lookup(t.dCol,o.toString(),t.cCol);
    }

   @Override
   void show()
    {String d= v.length()==0 ? "" : t.getDesign(v);
     combo.setSelectedItem(d);
     // A code outside the filtered list brings the whole list back, so that it can be shown.
     if (!d.equals(combo.getSelectedItem()))
       {t.clear_filter();
        t._populateComboBox(combo);
        combo.setSelectedItem(d);
       }
    }

   @Override
   void extract()
    {if (showing) return;
     user_changed(code_of_selected());
    }
  }
