package fme;

import java.util.Vector;

/**
 * Editable grid of the terrain preparation per site on page PG10_CaractLocais2; one row per site,
 * filled with the sites used by the investment and installation tables (see preenche).
 */
class CBTabela_Preparacao extends CBTabela 
	{
	 @Override
	 public String getPagina()
		{
		return "PG10_CaractLocais2";
		}
	Frame_PG10_CaractLocais2 PAG=null;
	CBTabela_Preparacao()
		{
		tag="Caract_Preparacao";
		PAG=(Frame_PG10_CaractLocais2) fmeFrame.Paginas.getPage("PG10_CaractLocais2");
		// The page's static reference is set before the null check, as in the other tables.
		Frame_PG10_CaractLocais2.Preparacao=this;
		// Without the page there is no JTable to bind: the table stays unstarted.
		if (PAG==null) return;
		started=true;
		cols=new CHTabColModel[3];
		cols[0] = new CHTabColModel("local",     "Nº do Local", 3, true,true,null);
		cols[1] = new CHTabColModel("prep_terr", "Preparação do Terreno", 3, true,true,null);
		cols[2] = new CHTabColModel("data",      "Data de realização (ano-mês)", 3,true,true,CFLib.VLD_ANO_MES);
		
		// Rows exist before the handler is attached.
		init_dados(12);
		 init_handler(PAG.getJTable_Preparacao());

		 PAG.getJTable_Preparacao().tab=this;
		
		 PAG.getJTable_Preparacao().setName("Preparacao_Tabela");
		 PAG.getJTable_Preparacao().addKeyListener(new TableKeyListener(this));
		
		handler.width=PAG.getJScrollPane_Preparacao().getWidth()-21;
		 ui = new GroupableTableHeaderUI();
	     ui.setH(2,PAG.getJTable_Preparacao());
	     
		 // The site combo is filled per row by _populate_n_local.
		 handler.set_col_comboF(0,0.15,"L",CTabelas.CaractLocais_Local,1,50);
		 // The column widths, 0.15, 0.55 and 0.3, add up to 1.
		 handler.set_col_comboS(1,0.55,"L",CTabelas.CaractLocais_PrepTerreno,1,250);
		 handler.set_col_text(2,0.3,"C");
		 
	     ui.add_col(0,0,1,2,"Local");
	 	ui.add_col(1,0,1,2,"Operações de<br>preparação do terreno");
	 	ui.add_col(2,0,1,2,"Data de<br>realização<br>(ano-mês)");
	     
	     PAG.getJTable_Preparacao().getTableHeader().setUI(ui);
	   }
	
    /**
     * Fills the site combo with the distinct non-empty site numbers from LocalInvestimentos,
     * keeping the first row for each number and preselecting this row's current value.
     */
    void _populate_n_local(SteppedComboBox cboFiltered, int row)
    {
    	// This row's current site, preselected in the combo.
    	String n_local = this.getColValue("local", row);
    	CTabela N_local = new CTabela();
    	Vector<String> locs = new Vector<String>(); 
    	N_local.dCol = 0;
    	N_local.cCol = 0;
    	if(!CBData.LocalInvestimentos.dados.isEmpty())
    	{
	    	for(int i=0; i < CBData.LocalInvestimentos.dados.size(); i++)
	    	{
	    		// Empty is tested ignoring case, but repeats are found by exact match.
	    		if(!CBData.LocalInvestimentos.getColValue("nrlocal", i).equalsIgnoreCase("") && 
	    				!locs.contains(CBData.LocalInvestimentos.getColValue("nrlocal", i)))
	    		{
	    			// The investment rows are added as they are, not copied.
	    			N_local.data_table.add((String[]) CBData.LocalInvestimentos.dados.elementAt(i));
	    			locs.add(CBData.LocalInvestimentos.getColValue("nrlocal", i));
	    		}
	    	}
    	}
    	else
    	{
    		// With no investment sites the combo gets an empty list instead of stale rows.
    		N_local.data_table = new Vector<String[]>();
    	}
    	N_local._populateComboBox(cboFiltered, n_local);
    }

    /**
     * Adds a row for each distinct non-empty site used in CaractInvestimento (nrlocal),
     * CaractInvestimento3 (nrlocal) and Caract_Instalacao (local) that this table does not hold
     * yet: the site goes into the first empty row, or a new row is appended. Then repaints.
     */
    void preenche()
    {
    	// Existing rows are never changed or removed, even when their site is no longer used.
    	// Sites are added in the order of CaractInvestimento, CaractInvestimento3, then
    	// Caract_Instalacao.
    	if (!started) return;
    	Vector<String> locs = new Vector<String>();
    	_junta_locais(locs, CBData.CaractInvestimento, "nrlocal");
    	_junta_locais(locs, CBData.CaractInvestimento3, "nrlocal");
    	_junta_locais(locs, CBData.Caract_Instalacao, "local");
    	for (int k=0; k<locs.size(); k++)
    	{
    		String loc = locs.elementAt(k);
    		if (_tem_local(loc)) continue;
    		int row = -1;
    		// The first row with every editable column empty takes the site. Failing that, the
    		// table grows past its 12 rows.
    		for (int i=0; i<dados.size(); i++)
    			if (isRowEmpty(i)) {row = i; break;}
    		if (row<0)
    		{
    			dados.add(new_row());
    			row = dados.size()-1;
    		}
    		setColValue("local", row, loc);
    	}
    	handler.fireTableDataChanged();
    }

    // Adds to locs the distinct non-empty values of column col of table t (skipped when absent).
    private void _junta_locais(Vector<String> locs, CBTabela t, String col)
    {
    	if (t==null || !t.started || t.dados==null) return;
    	for (int i=0; i<t.dados.size(); i++)
    	{
    		String v = t.getColValue(col, i);
    		// Blank is tested on the trimmed value but the value is kept as is, so "3" and " 3"
    		// count as two sites.
    		if (v!=null && !v.trim().equalsIgnoreCase("") && !locs.contains(v)) locs.add(v);
    	}
    }

    // True when some row of this table already holds site loc.
    private boolean _tem_local(String loc)
    {
    	for (int i=0; i<dados.size(); i++)
    		if (loc.equals(getColValue("local", i))) return true;
    	return false;
    }

	   CHValid_Grp  validar(CHValid_Grp  err_list)
	   {
		  // Ends a cell edit so the typed value is checked too.
		  handler.stop_editing();
		  
	  	  // A new group is made only when none is passed in.
	  	  if (err_list==null) err_list=new CHValid_Grp (this,"Preparação do Terreno");
	  	  for (int i=0;i<this.dados.size();i++)
	  	  	{
	  	  	  // Every column is required in a filled row.
	  	  	  TabError[] e=isIncompletAll(i,"RRR");
	  	  	  // An empty row gives null and adds nothing.
	  	  	  for (int ii=0;e!=null && ii<e.length ;ii++)err_list.add_msg(new CHValid_Msg(e[ii]));
	  	  	}
	  	  
	  	  return err_list;   
	   }
 }
