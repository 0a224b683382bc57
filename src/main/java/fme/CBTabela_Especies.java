/*
 * Backs the species table on the PG9_CaractLocais page. The constructor builds five columns and
 * wires the page's JTable with combo and text editors and a grouped header. It also links itself
 * to the page. Editing compasso makes on_update derive densidade. The local combo lists the
 * distinct, non-empty nrlocal values of CBData.LocalInvestimentos. validar collects a warning for
 * an empty list and each row's incompleteness errors against one fixed mask.
 */
package fme;

import java.util.Vector;

import javax.swing.JOptionPane;

class CBTabela_Especies extends CBTabela
{
	@Override
	public String getPagina() {
		return "PG9_CaractLocais";
	}
	Frame_PG9_CaractLocais PAG=null; 
	CBTabela_Especies()
	{
		super();
		tag="Caract_Especies";
		// The page must already be registered under PG9_CaractLocais; PAG.Especies gives the page
		// a reference back to this table.
		PAG= (Frame_PG9_CaractLocais)fmeFrame.Paginas.getPage("PG9_CaractLocais");
		PAG.Especies=this;
		if (PAG==null) return;
		started =true;
		cols= new CHTabColModel[5];
		cols[0]= new CHTabColModel("local", "Nº de Local",3,true,true, null);
		cols[1]= new CHTabColModel("especie", "Espécie",3,true,true, null);
		cols[2]= new CHTabColModel("interv", "% Intervenção<br>(se adensamento)",3,true,true, null);
		cols[3]= new CHTabColModel("compasso", "Compasso",3,true,true, null);
		cols[4]= new CHTabColModel("densidade", "Densidade<br>(N/ha)",3,false,true, CFLib.VLD_INT);
		init_dados(12);
		init_handler(PAG.getJTable_Especies());
		PAG.getJTable_Especies().tab=this;
		PAG.getJTable_Especies().setName("Especies_Tabela");
		PAG.getJTable_Especies().addKeyListener(new TableKeyListener(this)); 
		handler.width=PAG.getJScrollPane_Especies().getWidth()-21;
		ui=new GroupableTableHeaderUI();
		ui.setH(2,PAG.getJTable_Especies());
		
		// Only the first four columns get editors here, with relative widths 0.1, 0.46, 0.16 and
		// 0.16; densidade gets none because on_update fills it from compasso.
		handler.set_col_comboF(0,0.1,"L", CTabelas.CaractLocais_Local,1, 50);
		handler.set_col_comboS(1,0.46,"L", CTabelas.CaractLocais_Especie,1, 270);
		handler.set_col_text(2,0.16,"L");
		handler.set_col_text(3,0.16,"L");
		ui.add_col(0,0,1,2,"local");
		ui.add_col(1,0,1,2,"Espécie");
		ui.add_col(2,0,1,2,"% Intervenção<br>(se adensamento)");
		// The header asks for the AxB form that on_update parses, where the separator must be a
		// lowercase x.
		ui.add_col(3,0,1,2,"Compasso<br>(AxB)");
		ui.add_col(4,0,1,2,"Densidade<br>(N/ha)");
		
		PAG.getJTable_Especies().getTableHeader().setUI(ui);
	}
	
	/**
	 * Offers one entry per distinct, non-empty nrlocal, keeping the first row found for each
	 * number, and preselects the row's current local; rows numbered 1, 1, empty and 2 give two
	 * entries, 1 and 2.
	 */
	void _populate_n_local(SteppedComboBox cboFiltered, int row) {
		String n_local=getColValue("local", row);
		CTabela N_local=new CTabela();
		Vector <String> locs=new Vector<String>();
		N_local.dCol=0;
		N_local.cCol=0;
		if (!CBData.LocalInvestimentos.dados.isEmpty()){
			for (int i=0; i<CBData.LocalInvestimentos.dados.size(); i++)
				if (!CBData.LocalInvestimentos.getColValue("nrlocal", i).equalsIgnoreCase("") && !locs.contains(CBData.LocalInvestimentos.getColValue("nrlocal",i))){
					N_local.data_table.add((String[])CBData.LocalInvestimentos.dados.elementAt(i));
					locs.add(CBData.LocalInvestimentos.getColValue("nrlocal",i));
				}
		}
		else
			N_local.data_table=new Vector<String[]>();
				
		N_local._populateComboBox(cboFiltered, n_local);
	}
	
	@Override
	void on_update(String colname, int nRow,String v, String old) {
		// A compasso such as "2x5" gives a densidade of 10000/(2*5) = 1000 per ha. The text must
		// split on "x" into exactly two parts and hold no comma; a part that is not a number, or is
		// 0, leaves densidade empty. Any other text clears densidade and, if the text is not
		// empty, clears compasso and shows the expected format.
		if (colname.equals("compasso")){
			double a=0, b=0;
			if (v.split("x").length==2 && v.indexOf(',')<0){
				if(_lib.is_value(v.split("x")[0], '.', ',')) a=_lib.to_double(v.split("x")[0]);
				if(_lib.is_value(v.split("x")[1], '.', ',')) b=_lib.to_double(v.split("x")[1]);
				setColValue("densidade", nRow, a*b==0 ? "" : _lib.to_string(10000/(a*b)));
			}
			else{
				setColValue("densidade", nRow, "");
				if (!v.equalsIgnoreCase(""))
				{
					setColValue("compasso", nRow, "");
					JOptionPane.showMessageDialog(null, "Formato de compasso incorrecto, exemplo : 2.2x4.3", "Erro", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
			
	}
	
	/**
	 * Ends any cell edit before rows are checked, and appends to the caller's group or to a new
	 * one when null is passed, returning it either way.
	 */
	CHValid_Grp validar(CHValid_Grp err_list) {
		handler.stop_editing();
		if(err_list==null) err_list=new CHValid_Grp(this,"Espécies a Instalar");
		if (isEmpty()) err_list.add_msg(new CHValid_Msg("Caract_Especies",'W', "Lista vazia"));
		for (int i=0;i<dados.size();i++)
		{
			String mask=getMask(i);
			TabError e[]=isIncompletAll(i,mask);
			for (int ii=0;e!=null && ii<e.length;ii++) err_list.add_msg(new CHValid_Msg(e[ii]));
		}
		return err_list;
	}
	
	/**
	 * Every row gets the same mask, so nRow has no effect.
	 */
	private String getMask(int nRow)
	{
		StringBuffer mask=new StringBuffer("RR--R-");

		return mask.toString();
	}
	
}
