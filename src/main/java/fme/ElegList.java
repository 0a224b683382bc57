package fme;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * List of eligibility conditions drawn on a page panel from a lookup table whose columns are
 * letter|text|ambito|note. Each row gets a letter label, a wrapped text label and a check box bound
 * to a CHCampo_Opt named prefix_letter (value "1"). refresh shows the rows of one ambito, stacks
 * them and collects their notes.
 *
 * Horizontal layout, from box_left: the letter in one_width, the text in
 * box_width-all_width-one_width, the check box centred in the last all_width.
 */
class ElegList
  {static final int min_row_height= 20;
   static final int line_height= 14;

   CBRegisto reg;
   CTabela t;
   JPanel p;
   int box_left, box_width, all_width, one_width;

   // one entry per table row, in table order
   Vector<JLabel> letras= new Vector<JLabel>();
   Vector<JLabel> textos= new Vector<JLabel>();
   Vector<JCheckBox> boxes= new Vector<JCheckBox>();
   Vector<Integer> alturas= new Vector<Integer>();

   // results of the last refresh
   int height= 0;
   String notas= "";
   int n_notas= 0;

   ElegList(CBRegisto reg, CTabela t, JPanel p, int top, String prefix, int box_left, int box_width,
            int all_width, int one_width)
    {this.reg= reg;
     this.t= t;
     this.p= p;
     this.box_left= box_left;
     this.box_width= box_width;
     this.all_width= all_width;
     this.one_width= one_width;

     // Rows are measured once, here, at this width. Their heights are kept in alturas and reused
     // by every refresh, so changing widths later does not re-wrap them.
     int text_width= text_width();
     for (int i=0; i<t.data_table.size(); i++)
       {String[] row= t.data_table.elementAt(i);
        String letra= col(row,0);
        String texto= col(row,1);

        JLabel l_letra= new JLabel(letra+")");
        l_letra.setFont(fmeFrame.letra_bold);
        l_letra.setVerticalAlignment(SwingConstants.TOP);
        l_letra.setHorizontalAlignment(SwingConstants.CENTER);

        // The html wrapping lets the label break its text across lines within its bounds.
        JLabel l_texto= new JLabel("<html>"+texto+"</html>");
        l_texto.setFont(fmeFrame.letra);
        l_texto.setVerticalAlignment(SwingConstants.TOP);

        JCheckBox box= new JCheckBox();
        box.setHorizontalAlignment(SwingConstants.CENTER);
        box.setVerticalAlignment(SwingConstants.TOP);

        int lines= count_lines(l_texto,fmeFrame.letra,fmeFrame.clean(texto),text_width);
        // A one-line text gives 1*14+6 = 20, equal to min_row_height. Three lines give 3*14+6 = 48
        // px.
        int h= Math.max(min_row_height,lines*line_height+6);

        p.add(l_letra,null);
        p.add(l_texto,null);
        p.add(box,null);
        letras.add(l_letra);
        textos.add(l_texto);
        boxes.add(box);
        alturas.add(Integer.valueOf(h));

        // With prefix "el", letter "a" gives the field "el_a". Duplicate letters in the table give
        // duplicate field names.
        CHCampo_Opt opt= new CHCampo_Opt(prefix+"_"+letra,new String[] {"1"},reg);
        opt.addComponent(box);
        opt.addDummy(new JCheckBox());
        reg.Campos.add(opt);
       }
     // An empty ambito matches every row, because indexOf("") is 0, so every row is shown at
     // first.
     refresh("",top);
    }

   private int text_width()
    {return box_width-all_width-one_width;
    }

   private static String col(String[] row,int i)
    {return (row!=null && i<row.length && row[i]!=null) ? row[i].trim() : "";
    }

   /**
    * Shows the rows whose ambito column is empty or holds ambito, hides the others and stacks the
    * shown ones from top; sets height, notas and n_notas.
    */
   void refresh(String ambito,int top)
    {if (ambito==null) ambito= "";
     int y= top;
     int text_width= text_width();
     StringBuffer sb= new StringBuffer();
     Vector<String> vistas= new Vector<String>();
     n_notas= 0;
     JLabel medida= new JLabel();
     // Indexes letras and t.data_table in step, so the table must still hold the rows it had when
     // the constructor ran.
     for (int i=0; i<letras.size(); i++)
       {String[] row= t.data_table.elementAt(i);
        String amb= col(row,2);
        // The match is by substring: ambito "A" also shows a row whose column is "AB".
        boolean show= amb.length()==0 || amb.indexOf(ambito)>=0;
        JLabel l_letra= letras.elementAt(i);
        JLabel l_texto= textos.elementAt(i);
        JCheckBox box= boxes.elementAt(i);
        l_letra.setVisible(show);
        l_texto.setVisible(show);
        box.setVisible(show);
        if (!show) continue;

        int h= alturas.elementAt(i).intValue();
        // The labels start 3 px into the row. The check box keeps min_row_height at the row's top,
        // whatever the text height.
        l_letra.setBounds(new Rectangle(box_left,y+3,one_width,h-3));
        l_texto.setBounds(new Rectangle(box_left+one_width,y+3,text_width,h-3));
        box.setBounds(new Rectangle(box_left+box_width-all_width,y,all_width,min_row_height));
        y+= h;

        String nota= col(row,3);
        // A note shared by several shown rows is listed and counted only once.
        if (nota.length()>0 && !vistas.contains(nota))
          {vistas.add(nota);
           if (sb.length()>0) sb.append("<br>");
           sb.append(nota);
           // Each part between <br> tags is measured on its own, at the full box_width and in
           // letra_pequena. n_notas is the total of wrapped lines.
           String[] partes= nota.split("(?i)<br\\s*/?>");
           for (int k=0; k<partes.length; k++)
             n_notas+= count_lines(medida,fmeFrame.letra_pequena,fmeFrame.clean(partes[k]),box_width);
          }
       }
     height= y-top;
     notas= sb.toString();
     p.revalidate();
     p.repaint();
    }

   /**
    * Number of lines text takes when wrapped by words within width, measured with the font of f;
    * without metrics, an estimate of 6 px a character.
    */
   static int count_lines(JLabel c,Font f,String text,int width)
    {if (text==null || text.trim().length()==0) return 1;
     FontMetrics fm= null;
     try {fm= c.getFontMetrics(f);} catch (Exception ex) {fm= null;}
     // Example: 50 characters at width 100 gives (300+99)/100 = 3 lines.
     if (fm==null) return Math.max(1,(text.length()*6+width-1)/Math.max(1,width));
     String[] palavras= text.trim().split("\\s+");
     int lines= 1;
     int w= 0;
     int space= fm.charWidth(' ');
     for (int i=0; i<palavras.length; i++)
       {int pw= fm.stringWidth(palavras[i]);
        // The first word of a line is placed whatever its width.
        if (w==0) w= pw;
        else if (w+space+pw<=width) w+= space+pw;
        else {lines++; w= pw;}
        // a word wider than the line wraps on its own
        while (w>width) {lines++; w-= width;}
       }
     return lines;
    }
  }
