/*
 * Drives the infrastructure table on page PG11_CaractOperacao, where each row holds one
 * intervention with terrain and path attributes from combo lists, a length, Total S/IVA, IVA and a
 * date. Here Total S/IVA is typed in directly; changing it or the IVA rate runs calcTotal, and
 * changes to date, totals or rate also run CBData.calcInvestimentos. The page's showIVA flag,
 * copied on each updateUI, decides whether the IVA columns appear and which columns validation
 * checks. validar combines mask-driven completeness checks, which depend on the chosen investment
 * type, with a format check of the parcel number.
 */
package fme;

import javax.swing.JOptionPane;

class CBTabela_CaractIntervencoes extends CBTabela
{
	public String getPagina() { return "PG11_CaractOperacao"; }
	Frame_PG11_CaractOperacao PAG=null;
	/**
	 * Copy of the page flag; it only changes when updateUI runs.
	 */
	boolean showIVA;

	CBTabela_CaractIntervencoes()
	{
		tag = "CaractIntervencoes";
		PAG = (Frame_PG11_CaractOperacao) fmeFrame.Paginas.getPage("PG11_CaractOperacao");
		showIVA = PAG.showIVA;
		Frame_PG11_CaractOperacao.CaractIntervencoes = this;
		if (PAG==null) return;
		// started must be set before updateUI, which returns at once while it is false.
		started = true;
		updateUI();
        init_dados(12);
		PAG.getJTable_TipInvestimento().tab=this; //ligacoes ciclicas...
		PAG.getJTable_TipInvestimento().addKeyListener(new TableKeyListener(this));
	}
	public void updateUI()
	{
		if(!started) return;
		showIVA = PAG.showIVA;
		started = true;
		// Column 4 (decliveN_c) is never shown and holds the code of the declive chosen in column
		// 5; iva and t_civa are shown only with showIVA.
		cols = new CHTabColModel[17];
		cols[0]  = new CHTabColModel("n_dossier", 			"N,º Dossier", 						3,false, true, null);
		cols[1]  = new CHTabColModel("investimento", 	"Investimento", 				3, true,  true, null);
		cols[2]  = new CHTabColModel("declive", 		"Declive Transversal", 				3, true,  true, null);
		cols[3]  = new CHTabColModel("sub_roc", 		"Substrato Rochoso", 				3, true,  true, null);
		cols[4]  = new CHTabColModel("decliveN_c", 			"Declive", 							3, true,  false, null);
		cols[5]  = new CHTabColModel("decliveN_d", 			"Declive", 							3, true,  true, null);
		cols[6]  = new CHTabColModel("elems_gross", 	"Elementos Grosseiros", 			3, true,  true, null);
		cols[7]  = new CHTabColModel("alt_vege", 	"Altura Vegetação", 				3, true,  true, null);
		cols[8]  = new CHTabColModel("est_cam", 	"Estado do caminho", 				3, true,  true, null);
		cols[9]  = new CHTabColModel("alarg_cam", 	"Alargamento do caminho", 			3, true,  true, null);
		cols[10]  = new CHTabColModel("propria", 		"Própria", 							3, true,  true, null);
		cols[11]  = new CHTabColModel("compr", 		"Comprimento", 						3, true,  true, CFLib.VLD_VALOR_0);
		cols[12]  = new CHTabColModel("t_siva", 		"Total S/IVA", 						3, true,  true, CFLib.VLD_VALOR_0);
		cols[13]  = new CHTabColModel("iva", 			"Taxa IVA", 						3, true,  showIVA, null);
		cols[14]  = new CHTabColModel("t_civa", 		"Total C/IVA", 						3, false, showIVA, CFLib.VLD_VALOR_0);
		cols[15]  = new CHTabColModel("data", 			"Data Realização", 					3, true,  true, CFLib.VLD_ANO_MES);
		cols[16]  = new CHTabColModel("nparcelario", 	"N.º de parcelário", 				3,true,  true, null);

		init_handler(PAG.getJTable_TipInvestimento());

		// Column widths are fitted to the scroll pane width less 21 pixels.
		handler.width = PAG.getJScrollPane_Investimento().getWidth()-21;

		ui = new GroupableTableHeaderUI();
		ui.setH(2, PAG.getJTable_TipInvestimento());

		//******* definir ComboBox
		handler.set_col_comboS(1, 0.18, "L", CTabelas.CaractInterv_Investimento, 1 ,160);
		handler.set_col_comboS(2, 0.14, "L", CTabelas.CaractInterv_Declive, 1 ,80);
		handler.set_col_comboS(3, 0.16, "L", CTabelas.CaractInterv_SubRoc, 1 ,140);
		// Model column 5 uses the same Declive list as column 2.
		handler.set_col_comboS(5, 0.14, "L", CTabelas.CaractInterv_Declive, 1 ,80);
		handler.set_col_comboS(6, 0.16, "L", CTabelas.CaractInterv_ElemsGross, 1 ,80);
		handler.set_col_comboS(7, 0.16, "L", CTabelas.AlturaVege, 1 ,100);
		handler.set_col_comboS(8, 0.16, "L", CTabelas.CaractInterv_EstadoCaminho, 1 ,100);
		handler.set_col_comboS(9, 0.16, "L", CTabelas.CaractInterv_AlargCaminho, 1 ,100);
		handler.set_col_comboS(10, 0.16, "L", CTabelas.CaractInterv_Propria, 1 ,100);
		//******* usar texto simples
		handler.set_col_text(11, 0.170, "C");
		handler.set_col_text(12, 0.170, "R");
		if(showIVA)
		{
			handler.set_col_comboS(13, 0.170, "C", CTabelas.Iva, 1 , 50);
			handler.set_col_text(14, 0.170, "R");
		}
		handler.set_col_text(15, 0.150, "C");
		handler.set_col_text(16, 0.250, "C");

		//******* definir cabecalho de 2 niveis
		ui.add_col(0, 0, 1, 2, "N.º Dossier");
		ui.add_col(1, 0, 1, 2, "Investimento");
		ui.add_col(2, 0, 1, 2, "Declive Transversal");
		ui.add_col(3, 0, 1, 2, "Substrato<br>rochoso");
		ui.add_col(4, 0, 1, 2, "Declive");
		ui.add_col(5, 0, 1, 2, "elementos<br>grosseiros %");
		ui.add_col(6, 0, 1, 2, "altura vegetação<br>(cm)");
		ui.add_col(7, 0, 1, 2, "Estado caminho");
		ui.add_col(8, 0, 1, 2, "Alargamento<br>caminho");
		ui.add_col(9, 0, 1, 2, "Própria");
		ui.add_col(10, 0, 1, 2, "Comprimento<br>(km)");
		ui.add_col(11, 0, 1, 2, "Total S/IVA");
		if (showIVA)
		{
			ui.add_col(12, 0, 1, 2, "Taxa IVA");
			ui.add_col(13, 0, 1, 2, "Total C/IVA");
			ui.add_col(14, 0, 1, 2, "Data de realização<br>(aaaa-mm)");
			ui.add_col(15, 0, 1, 2, "<html>N.º de parcelário/<br>n.º P3 PINV</html>");
		}
		else
		{
			ui.add_col(12, 0, 1, 2, "Data de realização<br>(aaaa-mm)");
			ui.add_col(13, 0, 1, 2, "<html>N.º de parcelário/<br>n.º P3 PINV</html>");
		}

		//aplicar cabecalho
		PAG.getJTable_TipInvestimento().getTableHeader().setUI(ui);
	}
	
