package fme;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Vector;

/**
 * Every lookup table of the form, filled by the constructor from the resource tabelas.txt:
 * a "[Name]" line opens the table of the field Name, each following line "col0|col1|..." is a
 * row, blank lines and lines starting with "#" are skipped. A field ending in "F1" without a
 * section of its own gets a copy of the rows of its base table (ConcelhosF1 of Concelhos), so
 * that it can be filtered on its own.
 */
public class CTabelas
  {public static CTabela Distritos, Concelhos, ConcelhosF1, NUTS2, NUTS3, IncConcelhos,
       IncFreguesias, IncFreguesiasF1, LocalInv_Tipologia, LocalInv_TipologiaF1, PROF,
       LocalInv_SubRegF1, FormExploracao, TipologiaBeneficiario, ElegProm, CaracterizaOperacao,
       Programa, Iva, SimNao, numAnos, ValorUni, rubric, Intervencoes, IntervencoesF1,
       RubricaInvestF1, Caract3T_UnidadeFisica;
   public static CTabela CaractLocais_Local, CaractLocais_ExposicaoDomin,
       CaractLocais_Profundidade, CaractLocais_Afloramentos, CaractLocais_Textura,
       CaractLocais_SubstratoRoc, CaractLocais_ElementosGross, CaractLocais_ClasseRec,
       CaractLocais_TipoVegetacao, CaractLocais_AbundaciaVege, CaractLocais_Especie,
       CaractLocais_EspecieInstall, CaractLocais_PrepTerreno, CaractLocais_PlantaSementeira,
       CaractLocais_VolumeContentor, CaractLocais_Protectores, CaractLocais_Adubacao,
       CaractLocais_AplicaLoc, CaractLocais_Sinalizacao, CaractLocais_Rolagem,
       CaractLocais_ControloVegetacao;
   public static CTabela CaractInterv_Investimento, CaractInterv_Declive, CaractInterv_SubRoc,
       CaractInterv_ElemsGross, CaractInterv_EstadoCaminho, CaractInterv_AlargCaminho,
       CaractInterv_Propria, AlturaVege, RetiraPlantas, AlturaPlantas, CAP,
       CaractInvest_VarasRetirar, CaractInvest_IdadeVaras, CAPpodas, AltDesrama, DiamColos,
       Tratamento, Passagens, Solo, Entrelinhas;

   public CTabelas()
    {HashMap<String,Vector<String[]>> sec= read("tabelas.txt");
     // Every static CTabela field is filled from the section with its own name. Adding a field is
     // enough to add a table.
     for (Field f : CTabelas.class.getDeclaredFields())
         {if (f.getType()!=CTabela.class || !Modifier.isStatic(f.getModifiers())) continue;
          String n= f.getName();
          Vector<String[]> rows= sec.get(n);
          // For example, ConcelhosF1 falls back to the Concelhos rows. The row arrays are shared
          // between the two tables, but each has its own list and filter.
          if (rows==null && n.endsWith("F1")) rows= sec.get(n.substring(0,n.length()-2));
          // A missing section is only reported. The field still gets an empty table, never null.
          if (rows==null) System.err.println("tabelas.txt: falta a tabela ["+n+"]");
          CTabela t= new CTabela();
          t.name= n;
          if (rows!=null) t.data_table.addAll(rows);
          try {f.set(null,t);}
          catch (IllegalAccessException e) {throw new RuntimeException(e);}
         }
     // FilteredCellEditor recognises these tables by the start of their name.
     LocalInv_TipologiaF1.name= "TipologiaF1";
     LocalInv_SubRegF1.name= "SubRegiaoF1";
     RubricaInvestF1.name= "rubricaInvestF1";
     CaractLocais_Local.name= "locais";
    }

   static HashMap<String,Vector<String[]>> read(String resource)
    {HashMap<String,Vector<String[]>> sec= new HashMap<String,Vector<String[]>>();
     InputStream in= CTabelas.class.getResourceAsStream(resource);
     // Without the resource every table stays empty, and each one reports its missing section.
     if (in==null) {System.err.println("Recurso em falta: "+resource); return sec;}
     try
      {BufferedReader r= new BufferedReader(new InputStreamReader(in,"UTF-8"));
       try
        {Vector<String[]> rows= null;
         String line;
         while ((line= r.readLine())!=null)
             {if (line.startsWith("\uFEFF")) line= line.substring(1);
              String s= line.trim();
              // The whole line is trimmed first, so indented comments are skipped too. Cells
              // themselves are not trimmed.
              if (s.length()==0 || s.startsWith("#")) continue;
              if (s.startsWith("[") && s.endsWith("]"))
                 {rows= new Vector<String[]>();
                  // A repeated section replaces the earlier one. Rows before the first section are
                  // dropped.
                  sec.put(s.substring(1,s.length()-1).trim(),rows);
                 }
              else if (rows!=null) rows.add(s.split("\\|",-1));
             }
        }
       finally {r.close();}
      }
     catch (java.io.IOException e) {System.err.println("Erro a ler "+resource+": "+e);}
     // After a read error, the sections read so far are still returned.
     return sec;
    }
  }
