/*
 * Builds and checks the eight-column table for natural regeneration per site on page
 * PG10_CaractLocais2. The constructor registers this object on the page and defines the columns,
 * combo and text editors, and a grouped header. _populate_n_local fills the site combo from
 * LocalInvestimentos. on_update rejects a realization date outside the investment period in
 * RegistoLocalizacao and then refreshes Caract_Preparacao. validar combines a per-row mask from
 * getMask with an extra rolagem rule, and shares its empty-list rule with Caract_Instalacao.
 */
package fme;

import java.util.Vector;

import javax.swing.JOptionPane;

class CBTabela_InstalacaoAprov extends CBTabela 
	{
	 @Override
	 public String getPagina()
		{
		return "PG10_CaractLocais2";
		}
	Frame_PG10_CaractLocais2 PAG=null;
	CBTabela_InstalacaoAprov()
		{
		tag="Caract_InstalacaoAprov";
		PAG=(Frame_PG10_CaractLocais2) fmeFrame.Paginas.getPage("PG10_CaractLocais2");
		// The static reference is set before the null check, so the page points at this object
		// even when the page lookup fails.
		Frame_PG10_CaractLocais2.InstalacaoAprov = this;
		if (PAG==null) return;
		started=true;
		cols=new CHTabColModel[8];
		cols[0] = new CHTabColModel("local",   "Nº do Local", 3, true, true, null);
		cols[1] = new CHTabColModel("especie",   "Espécie", 3, true, true, null);
		cols[2] = new CHTabColModel("interv",   "% Intervenção",3,true,true,null);
		cols[3] = new CHTabColModel("sinaliza",  "Sinalização",3,true,true,null);
		cols[4] = new CHTabColModel("rolagem",  	"Rolagem", 3, true,true,null);
		cols[5] = new CHTabColModel("rolagem_diametro",  	"Rolagem2", 3, true,true,null);
		cols[6] = new CHTabColModel("controle", "Controle Vegetação", 3, true,true,null);
		cols[7] = new CHTabColModel("data",    "Data de realização (ano-mês)", 3, true,true,CFLib.VLD_ANO_MES);
		
		
		
		init_dados(12);
		 init_handler(PAG.getJTable_InstalacaoAprov());

		 PAG.getJTable_InstalacaoAprov().tab=this;
		 PAG.getJTable_InstalacaoAprov().setName("InstalacaoAprov_Tabela");
		 PAG.getJTable_InstalacaoAprov().addKeyListener(new TableKeyListener(this));
		
		handler.width=PAG.getJScrollPane_InstalacaoAprov().getWidth()-21;
		 ui = new GroupableTableHeaderUI();
	     ui.setH(2,PAG.getJTable_InstalacaoAprov());
	     
		
		 // Columns 2 and 4 take free text. The data column gets no set_col_ call here.
		 handler.set_col_comboF(0,0.1,"L",CTabelas.CaractLocais_Local,1,50);
		 handler.set_col_comboS(1,0.3,"L",CTabelas.CaractLocais_Especie,1,180);
		 handler.set_col_text(2,0.14,"L");
		 handler.set_col_comboS(3,0.14,"L",CTabelas.CaractLocais_Sinalizacao,1,100);
		 handler.set_col_text(4,0.2,"L");
		 handler.set_col_comboS(5,0.175,"L",CTabelas.CaractLocais_Rolagem,1,100);
		 handler.set_col_comboS(6,0.225,"L",CTabelas.CaractLocais_ControloVegetacao,1,150);
		 
			 
		 
	     ui.add_col(0,0,1,2,"Local");
	 	ui.add_col(1,0,1,2,"Espécie");
	 	ui.add_col(2,0,1,2,"%<br>Intervenção");
	 	ui.add_col(3,0,1,2,"Sinalização");
	 	ui.add_col(4,0,1,2,"Rolagem:<br>n.º plantas a rolar/ha");
	 	ui.add_col(5,0,1,2,"Rolagem: diâmetros<br>dos caules na base");
	 	ui.add_col(6,0,1,2,"Controle vegetação<br>espontânea");
	 	ui.add_col(7,0,1,2,"Data de<br>realização<br>(ano-mês)");
	 	
	     PAG.getJTable_InstalacaoAprov().getTableHeader().setUI(ui);
	   }
    
    /**
     * Offers the distinct, non-blank nrlocal values of LocalInvestimentos, first row per number,
     * and passes the row's current local value to _populateComboBox.
     */
    void _populate_n_local(SteppedComboBox cboFiltered, int row)
    {
    	String n_local = this.getColValue("local", row);
    	CTabela N_local = new CTabela();
    	Vector<String> locs = new Vector<String>(); 
    	N_local.dCol = 0;
    	N_local.cCol = 0;
    	if(!CBData.LocalInvestimentos.dados.isEmpty())
    	{
	    	for(int i=0; i < CBData.LocalInvestimentos.dados.size(); i++)
	    	{
	    		if(!CBData.LocalInvestimentos.getColValue("nrlocal", i).equalsIgnoreCase("") && 
	    				!locs.contains(CBData.LocalInvestimentos.getColValue("nrlocal", i)))
	    		{
	    			N_local.data_table.add((String[]) CBData.LocalInvestimentos.dados.elementAt(i));
	    			locs.add(CBData.LocalInvestimentos.getColValue("nrlocal", i));
	    		}
	    	}
    	}
    	else
    	{
    		N_local.data_table = new Vector<String[]>();
    	}
    	N_local._populateComboBox(cboFiltered, n_local);
    }
   	    
	 @Override
	 void on_update(String colname,int nRow,String v,String old)
		{
	  // The date check needs a non-blank value and both period limits. Each value is split on '-'
	  // into a year and a month.
	  if (colname.equalsIgnoreCase("data"))
	  {
		  if(!v.equalsIgnoreCase("") &&
				  !CBData.RegistoLocalizacao.getByName("investIni").isEmpty() &&
				  !CBData.RegistoLocalizacao.getByName("investFim").isEmpty())
		  {
		  String [] dataInvest1= CBData.RegistoLocalizacao.getByName("investIni").v.split("-");
			double anoInit= _lib.to_double(dataInvest1[0]);
			double mesInit= _lib.to_double(dataInvest1[1]);
			String [] dataInvest2= CBData.RegistoLocalizacao.getByName("investFim").v.split("-");
			double anoFim= _lib.to_double(dataInvest2[0]);
			double mesFim= _lib.to_double(dataInvest2[1]);
			String [] data= v.split("-");
			double anoCurr = _lib.to_double(data[0]);
			double mesCurr= _lib.to_double(data[1]);
			
		// An out-of-range year is rejected first. At the boundary years, the month is then
		// compared with the start or end month. Example: with 2019-10 to 2020-06, 2019-09 and
		// 2020-07 are cleared, and 2020-01 passes.
		if( (anoInit > anoCurr || anoCurr > anoFim))
		  {
			JOptionPane.showMessageDialog(null,"Data inválida.","Erro",JOptionPane.ERROR_MESSAGE);
			// The rejected date is blanked, not restored to old.
			this.setColValue("data",nRow, "");
			
		  }
		else if( (anoInit<=anoCurr && anoCurr<=anoFim) && (((anoInit == anoCurr && mesInit>mesCurr)) ||
		    	((anoCurr == anoFim && mesFim<mesCurr))) )
	        {
					JOptionPane.showMessageDialog(null,"Data inválida.","Erro",JOptionPane.ERROR_MESSAGE);
					this.setColValue("data",nRow, "");
			       
	        }
		  }
	  }
	  // This runs after any column update whenever the table holds data.
	  if(!this.isEmpty())
		{
		CBData.Caract_Preparacao.preenche();
		}
	 		}


	 
	   /**
	    * Adds to err_list, or to a new group titled for this table when err_list is null, the mask
	    * errors of each row plus the rolagem rule below.
	    */
	   CHValid_Grp  validar(CHValid_Grp  err_list)
	   {
		  handler.stop_editing();
		  
	  	  if (err_list==null) err_list=new CHValid_Grp (this,"Aproveitamento Regeneração natural");
	  	  // The 'W' empty-list message is added only when Caract_Instalacao is empty as well.
	  	  if (isEmpty() && CBData.Caract_Instalacao.isEmpty()) err_list.add_msg(new CHValid_Msg("Caract_InstalacaoAprov",'W',"Lista vazia"));
	  	  for (int i=0;i<this.dados.size();i++)
	  	  	{
	  		  String mask=getMask(i);
	  	  	  TabError[] e=isIncompletAll(i,mask);
	  	  	  for (int ii=0;e!=null && ii<e.length ;ii++)err_list.add_msg(new CHValid_Msg(e[ii]));
	  	  	 // rolagem_diametro is required whenever rolagem holds any text. The message counts
	  	  	 // rows from 1, so row index 0 shows as Linha 1.
	  	  	 if(this.getColValue("rolagem", i).length()>0 && this.getColValue("rolagem_diametro", i).isEmpty())
	 		  {
	 			err_list.add_msg(new CHValid_Msg("rolagem_diametro","Linha "+ (i+1) + ": Rolagem: diâmetros dos caules na base - %o"));
	 		  }
	  	  	  
	  	  	}
	  	  return err_list;   
	   }
	   
	 	 
		 // one character per column: R = required, - = not checked
		 private String getMask(int nRow) 
		   {
		   // Six characters: local and interv are required, and especie and sinaliza are
		   // unchecked. The fifth character, which lines up with rolagem, is R only when controle
		   // equals manual - localizada (case ignored). The sixth, for rolagem_diametro, is left
		   // to the separate check in validar. Example: controle Manual - Localizada gives R-R-R-.
		   StringBuffer mask= new StringBuffer("R-R-");
		   
		   if(!this.getColValue("controle", nRow).equalsIgnoreCase(""))
		     {
				if(this.getColValue("controle", nRow).equalsIgnoreCase("manual - localizada"))
				  	{mask.append("R");}
				else  {mask.append("-");}
		     }
		   else {mask.append("-");}
		   mask.append("-");
		   
		  return mask.toString();
		   }

 }
