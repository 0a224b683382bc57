/*
 * Holds yearly maintenance premiums per location in a three-column table on the premiums page and
 * keeps a running total in the premiums record. The location column is a combo whose choices come
 * from the investment-locations table. Only locations with investment type "05" or "06" are
 * offered, each listed once. Editing a premium re-sums the whole column into "total_manu". When
 * both the start and end year are filled, the edit also triggers the record's premium calculation.
 * Validation requires all three columns on every row and reports any location used in more than
 * one row.
 */
package fme;

import java.util.Vector;

class CBTabela_PremioManutencao extends CBTabela {
	public String getPagina()
	{
		return "PG12_Premios";
	}
	
	Frame_PG12_Premios  PAG=null;
	CBTabela_PremioManutencao()
	{
		tag="PremioManutencao";
		PAG=(Frame_PG12_Premios)fmeFrame.Paginas.getPage("PG12_Premios");
		Frame_PG12_Premios.PremioManutencao=this;
		if (PAG==null)	return;
		started=true;
		
		cols=new CHTabColModel[3];
		cols[0]=new CHTabColModel("nrlocal"  , "N.º do<br>Local", 			3, true, true, null);
		cols[1]=new CHTabColModel("valor_uni", "Valor unitário<br>(ha)",	3, true, true, CFLib.VLD_INT);
		cols[2]=new CHTabColModel("premio"   , "Prémio Anual<br>(€)",		3, true, true, CFLib.VLD_INT);
		
		
		this.init_dados(12);
		
		this.init_handler(PAG.getJTable_Tip_PremioManu());
		PAG.getJTable_Tip_PremioManu().tab=this;
		PAG.getJTable_Tip_PremioManu().setName("PremioManu_Tabela");
		PAG.getJTable_Tip_PremioManu().addKeyListener(new TableKeyListener(this));
		// Uses the scroll pane's width less 21 pixels, so the pane must already have its size.
		this.handler.width=PAG.getJScrollPane_premioManu().getWidth()-21;
		
		ui=new GroupableTableHeaderUI();
		ui.setH(2,PAG.getJTable_Tip_PremioManu());
		
		handler.set_col_comboF(0, 0.17	, "C", CTabelas.CaractLocais_Local, 1,100);
		handler.set_col_comboS(1, 0.42	, "R", CTabelas.ValorUni, 1,200);
		handler.set_col_text  (2, 0.416	, "R");
		
		// Each column gets its own header cell with the same label as its column model; the header
		// UI is installed on the table only after all three cells are added.
		ui.add_col(0,0,1,2, "N.º do<br>Local" );
		ui.add_col(1,0,1,2, "Valor unitário<br>(ha)" );
		ui.add_col(2,0,1,2, "Prémio Anual<br>(€)" );
	
		
		
		
		PAG.getJTable_Tip_PremioManu().getTableHeader().setUI(ui);
	}
	
	
	/**
	 * The row's current "nrlocal" is passed to the combo builder together with the filtered rows.
	 */
	void _populate_n_local(SteppedComboBox cboFiltered,int row)
	{
		String n_local=this.getColValue("nrlocal",row) ;
		
		CTabela N_local=new CTabela();
		Vector<String> locs=new Vector<String>();
		
		N_local.dCol=0;
		N_local.cCol=0;

		if(!CBData.LocalInvestimentos.dados.isEmpty()){
			// Keeps only the first row of each local. For example, rows (local "1", type "05"),
			// (local "1", type "06"), (local "2", type "07") and (blank local, type "05") give a
			// list holding only the first row.
			for (int i=0;i<CBData.LocalInvestimentos.dados.size();i++)
			{
			
				if (!CBData.LocalInvestimentos.getColValue("nrlocal", i).equalsIgnoreCase("") && (CBData.LocalInvestimentos.getColValue("tipo_invest", i).equalsIgnoreCase("05") || CBData.LocalInvestimentos.getColValue("tipo_invest", i).equalsIgnoreCase("06")))	
				{
					if(!locs.contains(CBData.LocalInvestimentos.getColValue("nrlocal", i)))
					{
						// Each entry is a complete row array taken from the investment-locations
						// table, not a copy of just the local column.
						N_local.data_table.add((String[])CBData.LocalInvestimentos.dados.elementAt(i));
						locs.add(CBData.LocalInvestimentos.getColValue("nrlocal", i));
					}
				}
			}
		}else {
			// With no investment rows, the combo is populated from a new empty vector.
			N_local.data_table = new Vector<String[]>();
		}
		N_local._populateComboBox(cboFiltered,n_local);
	}
	
	
	void on_update(String colname,int nRow,String v,String old)
	{
		if (colname.equalsIgnoreCase("premio"))
		{
			
			double valor=0;
				
			// Re-sums every row instead of adjusting by the old and new value, so the total stays
			// right after edits, clears or deletions. Premiums "100", "" and "250.5" give 350.5,
			// because blank cells are skipped.
			for (int i=0;i<dados.size();i++)
			{
				
				if (!getColValue("premio", i).equalsIgnoreCase("")) {
				
					{
						valor=valor+_lib.to_double(getColValue("premio", i));
					}
				}
				
			}
			
			CBData.RegistoPremios.getByName("total_manu").setStringValue(_lib.to_string(valor));
			
			
			if (!CBData.RegistoPremios.getByName("ano_inicial").isEmpty() && !CBData.RegistoPremios.getByName("ano_final").isEmpty()){
				// Returns without recalculating when the sum is negative or NaN, since both fail
				// the >= 0 test.
				if( !(valor>=0)){
					return;
				}
				else CBData.RegistoPremios.calcpremio();
			}
			return;
		}else
			return;
	}
	
	
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		String mask=null;
		
		// Any cell edit in progress is ended before the rows are read.
		handler.stop_editing();
		
		if (err_list==null) err_list=new CHValid_Grp(this,"Prémio anual à Manutenção");
		// An empty table adds a message but does not return; the loops below then simply do
		// nothing.
		if (isEmpty())
		{
			err_list.add_msg(new CHValid_Msg("PremioManutencao","Lista vazia"));
		}
		
		
		for (int i=0;i<dados.size();i++)
		{
			// One "R" for each of the three columns.
			mask="RRR";
			
			TabError err[]=isIncompletAll(i,mask);
			for (int ii=0;err!=null && ii<err.length;ii++)	err_list.add_msg(new CHValid_Msg(err[ii]));
		}
			
		
		for (int i=0;i<dados.size();i++)
			if (!getColValue("nrlocal", i).equalsIgnoreCase(""))
			{
						// only the rows whose local stands in another row are flagged
						if (!isUnique("nrlocal",i))
							err_list.add_msg(new CHValid_Msg(new TabError(i,0,"nrlocal"),"Na linha %L o local encontra-se repetido"));
			}
			
			
		
		
		return err_list;
	}
}
