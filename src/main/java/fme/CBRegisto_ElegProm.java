/*
 * Binds the promoter-eligibility page to one option field per row of CTabelas.ElegProm, with each
 * field named "PG3_" plus the row letter. The constructor builds an ElegList on the page panel and
 * refreshes it. xmlPrint writes a Reg per row with its order, symbol and value. xmlValue and
 * xmlEnd restore each Reg into its field. validar flags visible rows left empty.
 */
package fme;

import javax.swing.JCheckBox;

class CBRegisto_ElegProm extends CBRegisto
  {@Override
   public String getPagina () {return "PG3_CaracterizacaoPromotor";}
   static final String prefix="PG3";
   Frame_PG3_CaracterizacaoPromotor PAG=null;
   ElegList mostra= null;
   String reg_letra;
   /**
    * Letter and value of the Reg being read, kept until xmlEnd applies them.
    */
   String reg_valor;


CBRegisto_ElegProm ()
  	{tag= "ElegOperacao"; 
     PAG= (Frame_PG3_CaracterizacaoPromotor) fmeFrame.Paginas.getPage ("PG3_CaracterizacaoPromotor");
     // Without the page, started stays false and mostra stays null.
     if (PAG==null) return;
  	 started= true;
  	
  	 mostra= new ElegList(this,CTabelas.ElegProm,PAG.getjPanel_Promotor(),PAG.get_promotor_top(),prefix,
  	                    Frame_PG3_CaracterizacaoPromotor.box_left,Frame_PG3_CaracterizacaoPromotor.box_width,Frame_PG3_CaracterizacaoPromotor.all_width,Frame_PG3_CaracterizacaoPromotor.one_width);
  	 
  	 refresh ();
  	}

void refresh() 
  	{ mostra.refresh(PAG.ambito,PAG.get_promotor_top());
 	  PAG.jLabel_Notas.setText("<html>" + mostra.notas + "</html>");
 	  PAG.set_promotor_size(mostra.height,mostra.n_notas);
  	}

// ----------------------------------------------------------
// 		DESENHO
// ----------------------------------------------------------

@Override
public String xmlPrint()
 	{String xml= "";
	 String letra;
	 CHCampo fld;
     for (int i=0; i<CTabelas.ElegProm.data_table.size(); i++)
         {letra= CTabelas.ElegProm.data_table.elementAt(i)[0];
          fld= getByName(prefix+"_"+letra);
	      // Rows with no field are skipped, yet n_ordem uses i+1, so a skipped row leaves a gap in
	      // the numbering.
	      if (fld==null) continue;
 	      xml += "<Reg>\n";
          xml += "<n_ordem>"+Integer.toString(i+1)+ "</n_ordem>\n";
          // The symbol is written as letter plus ")", for example "b)", which xmlValue strips
          // again on reading.
          xml += "<simbolo>"+letra+")"+ "</simbolo>\n";
		  xml += "<valor>"+fld.getStringValue()+ "</valor>\n";
		  xml += "</Reg>\n";
         }

 	 return xml;
	}


// ----------------------------------------------------------
// 		LEITURA
// ----------------------------------------------------------

@Override
public void xmlBegin (String tag)
 	{}

@Override
public void xmlValue (String path,String tag,String v)
    {if (tag.equals("simbolo")) reg_letra= v.substring(0,v.length()-1);
     if (tag.equals("valor")) reg_valor=v;
    }

@Override
public void xmlEnd (String tag)
    {if (!tag.endsWith("ElegOperacao/Reg"))
        {return;}
     // Uses the letter and value from this Reg's simbolo and valor, and an unknown letter leaves
     // every field untouched.
     CHCampo opt=getByName(prefix+"_"+reg_letra);
     if (opt!=null) {opt.setStringValue(reg_valor);}
    }

	// regras para validacao das alineas de elegibilidade ---------------------------------------------
	CHValid_Grp validar (CHValid_Grp err_list)
     {String letra;
      if (err_list==null) err_list= new CHValid_Grp(this,"Elegibilidade do Promotor");
      // Copies the on-screen values into the fields before checking.
      extract();
      for (int i=0; i<CTabelas.ElegProm.data_table.size(); i++)
          {letra= CTabelas.ElegProm.data_table.elementAt(i)[0];
           CHCampo_Opt opt= (CHCampo_Opt) getByName(prefix+"_"+letra);
           if (opt==null) continue;
           // A row hidden in the layout is never required, and a visible empty row gives "Alínea
           // b) - %o".
           if (((JCheckBox) opt.jcomps.elementAt(0)).isVisible() && opt.isEmpty()) err_list.add_msg (new CHValid_Msg(prefix+"_"+letra,"Alínea "+letra+") - %o"));
          }
	  return err_list;
     }

  }
