/*
 * Drives the table of other-investment expense rows on page PG11_CaractOperacao. It builds the
 * column model and two-level header, fills the local-number and rubric combo boxes, and keeps
 * derived cells in step as the user edits. Editing quantity or unit value sets Total S/IVA, and
 * that value re-enters on_update so calcTotal sets Total C/IVA and CBData.calcInvestimentos
 * recomputes the overall totals. The page's showIVA flag, read again on each updateUI, decides
 * whether the IVA rate and C/IVA columns are shown, and it also shifts header positions and
 * changes the validation mask. The instance registers itself in a static field of the page, and
 * the page's JTable points back to it.
 */
package fme;

import java.util.Vector;

import javax.swing.JOptionPane;

class CBTabela_Caract3T extends CBTabela
{
	public String getPagina() { return "PG11_CaractOperacao"; }
	Frame_PG11_CaractOperacao PAG=null;
	/**
	 * Copy of the page flag read by calcTotal, getMask and the column setup; it only changes when
	 * updateUI runs.
	 */
	boolean showIVA;

	CBTabela_Caract3T()
	{
		tag = "Caract3T";
		PAG =(Frame_PG11_CaractOperacao)fmeFrame.Paginas.getPage("PG11_CaractOperacao");
		Frame_PG11_CaractOperacao.Caract3T=this;
		showIVA = PAG.showIVA;
		if (PAG==null) return;
		// started must be set before updateUI, because updateUI returns at once while it is false.
		started = true;
		updateUI();
        // Rows are created only after updateUI has filled cols.
        init_dados(12);
		PAG.getJTable_Tip3T().tab=this; //ligacoes ciclicas...
		PAG.getJTable_Tip3T().setName("Caract3T_Tabela");
		PAG.getJTable_Tip3T().addKeyListener(new TableKeyListener(this));
	}
	public void updateUI()
	{
		if(!started) return;
		showIVA = PAG.showIVA;
		started = true;
		// The model indexes used here are the ones handler.set_col_* and getMask refer to; columns
		// 9 (iva) and 10 (t_civa) are visible only when showIVA is set.
		cols = new CHTabColModel[13];
		cols[0]  = new CHTabColModel("dossier", 		"Dossier", 							3,  false, true, null);
		cols[1]  = new CHTabColModel("nrlocal", 		"Nº Local", 				3,  true,  true, null);
		cols[2]  = new CHTabColModel("tipologia", 		"Tipologia", 						3,  false, true, null);
		cols[3]  = new CHTabColModel("rubrica", 		"Rubrica", 							3,  true,  true, null);
		cols[4]  = new CHTabColModel("design", 			"Designação Despesa", 				3,  true,  true, null);
		cols[5]  = new CHTabColModel("unid_fis", 		"Unidade Física", 					3,  true,  true, null);
		cols[6]  = new CHTabColModel("quantid", 		"Quantidade", 						3,  true,  true, CFLib.VLD_VALOR_S0);
		cols[7]  = new CHTabColModel("valor_uni", 		"Valor Unitário", 					3,  true,  true, CFLib.VLD_VALOR_S0);
		cols[8]  = new CHTabColModel("t_siva", 			"Total S/IVA", 						3,  false, true, CFLib.VLD_VALOR_0);
		cols[9]  = new CHTabColModel("iva", 			"Taxa IVA", 						3,  true,  showIVA, CFLib.VLD_INT);
		cols[10] = new CHTabColModel("t_civa", 			"Total C/IVA", 						3,  false, showIVA, CFLib.VLD_VALOR_0);
		cols[11] = new CHTabColModel("data", 			"Data de Realização", 				3,  true,  true, CFLib.VLD_ANO_MES);
		cols[12] = new CHTabColModel("nparcelario", 	null, 								3,  true,  true, null);

		init_handler(PAG.getJTable_Tip3T());

		// Column widths are fitted to the scroll pane width less 21 pixels.
		handler.width = PAG.getJScrollPane_3T().getWidth()-21;

		ui = new GroupableTableHeaderUI();
		ui.setH(2, PAG.getJTable_Tip3T());
		handler.set_col_comboF(1, 0.1, "C", CTabelas.CaractLocais_Local, 		1	, 50);
		handler.set_col_comboF(3, 0.3, "L", CTabelas.RubricaInvestF1, 	1, 200);
		handler.set_col_comboS(5, 0.16, "L", CTabelas.Caract3T_UnidadeFisica,1, 80);
		if (showIVA)
		{
			handler.set_col_comboS(9, 0.1, "C", CTabelas.Iva, 1 ,50);
		}
			
		handler.set_col_text(2, 0.250, "L");
		handler.set_col_text(4, 0.30, "L");
		
		handler.set_col_text(11, 0.190, "C");
		handler.set_col_text(12, 0.250, "C");
		// Header positions count only shown columns, so with showIVA off, positions 9 and 10 take
		// the date and parcel labels that model columns 11 and 12 carry.
		ui.add_col(0, 0, 1, 2, "N.º no<br>Dossier");
		ui.add_col(1, 0, 1, 2, "N.º do<br>Local"); 
		ui.add_col(2, 0, 1, 2, "Tipologia do<br>Investimento");
		ui.add_col(3, 0, 1, 2, "Rubrica de Investimento");
		ui.add_col(4, 0, 1, 2, "Designação da<br>Despesa");
		ui.add_col(5, 0, 1, 2, "Unidade física");
		ui.add_col(6, 0, 1, 2, "Quantificação");
		ui.add_col(7, 0, 1, 2, "Valor unitário<br>(€)");
		ui.add_col(8, 0, 1, 2, "Total S/IVA<br>(€)");		
		if (showIVA)
		{
			ui.add_col(9, 0, 1, 2, "Taxa IVA<br>(%)");
			ui.add_col(10, 0, 1, 2, "Total C/IVA<br>(€)");
			ui.add_col(11, 0, 1, 2, "Data da realização<br>(aaaa-mm)");
			ui.add_col(12, 0, 1, 2, "N.ºparcelário/ n.º P3 PINV");
		}
		else
		{
			ui.add_col(9, 0, 1, 2, "Data da realização<br>(aaaa-mm)");
			ui.add_col(10, 0, 1, 2, "N.ºparcelário/ n.º P3 PINV");
		}
		PAG.getJTable_Tip3T().getTableHeader().setUI(ui);
	}
    
