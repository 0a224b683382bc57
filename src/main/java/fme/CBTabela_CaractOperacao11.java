/*
 * Defines the investments table on page PG11_CaractOperacao: twelve columns with a one-line header
 * over ten visible columns. rubrica and designacao hold codes that on_update derives from the
 * visible description columns. Each edit renumbers the dossier column, recomputes the amount with
 * IVA when an amount or rate changes, and maps chosen descriptions to codes and units. updateUI
 * rebuilds columns, handler and header, and rereads the page's showIVA flag that calcTotal depends
 * on. validar checks masks and that each local number exists in LocalInvestimentos; validar2
 * checks dates against the investment period. numera continues one numbering sequence through this
 * table and three other CBData tables.
 */
package fme;

import java.util.Date;
import java.util.Vector;

import javax.swing.JOptionPane;

class CBTabela_CaractOperacao11 extends CBTabela
{
    @Override
    public String getPagina() {return "PG11_CaractOperacao";}
    Frame_PG11_CaractOperacao PAG = null;
    /**
     * Copy of the page's showIVA flag, refreshed by updateUI. When false, calcTotal copies the
     * amount without IVA unchanged.
     */
    boolean showIVA; 
    /**
     * Set to false after the first public-entity IVA warning, so that on_update shows it once per
     * instance.
     */
    public boolean vez = true;

