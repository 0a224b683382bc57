/*
 * Keeps a field's value in a group of check boxes that act like radio buttons but may all be off.
 * A user click goes through ticked, which unticks the other boxes, sets the dummy box and passes
 * the new value to user_changed. The show method works the other way, setting the boxes from v.
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * Group of check boxes of which at most one is ticked: the i-th box added means values[i], none
 * ticked means "" (the hidden dummy box is then the selected one).
 */
class CHCampo_Opt extends CHCampo
  {String[] values;

   CHCampo_Opt(String tag, String[] values, CBRegisto registo)
    {super(tag,registo);
     this.values= values;
    }

   @Override
   void addComponent(JComponent c)
    {super.addComponent(c);
     // Every component added must be a JCheckBox, and its place in jcomps is its index into
     // values.
     final JCheckBox box= (JCheckBox) c;
     box.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent e) {ticked(box);}
     });
    }

   void ticked(JCheckBox box)
    {if (showing) return;
     int i= jcomps.indexOf(box);
     String nv= "";
     // Unticking a box, or ticking a box past the end of values, gives "". For example, unticking
     // box 1 of {"A","B"} yields "" and not "B".
     if (box.isSelected() && i<values.length) nv= values[i];
     // showing stays true while the other boxes are cleared, so any event they raise returns at
     // the first line of ticked.
     showing= true;
     try
       {for (int k=0; k<jcomps.size(); k++)
          if (k!=i) ((JCheckBox) jcomps.elementAt(k)).setSelected(false);
        if (dummy!=null) dummy.setSelected(nv.length()==0);
       }
     finally {showing= false;}
     user_changed(nv);
    }

   @Override
   void show()
    {boolean any= false;
     for (int k=0; k<jcomps.size(); k++)
       {boolean sel= k<values.length && values[k].equals(v) && v.length()>0;
        ((JCheckBox) jcomps.elementAt(k)).setSelected(sel);
        any|= sel;
       }
     if (dummy!=null) dummy.setSelected(!any);
    }

   @Override
   void extract()
    {String nv= "";
     // If several boxes are ticked the last one wins. With no boxes at all, nothing is reported.
     for (int k=0; k<jcomps.size() && k<values.length; k++)
       if (((JCheckBox) jcomps.elementAt(k)).isSelected()) nv= values[k];
     if (!jcomps.isEmpty()) user_changed(nv);
    }
  }