    /**
     * Fills the combo with one entry per distinct non-blank nrlocal in LocalInvestimentos, keeping
     * the first row for each, and preselects this row's value. Example: rows with "1", "", "2",
     * "1" give two entries, from the first and third rows. The duplicate test is case-sensitive.
     */
    void _populate_n_local(fme.SteppedComboBox cboFiltered, int row)
    {
        String n_local = getColValue("nrlocal", row);
		
		CTabela N_local = new CTabela();
		
		Vector<String> locs = new Vector<String>();
		
		// Display and code column both point at column 0 of the copied LocalInvestimentos rows.
		N_local.dCol=0;
		N_local.cCol=0;
		
		if (!CBData.LocalInvestimentos.dados.isEmpty())
		{
			for (int i = 0; i < CBData.LocalInvestimentos.dados.size(); i++)
			{
				if (CBData.LocalInvestimentos.getColValue("nrlocal", i).equalsIgnoreCase("") == false && locs.contains(CBData.LocalInvestimentos.getColValue("nrlocal", i)) == false)
				{
					N_local.data_table.add((String[])CBData.LocalInvestimentos.dados.elementAt(i));
					locs.add(CBData.LocalInvestimentos.getColValue("nrlocal", i));
				}
			}
		}
		else
		{
			N_local.data_table = new Vector<String[]>();
		}
		
        N_local._populateComboBox(cboFiltered,n_local);
    }
	//Logica invisivel para filtrar cod. de rubricas de investimento de acordo com tipologia selecionada
	void _filter_populate_Rubrica(fme.SteppedComboBox cboFiltered,int row)
	{
		// Rubrics are filtered by the code of this row's tipologia, found by matching its text in
		// column 1 of LocalInv_Tipologia and reading column 0.
		String rubrica=getColValue("rubrica", row);
		String tipologia = getColValue("tipologia", row);
		String codtipologia = CTabelas.LocalInv_Tipologia.lookup(1, tipologia, 0);
		// limpa o filtro quando a "tipologia" esta vazia
		if(codtipologia.length()==0)
		{
			CTabelas.RubricaInvestF1.clear_combo();
		}
		else
			CTabelas.RubricaInvestF1.set_filter(2, codtipologia);
		
		CTabelas.RubricaInvestF1._populateComboBox(cboFiltered,rubrica);
	}
	void on_set_geo()
	{
		CBData.on_set_geo(this);
		PAG.enable_PromLocal2();
	}	
	public void clear()
	{
		// Geo data is cleared before the rows, and the page refresh runs after both.
		CBData.clear_geo(this);
		super.clear();
		PAG.enable_PromLocal2();
	}
	/**
	 * Sets Total C/IVA for each non-empty row. A blank S/IVA gives a blank C/IVA, and with showIVA
	 * off C/IVA equals S/IVA. Otherwise C/IVA = S/IVA × (1 + rate × (1 − pro-rata)), where
	 * pro-rata applies only when regimeIva is "2". Example: 1000 at 23% with pro_rata 40 gives
	 * 1000 × 1.138 = 1138.
	 */
	public void calcTotal()
	{
		double res, rata, perc;
		if(isEmpty()) return;
		for(int i=0;i<dados.size();i++)
		{
			if(isRowEmpty(i))continue;//linha vazia
			String val = getColValue("t_siva", i);
			
			if (val.equals(""))
			{
				setColValue("t_civa", i, val);
			}
			else
			{
				if (!showIVA)
				{
					setColValue("t_civa", i, val);
				}
				else
				{
					rata=0;
					// A blank rate counts as zero.
					if (this.getColValue("iva", i).equals(""))	perc = 0;
					else	perc = _lib.to_double(this.getColValue("iva", i))/100.0;
					if(CBData.Promotor.getByName("regimeIva").v.equals("2")) //pro-rata? 
						rata=CBData.Promotor.getByName("pro_rata").valueAsDouble()/100.0;
					
					res=_lib.to_double(val)*(1+perc*(1-rata));
					setColValue("t_civa", i, _lib.to_string(res));
				}
			}
		}
	}
	