    // ----------------------------------------------------------------------------------   
    //
    CBTabela_CaractOperacao11()
    {
        // started must be true before updateUI is called, since updateUI returns early otherwise.
        tag = "Investimentos";  
        
        PAG = (Frame_PG11_CaractOperacao)fmeFrame.Paginas.getPage("PG11_CaractOperacao");
        showIVA = PAG.showIVA;
        PAG.CaractOperacao11 = this;
        
        if( PAG == null) return;
        started = true;
        
        // The columns and handler are built here before init_dados, so the data is laid out
        // against this column set.
        updateUI();
        
        // manda criar os dados (cell table)
        init_dados(12);
        

        // inicializa a tabela
        PAG.getJTable_Tip().tab = this;
	PAG.getJTable_Tip().addKeyListener( new TableKeyListener(this) );
     
    }
    
    
    // ----------------------------------------------------------------------------------   
    //
    void updateUI()
    {
        // Rereads showIVA before the started check, so the flag is refreshed even when nothing
        // else is rebuilt.
        showIVA = PAG.showIVA;
        if(!started) return;
        started = true;
                         
         // manda criar as 'colunas' e seus atributos
        cols = new CHTabColModel[12];
        cols[0] = new CHTabColModel( "dossier"             ,"Dossier"                  ,3,false,true,null);
        cols[1] = new CHTabColModel( "n_local"             ,"Nº do Local"              ,3,true ,true,null); 
        // rubrica and designacao are hidden code columns. on_update fills them from rubrica_d and
        // designacao_d through table lookups.
        cols[2] = new CHTabColModel( "rubrica"             ,"Rubrica"                  ,3,true , false, null); //ficará oculta
        cols[3] = new CHTabColModel( "rubrica_d"           ,"Rubrica"                  ,3,true , true, null); 
        cols[4] = new CHTabColModel( "designacao"          ,"Designação da despesa"    ,3,true , false, null);//ficará oculta
        cols[5] = new CHTabColModel( "designacao_d"        ,"Designação da despesa"    ,3,true , true, null);
        // dossier, unidade and investimentocomiva are filled by code: preencheDossiers, the
        // designacao_d lookup and calcTotal.
        cols[6] = new CHTabColModel( "unidade"             ,"Unidade"                  ,3,false, true, null);
        cols[7] = new CHTabColModel( "quantidade"          ,"Quantidade"               ,3,true , true, null);
        cols[8] = new CHTabColModel( "investimentosemiva"  ,"Investimento s/IVA(€)"      ,3,true , true, CFLib.VLD_VALOR);
        cols[9] = new CHTabColModel( "taxaiva"             ,"Taxa de IVA"              ,3,true , true, null);
        cols[10] = new CHTabColModel( "investimentocomiva" ,"Investimento c/IVA(€)"     ,3,false, true, CFLib.VLD_VALOR);
        cols[11] = new CHTabColModel("data"                ,"<html>Data de<br>Realização<br>(aaaa-mm-dd)<html>",3,true ,true,CFLib.VLD_DATA);


        // inicializa a Handler da tabela
        init_handler( PAG.getJTable_Tip() );
        
        handler.width = PAG.getJScrollPane().getWidth()-21 ;
                
        // manda contruir o header
        ui = new GroupableTableHeaderUI();
        // The header has two rows, and add_col indexes visible positions 0-9, while the set_col_*
        // calls use model indexes 0-11 that skip the hidden columns 2 and 4.
        ui.setH(   2, PAG.getJTable_Tip());
        
    
        handler.set_col_text(0,0.08,"L");//dossier
        handler.set_col_comboF(1,0.08,"C", CTabelas.CaractLocais_Local, 1, 100);
        handler.set_col_comboS( 3,0.37,"L",CTabelas.rubric, 1    , 215);
        handler.set_col_comboF( 5,0.55,"L",CTabelas.IntervencoesF1  , 1  , 322);
        handler.set_col_text(6,0.12,"C");//unidade
        handler.set_col_text(7,0.12,"R");//quantidade
        handler.set_col_text(8,0.15,"R");//investimento sem iva
        handler.set_col_comboS( 9,0.08,"C",CTabelas.Iva, 1    , 45);
        handler.set_col_text(10,0.15,"R");//valor com iva
        handler.set_col_text(11,0.15,"C");
        
      
        // construir grupo 1 - "Nº no Dossier", "Nº do Local"
        ui.add_col( 0,0, 1,2,"Nº no<br>Dossier");      
        ui.add_col( 1,0, 1,2,"Nº do<br>Local");
        
        // contruir grupo 2 - "Rubrica"
        ui.add_col( 2,0, 1,2,"Rubrica");
     
        // contruir grupo 3 - "Designação da despesa", "Unidade", "Quantificação", "Investimento s/IVA(€)", "Taxa de IVA(%)", "Investimento c/IVA(€)"
        ui.add_col( 3,0, 1,2,"Designação da despesa");
        ui.add_col( 4,0, 1,2,"Unidade");
        ui.add_col( 5,0, 1,2,"Quantificação");
        ui.add_col( 6,0, 1,2,"Investimento s/IVA(€)");
        ui.add_col( 7,0, 1,2,"<html>Taxa de<br>IVA(%)</html>");
        ui.add_col( 8,0, 1,2,"Investimento c/IVA(€)");
        // construir grupo 4 - "Data de realização (aaaa-mm-dd)"
        ui.add_col( 9,0, 1,2,"<html>Data de<br>Realização<br>(aaaa-mm-dd)<html>");

        PAG.getJTable_Tip().getTableHeader().setUI(ui);
        
    }    
    
   
    /**
     * Copies t_siva, iva, t_civa, talhao and design_desp into each row of tab from a row here with
     * the same n_local, rubrica and dossier (compared case-insensitively). Both branches visit the
     * same row pairs and differ only in loop order. When several rows here match, the last one
     * wins.
     */
    public void verificaValores(CBTabela tab)
    {
        String nrdossier="";
        
        if (tab.dados.size() <= dados.size())
        {
            for (int i=0; i < dados.size(); i++)
            {
                nrdossier = getColValue("dossier", i);
                for (int j=0; j < tab.dados.size(); j++)
                {
                    if (getColValue("n_local", i).equalsIgnoreCase(tab.getColValue("n_local",j)) &&
                        getColValue("rubrica", i).equalsIgnoreCase(tab.getColValue("rubrica",j)))
                    {
                        if (tab.getColValue("dossier", j).equalsIgnoreCase(nrdossier))
                        {
                            tab.setColValue("t_siva", j, getColValue("t_siva", i));
                            tab.setColValue("iva", j, getColValue("iva", i));
                            tab.setColValue("t_civa", j, getColValue("t_civa", i));
                            tab.setColValue("talhao", j, getColValue("talhao", i));
                            tab.setColValue("design_desp", j, getColValue("design_desp", i));
                        }
                    }
                }
            }
        }
        else
        {
            for (int i=0; i < tab.dados.size(); i++)
            {
                for (int j=0; j < dados.size(); j++)
                {
                    nrdossier = getColValue("dossier", j);
                    if (getColValue("n_local", j).equalsIgnoreCase(tab.getColValue("n_local",i)) &&
                        getColValue("rubrica", j).equalsIgnoreCase(tab.getColValue("rubrica",i)))
                    {
                        if (tab.getColValue("dossier", i).equalsIgnoreCase(nrdossier))
                        {
                            tab.setColValue("t_siva", i, getColValue("t_siva", j));
                            tab.setColValue("iva", i, getColValue("iva", j));
                            tab.setColValue("t_civa", i, getColValue("t_civa", j));
                            tab.setColValue("talhao", i, getColValue("talhao", j));
                            tab.setColValue("design_desp", i, getColValue("design_desp", j));
                        }
                    }
                }
            }
        }
       
    }
    
    
    /**
     * Numbers non-empty rows 1, 2, 3… in order in "dossier", skipping empty rows; rows 0 and 2
     * filled with row 1 empty get 1 and 2.
     */
    public void preencheDossiers()
    {
        int num=0;

        for(int i=0; i != dados.size(); i++)
        {
            if(!isRowEmpty(i))
            {
                num++;
                setColValue("dossier", i, Integer.toString(num));
            }
        }
    }

