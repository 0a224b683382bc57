/*
 * Defines the "Tratamentos" table on page PG11_CaractInvestimentos: seven columns picked mostly
 * from combo lists, under a six-row grouped header. The constructor finds the page, registers
 * itself in it, and wires the page's third JTable to this model. Each edit goes through on_update,
 * which checks the year-month in "data" against the investment start and end on
 * RegistoLocalizacao. After each edit, if the table has any content, it also asks
 * Caract_Preparacao to refill itself. validar reports empty or incomplete rows, building a per-row
 * requirement mask in getMask for isIncompletAll.
 */
package fme;

import java.util.Vector;

import javax.swing.JOptionPane;

class CBTabela_CaractInvestimento3 extends CBTabela
{
    @Override
    public String getPagina() {return "PG11_CaractInvestimentos";}
    Frame_PG11_CaractInvestimentos PAG = null;


    
    /**
     * The constructor returns before marking the table started if page PG11_CaractInvestimentos is
     * not found; otherwise it builds the columns, the data, the handler and the header in that
     * order.
     */
    CBTabela_CaractInvestimento3()
    {
        tag = "CaractInvestimento3";     
        
        PAG = (Frame_PG11_CaractInvestimentos)fmeFrame.Paginas.getPage("PG11_CaractInvestimentos");
        PAG.CaractInvestimento3 = this;    
        if( PAG == null ) return;
        started = true;        
        
        // manda criar as 'colunas' e seus atributos      
	cols= new CHTabColModel[7];
	cols[0] = new CHTabColModel("nrlocal"       , "N.º do Local"                        ,  3, true , true,  null);     
        cols[1] = new CHTabColModel("alt_tratamento", "Altura do tratamento"          ,  3, true , true,  null);
	cols[2] = new CHTabColModel("passagens"     , "Nº passagens/ha"                     ,  3, true , true,  null);
        cols[3] = new CHTabColModel("total"         , "Total"                               ,  3, true , true,  null);
        cols[4] = new CHTabColModel("solo"	    , "Solo"                                ,  3, true , true,  null);
        cols[5] = new CHTabColModel("entrelinhas"   , "N.º entrelinhas"                     ,  3, true , true,  null); 
        // Only "data" carries a validator (VLD_ANO_MES). on_update relies on its "year-month" form
        // when it splits the value on "-".
        cols[6] = new CHTabColModel("data"          , "Data de realização (ano-mês)"        ,  3, true , true,  CFLib.VLD_ANO_MES);        

        // manda criar os dados (cell table)        
        init_dados( 12 );
        
        // inicializa a Handler da tabela
        init_handler( PAG.getJTable_Tip3() );
	// The JTable keeps a reference back to this model, and the key listener is bound to it as
	// well.
	PAG.getJTable_Tip3().tab = this;
	PAG.getJTable_Tip3().setName("CaractInvestimento3_Tabela");
	PAG.getJTable_Tip3().addKeyListener( new TableKeyListener(this) );
		
        handler.width = PAG.getJScrollPane3().getWidth()-21 ;
        
	// manda contruir o header
	ui = new GroupableTableHeaderUI();
	// The header has six rows. In the add_col calls below, each column's cells stack to exactly
	// six rows, e.g. column 4 is "Fertilização" (rows 0-1), "Em linha" (row 2) and "Solo" (rows
	// 3-5).
	ui.setH(6,  PAG.getJTable_Tip3());
       
	// Column 0 is a combo over local numbers; _populate_n_local below builds a filtered list for
	// it from LocalInvestimentos.
	handler.set_col_comboF(  0,0.10,"C",  CTabelas.CaractLocais_Local,  1, 50);
                
        handler.set_col_comboS(1,0.14,"L",  CTabelas.Tratamento,  1, 100);
        handler.set_col_comboS(2,0.14,"L",  CTabelas.Passagens,  1, 100);
        handler.set_col_comboS(4,0.20,"L",  CTabelas.Solo,  1, 100);
        handler.set_col_comboS(5,0.15,"L",  CTabelas.Entrelinhas,  1, 100);
        // "total" takes its options from the SimNao list, which is why getMask compares it with
        // "Não".
        handler.set_col_comboS(3,0.15,"L",  CTabelas.SimNao,  1, 80);
	          
        // construir grupo 1 - "N.º do Local" 
        ui.add_col( 0,0, 1,6,"N.º do Local");
        
        // contruir grupo 2 - "Tratamentos fitossanitários", "Altura do Tratamento" e "Nº passagens/ha"
        ui.add_col( 1,0, 2,2,"<html>Tratamento fitossanitários</html>");
        // Arguments read as column, top row, column span, row span; "Tratamento fitossanitários"
        // spans columns 1-2 over rows 0-1, and each child fills rows 2-5.
        ui.add_col( 1,2, 1,4,"Altura do<br>tratamento");
        ui.add_col( 2,2, 1,4,"Nº<br>passagens/ha");
        
        // contruir grupo 3 - "Fertilização", "Total" e "Em linha" e ""Solo" / "N.º entrelinhas"
        ui.add_col( 3,0, 3,2,"<html> Fertilização</html>"); 
        ui.add_col( 3,2, 1,4,"Total");
        // "Em linha" spans columns 4 and 5 on row 2 only, so that "Solo" and "N.º entrelinhas" sit
        // under it.
        ui.add_col( 4,2, 2,1,"Em linha");
        ui.add_col( 4,3, 1,3,"Solo");
        ui.add_col( 5,3, 1,3,"N.º entrelinhas");

        // construir grupo 4 - "Data de realização (ano-mês)"
        ui.add_col( 6,0, 1,6,"Data de<br>realização<br>(ano-mês)");
        PAG.getJTable_Tip3().getTableHeader().setUI(ui);         
    }
    
