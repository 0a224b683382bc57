/*
 * Holds the financing grid of page PG13_EstruturaFinanc, which has three blocks of four rows: a
 * heading, support, self-financing and investment. It has one value column per year from
 * ano_inicio to ano_fim, then total and percentage columns. on_update_limites rebuilds the columns
 * and row labels for a year range. The investment rows take values through clear233Vals and the
 * set...Vals methods, which add DateInv amounts into year cells. The set...Total methods also
 * write the sum of the block investment totals into investTotal of CBData.RegistoLocalizacao.
 * Editing a year cell makes on_update recompute totals and percentages, and validar checks, per
 * year, that support plus self-financing matches investment.
 */
package fme;

import java.util.Vector;

class CBTabela_EstruturaFinanc extends CBTabela
{
	@Override
	public String getPagina() {
		return "PG13_EstruturaFinanc";
	}
	Frame_PG13_EstruturaFinanc PAG=null;
	boolean showIVA;
	int financiamento=-1;
	int investimento=-1;
	int elegivel=-1;

	int ano_inicio;
	int ano_fim;

	CBTabela_EstruturaFinanc()
	{
		  super();
		  tag="PG13_EstruturaFinanc";
		  PAG= (Frame_PG13_EstruturaFinanc)fmeFrame.Paginas.getPage(tag);
		  PAG.EstruturaFinanc=this;
		  if (PAG==null) return;
		  started =true;
		  
		  PAG.getJTable_Tip_Estrutura().setName("Financ");
		  // The year range runs from the candidature start year to a fixed last year;
		  // on_update_limites builds everything from it.
		  int anoI=CFLib.VLD_ANO_CAND.ano_inicial;
		  int anoF=2014;
		  on_update_limites(anoI, anoF);
		   
		keyCol=0;
		PAG.setComponentSize(df_nlines,0);
	}
	
	/**
	 * Rebuilds the columns as conta, sub, one val_n per year, then total, perc and n_ordem. For
	 * 2010 to 2014 that is 2+5+3 = 10 columns, with total at index 7. A last year before the
	 * first leaves the table as it is.
	 */
	void on_update_limites(int anoI,int anoF)
	{
		// started is set in the constructor once the page is found, just before its own call here.
		if (!started || anoF<anoI) return;
		ano_inicio=anoI;
		ano_fim=anoF;
		cols= new CHTabColModel[2+(ano_fim-anoI+1) +3];
		cols[0]= new CHTabColModel("conta", null,3,false,false, null);
		cols[1]= new CHTabColModel("sub", "",3,false,true, null);
		int c=2;
		int n=0;
		int ano=anoI;
		for (;ano<=anoF;ano++)
			cols[c++]= new CHTabColModel("val_"+n++, Integer.toString(ano),3,true,true, CFLib.VLD_VALOR_S);
		for (;ano<anoI+(ano_fim-anoI+1);ano++)	
			cols[c++]= new CHTabColModel("val_"+n++, null,3,false,false, null);			

		cols[c++]= new CHTabColModel("total", "Total",3,false,true, CFLib.VLD_VALOR_S);
		cols[c++]= new CHTabColModel("perc", "%",3,false,true, CFLib.VLD_PERC);
		cols[c++]= new CHTabColModel("n_ordem",null,3,false,false, null);

		// Each rebuild installs a new CHTabQuadro handler, so the widths and row settings below
		// have to be applied again every time.
		init_handler(new CHTabQuadro(),PAG.getJTable_Tip_Estrutura());
		handler.width=PAG.getJScrollPane_Estrutura().getWidth();
		handler.set_col_text( 1,0.3,null);

		c=2;
		for (ano=anoI;ano<=anoF;ano++)
		{
		 handler.set_col_text(c++,0.125,"R");
		}
		for (;ano<anoI+(ano_fim-anoI+1);ano++)
		{
			c++;
		}
		handler.set_col_text(c++,0.125,"R");//total
		handler.set_col_text(c++,0.072,"R");//percentagem
		
		cols[0].disable_row_calc=true;
		cols[1].disable_row_calc=true;
		c=2+(ano_fim-anoI+1);
		cols[c++].disable_row_calc=true;
		cols[c++].disable_row_calc=true;
		cols[c++].disable_row_calc=true;

		init_dados(12);

		if (df_nlines==0) return;
		((CHTabQuadro)handler).start_rows();
		((CHTabQuadro)handler).row_editable[0]=false;
		((CHTabQuadro)handler).row_editable[3]=false;
		((CHTabQuadro)handler).row_editable[4]=false;
		((CHTabQuadro)handler).row_editable[7]=false;
		((CHTabQuadro)handler).row_editable[8]=false;
		((CHTabQuadro)handler).row_editable[11]=false;

		setColValue("sub",0,"<html><b>Subacção 2.3.2.1</b></html>");
		setColValue("sub",1,"  Valor do Apoio");
		setColValue("sub",2,"  Autofinanciamento");
		setColValue("sub",3,"  Investimento");
		setColValue("sub",4,"<html><b>Subacção 2.3.2.2</html></b>");
		setColValue("sub",5,"  Valor do Apoio");
		setColValue("sub",6,"  Autofinanciamento");
		setColValue("sub",7,"  Investimento");
		setColValue("sub",8,"<html><b>Infraestruturas</html></b>");
		setColValue("sub",9,"  Valor do Apoio");
		setColValue("sub",10,"  Autofinanciamento");
		setColValue("sub",11,"  Investimento");

		numerarAll(0);
	}

