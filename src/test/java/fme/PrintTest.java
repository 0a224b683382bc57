package fme;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;

import org.junit.Test;

/**
 * Printing a page with CHPrint, drawn into images instead of a printer; clearing a page.
 */
public class PrintTest
  {@Test
   public void aLongTableIsPrintedOnSeveralSheetsWithItsContent() throws Exception
    {Form.novo();
     Frame_PG6_LocalInvestimentos p= (Frame_PG6_LocalInvestimentos) Form.page("PG6_LocalInvestimentos");
     for (int r=0; r<60; r++) Form.edit(CBData.LocalInvestimentos,"nrlocal",r,Integer.toString(r+1));
     // The menu prints the page that is shown, so it is laid out.
     Form.start().select_page(fmeFrame.Paginas.tags.indexOf("PG6_LocalInvestimentos"));
     javax.swing.SwingUtilities.invokeAndWait(new Runnable() {public void run() {fmeMain.frame.validate();}});
     p.print_handler= new CHPrint(p);
     p.print_handler.start();
     p.print_handler.scaleToWidth(700);
     p.print_handler.header= "Localização dos Investimentos";
     p.print_handler.footer_pag= "Página 5";
     PageFormat pf= new PageFormat();
     Paper paper= new Paper();
     paper.setImageableArea(0,0,595,842);
     pf.setPaper(paper);
     int sheets= 0;
     boolean drawn= false;
     while (sheets<20)
       {BufferedImage img= new BufferedImage(595,842,BufferedImage.TYPE_INT_RGB);
        Graphics2D g= img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0,0,595,842);
        if (print(p,g,pf,sheets)==Printable.NO_SUCH_PAGE) break;
        sheets++;
        for (int y=100; y<700 && !drawn; y+=3)
          for (int x=0; x<595 && !drawn; x+=3) drawn= img.getRGB(x,y)!=Color.WHITE.getRGB();
       }
     assertTrue("sheets "+sheets,sheets>1 && sheets<20);
     assertTrue(drawn);

     p.clear_page();
     assertTrue(CBData.LocalInvestimentos.isEmpty());
    }

   /** Prints on the event thread, as the menu does, so that no layout runs meanwhile. */
   static int print(final Frame_PG6_LocalInvestimentos p, final Graphics2D g, final PageFormat pf, final int i) throws Exception
    {final int[] r= {0};
     javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
       public void run() {r[0]= p.print(g,pf,i);}
     });
     return r[0];
    }
  }
