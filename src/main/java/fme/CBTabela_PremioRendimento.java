/*
 * Holds yearly income premiums per location in a four-column table on the premiums page: location,
 * annual premium, number of years, and attribution period. The location combo offers only
 * investment-locations rows with type "05", each local once. Whenever an annual value or a number
 * of years changes, the whole table is re-summed into two totals in the premiums record. Rows with
 * "10" years feed "total_rendi" and rows with "15" years feed "total_rendi2". Validation requires
 * all four columns and flags repeated locals. It reports an empty list only while the table is
 * visible on its page.
 */
package fme;

import java.util.Vector;

class CBTabela_PremioRendimento extends CBTabela {
	public String getPagina()
	{
		return "PG12_Premios";
	}
	
	Frame_PG12_Premios  PAG=null;
	CBTabela_PremioRendimento()
	{
		tag="PremioRendimento";
		PAG=(Frame_PG12_Premios)fmeFrame.Paginas.getPage("PG12_Premios");
		Frame_PG12_Premios.PremioRendimento=this;
		if (PAG==null)	return;
		started=true;
		
		cols=new CHTabColModel[4];
		cols[0]=new CHTabColModel("nrlocal"  , "N.º do<br>Local",		3, true, true, null);
		cols[1]=new CHTabColModel("valor_anual", "Prémio anual<br>(€)",			3, true, true, CFLib.VLD_VALOR_0);
		cols[2]=new CHTabColModel("majora"	, "Nº Anos", 			3, true, true, null);
		cols[3]=new CHTabColModel("nr_anos"	, "Período da<br>atribuição", 				3, true, true, null);
		
		
		
		
		this.init_dados(12);
		
		this.init_handler(PAG.getJTable_Tip_PremioRendi());
		PAG.getJTable_Tip_PremioRendi().tab=this;
		PAG.getJTable_Tip_PremioRendi().setName("PremioRendi_Tabela");
		PAG.getJTable_Tip_PremioRendi().addKeyListener(new TableKeyListener(this));
		// Handler width follows the scroll pane's current width less 21 pixels.
		this.handler.width=PAG.getJScrollPane_premioRendi().getWidth()-21;
		
		ui=new GroupableTableHeaderUI();
		ui.setH(2,PAG.getJTable_Tip_PremioRendi());
		
		handler.set_col_comboF(0, 0.2	, "C", CTabelas.CaractLocais_Local, 1,100);
		handler.set_col_text  (1, 0.2	, "R");
		// Column 3 is set up before column 2; each call names its column index, so the order of
		// the calls does not matter.
		handler.set_col_text  (3	, 0.3	, "R");
		handler.set_col_comboS(2, 0.306	, "C",CTabelas.numAnos, 1,150);
		
		ui.add_col(0,0,1,2, "N.º do<br>Local" );
		ui.add_col(1,0,1,2, "Prémio anual<br>(€)" );
		ui.add_col(2,0,1,2, "Nº Anos");
		ui.add_col(3,0,1,2, "Período da<br>atribuição");
	
		
		
		
		PAG.getJTable_Tip_PremioRendi().getTableHeader().setUI(ui);
	}
	
	
	
	void _populate_n_local(SteppedComboBox cboFiltered,int row)
	{
		// The row's current local is handed to the combo builder together with the filtered rows.
		String n_local=this.getColValue("nrlocal",row) ;
		CTabela N_local=new CTabela();
		Vector<String> locs=new Vector<String>();
		
		N_local.dCol=0;
		N_local.cCol=0;

		
		if(!CBData.LocalInvestimentos.dados.isEmpty()){
			for (int i=0;i<CBData.LocalInvestimentos.dados.size();i++)
			{
			
					// Unlike the maintenance table, only type "05" qualifies here; rows with a
					// blank local are skipped.
					if (!CBData.LocalInvestimentos.getColValue("nrlocal", i).equalsIgnoreCase("") && CBData.LocalInvestimentos.getColValue("tipo_invest", i).equalsIgnoreCase("05"))	
					{
						if(!locs.contains(CBData.LocalInvestimentos.getColValue("nrlocal", i)))
						{
							N_local.data_table.add((String[])CBData.LocalInvestimentos.dados.elementAt(i));
							locs.add(CBData.LocalInvestimentos.getColValue("nrlocal", i));
						}
					}
			}
		}else {
			N_local.data_table = new Vector<String[]>();
		}
		N_local._populateComboBox(cboFiltered,n_local);
	}
	
	
	void on_update(String colname,int nRow,String v,String old)
	{
		// Both inputs that affect the totals trigger a full re-sum over all rows.
		if (colname.equalsIgnoreCase("majora") || colname.equalsIgnoreCase("valor_anual"))
		{
			
			double val10=0, val15=0;
				
			for (int i=0;i<dados.size();i++)
			{
				
				// Rows with a blank annual value are skipped. Rows whose years value is neither
				// "10" nor "15" add to neither total. For example, (200, "10"), (100, "15") and
				// (50, "10") give 2500 for "total_rendi" and 1500 for "total_rendi2".
				if (!getColValue("valor_anual", i).equalsIgnoreCase("")) {
					
					if (getColValue("majora", i).equalsIgnoreCase("10"))
					{
						val10=val10+(_lib.to_double(getColValue("valor_anual", i)))*10;
					}
					
					
					if (getColValue("majora", i).equalsIgnoreCase("15"))
					{
						val15=val15+(_lib.to_double(getColValue("valor_anual", i)))*15;
					}
				}
				
			}
			
			
			// Both totals are written back on every relevant edit, even when one of them did not
			// change.
			CBData.RegistoPremios.getByName("total_rendi").setStringValue(_lib.to_string(val10));
			CBData.RegistoPremios.getByName("total_rendi2").setStringValue(_lib.to_string(val15));
			
			
			return;
		}else
			return;
	}
	
	
	
	
	
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		String mask=null;
		
		// Any cell edit in progress is ended before the rows are read.
		handler.stop_editing();
		
		if (err_list==null) err_list=new CHValid_Grp(this,"Prémio anual Rendimento");
		// The empty-list message is reported only while the table is visible, so an empty hidden
		// table passes this check.
		if (isEmpty() && PAG.getJTable_Tip_PremioRendi().isVisible())
		{
			err_list.add_msg(new CHValid_Msg("PremioRendimento","Lista vazia"));
		}
		
		
		for (int i=0;i<dados.size();i++)
		{
			// One "R" for each of the four columns, so every cell of a row is required.
			mask="RRRR";
			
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