	/**
	 * Empties investment rows 3, 7 and 11 in every column from index 2 on, including total, perc
	 * and n_ordem. The set...Vals methods add to what a cell holds, so refilling without this
	 * first counts each amount twice.
	 */
	public void clear233Vals(){
		for(int i=2; i<cols.length; i++){
			setColValue(cols[i].col_tag,3,"");
			setColValue(cols[i].col_tag,7,"");
			setColValue(cols[i].col_tag,11,"");
		}
	}
	
	/**
	 * Adds each DateInv amount into row 3 at column 2 plus its year's offset from ano_inicio,
	 * skipping earlier years. An entry two years after ano_inicio worth 500, with the cell at 100,
	 * makes column 4 hold 600; several entries of one year add up.
	 */
	public void set2331Vals(Vector<DateInv> v) {
		double prev=0;
		for(DateInv inv: v){
			if(_lib.to_double(inv.getAno())<this.ano_inicio)
				continue;
			double dif = (_lib.to_double(inv.getAno())-this.ano_inicio);
			if((2+dif)<cols.length){
				prev=_lib.to_double(getColValue(cols[(int) (2+dif)].col_tag, 3));
				setColValue(cols[(int)(2+dif)].col_tag,3,_lib.to_string(prev+inv.getInv()));
			}
		}
	}
	
	/**
	 * Same accumulation as set2331Vals, into the infrastructure investment row 11.
	 */
	public void setInfraVals(Vector<DateInv> v) {
		double prev=0;
		for(DateInv inv: v){
			if(_lib.to_double(inv.getAno())<this.ano_inicio)
				continue;
			double dif = (_lib.to_double(inv.getAno())-this.ano_inicio);
			if((2+dif)<cols.length){
				prev= _lib.to_double(getColValue(cols[(int)(2+dif)].col_tag, 11) );
				setColValue(cols[(int)(2+dif)].col_tag,11,_lib.to_string(prev+inv.getInv()));
			}
		}
	}
	
	/**
	 * Same accumulation as set2331Vals, into investment row 7.
	 */
	public void set2332Vals(Vector<DateInv> v) {
		double prev=0;
		for(DateInv inv: v){
			if(_lib.to_double(inv.getAno())<this.ano_inicio)
				continue;
			double dif = (_lib.to_double(inv.getAno())-this.ano_inicio);
			if((2+dif)<cols.length){
			prev = _lib.to_double(getColValue(cols[( (int)(2+dif))].col_tag, 7));
			setColValue(cols[(int) (2+dif)].col_tag,7,_lib.to_string(prev+inv.getInv()));
		}
		}
	}
	
