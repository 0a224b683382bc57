/*
 * The main window of the form: a menu bar, a list of page captions on the left and a scrolling
 * area that shows the current page. reconfig reads XML configuration resources into the shared
 * static Paginas (tags in list order, captions, page instances and current index), refills the
 * caption list and gives each page its merged params. select_page and the list's selection
 * listener keep Paginas.current, the list and the viewport in step, and the selecting flag stops
 * the listener from re-entering while the code sets the selection itself. Menu commands lead to
 * new, open and save, to printing or clearing the current page, and to validation, which gathers
 * every page's messages into a dialog where a double-click opens the page of a message.
 */
package fme;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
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
   /**
    * Static, so it is shared by every frame and by the tests; reconfig replaces its tags and
    * current index but keeps page instances already made.
    */
   static CPaginas Paginas= new CPaginas();
   static final Border bordo_vazio= BorderFactory.createEmptyBorder(0,0,0,0);
   static final Border bordo_gravado= BorderFactory.createEtchedBorder();
   static final Border bordo_simples= BorderFactory.createLineBorder(Color.GRAY);
   static final Font letra= new Font("Dialog",Font.PLAIN,11);
   static final Font letra_bold= new Font("Dialog",Font.BOLD,11);
   static final Font letra_grande= new Font("Dialog",Font.BOLD,14);
   static final Font letra_titulo= new Font("Dialog",Font.BOLD,12);
   static final Font letra_pequena= new Font("Dialog",Font.PLAIN,10);
   /**
    * Loaded from a resource beside this class when the class is first initialised.
    */
   static final ImageIcon copyPastExcel= new ImageIcon(fmeFrame.class.getResource("copyPastExcel.gif"));

   /**
    * The configuration file names last passed to reconfig; mount_new_config works on a copy of
    * them.
    */
   String[] files= null;
   DefaultListModel lista= new DefaultListModel();
   JList jList_Paginas= new JList(lista);
   JScrollPane jScrollPane_Pagina= new JScrollPane();
   /**
    * True while the code itself changes the list selection, so the listener does not call
    * select_page a second time.
    */
   boolean selecting= false;

   /**
    * Each tag becomes a space before trimming, so "<b>A</b><i>B</i>" gives "A  B", with two spaces
    * between.
    */
   static String clean(String html)
    {return html==null ? "" : html.replaceAll("<[^>]*>"," ").trim();
    }

   static String centered(String s)
    {return "<html><center>"+s+"</center></html>";
    }

   public fmeFrame(String[] files)
    {super("Formulário de Candidatura");
     // The closing listener added below runs before the exit that this setting causes, so the
     // temporary folder is deleted first.
     setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
     addWindowListener(new WindowAdapter() {
       public void windowClosing(WindowEvent e) {fmeMain.delete_TempFolder();}
     });
     setJMenuBar(getJMenuBar_Menu());
     jList_Paginas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
     jList_Paginas.setFont(letra);
     jList_Paginas.addListSelectionListener(new ListSelectionListener() {
       // Skips intermediate events, selections made by the code (selecting true) and a cleared
       // selection (index -1).
       public void valueChanged(ListSelectionEvent e)
        {if (!e.getValueIsAdjusting() && !selecting && jList_Paginas.getSelectedIndex()>=0)
           select_page(jList_Paginas.getSelectedIndex());
        }
     });
     // as wide as the longest caption
     JScrollPane lst= new JScrollPane(jList_Paginas);
     getContentPane().setLayout(new BorderLayout());
     getContentPane().add(lst,BorderLayout.WEST);
     getContentPane().add(jScrollPane_Pagina,BorderLayout.CENTER);
     jScrollPane_Pagina.getVerticalScrollBar().setUnitIncrement(16);
     // The list and its listener must exist before this call, since reconfig fills the list; a bad
     // configuration makes it throw and the window is not built.
     reconfig(files);
     setSize(1000,740);
    }

   /**
    * The command strings given to item must match those tested in menu.
    */
   JMenuBar getJMenuBar_Menu()
    {JMenuBar mb= new JMenuBar();
     JMenu f= new JMenu("Ficheiro");
     f.add(item("Novo","novo"));
     f.add(item("Abrir...","abrir"));
     f.add(item("Gravar...","gravar"));
     f.addSeparator();
     f.add(item("Imprimir página","imprimir"));
     f.add(item("Limpar página","limpar"));
     mb.add(f);
     JMenu v= new JMenu("Validar");
     v.add(item("Validar formulário","validar"));
     mb.add(v);
     return mb;
    }

   JMenuItem item(String text, final String cmd)
    {JMenuItem i= new JMenuItem(text);
     i.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent e) {menu(cmd);}
     });
     return i;
    }

   /**
    * The checks are independent ifs, and the current page is looked up after the file commands
    * have run, so print and clear act on the page shown at that moment.
    */
   void menu(String cmd)
    {if (cmd.equals("novo")) novo();
     if (cmd.equals("abrir"))
       {JFileChooser fc= new JFileChooser(fmeMain.DocDir);
        if (fc.showOpenDialog(this)==JFileChooser.APPROVE_OPTION) abrir(fc.getSelectedFile());
       }
     if (cmd.equals("gravar"))
       {JFileChooser fc= new JFileChooser(fmeMain.DocDir);
        // The suggested name is prefix, the promoter's nif value and suffix, in the last document
        // folder.
        fc.setSelectedFile(new File(fmeMain.DocDir,fmeMain.prefix+CBData.Promotor.getByName("nif").v+fmeMain.sufix));
        if (fc.showSaveDialog(this)==JFileChooser.APPROVE_OPTION) gravar(fc.getSelectedFile());
       }
     Pagina_Base page= (Pagina_Base) Paginas.getPage(Paginas.getTag());
     if (cmd.equals("imprimir")) page.print_page();
     if (cmd.equals("limpar")
         && JOptionPane.showConfirmDialog(this,"Limpar os dados desta página?","Limpar página",JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION)
       page.clear_page();
     if (cmd.equals("validar")) validar();
    }

   /** A new, empty form on the base pages. */
   void novo()
    {CBData.clear();
     // Reading only the base files drops pages that another configuration or a checkbox had added
     // to the list.
     reconfig(new String[] {"cfg-default.xml","fme-default.xml"});
     select_page(0);
     // With LastFile null the form is no longer tied to a file.
     fmeMain.LastFile= null;
    }

   /**
    * LastFile and DocDir change only after a successful save; any exception shows an error and
    * leaves them as they were.
    */
   void gravar(File f)
    {try
       {CBData.save(f);
        fmeMain.LastFile= f;
        fmeMain.DocDir= f.getParentFile();
       }
     catch (Exception e)
       {JOptionPane.showMessageDialog(this,"Não foi possível gravar o ficheiro "+f.getName()+".","Erro",JOptionPane.ERROR_MESSAGE);
       }
    }

   /**
    * When read returns false the message is shown and nothing else changes, so the current form
    * stays as it was.
    */
   void abrir(File f)
    {if (!CBData.read(f))
       {JOptionPane.showMessageDialog(this,"O ficheiro "+f.getName()+" não é um formulário de candidatura.","Erro",JOptionPane.ERROR_MESSAGE);
        return;
       }
     fmeMain.LastFile= f;
     fmeMain.DocDir= f.getParentFile();
     // current is -1 when the page shown before is not in the list after reading, so the first
     // page is shown instead.
     select_page(Math.max(0,Paginas.current));
    }

   /** The messages of every page of the list, in order, a group per page. */
   CHValid_Grp validar_form()
    {CHValid_Grp all= new CHValid_Grp("Validação");
     // One group per tag, in list order, so group i belongs to the page at tags index i; validar
     // relies on this.
     for (int i=0; i<Paginas.tags.size(); i++) all.add_grp(((Pagina_Base) Paginas.getPage(Paginas.tags.elementAt(i))).validar_pg());
     return all;
    }

   /**
    * mensagens and mensagens_pag are parallel: line i of the dialog was produced by the page whose
    * tag is at i.
    */
   DefaultListModel mensagens= new DefaultListModel();
   Vector<String> mensagens_pag= new Vector<String>();
   JDialog jDialog_Validacao= null;

   void validar()
    {CHValid_Grp all= validar_form();
     mensagens.clear();
     mensagens_pag.clear();
     for (int i=0; i<all.grps.size(); i++) listar(all.grps.elementAt(i),Paginas.tags.elementAt(i),"");
     // The dialog appears only when some group has messages; the success notice and validaCand
     // follow only when there are no errors, so warnings alone still pass.
     if (!mensagens.isEmpty()) getJDialog_Validacao().setVisible(true);
     if (all.n_errors()==0)
       {JOptionPane.showMessageDialog(this,"O formulário foi validado sem erros.","Validação",JOptionPane.INFORMATION_MESSAGE);
        fmeMain.validaCand();
       }
    }

   /**
    * Recursive: empty groups add nothing, a group's own page replaces the inherited one, top
    * groups get a bold title, each nesting level indents three more spaces and messages six more;
    * every line added also adds its page so both lists stay aligned.
    */
   private void listar(CHValid_Grp g, String pag, String indent)
    {if (g==null || g.n_errors()+g.n_warnings()==0) return;
     if (g.getPagina()!=null) pag= g.getPagina();
     mensagens.addElement(indent.length()==0 ? "<html><b>"+g.title+"</b></html>" : indent+g.title);
     mensagens_pag.add(pag);
     for (int i=0; i<g.msgs.size(); i++)
       {CHValid_Msg m= g.msgs.elementAt(i);
        mensagens.addElement(indent+"      "+(m.level=='W' ? "Aviso: " : "Erro: ")+m.getText());
        mensagens_pag.add(pag);
       }
     for (int i=0; i<g.grps.size(); i++) listar(g.grps.elementAt(i),pag,indent+"   ");
    }

   /**
    * Built once and reused, non-modal; its list shares the mensagens model, so each validation
    * refreshes the shown lines.
    */
   JDialog getJDialog_Validacao()
    {if (jDialog_Validacao==null)
       {final JList l= new JList(mensagens);
        l.setFont(letra);
        l.addMouseListener(new MouseAdapter() {
          public void mouseClicked(MouseEvent e)
           {int i= l.getSelectedIndex();
            // indexOf gives -1 when the message's page is no longer listed, and select_page then
            // does nothing.
            if (e.getClickCount()==2 && i>=0) select_page(Paginas.tags.indexOf(mensagens_pag.elementAt(i)));
           }
        });
        jDialog_Validacao= new JDialog(this,"Validação do formulário",false);
        jDialog_Validacao.getContentPane().add(new JScrollPane(l));
        jDialog_Validacao.setSize(700,400);
        jDialog_Validacao.setLocationRelativeTo(this);
       }
     return jDialog_Validacao;
    }

   /**
    * Reads the configuration files in order: global params, then the pages. A page is made the
    * first time its tag is seen and kept afterwards; the list of pages becomes that of these files.
    */
   void reconfig(String[] files)
    {this.files= files;
     // Root-level params from later files overwrite those of earlier files with the same name.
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
              // Within one call the first page element with a tag wins; later ones with the same
              // tag, and their params, are skipped.
              if (!e.getTagName().equals("page") || tags.contains(e.getAttribute("tag"))) continue;
              String tag= e.getAttribute("tag");
              tags.add(tag);
              Paginas.captions.put(tag,e.getAttribute("caption"));
              // An instance kept from an earlier reconfig is reused, so its data survives; the
              // class attribute is prefixed with "fme.".
              if (Paginas.pages.get(tag)==null)
                Paginas.pages.put(tag,(DefaultFrame) Class.forName("fme."+e.getAttribute("class")).newInstance());
              HashMap p= new HashMap();
              // getElementsByTagName finds params at any depth inside the page element.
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
     // Absent params leave the previous values in place.
     if (global.get("aviso")!=null) CBData.aviso= (String) global.get("aviso");
     if (global.get("componente")!=null) CBData.componente= (String) global.get("componente");
     if (global.get("server")!=null) CBData.server= (String) global.get("server");
     // The current page keeps its place if its tag is still listed; otherwise current becomes -1,
     // e.g. when the premiums page is dropped by a new form.
     String cur= Paginas.getTag();
     Paginas.tags= tags;
     Paginas.current= tags.indexOf(cur);
     // Clearing and refilling the list fires selection events that the flag makes the listener
     // ignore.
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

   /**
    * Only the entry equal to "cfg-default.xml" is replaced, in a clone, so files keeps its names
    * until reconfig stores the new array; if no entry matches, the same files are read again.
    */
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
     // The flag keeps the listener from calling select_page again for this change.
     selecting= true;
     jList_Paginas.setSelectedIndex(i);
     selecting= false;
     // The viewport's view has changed, so layout and painting are redone.
     jScrollPane_Pagina.revalidate();
     jScrollPane_Pagina.repaint();
    }
  }