    /**
     * Amount with IVA = amount × (1 + rate × (1 − pro-rata)). Pro-rata is applied only when the
     * promoter's regimeIva is "2". Example: 1000 at rate 23 with pro_rata 40 gives 1000 × (1 +
     * 0.23 × 0.6) = 1138; without pro-rata, 1230.
     */
    public void calcTotal()
    {
        if(isEmpty())
        {
            return;
        }

        for(int i=0; i<dados.size(); i++) 
        {
            if(!isRowEmpty(i))
            {
                String val = getColValue("investimentosemiva", i);
                
                // An empty amount clears the result, and an empty rate counts as 0 %.
                if(val.equals(""))
                {
                    setColValue("investimentocomiva", i, val);
                }
                else
                {
                    if(!showIVA)
                    {
                        setColValue("investimentocomiva", i, val);
                    }
                    else
                    {
                        double rata = 0;
                        double perc;
                        
                        if(getColValue("taxaiva", i).equals(""))
                        {
                            perc = 0.0;
                        }
                        else
                        {
                            perc = _lib.to_double(getColValue("taxaiva", i))/100.0;
                        }
                        
                        if(CBData.Promotor.getByName("regimeIva").v.equals("2"))
                        {
                            rata = CBData.Promotor.getByName("pro_rata").valueAsDouble() / 100.0;
                        }
                        
                        perc = _lib.to_double(val)*(1+perc*(1-rata));
                                
                        setColValue("investimentocomiva", i, _lib.to_string(perc));
                    }

                }
            }
        }
    }
     
    /**
     * One counter n runs through this table, then CaractIntervencoes, Caract3T and elab, writing
     * into the first element of each row. Numbers therefore continue across tables: with three
     * filled rows here, the next table starts at 4.
     */
    public void numera()
    {

        int n=1;
        for(int i=0; i<dados.size(); i++) 
        {
            // Rows here with an empty n_local keep whatever is in their first element.
            if( !getColValue("n_local",i).equalsIgnoreCase("")  )
                ((String[])dados.elementAt(i))[0] = Integer.toString(n++);         
        }
        
        for(int i=0; i<CBData.CaractIntervencoes.dados.size(); i++) 
        {
            // In the other three tables, a row whose key column is empty but whose dossier column
            // is set has its first element cleared.
            if( !CBData.CaractIntervencoes.getColValue("investimento",i).equalsIgnoreCase("")  )
                ((String[])CBData.CaractIntervencoes.dados.elementAt(i))[0] = Integer.toString(n++);
            else if (CBData.CaractIntervencoes.getColValue("investimento",i).equalsIgnoreCase("") && !CBData.CaractIntervencoes.getColValue("n_dossier",i).equalsIgnoreCase(""))
                    ((String[])CBData.CaractIntervencoes.dados.elementAt(i))[0] = "";
        
        }
    
        for(int i=0; i<CBData.Caract3T.dados.size(); i++) 
        {
            if( !CBData.Caract3T.getColValue("nrlocal",i).equalsIgnoreCase("")  )
                ((String[])CBData.Caract3T.dados.elementAt(i))[0] = Integer.toString(n++);
            
            else if (CBData.Caract3T.getColValue("nrlocal",i).equalsIgnoreCase("") && !CBData.Caract3T.getColValue("dossier",i).equalsIgnoreCase(""))
                    ((String[])CBData.Caract3T.dados.elementAt(i))[0] = "";
        }
        for(int i=0; i<CBData.elab.dados.size(); i++) 
        {
            if( !CBData.elab.getColValue("accao_d",i).equalsIgnoreCase("")  )
                ((String[])CBData.elab.dados.elementAt(i))[0] = Integer.toString(n++);
            
            else if (CBData.elab.getColValue("accao_d",i).equalsIgnoreCase("") && !CBData.elab.getColValue("dossier_d",i).equalsIgnoreCase(""))
                    ((String[])CBData.elab.dados.elementAt(i))[0] = "";
        }
    
    }

