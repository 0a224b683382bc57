/*
 * Holds the investment-conformity page, whose only field is a description text area. The
 * constructor stores this object in the page class's static InvestConfor. validar requires the
 * text and caps it at 10000 characters.
 */
package fme;

class CBRegisto_IntervencoesConfor extends CBRegisto 
  {@Override
   public String getPagina () {return pag;}
   Frame_PG8_IntervencoesConfor PAG=null;
   String pag=null;

CBRegisto_IntervencoesConfor()
  	{pag="PG8_IntervencoesConfor";
     tag= "PG8_IntervencoesConfor";
     PAG= (Frame_PG8_IntervencoesConfor) fmeFrame.Paginas.getPage (pag);
     // When the page is missing, the static InvestConfor stays unset and started stays false.
     if (PAG==null) return;
     // Set through the page class and not the instance, so the object built last is the one
     // stored.
     Frame_PG8_IntervencoesConfor.InvestConfor= this;
  	 started= true;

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
     {CHValid_Grp err_list= new CHValid_Grp(this,"Conformidade dos Investimentos");
  	  extract();
	  
	  // An empty text gives this message only.
	  if (getByName("descricao").isEmpty()) err_list.add_msg (new CHValid_Msg("descricao","Conformidade dos Investimentos - %o"));
	  // For example, 10001 characters report the maximum, and exactly 10000 do not.
	  if (getByName("descricao").v.length()>10000) err_list.add_msg (new CHValid_Msg("descricao","Conformidade dos Investimentos - Tamanho máximo: 10000 caracteres"));

	  return err_list;
	 }

  }
