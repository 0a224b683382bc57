/*
 * Holds the single commitment checkbox on the Info1 page under the tag "Docs". The constructor
 * binds it and validar requires it to be ticked.
 */
package fme;

class CBRegisto_Doc1 extends CBRegisto
  {@Override
   public String getPagina () {return "Info1";}

   // objectos diversos
   ElegList mostra= null;
   Frame_Info1 PAG=null;

CBRegisto_Doc1 ()
  	{tag= "Docs";

     PAG= (Frame_Info1) fmeFrame.Paginas.getPage ("Info1");
     // A missing page leaves started false and no field is added.
     if (PAG==null) return;

  	 started= true;

  	 // campos de opcao
  	 String[] chk= {"1"};
  	 CHCampo_Opt visto= new CHCampo_Opt("visto",chk,this);
  	 visto.addComponent(PAG.getJCheckBox_Visto());
  	 // The checkbox named VistoClear is kept as the field's dummy component.
  	 visto.dummy= PAG.jCheckBox_VistoClear;
  	 Campos.add(visto);

  	 refresh ();
  	}


void refresh ()
  	{
  	}

// ----------------------------------------------------------
// 		VALIDACAO
// ----------------------------------------------------------

	// regras para validacao de valores ---------------------------------------------
	@Override
	CHValid_Grp validar()
     {CHValid_Grp err_list= new CHValid_Grp(this,"Elementos a remeter à Entidade Gestora");
  	  extract();
	  // Reports when the checkbox is unticked, since the field is then empty.
	  if (getByName("visto").isEmpty()) err_list.add_msg (new CHValid_Msg("visto","Promotor compromete-se a manter... - %o"));
	  return err_list;
	 }
  }
