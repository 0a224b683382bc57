/*
 * Holds the complementary-information text and its validation rules. The constructor binds one
 * text area from the "txt_inf_comp" page. validar requires that text. validar2 checks the
 * new-products answers, but only while the "txt_proj_introducao" page is current.
 */
package fme;

class CBRegisto_DescInd extends CBRegisto
  {


CBRegisto_DescInd ()
  	{tag= "DescInd"; 
  	 Frame_Texto1B_1 page= (Frame_Texto1B_1) fmeFrame.Paginas.getPage("txt_inf_comp");
  	 started= true;
  	 // The field name "txt_inf_comp" is the name that validar looks up.
  	 Campos.add(new CHCampo_TextArea("txt_inf_comp",page.getJTextArea_Txt(),this));
  	}






	CHValid_Grp validar (CHValid_Grp err_list)
     {if (err_list==null) err_list= new CHValid_Grp(this,"Caracterização da Operação");
	  extract();
	  // The field is read through CBData.DescInd and not through this object.
	  if (CBData.DescInd.getByName("txt_inf_comp").isEmpty()) err_list.add_msg (new CHValid_Msg("txt_inf_comp","Informação complementar - %o"));
	  return err_list;
     }

  	
	CHValid_Grp validar2(CHValid_Grp err_list)
     {if (err_list==null) err_list= new CHValid_Grp(this,"Caracterização da Operação");
		  
	  // obrigatoriedade de preenchimento, so avaliada na pagina da introducao de novos produtos
	  if(fmeFrame.Paginas.getTag().equalsIgnoreCase("txt_proj_introducao")){
		  		// The description is required only when at least one of p1, p2 or p3 holds "1".
		  		// For example, p2="1" with an empty text gives a message.
		  		if((getByName("p1").v.equalsIgnoreCase("1")||
	  		 	    getByName("p2").v.equalsIgnoreCase("1")||
			        getByName("p3").v.equalsIgnoreCase("1"))&&
			        getByName("txt_proj_introducao").isEmpty())
				    err_list.add_msg (new CHValid_Msg("txt_proj_introducao","Introdução de novos produtos - %o"));

		  		// Each of p1 to p3 is checked on its own, so all three unanswered give three
		  		// messages.
		  		if(getByName("p1").v.equalsIgnoreCase("")) err_list.add_msg (new CHValid_Msg("p1","O projeto prevê a introdução de novos produtos - %o"));
		  	
		  		if(getByName("p2").v.equalsIgnoreCase("")) err_list.add_msg (new CHValid_Msg("p2","O projeto prevê a introdução de novos processos - %o"));

		  		if(getByName("p3").v.equalsIgnoreCase("")) err_list.add_msg (new CHValid_Msg("p3","O projeto prevê a introdução de novas tecnologias - %o"));

	  }
	  return err_list;
     }
  	
  }