	public void set2333Vals(Vector<DateInv> v) {
		double prev=0;
		for(DateInv inv: v){
			if(_lib.to_double(inv.getAno())<this.ano_inicio)
				continue;
			double dif = (_lib.to_double(inv.getAno())-this.ano_inicio);
			if((2+dif)<cols.length){
			prev = _lib.to_double(getColValue(cols[((int)( 2+dif))].col_tag, 7));
			}
		}
	}
	
	/**
	 * Stores t as the row 11 total and sets investTotal to the sum of the three investment totals:
	 * t 100 with row 3 and row 7 totals of 200 and 50 gives 350. The next two methods apply the
	 * same rule to rows 3 and 7.
	 */
	public void setInfraTotal(double t){
		setColValue("total",11,_lib.to_string(t));
		CBData.RegistoLocalizacao.getByName("investTotal").setStringValue(_lib.to_string(t+_lib.to_double(getColValue("total",3))+_lib.to_double(getColValue("total", 7))));
	
	}
	
	public void set2331Total(double t){
		setColValue("total",3,_lib.to_string(t));
		CBData.RegistoLocalizacao.getByName("investTotal").setStringValue(_lib.to_string(t+_lib.to_double(getColValue("total",7))+_lib.to_double(getColValue("total", 11))));
		
	}
	
	
	public void set2332Total(double t){
		setColValue("total",7,_lib.to_string(t));
		CBData.RegistoLocalizacao.getByName("investTotal").setStringValue(_lib.to_string(t+_lib.to_double(getColValue("total",3))+_lib.to_double(getColValue("total", 11))));
	
	}
	
	public void set2333Total(double t){
	}
	
	
	@Override
	void on_update(String colname, int nRow,String v, String old){
		// Each block sums columns 2 to 2+anos, that is every year column: five years give anos 4
		// and columns 2 to 6. All three rows of a block, investment included, get their totals
		// from their year cells.
		if(colname.startsWith("val_")){
			//existiram alterações nos valores dos investimentos, que conduzira a alteração em diversos campos calculados
			double totalinv=0, totalapoio=0, totalauto=0;
			double invtotal=0, per=0;
			int anos=ano_fim-ano_inicio;
			for(int i=2; i<3+anos; i++){
				totalapoio+=_lib.to_double(getColValue(cols[i].col_tag,1));
				totalauto+=_lib.to_double(getColValue(cols[i].col_tag,2));
				totalinv+=_lib.to_double( getColValue(cols[i].col_tag,3));
			}
			setColValue("total", 1, _lib.to_string(totalapoio));
			setColValue("total", 2, _lib.to_string(totalauto));
			setColValue("total", 3, _lib.to_string(totalinv));
			 totalapoio=0;
			 totalauto=0;
	         totalinv=0;

	        for(int i=2; i<3+anos; i++){
	        	totalapoio+= _lib.to_double(getColValue(cols[i].col_tag,5));
	        	totalauto+=_lib.to_double(getColValue(cols[i].col_tag,6));
	        	totalinv+=_lib.to_double(getColValue(cols[i].col_tag,7));
	        }
	        setColValue("total", 5, _lib.to_string(totalapoio));
	        setColValue("total", 6, _lib.to_string(totalauto));
	        setColValue("total", 7, _lib.to_string(totalinv));
	        
	        
	        totalapoio=0;
	        totalauto=0;
	        totalinv=0;
	        for(int i=2; i<3+anos; i++){
	        	totalapoio+=_lib.to_double(getColValue(cols[i].col_tag,9));
	        	totalauto+= _lib.to_double(getColValue(cols[i].col_tag,10));
	        	totalinv+=_lib.to_double(getColValue(cols[i].col_tag, 11));
	        }
	        setColValue("total", 9, _lib.to_string(totalapoio));
	        setColValue("total", 10, _lib.to_string(totalauto));
	        setColValue("total", 11, _lib.to_string(totalinv));
	        
			// Support and self-financing percentages are shares of the block's investment total,
			// so 600 of 1000 gives 60. A zero investment total leaves both at 0, because per is
			// reset before each block.
			invtotal=_lib.to_double(getColValue("total", 3));
			per=0;
			if(invtotal!=0)
				per=_lib.to_double(getColValue("total", 1))/invtotal*100;
			setColValue("perc", 1, _lib.to_string(per));
			if(invtotal!=0)
				per=_lib.to_double(getColValue("total", 2))/invtotal*100;
			setColValue("perc", 2, _lib.to_string(per));
			
			invtotal=_lib.to_double(getColValue("total", 7));
			per=0;
			if(invtotal!=0)
				per=_lib.to_double(getColValue("total", 5))/invtotal*100;
			setColValue("perc", 5, _lib.to_string(per));
			if(invtotal!=0)
				per=_lib.to_double(getColValue("total", 6))/invtotal*100;
			setColValue("perc", 6, _lib.to_string(per));
			
			invtotal=_lib.to_double(getColValue("total", 11));
			per=0;
			if(invtotal!=0)
				per=_lib.to_double(getColValue("total", 9))/invtotal*100;
			setColValue("perc", 9, _lib.to_string(per));
			if(invtotal!=0)
				per=_lib.to_double(getColValue("total", 10))/invtotal*100;
			setColValue("perc", 10, _lib.to_string(per));
		}
		// Numbering and repaint run after any edit, not only after year values change.
		numerarAll(0);
		handler.j.repaint();
	}
	
