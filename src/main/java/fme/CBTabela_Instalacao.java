/*
 * Builds and checks the eleven-column table of installation operations per site on page
 * PG10_CaractLocais2. The constructor registers this object on the page and defines the columns.
 * It then wires the Swing table, the combo editors and a grouped header. _populate_n_local fills
 * the site combo from the LocalInvestimentos list. on_update rejects a realization date outside
 * the investment period kept in RegistoLocalizacao and then refreshes Caract_Preparacao. validar
 * builds a per-row mask with getMask and collects the errors, with an empty-list rule shared with
 * Caract_InstalacaoAprov.
 */
package fme;

import java.util.Vector;

import javax.swing.JOptionPane;

class CBTabela_Instalacao extends CBTabela 
	{
	 @Override
	 public String getPagina()
		{
		return "PG10_CaractLocais2";
		}
	Frame_PG10_CaractLocais2 PAG=null;
	CBTabela_Instalacao()
		{
		tag="Caract_Instalacao";
		PAG=(Frame_PG10_CaractLocais2) fmeFrame.Paginas.getPage("PG10_CaractLocais2");
		// The static reference is set before the null check, so the page points at this object
		// even when the page lookup fails and the table is never started.
		Frame_PG10_CaractLocais2.Instalacao=this;
		// Without the page nothing below can run, and started is not set to true.
		if (PAG==null) return;
		started=true;
		cols=new CHTabColModel[11];
		cols[0] = new CHTabColModel("local",   "Nº do Local", 3, true,true,null);
		cols[1] = new CHTabColModel("prep_terr",   "Preparação do Terreno", 3, true,true,null);
		cols[2] = new CHTabColModel("especie",  "Espécie a Instalar",3,true,true,null);
		cols[3] = new CHTabColModel("planta",  	"Plantação Sementeira",3,true,true,null);
		cols[4] = new CHTabColModel("volume",  	"Volume Contentor", 3, true,true,null);
		cols[5] = new CHTabColModel("protect",  "Protectores", 3, true, true,null);
		cols[6] = new CHTabColModel("adubacao",  "Adubação", 3, true,true,null);
		cols[7] = new CHTabColModel("aplicacao","Aplicação de adubo", 3, true,true,null);
		cols[8] = new CHTabColModel("adubo",     "Adubo", 3, true,true,null);
		cols[9] = new CHTabColModel("retancha",   "Retancha", 3, true,true,null);
		cols[10] = new CHTabColModel("data",   "Data de realização (ano-mês)", 3,true,true,CFLib.VLD_ANO_MES);
		
		
		init_dados(12);
		 init_handler(PAG.getJTable_Instalacao());

		 PAG.getJTable_Instalacao().tab=this;
		
		 PAG.getJTable_Instalacao().setName("Instalacao_Tabela");
		 PAG.getJTable_Instalacao().addKeyListener(new TableKeyListener(this));
		
		handler.width=PAG.getJScrollPane_Instalacao().getWidth()-21;
		 ui = new GroupableTableHeaderUI();
	     ui.setH(2,PAG.getJTable_Instalacao());
	     
		
		 // Only columns 0 to 7 get a set_col_ call here; adubo, retancha and data get none in this
		 // constructor.
		 handler.set_col_comboF(0,0.1,"L",CTabelas.CaractLocais_Local,1,50);
		 handler.set_col_comboS(1,0.18,"L",CTabelas.CaractLocais_PrepTerreno,1,180);
		 handler.set_col_comboS(2,0.18,"L",CTabelas.CaractLocais_EspecieInstall,1,180);
		 handler.set_col_comboS(3,0.18,"L",CTabelas.CaractLocais_PlantaSementeira,1,80);
		 
		 handler.set_col_comboS(4,0.18,"L",CTabelas.CaractLocais_VolumeContentor,1,120);
		  
		 handler.set_col_comboS(5,0.15,"L",CTabelas.CaractLocais_Protectores,1,80);
		 handler.set_col_comboS(6,0.15,"L",CTabelas.CaractLocais_Adubacao,1,70);
		 handler.set_col_comboS(7,0.2,"L",CTabelas.CaractLocais_AplicaLoc,1,130);
		 
		 
	     // The header captions differ from the column titles in places, for example prep_terr is
	     // shown as Operações de instalação and retancha as % Retancha.
	     ui.add_col(0,0,1,2,"Local");
	 	ui.add_col(1,0,1,2,"Operações de<br>instalação");
	 	ui.add_col(2,0,1,2,"Espécie a<br>Instalar");
	 	ui.add_col(3,0,1,2,"Plantação<br>Sementeira");
	 	ui.add_col(4,0,1,2,"Volume Contentor/<br>altura das plantas");
	 	ui.add_col(5,0,1,2,"Protectores");
	 	ui.add_col(6,0,1,2,"Adubação");
	 	ui.add_col(7,0,1,2,"Aplicação de<br>adubo localizado");
	 	ui.add_col(8,0,1,2,"Adubo");
	 	ui.add_col(9,0,1,2,"% Retancha");
	 	ui.add_col(10,0,1,2,"Data de<br>realização<br>(ano-mês)");
	 	
	     
	     PAG.getJTable_Instalacao().getTableHeader().setUI(ui);
	   }
	
    
    /**
     * Fills the site combo for one row with the LocalInvestimentos rows whose nrlocal is
     * non-blank, keeping only the first row for each number, then passes the row's current local
     * value to _populateComboBox. Example: nrlocal values 1, 1, blank, 2 add source rows 0 and 3
     * only.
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
	    		// locs tracks the numbers already taken, because data_table stores whole rows and
	    		// cannot be searched by number directly.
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
    		// With no investment sites, the combo source becomes an empty vector.
    		N_local.data_table = new Vector<String[]>();
    	}
    	N_local._populateComboBox(cboFiltered, n_local);
    }
   	    
	 /**
	  * Called after a cell changes. Only the data column is range-checked, and only when the new
	  * value and both investIni and investFim are non-blank. The refresh at the end runs for every
	  * column.
	  */
	 @Override
	 void on_update(String colname,int nRow,String v,String old)
	 		{
		  if (colname.equalsIgnoreCase("data"))
    	  {
		  	if( (!v.equalsIgnoreCase("")) ) 
		  	{
		  		if(!CBData.RegistoLocalizacao.getByName("investIni").isEmpty() &&
		  				!CBData.RegistoLocalizacao.getByName("investFim").isEmpty() )
				  {
		  			// Both period limits and the new value are read as year then month, by
		  			// splitting on '-' and converting each half to a number.
		  			String [] dataInvest1= CBData.RegistoLocalizacao.getByName("investIni").v.split("-");
					double anoInit= _lib.to_double(dataInvest1[0]);
					double mesInit= _lib.to_double(dataInvest1[1]);
					String [] dataInvest2= CBData.RegistoLocalizacao.getByName("investFim").v.split("-");
					double anoFim= _lib.to_double(dataInvest2[0]);
					double mesFim= _lib.to_double(dataInvest2[1]);
					String [] data= v.split("-");
					double anoCurr = _lib.to_double(data[0]);
					double mesCurr= _lib.to_double(data[1]);
					
				// A year outside the period is rejected outright. A year at either end of the
				// period is rejected only if its month falls before the start month or after the
				// end month. Example: with 2020-05 to 2021-03, 2020-04 and 2021-04 are cleared,
				// and 2020-12 passes.
				if( (anoInit > anoCurr || anoCurr > anoFim) ) 
				  {
					JOptionPane.showMessageDialog(null,"Data inválida.","Erro",JOptionPane.ERROR_MESSAGE);
					// The rejected date is blanked, not set back to old.
					this.setColValue("data",nRow, "");
				  }
				else if( (anoInit<=anoCurr && anoCurr<=anoFim) && (((anoInit == anoCurr && mesInit>mesCurr)) ||
				    	((anoCurr == anoFim && mesFim<mesCurr)) ))
			        {
					JOptionPane.showMessageDialog(null,"Data inválida.","Erro",JOptionPane.ERROR_MESSAGE);
					this.setColValue("data",nRow, "");
			        }
				  }
		  	}
    	  }
		  // This runs whatever the date check did, as long as the table holds any data.
		  if(!this.isEmpty())
			{
			CBData.Caract_Preparacao.preenche();
			}
	 		}

	 
	   /**
	    * Adds to err_list one message per incomplete cell, using each row's mask. If err_list is
	    * null, a new group titled for this table is created first.
	    */
	   CHValid_Grp  validar(CHValid_Grp  err_list)
	   {
		  handler.stop_editing();
		  
	  	  if (err_list==null) err_list=new CHValid_Grp (this,"Instalação Plantação/Sementeira");
	  	  // The 'W' empty-list message is added only when Caract_InstalacaoAprov is empty too, so
	  	  // rows in either table avoid it.
	  	  if (isEmpty() &&  CBData.Caract_InstalacaoAprov.isEmpty()) err_list.add_msg(new CHValid_Msg("Caract_Instalacao",'W',"Lista vazia"));
	  	  for (int i=0;i<this.dados.size();i++)
	  	  	{
	  		  String mask=getMask(i);
	  	  	  TabError[] e=isIncompletAll(i,mask);
	  	  	  for (int ii=0;e!=null && ii<e.length ;ii++)err_list.add_msg(new CHValid_Msg(e[ii]));
	  	  	}
	  	  
	  	  return err_list;   
	   }

		 // one character per column: R = required, - = not checked
		 private String getMask(int nRow) 
		   {
		   // local, especie and planta are required; prep_terr is unchecked. volume is required
		   // only for Contentores or Raiz nua, and protect and adubacao are unchecked. When
		   // adubacao is set, adubo is required, and aplicacao is required too unless adubacao is
		   // Total or Covacho. retancha is never checked and data always is. Example: Raiz nua
		   // with Total gives R-RRR---R-R, eleven characters.
		   StringBuffer mask= new StringBuffer("R-RR");
		   
		   if(!this.getColValue("planta", nRow).equalsIgnoreCase(""))
		     {
				if(this.getColValue("planta", nRow).equalsIgnoreCase("Contentores") || this.getColValue("planta", nRow).equalsIgnoreCase("Raiz nua"))
				  	{mask.append("R");}
				else  {mask.append("-");}
		     }
		   else {mask.append("-");}
		   mask.append("--");
		   if(!this.getColValue("adubacao", nRow).equalsIgnoreCase(""))
		     {
				if(this.getColValue("adubacao", nRow).equalsIgnoreCase("Total") || this.getColValue("adubacao", nRow).equalsIgnoreCase("Covacho"))
				  	{mask.append("-R");}
				else  {mask.append("RR");}
				mask.append("-R");
		     }
		   else {mask.append("---R");}
		   
		  return mask.toString();
		   }
	
 }