	/**
	 * Copies "tipo_invest_d" from the first LocalInvestimentos row whose "nrlocal" is the given local number,
	 * ignoring case. The value goes into this row's tipologia. If nothing matches, tipologia is
	 * left as it was.
	 */
	public void procuraTipologia(int indice, String nrlocal)
	{
		if (!CBData.LocalInvestimentos.isEmpty()) {
			for (int i=0;i<CBData.LocalInvestimentos.dados.size();i++)
			{
				if (CBData.LocalInvestimentos.getColValue("nrlocal", i).equalsIgnoreCase(nrlocal))
				{
					CBData.Caract3T.setColValue("tipologia", indice, CBData.LocalInvestimentos.getColValue("tipo_invest_d", i));
					return;
				}
			}
		}
	}
	/**
	 * Runs after a cell changes, in a fixed order: date range check, S/IVA from quantity and unit
	 * value, C/IVA, investment totals, then local-number follow-ups.
	 */
	void on_update(String colname, int nRow, String v, String old)
	{
		
		// A non-blank date is checked only when both investIni and investFim are filled; each
		// value is split on "-" into year and month. Example: with 2020-03 to 2022-06, 2020-02 and
		// 2022-07 are refused and blanked, while 2021-12 is kept.
		if (colname.equalsIgnoreCase("data") && v.equalsIgnoreCase("") == false && CBData.RegistoLocalizacao.getByName("investIni").isEmpty()== false && CBData.RegistoLocalizacao.getByName("investFim").isEmpty()== false){
			String[] dataInvest1 = CBData.RegistoLocalizacao.getByName("investIni").v.split("-");
			double anoInit = _lib.to_double(dataInvest1[0]);
			double mesInit = _lib.to_double(dataInvest1[1]);
			String[] dataInvest2 = CBData.RegistoLocalizacao.getByName("investFim").v.split("-");
			double anoFim = _lib.to_double(dataInvest2[0]);
			double mesFim = _lib.to_double(dataInvest2[1]);
			String[] data = v.split("-");
			double anoCurr = _lib.to_double(data[0]);
			double mesCurr = _lib.to_double(data[1]);
			// A year outside the range is refused first; months only matter in the first or last
			// year.
			if(anoInit > anoCurr || anoCurr > anoFim){
				JOptionPane.showMessageDialog(null, "Data inválida.", "Erro",
						JOptionPane.ERROR_MESSAGE);
				// Because colname is still "data", the blanked cell reaches calcInvestimentos
				// below.
				setColValue("data", nRow, "");
			}
			else if(anoInit <= anoCurr && anoCurr <= anoFim && ((anoInit == anoCurr && mesInit > mesCurr) || (anoCurr == anoFim && mesFim < mesCurr))){
				JOptionPane.showMessageDialog(null, "Data inválida.", "Erro",
						JOptionPane.ERROR_MESSAGE);
				setColValue("data", nRow, "");		
			}
		}
		
		if(colname.equalsIgnoreCase("quantid") || colname.equalsIgnoreCase("valor_uni"))
		{
			if(!getColValue("quantid", nRow).equalsIgnoreCase("") && !getColValue("valor_uni", nRow).equalsIgnoreCase("")){
				// Example: quantity 4 and unit value 250 set S/IVA to 1000, and the recursive
				// "t_siva" call then runs calcTotal and calcInvestimentos.
				setColValue("t_siva", nRow, _lib.to_string(_lib.to_double(getColValue("quantid", nRow)) * _lib.to_double(getColValue("valor_uni", nRow))));
				on_update("t_siva", nRow, _lib.to_string(_lib.to_double(getColValue("quantid", nRow)) * _lib.to_double(getColValue("valor_uni", nRow))), "");
			}
			else
			{
				// If either input is blank, S/IVA is cleared, and the same recursive update clears
				// C/IVA.
				setColValue("t_siva", nRow, "");
				on_update("t_siva", nRow, "", "");
			}
			
		}
		if(colname.equals("iva") ||  colname.equals("t_siva"))
			this.calcTotal();
		// Investment totals are recomputed after calcTotal and the date check, so they take the new
		// C/IVA values and a date that was just blanked.
		if(colname.equals("data")|| colname.equals("t_siva") || colname.equals("t_civa") ||  colname.equals("iva"))
			CBData.calcInvestimentos(showIVA);
		if(colname.equalsIgnoreCase("nrlocal"))
		{
			// A changed local number renumbers CaractOperacao11. Tipologia is then refilled from
			// the matching location, or blanked when the number is empty.
			CBData.CaractOperacao11.numera();
			if(v.equalsIgnoreCase("")){
				setColValue("tipologia", nRow, "");
			}
			else
			{
				procuraTipologia(nRow, v);
			}
		}
		// geo is a flag: "1" when geo_dir has text, blank otherwise.
		if(colname.equals("geo_dir")) setColValue("geo", nRow, (v.length() == 0) ? "" : "1");
	}
	CHValid_Grp validar(CHValid_Grp err_list)
	{
	    // Ends any cell edit in progress before the rows are read.
	    handler.stop_editing();

	    if(err_list==null)
			err_list = new CHValid_Grp(this, "Caracterização de outros Investimentos");
	    for(int i=0;i<dados.size();i++)
	    {
	    	String mask = getMask(i);
	        TabError[] e = isIncompletAll(i,mask);
	        for(int ii=0;e!=null && ii<e.length;ii++)
	        {
	            err_list.add_msg(new CHValid_Msg(e[ii]));
	        }
	    }
	    return err_list;
	}
	
	/**
	 * Gives one character per model column to isIncompletAll, which checks the positions marked R.
	 * Both variants mark 1, 3 to 7 and 11 (data); with showIVA on, position 9 (iva) is marked too.
	 */
	private String getMask(int nRow)
	{
		StringBuffer mask = new StringBuffer("-R-RRRRR-");
		if(showIVA)
			mask.append("R-R--");
		else
			mask.append("--R--");
		return mask.toString();
	}
}