	private String getMask(int nRow)
	{
		StringBuffer mask=new StringBuffer("-RRRR");

		return mask.toString();
	}
	
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		handler.stop_editing();
		if(err_list==null) err_list=new CHValid_Grp(this,"Estrutura de Financiamento");
		
		// Stopping three short of the end covers only the year columns, and the year in each
		// message is ano_inicio+i-2. A block is checked only when its source has data: the a2321
		// or a2322 field, or the CaractIntervencoes table.
		for (int i=2; i<cols.length-3; i++){
			if(!CBData.RegistoLocalizacao.getByName("a2321").isEmpty()){
				double t=0;
				t+=_lib.to_double(getColValue(cols[i].col_tag, 1));
				t+=_lib.to_double(getColValue(cols[i].col_tag, 2));
				if(_lib.round(t,2)!=_lib.round(_lib.to_double(getColValue(cols[i].col_tag, 3)), 2))
					err_list.add_msg(new CHValid_Msg("a2321","Valor de apoio e autofinanciamento no ano "+(ano_inicio+i-2)+" não verificam o investimento"));
			}
			if(!CBData.RegistoLocalizacao.getByName("a2322").isEmpty()){
				double t=0;
				t+=_lib.to_double(getColValue(cols[i].col_tag, 5));
				t+=_lib.to_double(getColValue(cols[i].col_tag, 6));
				if(_lib.round(t,2)!=_lib.round(_lib.to_double(getColValue(cols[i].col_tag, 7)),2))
					err_list.add_msg(new CHValid_Msg("a2322","Valor de apoio e autofinanciamento no ano "+(ano_inicio+i-2)+" não verificam o investimento"));
			}
			if(!CBData.CaractIntervencoes.isEmpty()){		
				double t=0;
				t+=_lib.to_double(getColValue(cols[i].col_tag, 9));
				t+=_lib.to_double(getColValue(cols[i].col_tag, 10));
				if(_lib.round(t,2)!=_lib.round(_lib.to_double(getColValue(cols[i].col_tag, 11)),2))
					err_list.add_msg(new CHValid_Msg("CaractIntervencoes","Valor de apoio e autofinanciamento no ano "+(ano_inicio+i-2)+" não verificam o investimento"));
			}
		}

		return err_list;
	}
}
