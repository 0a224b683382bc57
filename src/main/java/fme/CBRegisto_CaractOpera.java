/*
 * Binds the operation-characterisation eligibility page to a set of option fields, one per row of
 * CTabelas.CaracterizaOperacao, with each field named from the row's letter. The constructor
 * builds an ElegList over the page panel and then refreshes the layout. xmlPrint writes one Reg
 * element per row, and xmlValue with xmlEnd reads them back into the matching fields. validar
 * reports each visible row left unanswered.
 */
package fme;

import javax.swing.JCheckBox;

class CBRegisto_CaractOpera extends CBRegisto
  {@Override
   public String getPagina () {return "PG4_ElegOperacao";}
   static final String prefix="PG4";
   /**
    * Stays null when the page lookup fails, and then started stays false and no ElegList is built.
    */
   Frame_PG4_ElegOperacao PAG=null;
   ElegList mostra= null;
   /**
    * The letter and value of the Reg being read, held across xmlValue calls until xmlEnd applies
    * them.
    */
   String reg_letra;
   String reg_valor;


CBRegisto_CaractOpera ()
  	{tag= "PG4_ElegOperacao";
     PAG= (Frame_PG4_ElegOperacao) fmeFrame.Paginas.getPage (tag);
     // Without the page there is no panel to draw into, so the constructor stops here.
     if (PAG==null) return;
  	 started= true;
  	
  	 mostra= new ElegList(this,CTabelas.CaracterizaOperacao,PAG.getjPanel_Promotor(),PAG.get_promotor_top(),prefix,
  	                    Frame_PG4_ElegOperacao.box_left,Frame_PG4_ElegOperacao.box_width,Frame_PG4_ElegOperacao.all_width,Frame_PG4_ElegOperacao.one_width);
  	 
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
     for (int i=0; i<CTabelas.CaracterizaOperacao.data_table.size(); i++)
         {letra= CTabelas.CaracterizaOperacao.data_table.elementAt(i)[0];
          // Field names join prefix and letter, so row letter "a" maps to "PG4_a".
          fld= getByName(prefix+"_"+letra);
	      // Rows with no field are skipped, but n_ordem still counts them, so numbering follows
	      // the table position.
	      if (fld==null) continue;
 	      xml += "<Reg>\n";
          xml += "<n_ordem>"+Integer.toString(i+1)+ "</n_ordem>\n";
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
     CHCampo opt=getByName(prefix+"_"+reg_letra);
     // A letter from the file with no matching field is ignored.
     if (opt!=null) {opt.setStringValue(reg_valor);}
    }

	// regras para validacao das alineas de elegibilidade ---------------------------------------------
	CHValid_Grp validar (CHValid_Grp err_list)
     {String letra;
      if (err_list==null) err_list= new CHValid_Grp(this,"Elegibilidade da Operação");
      // extract runs first so the checks see the values now on screen.
      extract();
      for (int i=0; i<CTabelas.CaracterizaOperacao.data_table.size(); i++)
          {letra= CTabelas.CaracterizaOperacao.data_table.elementAt(i)[0];
           CHCampo_Opt opt= (CHCampo_Opt) getByName(prefix+"_"+letra);
           if (opt==null) continue;
           // Only rows whose first checkbox is visible are required, so hidden rows never produce
           // a message.
           if (((JCheckBox) opt.jcomps.elementAt(0)).isVisible() && opt.isEmpty()) err_list.add_msg (new CHValid_Msg(prefix+"_"+letra,"Alínea "+letra+") - %o"));
          }
	  return err_list;
     }

  }
