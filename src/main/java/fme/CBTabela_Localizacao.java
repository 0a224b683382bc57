/*
 * Holds the rows of a location table with two columns, a programme picked from a list and a
 * project number, and checks them when a flag field in the location record is "0". The constructor
 * registers the instance on the page class before it checks that the page exists. If the page is
 * missing it returns early, so the table is never marked started and has no columns or rows.
 * Validation adds one message and stops when the table is empty; otherwise every row goes through
 * the incompleteness check with a per-row mask.
 */
package fme;

import java.util.Iterator;
import java.util.Vector;

class CBTabela_Localizacao extends CBTabela {
	public String getPagina()
	{
		return "PG5_Localizacao";
	}
	
	Frame_PG5_Localizacao  PAG=null;
	CBTabela_Localizacao()
	{
		tag="PG5_Localizacao";
		PAG=(Frame_PG5_Localizacao)fmeFrame.Paginas.getPage("PG5_Localizacao");
		// Set before the null check, so the page class refers to this table even when the page was
		// not found.
		Frame_PG5_Localizacao.localizacao=this;
		if (PAG==null)	return;
		started=true;
	
		cols=new CHTabColModel[2];
		cols[0]=new CHTabColModel("programa"     , "Programa",					3, true, true, null);
		cols[1]=new CHTabColModel("nr_proj"		 , "Nº do<br>Projeto", 			3, true, true, CFLib.VLD_VALOR);
		
		
		
		this.init_dados(7);

		this.init_handler(PAG.getJTable_Tip());
		PAG.getJTable_Tip().tab=this;
		PAG.getJTable_Tip().addKeyListener(new TableKeyListener(this));
		// Takes the scroll pane's width less 21 pixels as the handler's width, so the pane width
		// must already be laid out when this runs.
		this.handler.width=PAG.getJScrollPane().getWidth()-21;

		handler.set_col_text(1, 0.505, "C");
		handler.set_col_comboS(0, 0.505,null, CTabelas.Programa,1,115);

		
	}
	void on_update(String colname,int nRow,String v,String old)
	{
		
	}
	
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		String mask=null;

		if (err_list==null) err_list=new CHValid_Grp(this,"Caracterização da Operação");
		// Rows are checked only when this registry field equals "0", ignoring case; for any other
		// value the returned group carries no messages from this table.
		if (CBData.RegistoLocalizacao.getByName("optQCA").v.equalsIgnoreCase("0")){
			if (isEmpty())
			{
				err_list.add_msg(new CHValid_Msg("Histórico de Intervenções","Lista vazia"));
				return err_list;
			}
			for (int i=0;i<dados.size();i++)
			{
				mask=getMask(i);
				
				TabError err[]=isIncompletAll(i,mask);
				for (int ii=0;err!=null && ii<err.length;ii++)	err_list.add_msg(new CHValid_Msg(err[ii]));
			}
		}
		return err_list;
	}
	
	/**
	 * Blanks both the code and its description column in each row whose "tipologia" matches an
	 * entry of the vector, and leaves all other rows unchanged.
	 */
	void clearTipologia(Vector<String> v)
	{
		for(int i = 0; i < dados.size(); i++)
		{
			if(exists(v, this.getColValue("tipologia", i)))
			{
				this.setColValue("tipologia", i, "");
				this.setColValue("tipologia_d", i, "");
			}
		}
	}
	
	private boolean exists(Vector<String> v, String s)
	{
		Iterator<String> iterator = v.iterator();
		while(iterator.hasNext())
			if(iterator.next().equals(s))
				return true;
		return false;
	}
	private String getMask(int nRow)
	{
		// Gives one "R" per column for every row; the row index is not used.
		StringBuffer mask = new StringBuffer("RR");
		
		return mask.toString();
	}
}