    /**
     * Fills the row's local-number combo from LocalInvestimentos rows with a non-empty nrlocal and
     * tipo_invest "02" or "03". Only the first row per nrlocal is kept; the locs vector tracks
     * numbers already added. The current cell value is passed so the combo can show it.
     */
    void _populate_n_local( SteppedComboBox cboFiltered, int row )    
    {
        String n_local;
        CTabela N_local = new CTabela();
        Vector<String> locs = new Vector<>();
        
        n_local = getColValue("nrlocal", row);
        N_local.dCol = 0;
        N_local.cCol = 0;
        if (CBData.LocalInvestimentos.dados.isEmpty() == false)
        {
            for (int i=0; i < CBData.LocalInvestimentos.dados.size(); i++)
            {
                if (!CBData.LocalInvestimentos.getColValue("nrlocal", i).equalsIgnoreCase("") && 
                   (CBData.LocalInvestimentos.getColValue("tipo_invest", i).equalsIgnoreCase("02") ||
                    CBData.LocalInvestimentos.getColValue("tipo_invest", i).equalsIgnoreCase("03")) &&
                    !locs.contains(CBData.LocalInvestimentos.getColValue("nrlocal", i)))
                {
                    N_local.data_table.add((String[])CBData.LocalInvestimentos.dados.elementAt(i));
                    locs.add(CBData.LocalInvestimentos.getColValue("nrlocal", i));
                }
            }
        }     
        else
        {
            // With no source rows, the temporary table gets a fresh empty vector, so the combo is
            // filled with nothing.
            N_local.data_table = new Vector<>();
        }
        
        N_local._populateComboBox(cboFiltered,n_local);    
    }
    
    
    @Override
    void on_update( String colname, int nRow, String v, String old)
    {
        // The range check runs only for a non-empty date and when both investIni and investFim are
        // set. All three values are split on "-" into year and month.
        if(colname.equalsIgnoreCase("data") && !v.equalsIgnoreCase("") && 
            !CBData.RegistoLocalizacao.getByName("investIni").isEmpty() &&
            !CBData.RegistoLocalizacao.getByName("investFim").isEmpty())
        {
            String[] dataInvest1 = CBData.RegistoLocalizacao.getByName("investIni").v.split("-");
            double anoInit = _lib.to_double(dataInvest1[0]);
            double mesInit = _lib.to_double(dataInvest1[1]);
            
            String[] dataInvest2 = CBData.RegistoLocalizacao.getByName("investFim").v.split("-");
            double anoFim = _lib.to_double(dataInvest2[0]);
            double mesFim= _lib.to_double(dataInvest2[1]);
            
            String[] data = v.split("-");
            double anoCurr= _lib.to_double(data[0]);
            double mesCurr= _lib.to_double(data[1]);
            
            // A year outside the start-end years is rejected at once, and the cell is cleared.
            if(anoInit > anoCurr || anoCurr > anoFim)
            {
                javax.swing.JOptionPane.showMessageDialog(null,"Data inválida.", "Erro",  javax.swing.JOptionPane.ERROR_MESSAGE);
                setColValue("data", nRow, "");
            } 
            else if(anoInit <= anoCurr && anoCurr <= anoFim)       
            {
                // Within the year range, only the boundary years check months. For a start of year
                // N month 3 and an end of year N+1 month 6, year N month 2 is cleared, but year
                // N+1 month 6 is kept.
                if((anoInit == anoCurr && mesInit > mesCurr) || (anoCurr == anoFim && mesFim < mesCurr)) 
                {
                    javax.swing.JOptionPane.showMessageDialog(null,"Data inválida.", "Erro",  javax.swing.JOptionPane.ERROR_MESSAGE);
                    setColValue("data", nRow, "");
                }
            }
            
        }
      
        // This runs after any column change, not only "data", as long as the table has content.
        if (!isEmpty())
        {
            CBData.Caract_Preparacao.preenche();
        }
    }
    
    
    // ----------------------------------------------------------------------------------   
    CHValid_Grp validar(  CHValid_Grp err_list  )
    { 
	// pára a edição da tabela
	handler.stop_editing();
	
	// valida a tabela
	if( err_list == null ) err_list = new CHValid_Grp(this,"Tratamentos");
	
	// An empty table is a warning ('W') only when page PG5_Localizacao has either rehabilitation
	// checkbox selected; otherwise emptiness is accepted.
	if (isEmpty())
	{
            Frame_PG5_Localizacao PAG2 = (Frame_PG5_Localizacao)fmeFrame.Paginas.getPage("PG5_Localizacao");
            if (PAG2.getJCheckBox_ReabilitaHabitat().isSelected() || PAG2.getJCheckBox_ReabilitaPovoa().isSelected())
            {
                err_list.add_msg(new CHValid_Msg("CaractInvestimento3", 'W', "Lista vazia"));
            }
	}
        
        for(int i=0; i< dados.size(); i++)
        {
            if(!isRowEmpty(i))
            {
                // A non-empty row needs at least one of alt_tratamento, total or solo. Otherwise a
                // single message without a row number is added.
                if(getColValue("alt_tratamento",i).equalsIgnoreCase("") &&
                   getColValue("total",i).equalsIgnoreCase("") &&
                   getColValue("solo",i).equalsIgnoreCase(""))
                {
                    err_list.add_msg(new CHValid_Msg("CaractInvestimento3","Necessário o preenchimento de um dos seguintes campos: Altura do Tratamento, Total e Solo "));
                }
            }
            
            String mask = getMask(i);

            // Every row, empty or not, is passed to isIncompletAll with its own mask, and each
            // returned TabError becomes a message.
            TabError[] e = isIncompletAll(i, mask);
            for(int ii=0; e!=null && ii<e.length; ii++) err_list.add_msg(new CHValid_Msg(e[ii]));
        }
                    
	//-------------------------------------
	return(err_list);
    }
    
    
     // ----------------------------------------------------------------------------------
    // garante-se aqui que os campos obrigatórios estão preenchidos
    private String getMask(int nRow)
    {
        // Builds seven characters, one per column. nrlocal is always "R", and column 1 is "-".
        // alt_tratamento filled adds "R--", otherwise "---". Solo filled with total "Não" adds
        // "R", otherwise "-". The date always adds "R". Example: alt_tratamento filled, solo
        // filled, total "Não" gives "R-R--RR".
        StringBuffer mask=new StringBuffer("R-");
                
        if(!getColValue("alt_tratamento",nRow).equalsIgnoreCase(""))
        {
            mask.append("R");
            mask.append("-");
            mask.append("-");
        }else{
            mask.append("-");
            mask.append("-");
            mask.append("-");
        }
            
        if (!getColValue("solo",nRow).equalsIgnoreCase("") &&
            getColValue("total",nRow).equalsIgnoreCase("Não"))
        {
            mask.append("R");
        }
        else
        {
            mask.append("-");
        }
        
        mask.append("R");
        
        return mask.toString();
    }
}