    /**
     * Looks up the filter value in column 2 of rubric for the row's rubrica_d, restricts
     * IntervencoesF1 to it on column 2, and then fills the combo.
     */
    void _filter_populate_intervencoes(SteppedComboBox cboFiltered, int row)
    {
        String rubrica_d, filtro_rubrica;

        rubrica_d =   getColValue("rubrica_d", row);

        filtro_rubrica = CTabelas.rubric.lookup(1, rubrica_d, 2);        
        CTabelas.IntervencoesF1.set_filter(2,filtro_rubrica);
        CTabelas.IntervencoesF1._populateComboBox(cboFiltered,1);    
    }
 
 // ----------------------------------------------------------------------------------   
    @Override
    void on_update(String colname, int nRow, String v, String old) 
    {            
        // Dossier numbers are redone on every edit, so they always follow the current row order.
        preencheDossiers();

        // calcTotal recomputes every non-empty row, not just nRow.
        if(colname.equals("taxaiva") || colname.equals("investimentosemiva"))
        {
            calcTotal();
        }
        
        
        // The warning appears when the promoter's tipologia is one of the four listed codes, and
        // only the first time while vez is still true.
        if(colname.equals("taxaiva") && vez)
        {
            if(CBData.Promotor.getByName("tipologia").v.equals("002") || 
               CBData.Promotor.getByName("tipologia").v.equals("005") || 
               CBData.Promotor.getByName("tipologia").v.equals("006") || 
               CBData.Promotor.getByName("tipologia").v.equals("007"))
            {
               JOptionPane.showMessageDialog(null, "<html>O IVA não é elegível para entidades públicas.</html>", "Atenção",  JOptionPane.WARNING_MESSAGE); 
               vez=false;
            }
            
        }
        
       if( colname.equals("rubrica_d")    )  
       {         
            // Maps the chosen rubric description (column 1) to its code (column 0) in the hidden
            // rubrica column.
            String rid = CTabelas.rubric.lookup(1,v,0);
            setColValue("rubrica",  nRow, rid);
            System.out.println("rid "+rid);
       }
       
       if( colname.equals("designacao_d") ) 
       {         
            // The description also supplies the unit from column 3 of Intervencoes.
            String iid = CTabelas.Intervencoes.lookup(1,v,0);

            setColValue("designacao",  nRow, iid);
            setColValue("unidade",  nRow,      CTabelas.Intervencoes.lookup(1,v,3));
            System.out.println("rid "+iid);
       }
		
    }

    // ----------------------------------------------------------------------------------   
   CHValid_Grp validar(  CHValid_Grp err_list  )
    { 
        // pára a edição da tabela
	handler.stop_editing();
	
	// valida a tabela
	if( err_list == null ) err_list = new CHValid_Grp(this,"Caracterização de Investimentos");
        
	// verifica se a tabela não está vazia
        if(isEmpty())
        {
            // An empty table here is an error message, not a warning.
            err_list.add_msg(new CHValid_Msg("", "Lista vazia"));
        }
                                             
        for(int i=0; i< dados.size(); i++)
        {   
            // Every row, empty or not, is checked against the mask from getMask.
            String mask = getMask(i);

            TabError[] e = isIncompletAll(i, mask);
            for(int ii=0; e!=null && ii<e.length; ii++) err_list.add_msg(new CHValid_Msg(e[ii]));
            
            // A filled n_local must match at least one non-empty nrlocal in LocalInvestimentos.
            // dif_loc counts the matches, and zero produces a message with the 1-based row number.
            if (!getColValue("n_local",i).isEmpty())    
            {
                String num_local = getColValue("n_local",i);

                    int dif_loc=0;

                    for(int k=0; k<CBData.LocalInvestimentos.dados.size(); k++)
                    {
                        if (!CBData.LocalInvestimentos.getColValue("nrlocal",k).isEmpty())
                        {
                            String num_local_preds = CBData.LocalInvestimentos.getColValue("nrlocal",k);
                            if (num_local.equals(num_local_preds ))
                            {
                                dif_loc++;
                            }
                        }
                    }

                    if (dif_loc == 0)
                    {
                        err_list.add_msg(new CHValid_Msg("n_local","Linha "+(i+1)+": O Nº de Local, não existe na tabela de \"Identificação dos locais alvo de investimentos não produtivos\", na página 3 do formulário."));
                    }


             } 
            
        }
          
	//-------------------------------------
	return err_list;
        
        
    }
   
