package fme;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The main window: a menu bar, the list of the captions of the form's pages and the current page.
 * The pages are those of the configuration files read by reconfig.
 */
public class fmeFrame extends JFrame
  {private static final long serialVersionUID = 1L;
   static CPaginas Paginas= new CPaginas();
   static final Border bordo_vazio= BorderFactory.createEmptyBorder(0,0,0,0);
   static final Border bordo_gravado= BorderFactory.createEtchedBorder();
   static final Border bordo_simples= BorderFactory.createLineBorder(Color.GRAY);
   static final Font letra= new Font("Dialog",Font.PLAIN,11);
   static final Font letra_bold= new Font("Dialog",Font.BOLD,11);
   static final Font letra_grande= new Font("Dialog",Font.BOLD,14);
   static final Font letra_titulo= new Font("Dialog",Font.BOLD,12);
   static final Font letra_pequena= new Font("Dialog",Font.PLAIN,10);
   static final ImageIcon copyPastExcel= new ImageIcon(fmeFrame.class.getResource("copyPastExcel.gif"));

   String[] files= null;
   DefaultListModel lista= new DefaultListModel();
   JList jList_Paginas= new JList(lista);
   JScrollPane jScrollPane_Pagina= new JScrollPane();
   boolean selecting= false;

   static String clean(String html)
    {return html==null ? "" : html.replaceAll("<[^>]*>"," ").trim();
    }

   static String centered(String s)
    {return "<html><center>"+s+"</center></html>";
    }

   public fmeFrame(String[] files)
    {super("Formulário de Candidatura");
     setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
     setJMenuBar(getJMenuBar_Menu());
     jList_Paginas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
     jList_Paginas.setFont(letra);
     jList_Paginas.addListSelectionListener(new ListSelectionListener() {
       public void valueChanged(ListSelectionEvent e)
        {if (!e.getValueIsAdjusting() && !selecting && jList_Paginas.getSelectedIndex()>=0)
           select_page(jList_Paginas.getSelectedIndex());
        }
     });
     JScrollPane lst= new JScrollPane(jList_Paginas);
     lst.setPreferredSize(new Dimension(260,500));
     getContentPane().setLayout(new BorderLayout());
     getContentPane().add(lst,BorderLayout.WEST);
     getContentPane().add(jScrollPane_Pagina,BorderLayout.CENTER);
     jScrollPane_Pagina.getVerticalScrollBar().setUnitIncrement(16);
     reconfig(files);
     setSize(1000,740);
    }

   JMenuBar getJMenuBar_Menu()
    {JMenuBar mb= new JMenuBar();
     mb.add(new JMenu("Ficheiro"));
     return mb;
    }

   /**
    * Reads the configuration files in order: global params, then the pages. A page is made the
    * first time its tag is seen and kept afterwards; the list of pages becomes that of these files.
    */
   void reconfig(String[] files)
    {this.files= files;
     HashMap global= new HashMap();
     Vector<String> tags= new Vector<String>();
     HashMap<String,HashMap> own= new HashMap<String,HashMap>();
     try
       {for (int f=0; f<files.length; f++)
          {InputStream in= fmeFrame.class.getResourceAsStream(files[f]);
           Element root= DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
           in.close();
           NodeList nl= root.getChildNodes();
           for (int i=0; i<nl.getLength(); i++)
             {if (!(nl.item(i) instanceof Element)) continue;
              Element e= (Element) nl.item(i);
              if (e.getTagName().equals("param")) global.put(e.getAttribute("name"),e.getAttribute("value"));
              if (!e.getTagName().equals("page") || tags.contains(e.getAttribute("tag"))) continue;
              String tag= e.getAttribute("tag");
              tags.add(tag);
              Paginas.captions.put(tag,e.getAttribute("caption"));
              if (Paginas.pages.get(tag)==null)
                Paginas.pages.put(tag,(DefaultFrame) Class.forName("fme."+e.getAttribute("class")).newInstance());
              HashMap p= new HashMap();
              NodeList pl= e.getElementsByTagName("param");
              for (int k=0; k<pl.getLength(); k++)
                p.put(((Element) pl.item(k)).getAttribute("name"),((Element) pl.item(k)).getAttribute("value"));
              own.put(tag,p);
             }
          }
       }
     catch (Exception ex)
       {throw new RuntimeException("Configuração inválida: "+ex,ex);
       }
     if (global.get("aviso")!=null) CBData.aviso= (String) global.get("aviso");
     if (global.get("componente")!=null) CBData.componente= (String) global.get("componente");
     if (global.get("server")!=null) CBData.server= (String) global.get("server");
     String cur= Paginas.getTag();
     Paginas.tags= tags;
     Paginas.current= tags.indexOf(cur);
     selecting= true;
     lista.clear();
     for (int i=0; i<tags.size(); i++) lista.addElement(Paginas.getCaption(tags.elementAt(i)));
     if (Paginas.current>=0) jList_Paginas.setSelectedIndex(Paginas.current);
     selecting= false;
     for (int i=0; i<tags.size(); i++)
       {HashMap p= new HashMap(global);
        p.putAll(own.get(tags.elementAt(i)));
        Paginas.pages.get(tags.elementAt(i)).set_params(p);
       }
    }

   void mount_new_config(String cfgfile)
    {String[] f= files.clone();
     for (int i=0; i<f.length; i++) if (f[i].equals("cfg-default.xml")) f[i]= cfgfile;
     reconfig(f);
    }

   void select_page(int i)
    {if (i<0 || i>=Paginas.tags.size()) return;
     Paginas.current= i;
     DefaultFrame page= Paginas.pages.get(Paginas.tags.elementAt(i));
     page.setVisible(true);
     jScrollPane_Pagina.setViewportView(page);
     selecting= true;
     jList_Paginas.setSelectedIndex(i);
     selecting= false;
     jScrollPane_Pagina.revalidate();
     jScrollPane_Pagina.repaint();
    }
  }
