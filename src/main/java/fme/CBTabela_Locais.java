/*
 * Builds and checks the table of site characteristics on page PG9_CaractLocais. It covers soil,
 * slope and vegetation. The constructor registers this object on the page and defines thirteen
 * columns. It then sets up combo and text editors for the first twelve and a grouped header.
 * _populate_n_local fills the site combo from LocalInvestimentos. validar reports an empty table,
 * incomplete cells from getMask's per-row mask, and any site number used on more than one row.
 */
package fme;

import java.util.Vector;

class CBTabela_Locais extends CBTabela 
	{
	 @Override
	 public String getPagina()
		{
		return "PG9_CaractLocais";
		}
	Frame_PG9_CaractLocais PAG=null;
	CBTabela_Locais()
		{
		tag="Caract_Locais";
		PAG=(Frame_PG9_CaractLocais) fmeFrame.Paginas.getPage("PG9_CaractLocais");
		// The static reference is set before the null check, so it is kept even when the page
		// lookup fails.
		Frame_PG9_CaractLocais.Locais=this;
		if (PAG==null) return;
		started=true;
		cols=new CHTabColModel[13];
		cols[0] = new CHTabColModel("local",   "N.º do Local", 3, true,true,null);
		cols[1] = new CHTabColModel("exp_dom",   "Exposição Dominante" ,3,true,true,null);
		cols[2] = new CHTabColModel("solo_derivado",   "Solo derivado de",3,true,true,null);
		cols[3] = new CHTabColModel("nr",   "profundidade",3,true,true,null);
		cols[4] = new CHTabColModel("afloramentos",  	"Afloramentos Rochosos", 3, true,true,null);
		cols[5] = new CHTabColModel("textura",  "Textura", 3, true, true,null);
		cols[6] = new CHTabColModel("substrato",  "Substrato rochoso", 3, true,true,null);
		cols[7] = new CHTabColModel("form_explora","Grau de Pedregosidade", 3, true,true,null);
		cols[8] = new CHTabColModel("ano_agri",     "classe de Declive", 3, true,true,null);
		cols[9] = new CHTabColModel("tipo_vege",   "Tipo vegetação", 3,true,true,null);
		cols[10] = new CHTabColModel("nrparcel",   "Abundância de Vegetação", 3, true,true,null);
		cols[11] = new CHTabColModel("altura_vege",   "Altura da Vegetação", 3, true,true,null);
		// prof is the only column built with both flags false, and it gets no editor or header
		// caption below.
		cols[12] = new CHTabColModel("prof",   "profundidade", 3, false,false,null);
		
		
		
		init_dados(12);
		 init_handler(PAG.getJTable_Locais());

		 PAG.getJTable_Locais().tab=this;
		 
		 PAG.getJTable_Locais().setName("CaractLocais_Tabela");
		 PAG.getJTable_Locais().addKeyListener(new TableKeyListener(this));
		
		handler.width=PAG.getJScrollPane_Locais().getWidth()-21;
		 ui = new GroupableTableHeaderUI();
	     ui.setH(2,PAG.getJTable_Locais());
	     
		
		 // Columns 2 and 11 take free text; columns 0 to 10 apart from 2 use combo lists.
		 handler.set_col_comboF(0,0.1,"L",CTabelas.CaractLocais_Local,200,50);
		 handler.set_col_comboS(1,0.15,"L",CTabelas.CaractLocais_ExposicaoDomin,1,80);
		 handler.set_col_text(2,0.222,"L");
		 handler.set_col_comboS(3,0.15,"L",CTabelas.CaractLocais_Profundidade,1,80);
		 handler.set_col_comboS(4,0.15,"L",CTabelas.CaractLocais_Afloramentos,1,80);
		 handler.set_col_comboS(5,0.13,"L",CTabelas.CaractLocais_Textura,1,70);
		 handler.set_col_comboS(6,0.17,"L",CTabelas.CaractLocais_SubstratoRoc,1,130);
		 handler.set_col_comboS(7,0.13,"L",CTabelas.CaractLocais_ElementosGross,1,70);
		 handler.set_col_comboS(8,0.19,"L",CTabelas.CaractLocais_ClasseRec,1,70);
		 handler.set_col_comboS(9,0.15,"L",CTabelas.CaractLocais_TipoVegetacao,1,100);
		 handler.set_col_comboS(10,0.15,"L",CTabelas.CaractLocais_AbundaciaVege,1,100);
		 handler.set_col_text(11,0.16,"L");
		 
		 
	     ui.add_col(0,0,1,2,"Local");
	 	ui.add_col(1,0,1,2,"Exposição<br>Dominante");
	 	ui.add_col(2,0,1,2,"Solo Derivado de");
	 	ui.add_col(3,0,1,2,"Profundidade<br>(cm)");
	 	ui.add_col(4,0,1,2,"Afloramentos<br>Rochosos");
	 	ui.add_col(5,0,1,2,"Textura");
	 	ui.add_col(6,0,1,2,"Substrato<br>Rochoso");
	 	ui.add_col(7,0,1,2,"Grau de<br>Pedregosidade<br>(%)");
	 	ui.add_col(8,0,1,2,"Classe de<br>Declive mais<br>Representativa (%)");
	 	ui.add_col(9,0,1,2,"Tipo de<br>Vegetação");
	 	ui.add_col(10,0,1,2,"Abundância de<br>Vegetação no<br>sub-bosque");
	 	ui.add_col(11,0,1,2,"Altura da<br>Vegetação (cm)");
	 	
	     PAG.getJTable_Locais().getTableHeader().setUI(ui);
	   }
	
    
    /**
     * Lists the distinct, non-blank nrlocal values of LocalInvestimentos, first source row per
     * number, and passes the row's current local value to _populateComboBox.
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
   	    
	  void on_update(String colname,int nRow,String v)
	 		{
	 		}
	  /**
	   * Collects messages into err_list, or into a new group titled for this table when err_list
	   * is null.
	   */
	  CHValid_Grp  validar(CHValid_Grp  err_list)
	   {
		  handler.stop_editing();
		  
	  	  if (err_list==null) err_list=new CHValid_Grp (this,"Caracterização dos Locais");
	  	  // An empty table is always reported here, with no 'W' level and no dependence on another
	  	  // table.
	  	  if (isEmpty()) err_list.add_msg(new CHValid_Msg("Caract_Locais","Lista vazia"));
	  	  for (int i=0;i<this.dados.size();i++)
	  	  	{
	  		  String mask=getMask(i);
	  	  	  TabError[] e=isIncompletAll(i,mask);
	  	  	  for (int ii=0;e!=null && ii<e.length ;ii++)err_list.add_msg(new CHValid_Msg(e[ii]));
	  	  	 
	  	  	}
	  	  // A second pass runs after all mask errors, so repeated-site messages follow the
	  	  // completeness ones. Each names row i at column 0, the local cell.
	  	  for (int i=0;i<this.dados.size();i++)
	  	  	{
	  		// only the rows whose site stands in another row are flagged
	  		if (!this.getColValue("local",i).equalsIgnoreCase("") && !this.isUnique("local",i))err_list.add_msg(new CHValid_Msg(new TabError(i,0,"local"),"Na linha %L o local encontra-se repetido"));
	  	  	}
	  	  
	  	  
	  	  return err_list;   
	   }

	   
	
	   // one character per column: R = required, - = not checked
	   private String getMask(int nRow) 
	   {
	   // Columns 0 to 9, up to tipo_vege, are always required. Ausente leaves abundance, height
	   // and prof unchecked, giving RRRRRRRRRR---. Any other non-blank type requires abundance and
	   // height. A blank type leaves the mask at ten characters.
	   StringBuffer mask= new StringBuffer("RRRRRRRRRR");
	   
	     if(!this.getColValue("tipo_vege", nRow).equalsIgnoreCase(""))
	       {	  
	    	if(this.getColValue("tipo_vege", nRow).equalsIgnoreCase("Ausente")) 
	    	   mask.append("---");
			else
				mask.append("RR-");
	       }
		  return mask.toString();
	   }
	
 }