    /**
     * Requires each filled "data" to lie within the investment start and end dates. Both bounds
     * are inclusive, since after and before are strict.
     */
    CHValid_Grp validar2( CHValid_Grp err_list )
    {
        // pára a edição da tabela
	handler.stop_editing();
	
	// valida a tabela
	if( err_list == null ) err_list = new CHValid_Grp(this,"Caracterização de Investimentos");
        
        // The period comes from RegistoLocalizacao's investIni and investFim fields.
        Date initProj = CFType_Data.parse_date(CBData.RegistoLocalizacao.getByName("investIni").v);
        Date fimProj = CFType_Data.parse_date(CBData.RegistoLocalizacao.getByName("investFim").v);
        
        for(int i = 0; i < dados.size(); i++)
        {
            if(!getColValue("data", i).equalsIgnoreCase(""))
            {
                Date temp = CFType_Data.parse_date(getColValue("data", i));
                
                if(initProj.after(temp) || fimProj.before(temp))
                {
                    err_list.add_msg(new CHValid_Msg("data", "A Data de Realização tem que se encontrar compreendida entre a Data de Início e Fim do Investimento na linha "+ (i+1)));
                }
            }
        }
            
        return err_list;
    }
    /**
     * Like the combo filler for the other table, but with no tipo_invest filter: every distinct
     * non-empty nrlocal in LocalInvestimentos is offered, first occurrence kept.
     */
    void _populate_n_local( SteppedComboBox cboFiltered, int row )    
    {
        String n_local;
        CTabela N_local = new CTabela();
        Vector<String> locs = new Vector<>();
        
        n_local = getColValue("n_local", row);
        N_local.dCol = 0;
        N_local.cCol = 0;
        if (CBData.LocalInvestimentos.dados.isEmpty() == false)
        {
            for (int i=0; i < CBData.LocalInvestimentos.dados.size(); i++)
            {
                if (!CBData.LocalInvestimentos.getColValue("nrlocal", i).equalsIgnoreCase("") &&
                    !locs.contains(CBData.LocalInvestimentos.getColValue("nrlocal", i)))
                {
                    N_local.data_table.add((String[])CBData.LocalInvestimentos.dados.elementAt(i));
                    locs.add(CBData.LocalInvestimentos.getColValue("nrlocal", i));
                }
            }
        }     
        else
        {
            N_local.data_table = new Vector<>();
        }
        
        N_local._populateComboBox(cboFiltered,n_local);    
    }
    
    // ----------------------------------------------------------------------------------
    // garante-se aqui que os campos obrigatórios estão preenchidos
    private String getMask(int nRow)
    {
        // Builds fifteen characters. The first two are "R-" when designacao_d is exactly
        // "Elaboração e Acompanhamento do projeto", otherwise "RR". The fixed tail is
        // "RRRRRRR-RRRRR". Example: "R-RRRRRRR-RRRRR" for that designation.
        StringBuffer mask=new StringBuffer("");
                
        if (getColValue("designacao_d",nRow).equals("Elaboração e Acompanhamento do projeto"))
        {
            mask.append("R");
            mask.append("-");
        }else
        {
            mask.append("R");
            mask.append("R");
        }  
        
        mask.append("RRRRRRR");
        mask.append("-");
        mask.append("RRRRR");
       
        return mask.toString();
    }

}
