package fme;

import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;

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
   static String componente= "2321";
   static String aviso= "";
   static String server= "";

   /** Every record and table, in the order above. */
   static Vector registos= new Vector();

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
     try
       {for (int i=0; i<registos.size(); i++)
          {Object r= registos.elementAt(i);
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
     double t= by_year(Caract3T,showIVA,v);
     if (componente.equals("2321")) {EstruturaFinanc.set2331Vals(v); EstruturaFinanc.set2331Total(t);}
     if (componente.equals("2322")) {EstruturaFinanc.set2332Vals(v); EstruturaFinanc.set2332Total(t);}
     v= new Vector<DateInv>();
     t= by_year(CaractIntervencoes,showIVA,v);
     EstruturaFinanc.setInfraVals(v);
     EstruturaFinanc.setInfraTotal(t);
     EstruturaFinanc.on_update("val_0",0,"","");
    }

   private static double by_year(CBTabela tab, boolean showIVA, Vector<DateInv> v)
    {double t= 0;
     for (int i=0; i<tab.dados.size(); i++)
       {if (tab.isRowEmpty(i)) continue;
        double inv= _lib.to_double(tab.getColValue(showIVA ? "t_civa" : "t_siva",i));
        String data= tab.getColValue("data",i);
        if (data.length()>=4) v.add(new DateInv(data.substring(0,4),inv));
        t+= inv;
       }
     return t;
    }

   static void on_set_geo(CBTabela t)
    {int row= t.selected_row();
     if (row<0) return;
     JFileChooser fc= new JFileChooser(fmeMain.GeoDir);
     if (fc.showOpenDialog(null)!=JFileChooser.APPROVE_OPTION) return;
     File f= fc.getSelectedFile();
     fmeMain.GeoDir= f.getParentFile();
     String old= t.getColValue("geo_dir",row);
     t.setColValue("geo_dir",row,f.getAbsolutePath());
     t.on_update("geo_dir",row,f.getAbsolutePath(),old);
    }

   static void clear_geo(CBTabela t)
    {for (int i=0; i<t.dados.size(); i++) t.setColValue("geo_dir",i,"");
    }
  }
