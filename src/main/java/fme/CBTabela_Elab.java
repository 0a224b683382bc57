/*
 * Defines a two-column table of action lines whose first column, the dossier number, is not
 * editable. Each edit of the action column has CaractOperacao11 renumber.
 */
package fme;

/**
 * Project elaboration lines on page PG11_CaractOperacao. The dossier number is written by
 * CaractOperacao11.numera, which numbers this table after the other three of the page.
 */
class CBTabela_Elab extends CBTabela
{
	public String getPagina() { return "PG11_CaractOperacao"; }
	Frame_PG11_CaractOperacao PAG=null;

	CBTabela_Elab()
	{
		tag = "Elab";
		PAG = (Frame_PG11_CaractOperacao) fmeFrame.Paginas.getPage("PG11_CaractOperacao");
		Frame_PG11_CaractOperacao.Elab=this;
		// Without its page, the table stays unstarted and updateUI does nothing.
		if (PAG==null) return;
		started = true;
		// updateUI must run before init_dados, because new_row sizes each row from cols.
		updateUI();
		init_dados(12);
		PAG.getJTable_Elab().tab=this; //ligacoes ciclicas...
		PAG.getJTable_Elab().setName("Elab_Tabela");
		PAG.getJTable_Elab().addKeyListener(new TableKeyListener(this));
	}
	public void updateUI()
	{
		if(!started) return;
		started = true;
		// dossier_d is not editable, so isRowEmpty ignores it: a row holding only a number counts
		// as empty.
		cols = new CHTabColModel[2];
		cols[0] = new CHTabColModel("dossier_d", "N.º Dossier", 3, false, true, null);
		cols[1] = new CHTabColModel("accao_d",   "Ação",        3, true,  true, null);

		init_handler(PAG.getJTable_Elab());

		handler.width = PAG.getJScrollPane_Elab().getWidth()-21;

		ui = new GroupableTableHeaderUI();
		ui.setH(2, PAG.getJTable_Elab());
		handler.set_col_text(0, 0.12, "C");
		handler.set_col_text(1, 0.88, "L");

		ui.add_col(0, 0, 1, 2, "N.º no<br>Dossier");
		ui.add_col(1, 0, 1, 2, "Ação");
		PAG.getJTable_Elab().getTableHeader().setUI(ui);
	}
	void on_update(String colname, int nRow, String v, String old)
	{
		if(colname.equals("accao_d"))
			CBData.CaractOperacao11.numera();
	}
}
