/*
 * Keeps every record and table of the form in static fields and in the registos vector, which the
 * constructor builds in a fixed order that xmlPrint and read both follow. clear empties them all,
 * calcInvestimentos sums two tables per year into EstruturaFinanc, and save writes the text of
 * xmlPrint to a file. read parses a whole file into begin, value and end events before it touches
 * any data, then clears and replays each event into the record or table whose tag matches its
 * top-level element. reading_xml is true only while read replays events, and isCleaning only while
 * clear runs.
 */
package fme;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Holds every record and table of the form, made once the pages exist, in the order in which they
 * are saved and read.
 */
class CBData
  {static CBRegisto_Params Params= null;
   static CBRegisto_Promotor Promotor= null;
   static CBRegisto_ElegProm ElegProm= null;
   static CBRegisto_CaractOpera CaractOpera= null;
   static CBRegisto_Localizacao RegistoLocalizacao= null;
   static CBTabela_Localizacao Localizacao= null;
   static CBTabela_LocalInvestimentos LocalInvestimentos= null;
   static CBRegisto_Intervencoes Intervencoes= null;
   static CBRegisto_IntervencoesConfor IntervencoesConfor= null;
   static CBTabela_Locais Caract_Locais= null;
   static CBTabela_Especies Caract_Especies= null;
   static CBTabela_Instalacao Caract_Instalacao= null;
   static CBTabela_InstalacaoAprov Caract_InstalacaoAprov= null;
   static CBTabela_Preparacao Caract_Preparacao= null;
   static CBTabela_CaractInvestimento CaractInvestimento= null;
   static CBTabela_CaractInvestimento2 CaractInvestimento2= null;
   static CBTabela_CaractInvestimento3 CaractInvestimento3= null;
   static CBTabela_CaractOperacao11 CaractOperacao11= null;
   static CBTabela_CaractIntervencoes CaractIntervencoes= null;
   static CBTabela_Caract3T Caract3T= null;
   static CBTabela_Elab elab= null;
   static CBRegisto_Premios RegistoPremios= null;
   static CBTabela_PremioManutencao PremioManutencao= null;
   static CBTabela_PremioRendimento PremioRendimento= null;
   static CBTabela_EstruturaFinanc EstruturaFinanc= null;
   static CBRegisto_DescInd DescInd= null;
   static CBRegisto_Doc1 Doc1= null;

   static boolean reading_xml= false;
   static boolean isCleaning= false;
   /**
    * Decides which pair of EstruturaFinanc setters receives the Caract3T sums in
    * calcInvestimentos.
    */
   static String componente= "2321";
   static String aviso= "";
   static String server= "";

   /** Every record and table, in the order above. */
   static Vector registos= new Vector();

   /**
    * registos is emptied first so that a repeated construction leaves no objects from an earlier
    * one; each add also stores the new object in its static field.
    */
   CBData()
    {registos.clear();
     registos.add(Params= new CBRegisto_Params());
     registos.add(Promotor= new CBRegisto_Promotor());
     registos.add(ElegProm= new CBRegisto_ElegProm());
     registos.add(CaractOpera= new CBRegisto_CaractOpera());
     registos.add(RegistoLocalizacao= new CBRegisto_Localizacao());
     registos.add(Localizacao= new CBTabela_Localizacao());
     registos.add(LocalInvestimentos= new CBTabela_LocalInvestimentos());
     registos.add(Intervencoes= new CBRegisto_Intervencoes());
     registos.add(IntervencoesConfor= new CBRegisto_IntervencoesConfor());
     registos.add(Caract_Locais= new CBTabela_Locais());
     registos.add(Caract_Especies= new CBTabela_Especies());
     registos.add(Caract_Instalacao= new CBTabela_Instalacao());
     registos.add(Caract_InstalacaoAprov= new CBTabela_InstalacaoAprov());
     registos.add(Caract_Preparacao= new CBTabela_Preparacao());
     registos.add(CaractInvestimento= new CBTabela_CaractInvestimento());
     registos.add(CaractInvestimento2= new CBTabela_CaractInvestimento2());
     registos.add(CaractInvestimento3= new CBTabela_CaractInvestimento3());
     registos.add(CaractOperacao11= new CBTabela_CaractOperacao11());
     registos.add(CaractIntervencoes= new CBTabela_CaractIntervencoes());
     registos.add(Caract3T= new CBTabela_Caract3T());
     registos.add(elab= new CBTabela_Elab());
     registos.add(RegistoPremios= new CBRegisto_Premios());
     registos.add(PremioManutencao= new CBTabela_PremioManutencao());
     registos.add(PremioRendimento= new CBTabela_PremioRendimento());
     registos.add(EstruturaFinanc= new CBTabela_EstruturaFinanc());
     registos.add(DescInd= new CBRegisto_DescInd());
     registos.add(Doc1= new CBRegisto_Doc1());
    }

   /** Empties every record and table. */
   static void clear()
    {isCleaning= true;
     // The finally block sets isCleaning back to false even when one of the clears throws.
     try
       {for (int i=0; i<registos.size(); i++)
          {Object r= registos.elementAt(i);
           // registos holds both kinds of object, so each is cast by kind. EstruturaFinanc is
           // skipped here because it is rebuilt after the loop.
           if (r instanceof CBRegisto) ((CBRegisto) r).clear();
           else if (r!=EstruturaFinanc) ((CBTabela) r).clear();
          }
        // The financing table is rebuilt whole, so its fixed rows keep their titles.
        EstruturaFinanc.on_update_limites(EstruturaFinanc.ano_inicio,EstruturaFinanc.ano_fim);
       }
     finally {isCleaning= false;}
    }

   /** Puts the investments of the other-investments and infrastructure tables in PG13, per year. */
   static void calcInvestimentos(boolean showIVA)
    {EstruturaFinanc.clear233Vals();
     Vector<DateInv> v= new Vector<DateInv>();
     // by_year fills v with one entry per dated row and returns the total of all non-empty rows.
     double t= by_year(Caract3T,showIVA,v);
     // When componente holds neither value, the Caract3T sums reach no setter and are dropped.
     if (componente.equals("2321")) {EstruturaFinanc.set2331Vals(v); EstruturaFinanc.set2331Total(t);}
     if (componente.equals("2322")) {EstruturaFinanc.set2332Vals(v); EstruturaFinanc.set2332Total(t);}
     v= new Vector<DateInv>();
     t= by_year(CaractIntervencoes,showIVA,v);
     EstruturaFinanc.setInfraVals(v);
     EstruturaFinanc.setInfraTotal(t);
     // Only after every sum is set is an edit of cell val_0 in row 0, with empty values, handed to
     // EstruturaFinanc's on_update.
     EstruturaFinanc.on_update("val_0",0,"","");
    }

   /**
    * Reads t_civa when showIVA is set and t_siva otherwise; rows empty in every editable column
    * are skipped. A row whose data is aaaa-mm adds DateInv(aaaa, amount) to v.
    */
   private static double by_year(CBTabela tab, boolean showIVA, Vector<DateInv> v)
    {double t= 0;
     for (int i=0; i<tab.dados.size(); i++)
       {if (tab.isRowEmpty(i)) continue;
        double inv= _lib.to_double(tab.getColValue(showIVA ? "t_civa" : "t_siva",i));
        String data= tab.getColValue("data",i);
        // A date shorter than four characters leaves the row out of v, but its amount still counts
        // in the total.
        if (data.length()>=4) v.add(new DateInv(data.substring(0,4),inv));
        t+= inv;
       }
     return t;
    }

   static void on_set_geo(CBTabela t)
    {int row= t.selected_row();
     // With no selected row, or when the chooser is cancelled, nothing changes.
     if (row<0) return;
     JFileChooser fc= new JFileChooser(fmeMain.GeoDir);
     if (fc.showOpenDialog(null)!=JFileChooser.APPROVE_OPTION) return;
     File f= fc.getSelectedFile();
     // The folder is remembered, so the next chooser opens in it.
     fmeMain.GeoDir= f.getParentFile();
     String old= t.getColValue("geo_dir",row);
     t.setColValue("geo_dir",row,f.getAbsolutePath());
     // on_update receives the previous path as old.
     t.on_update("geo_dir",row,f.getAbsolutePath(),old);
    }

   /**
    * Blanks geo_dir in every row through setColValue, which repaints each row but calls no
    * on_update.
    */
   static void clear_geo(CBTabela t)
    {for (int i=0; i<t.dados.size(); i++) t.setColValue("geo_dir",i,"");
    }

   /**
    * tag_of and started read the same field from a CBRegisto or a CBTabela, the only two kinds
    * that registos holds.
    */
   static String tag_of(Object r)
    {return r instanceof CBRegisto ? ((CBRegisto) r).tag : ((CBTabela) r).tag;
    }

   static boolean started(Object r)
    {return r instanceof CBRegisto ? ((CBRegisto) r).started : ((CBTabela) r).started;
    }

   /** The form's data: an element per started record or table, holding its xmlPrint. */
   static String xmlPrint()
    {StringBuilder xml= new StringBuilder(fmeMain.xmltag+"<"+fmeMain.unica+">\n");
     for (int i=0; i<registos.size(); i++)
       {Object r= registos.elementAt(i);
        if (!started(r)) continue;
        // Before printing, a record takes its components' values into its fields and a table
        // commits the cell being edited, so unsaved typing is written too.
        if (r instanceof CBRegisto) ((CBRegisto) r).extract();
        else ((CBTabela) r).handler.stop_editing();
        xml.append("<"+tag_of(r)+">\n");
        xml.append(r instanceof CBRegisto ? ((CBRegisto) r).xmlPrint() : ((CBTabela) r).xmlPrint());
        xml.append("</"+tag_of(r)+">\n");
       }
     return xml.append("</"+fmeMain.unica+">\n").toString();
    }

   /**
    * The text is written in the fmeMain.xmlenc encoding, and the stream is closed even when
    * writing fails.
    */
   static void save(File f) throws Exception
    {Writer w= new OutputStreamWriter(new FileOutputStream(f),fmeMain.xmlenc);
     try {w.write(xmlPrint());}
     finally {w.close();}
    }

   /**
    * Reads a saved form: the whole file is parsed first, and only a form replaces the data (after
    * clear), each value handed to its record as a user edit. Returns false when f is not a form.
    */
   static boolean read(File f)
    {final Vector<String[]> ev= new Vector<String[]>();
     // Events are collected first. A file that fails to parse, or whose root is not fmeMain.unica,
     // returns false and leaves the current data untouched.
     try
       {SAXParserFactory.newInstance().newSAXParser().parse(f,new DefaultHandler() {
          // path is the chain of open elements joined with '/', starting with '/', for example
          // /root/tag/Reg.
          String path= "";
          StringBuilder text= new StringBuilder();
          boolean leaf= false;
          public void startElement(String u, String l, String q, Attributes a)
           {if (path.length()==0 && !q.equals(fmeMain.unica)) throw new IllegalArgumentException(q);
            path+= "/"+q;
            ev.add(new String[] {"B",path});
            text.setLength(0);
            // leaf stays true only if no child element has begun since this one, so a V event is
            // recorded only for elements that hold text alone.
            leaf= true;
           }
          public void characters(char[] ch, int s, int n)
           {text.append(ch,s,n);
           }
          public void endElement(String u, String l, String q)
           {if (leaf) ev.add(new String[] {"V",path,q,text.toString()});
            leaf= false;
            ev.add(new String[] {"E",path});
            path= path.substring(0,path.lastIndexOf('/'));
           }
        });
       }
     catch (Exception e)
       {return false;
       }
     // Clearing happens only after a successful parse, so each value read lands on empty records.
     clear();
     reading_xml= true;
     try
       {Object r= null;
        for (int i=0; i<ev.size(); i++)
          {String[] e= ev.elementAt(i);
           // Because paths start with '/', p[0] is empty, p[1] is the root and p[2] is the record
           // or table tag; the root's own events are skipped.
           String[] p= e[1].split("/");
           if (p.length<3) continue;
           // A top-level begin picks the started entry with that tag, the last one if several
           // match. An unknown tag leaves r null, and its events are dropped up to the next
           // top-level element.
           if (p.length==3 && e[0].equals("B"))
             {r= null;
              for (int k=0; k<registos.size(); k++)
                if (started(registos.elementAt(k)) && tag_of(registos.elementAt(k)).equals(p[2])) r= registos.elementAt(k);
             }
           if (r instanceof CBRegisto)
             {CBRegisto g= (CBRegisto) r;
              if (e[0].equals("B")) g.xmlBegin(e[1]);
              if (e[0].equals("V")) g.xmlValue(e[1],e[2],e[3]);
              if (e[0].equals("E")) g.xmlEnd(e[1]);
             }
           if (r instanceof CBTabela)
             {CBTabela t= (CBTabela) r;
              if (e[0].equals("B")) t.xmlBegin(e[1]);
              if (e[0].equals("V")) t.xmlValue(e[1],e[2],e[3]);
              if (e[0].equals("E")) t.xmlEnd(e[1]);
             }
          }
       }
     finally {reading_xml= false;}
     return true;
    }
  }
