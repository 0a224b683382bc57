/*
 * Holds the planned-interventions page. It has three 0/1 option fields and a free-text
 * description, with validation of the description's presence and length. The constructor registers
 * this object on the page and builds the fields.
 */
package fme;

class CBRegisto_Intervencoes extends CBRegisto
  {@Override
   public String getPagina () {return pag;}
   Frame_PG7_Intervencoes PAG=null;
   /**
    * Set in the constructor and returned by getPagina.
    */
   String pag=null;

CBRegisto_Intervencoes()
  	{pag="PG7_Intervencoes";
     tag= "Info";
     PAG= (Frame_PG7_Intervencoes) fmeFrame.Paginas.getPage (pag);
     if (PAG==null) return;
	 // Set before the fields are built, so the page holds its reference even though the fields are
	 // added afterwards.
	 PAG.Intervencoes= this;
  	 started= true;
  	 
  	 // campos de opcao
  	 String[] opt2= {"0","1"};
  	 CHCampo_Opt info1= new CHCampo_Opt("info1",opt2,this);
  	 Campos.add(info1);
  	 CHCampo_Opt info2= new CHCampo_Opt("info2",opt2,this);
  	 Campos.add(info2);
  	 CHCampo_Opt info3= new CHCampo_Opt("info3",opt2,this);
  	 Campos.add(info3);

  	 // campos de texto
  	 Campos.add(new CHCampo_TextArea("descricao",PAG.getJTextArea(),this));
  	}


// ----------------------------------------------------------
// 		VALIDACAO
// ----------------------------------------------------------

	// regras para validacao de alteracoes -------------------------------------------
	@Override
	void on_update(String tag)
	 {
     }

	// regras para validacao de valores ---------------------------------------------
	@Override
	CHValid_Grp validar()
     {CHValid_Grp err_list= new CHValid_Grp(this,"Intervenções a Implementar");
  	  extract();
	  // An empty description gives only this message, since its length is zero.
	  if (getByName("descricao").isEmpty()) err_list.add_msg (new CHValid_Msg("descricao","Descrição das Ações - %o"));
	  // The limit is exclusive, so 10000 characters pass and 10001 give the size message.
	  if (getByName("descricao").v.length()>10000) err_list.add_msg (new CHValid_Msg("descricao","Descrição das Ações - Tamanho máximo: 10000 caracteres"));
	  
	  

	  return err_list;
	 }

  }
