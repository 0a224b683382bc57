package fme;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;

/**
 * Prints a page: a header with its title, footers, and its content scaled to the paper width (or
 * height) and cut into as many sheets as it needs.
 */
class CHPrint
  {DefaultFrame page;
   int dx_expand, margem_x, margem_y;
   String header, footer_medida, footer_pag, footer_promotor;
   int orientation= PageFormat.PORTRAIT;
   int scale_w= 0, scale_h= 0;   // logical width/height to fit (0 = not set)

   /**
    * saved_comps and saved_bounds are parallel lists, as are saved_vps and saved_pos. Entries must
    * always be added in pairs.
    */
   private ArrayList<Component> saved_comps= new ArrayList<Component>();
   private ArrayList<Rectangle> saved_bounds= new ArrayList<Rectangle>();
   private ArrayList<JViewport> saved_vps= new ArrayList<JViewport>();
   private ArrayList<Point> saved_pos= new ArrayList<Point>();

   CHPrint(DefaultFrame page)
    {this.page= page;
    }

   /** Resets the settings: portrait, no margins, no expansion, no scaling, no header or footers. */
   void start()
    {orientation= PageFormat.PORTRAIT;
     dx_expand= 0;
     margem_x= 0;
     margem_y= 0;
     scale_w= 0;
     scale_h= 0;
     header= null;
     footer_medida= null;
     footer_pag= null;
     footer_promotor= null;
    }

   /** The content w wide (in screen units) fills the printable width. */
   void scaleToWidth(int w)
    {scale_w= w;
    }

   /** The content h high (in screen units) fills the printable height. */
   void scaleToHeight(int h)
    {scale_h= h;
    }

   void setOrientation(int o)
    {orientation= o;
    }

   void print_page()
    {try
      {PrinterJob job= PrinterJob.getPrinterJob();
       PageFormat pf= job.defaultPage();
       pf.setOrientation(orientation);
       // page must implement Printable. A failed cast is caught below and reported like any
       // printing error.
       job.setPrintable((Printable) page,pf);
       if (job.printDialog()) job.print();
      }
     catch (Exception e)
      {JOptionPane.showMessageDialog(null,"Erro ao imprimir: "+e.getMessage(),"Imprimir",JOptionPane.ERROR_MESSAGE);
      }
    }

   /**
    * The job may call this several times for the same sheet. Each call expands the tables and
    * restores them in the finally, so the window ends as it was.
    */
   public int print(Graphics g, PageFormat pf, int pageIndex)
    {if (page==null) return Printable.NO_SUCH_PAGE;
     Container cp= page.getContentPane();
     // The copy keeps font, colour and transform changes out of the job's Graphics.
     Graphics2D g2= (Graphics2D) g.create();
     try
      {expand(cp);
       // size of the content (screen units): the extent of its visible components, not the size
       // of the pane that the window stretches
       int cw= 0, ch= 0;
       for (Component c : cp.getComponents())
        {if (!c.isVisible()) continue;
         cw= Math.max(cw,c.getX()+c.getWidth());
         ch= Math.max(ch,c.getY()+c.getHeight());
        }
       // Content with no visible extent prints as one blank sheet without header or footers.
       if (cw<=0 || ch<=0) return pageIndex==0 ? Printable.PAGE_EXISTS : Printable.NO_SUCH_PAGE;

       Font f_head= new Font("Dialog",Font.BOLD,11), f_foot= new Font("Dialog",Font.PLAIN,8);
       FontMetrics fm_head= g2.getFontMetrics(f_head), fm_foot= g2.getFontMetrics(f_foot);
       double ix= pf.getImageableX(), iy= pf.getImageableY(), iw= pf.getImageableWidth(), ih= pf.getImageableHeight();
       boolean has_foot= footer_medida!=null || footer_pag!=null || footer_promotor!=null;
       // The header and footers each need their line height plus a 6-unit gap. margem_y is only a
       // minimum.
       double top= Math.max(margem_y,header!=null ? fm_head.getHeight()+6 : 0);
       double bottom= Math.max(margem_y,has_foot ? fm_foot.getHeight()+6 : 0);
       // For example, iw=500 and margem_x=20 give aw=460.
       double ax= ix+margem_x, ay= iy+top, aw= iw-2*margem_x, ah= ih-top-bottom;
       if (aw<=0 || ah<=0) return Printable.NO_SUCH_PAGE;

       double s= 1;
       // The width asked for fills the sheet, but never less than the content, so a widened table
       // prints whole.
       if (scale_w>0) s= aw/Math.max(scale_w,cw);
       // When both are set, the smaller factor wins, so the content fits both ways.
       if (scale_h>0) s= scale_w>0 ? Math.min(s,ah/scale_h) : ah/scale_h;
       double slice= ah/s;   // content height of one sheet
       // For example, ah=700 and s=0.5 give slice=1400, so ch=3000 needs ceil(2.14)=3 sheets. The
       // 1e-9 stops an exact multiple with rounding error from adding an empty sheet.
       int n= (int) Math.ceil(ch/slice - 1e-9);
       if (n<1) n= 1;
       if (pageIndex>=n) return Printable.NO_SUCH_PAGE;

       // header and footers
       if (header!=null)
        {g2.setFont(f_head);
         g2.setColor(java.awt.Color.black);
         int x= (int) (ix+(iw-fm_head.stringWidth(header))/2);
         // A header wider than the sheet starts at its left edge instead of being cut off on the
         // left.
         g2.drawString(header,Math.max(x,(int) ix),(int) (iy+fm_head.getAscent()));
        }
       g2.setFont(f_foot);
       g2.setColor(java.awt.Color.black);
       // The baseline sits one descent above the bottom, so descenders stay inside the printable
       // area.
       int yf= (int) (iy+ih-fm_foot.getDescent());
       if (footer_medida!=null) g2.drawString(footer_medida,(int) ix,yf);
       if (footer_pag!=null) g2.drawString(footer_pag,(int) (ix+(iw-fm_foot.stringWidth(footer_pag))/2),yf);
       if (footer_promotor!=null) g2.drawString(footer_promotor,(int) (ix+iw-fm_foot.stringWidth(footer_promotor)),yf);

       // this sheet's slice of the content
       Graphics2D gc= (Graphics2D) g2.create();
       try
        {gc.clip(new Rectangle((int) ax,(int) ay,(int) Math.ceil(aw),(int) Math.ceil(ah)));
         gc.translate(ax,ay);
         gc.scale(s,s);
         // This shifts the content up by the slices of the earlier sheets.
         gc.translate(0,-pageIndex*slice);
         // The second clip, in content units, limits drawing to this sheet's slice. The +1 covers
         // the rounding of slice.
         gc.clip(new Rectangle(0,(int) Math.floor(pageIndex*slice),cw,(int) Math.ceil(slice)+1));
         cp.printAll(gc);
        }
       finally
        {gc.dispose();
        }
       return Printable.PAGE_EXISTS;
      }
     finally
      {restore();
       g2.dispose();
      }
    }

   /**
    * Fits every scroll pane showing a JTable (and its containers) to the whole table, so the table
    * is printed whole and without the blank below its last row.
    */
   private void expand(Container cp)
    {saved_comps.clear();
     saved_bounds.clear();
     saved_vps.clear();
     saved_pos.clear();
     save(cp);
     ArrayList<JScrollPane> l= new ArrayList<JScrollPane>();
     find_tables(cp,l);
     for (JScrollPane sp : l)
      {JTable t= (JTable) sp.getViewport().getView();
       saved_vps.add(sp.getViewport());
       saved_pos.add(sp.getViewport().getViewPosition());
       int hh= sp.getColumnHeader()!=null && sp.getColumnHeader().getView()!=null ? sp.getColumnHeader().getView().getPreferredSize().height : 0;
       java.awt.Insets in= sp.getInsets();
       int hb= sp.getHorizontalScrollBar().isVisible() ? sp.getHorizontalScrollBar().getHeight() : 0;
       // dy is what the pane must grow to show every row with header, scroll bar and border. It is
       // negative when the pane is taller than the table. For example, 400+20+0+1+1-200 gives 222.
       int dy= t.getPreferredSize().height+hh+hb+in.top+in.bottom-sp.getHeight();
       int dx= Math.max(0,dx_expand);
       if (dx==0 && dy==0) continue;
       // resize the scroll pane and its containers up to the content pane, moving what is below
       Component c= sp;
       // The pane and each of its containers, up to but not including cp, grow by dx and dy.
       // Siblings starting at or below a component's old bottom are pushed down by dy.
       while (c!=null && c!=cp)
        {Container p= c.getParent();
         save(c);
         int bottom= c.getY()+c.getHeight();
         c.setSize(c.getWidth()+dx,c.getHeight()+dy);
         if (p!=null && dy!=0) for (Component o : p.getComponents())
           if (o!=c && o.getY()>=bottom) {save(o); o.setLocation(o.getX(),o.getY()+dy);}
         c= p;
        }
       // The loop stops before cp, so cp is grown here. cw and ch are then measured on the
       // expanded layout.
       cp.setSize(cp.getWidth()+dx,cp.getHeight()+dy);
       sp.doLayout();
       sp.getViewport().doLayout();
       // Printing starts at the first row whatever the user had scrolled to.
       sp.getViewport().setViewPosition(new Point(0,0));
       if (sp.getColumnHeader()!=null)
        {sp.getColumnHeader().doLayout();
         sp.getColumnHeader().setViewPosition(new Point(0,0));
        }
      }
    }

   private void find_tables(Container c, ArrayList<JScrollPane> l)
    {for (Component o : c.getComponents())
      {if (o instanceof JScrollPane && ((JScrollPane) o).getViewport()!=null && ((JScrollPane) o).getViewport().getView() instanceof JTable)
         l.add((JScrollPane) o);
       else if (o instanceof Container) find_tables((Container) o,l);
      }
    }

   private void save(Component c)
    {if (saved_comps.contains(c)) return;
     saved_comps.add(c);
     saved_bounds.add(c.getBounds());
     if (c instanceof JScrollPane)
      {JScrollPane sp= (JScrollPane) c;
       // The viewport, the table and the column header are saved with their pane because the
       // layout resizes them.
       saved_comps.add(sp.getViewport());
       saved_bounds.add(sp.getViewport().getBounds());
       if (sp.getViewport().getView()!=null)
        {saved_comps.add(sp.getViewport().getView());
         saved_bounds.add(sp.getViewport().getView().getBounds());
        }
       if (sp.getColumnHeader()!=null)
        {saved_comps.add(sp.getColumnHeader());
         saved_bounds.add(sp.getColumnHeader().getBounds());
        }
      }
    }

   private void restore()
    {for (int i=saved_comps.size()-1;i>=0;i--) saved_comps.get(i).setBounds(saved_bounds.get(i));
     for (int i=0;i<saved_vps.size();i++) saved_vps.get(i).setViewPosition(saved_pos.get(i));
     saved_comps.clear();
     saved_bounds.clear();
     saved_vps.clear();
     saved_pos.clear();
    }
  }
