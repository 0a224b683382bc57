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
   public void aPageIsPrintedAtTheSizeOfItsContentOnTheSheetsItNeeds() throws Exception
    {Form.novo();
     // The page's table starts with two numbered rows, which fit on one sheet.
     final Frame_PG6_LocalInvestimentos p= (Frame_PG6_LocalInvestimentos) Form.page("PG6_LocalInvestimentos");
     for (int r=0; r<2; r++) Form.edit(CBData.LocalInvestimentos,"nrlocal",r,Integer.toString(r+1));
     // The menu prints the page that is shown, so it is laid out.
     Form.start().select_page(fmeFrame.Paginas.tags.indexOf("PG6_LocalInvestimentos"));
     // Layout is done on the event thread and finished before printing, so the printout measures
     // laid-out components.
     javax.swing.SwingUtilities.invokeAndWait(new Runnable() {public void run() {fmeMain.frame.validate();}});
     // The page sets its printout up; the print dialog (or the message that there is no printer) is closed.
     Form.dialogs(new Runnable() {public void run() {p.print_page();}});
     PageFormat pf= new PageFormat();
     Paper a4= new Paper();
     // A4 in points of 1/72 inch: 595 x 842.
     a4.setSize(595,842);
     // One-inch margins: 451 = 595 - 2*72 and 698 = 842 - 2*72.
     a4.setImageableArea(72,72,451,698);
     pf.setPaper(a4);
     pf.setOrientation(p.print_handler.orientation);
     assertEquals(PageFormat.LANDSCAPE,pf.getOrientation());
     // Two rows print on exactly one landscape sheet.
     assertEquals(1,sheets(p,pf));

     // 60 rows in all must overflow onto more than one sheet.
     for (int r=2; r<60; r++) Form.edit(CBData.LocalInvestimentos,"nrlocal",r,Integer.toString(r+1));
     int n= sheets(p,pf);
     assertTrue("sheets "+n,n>1 && n<20);

     p.clear_page();
     assertTrue(CBData.LocalInvestimentos.isEmpty());
    }

   /** The sheets the page prints on pf, each with some of the content drawn. */
   static int sheets(Frame_PG6_LocalInvestimentos p, PageFormat pf) throws Exception
    {int sheets= 0;
     // The cap of 20 ends a printout that never answers NO_SUCH_PAGE, and the caller then fails on
     // n<20.
     while (sheets<20)
       {BufferedImage img= new BufferedImage((int) pf.getWidth(),(int) pf.getHeight(),BufferedImage.TYPE_INT_RGB);
        Graphics2D g= img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0,0,img.getWidth(),img.getHeight());
        // Counted only after the page answers, so the count is of sheets actually printed.
        if (print(p,g,pf,sheets)==Printable.NO_SUCH_PAGE) break;
        sheets++;
        boolean drawn= false;
        // Only the band more than 100 pixels from the top and bottom counts as content, sampled
        // every third pixel.
        for (int y=100; y<img.getHeight()-100 && !drawn; y+=3)
          for (int x=0; x<img.getWidth() && !drawn; x+=3) drawn= img.getRGB(x,y)!=Color.WHITE.getRGB();
        assertTrue(drawn);
       }
     return sheets;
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