	/**
	 * Same rule as the other table: blank S/IVA gives blank C/IVA, no IVA copies S/IVA, and
	 * otherwise the rate is scaled by 1 − pro_rata/100 when regimeIva is "2". Example: 500 at 6%
	 * without pro-rata gives 530.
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
	
	void on_set_geo()
	{
		CBData.on_set_geo(this);
		PAG.enable_PromLocal();
	}
	public void clear()
	{
		super.clear();
		PAG.enable_PromLocal();
	}
	void on_update(String colname, int nRow, String v, String old) 
	{
		// Keeps the hidden decliveN_c in step: the chosen text is matched in column 1 of
		// CaractInterv_Declive and the code is read from column 0, or it is blanked with the text.
		if(colname.equalsIgnoreCase("decliveN_d"))
		{
			if(!getColValue("decliveN_d", nRow).equalsIgnoreCase(""))
				setColValue("decliveN_c", nRow,CTabelas.CaractInterv_Declive.lookup(1, getColValue("decliveN_d", nRow), 0));
			else setColValue("decliveN_c", nRow,"");
		}
		if(colname.equalsIgnoreCase("investimento"))
		{
			// A changed investment type makes CaractOperacao11 renumber.
			CBData.CaractOperacao11.numera();
		}
		if(colname.equals("iva") ||  colname.equals("t_siva"))
			this.calcTotal();
		
		// Same date-range rule as the other table. It runs after calcTotal but before
		// calcInvestimentos, so a blanked date reaches the totals.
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
			if(anoInit > anoCurr || anoCurr > anoFim){
				JOptionPane.showMessageDialog(null, "Data inválida.", "Erro",
						JOptionPane.ERROR_MESSAGE);
				setColValue("data", nRow, "");
			}
			else if(anoInit <= anoCurr && anoCurr <= anoFim && ((anoInit == anoCurr && mesInit > mesCurr) || (anoCurr == anoFim && mesFim < mesCurr))){
				JOptionPane.showMessageDialog(null, "Data inválida.", "Erro",
						JOptionPane.ERROR_MESSAGE);
				setColValue("data", nRow, "");		
			}
		}
			
		
		
		if(colname.equals("data")|| colname.equals("t_siva") || colname.equals("t_civa") ||  colname.equals("iva"))
			CBData.calcInvestimentos(showIVA);
	}
	CHValid_Grp validar(CHValid_Grp err_list)
	{

		// Ends any cell edit in progress before rows are read.
		handler.stop_editing(); //forca
		if(err_list==null)
			err_list = new CHValid_Grp(this, "Caracterização de Infraestruturas");

		for(int i=0;i<dados.size();i++)
		{
			String mask = getMask(i);
			TabError[] e = isIncompletAll(i,mask);
			for(int ii=0;e!=null && ii<e.length;ii++)
				err_list.add_msg(new CHValid_Msg(e[ii]));
		}
		
		// A second pass over non-empty rows checks nparcelario for 13 digits, or 13 digits, a dash
		// and 3 digits. "1234567890123" and "1234567890123-001" pass, and a blank value fails.
		// Messages number rows from 1.
		for(int k=0;k!=dados.size();k++)
		{
			if(!isRowEmpty(k))
			{
				String nparc = getColValue("nparcelario", k);
				if( !nparc.matches("\\d{13}") && !nparc.matches("\\d{13}-\\d{3}"))
				{
					 err_list.add_msg(new CHValid_Msg(
							 "nparcelario", 
							 'E', 
							 "Linha "+(k+1)+": Formato de parcelário incorrecto, deve ter 13 dígitos ou 13 dígitos - (traço) 3 dígitos", 
							 k, 
							 getColIndex("nparcelario")
					 ));
				}
			}
		}
		return err_list;
	}
	
	/**
	 * Builds an 18-character mask for isIncompletAll, one character per model position, with R
	 * marking the ones it checks. Example: "Const. Rede Viária" with IVA gives
	 * "-RRR------RRRR-RR-", which marks 1 to 3, 10 to 13, 15 and 16.
	 */
	private String getMask(int nRow)
	{
		StringBuffer mask = new StringBuffer("-R");
		
		// Each investment type marks its own attributes. Benef. Rede Viária marks 8 to 11, the two
		// Divisional types mark 5 to 7 plus 10 and 11, and any other value marks only 10 and 11
		// (propria and length).
		if(getColValue("investimento", nRow).equalsIgnoreCase("Const. Rede Viária"))
			mask.append("RR------RR");
		else if(getColValue("investimento", nRow).equalsIgnoreCase("Benef. Rede Viária"))
			mask.append("------RRRR");
		else if(getColValue("investimento", nRow).equalsIgnoreCase("Abertura Rede Divisional") || getColValue("investimento", nRow).equalsIgnoreCase("Benef. Rede Divisional"))
			mask.append("---RRR--RR");
		else
			mask.append("--------RR");
		// The tail always marks t_siva (12), data (15) and nparcelario (16), and marks iva (13)
		// only with showIVA.
		if(showIVA)
			mask.append("RR-RR-");
		else
			mask.append("R--RR-");
		
		return mask.toString();
	}

}
