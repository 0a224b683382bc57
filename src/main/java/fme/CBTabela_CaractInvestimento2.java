package fme;

import java.util.Vector;

import javax.swing.JOptionPane;

class CBTabela_CaractInvestimento2 extends CBTabela {
    @Override
    public String getPagina() {
        return "PG11_CaractInvestimentos";
    }

    /**
     * Page that owns the second JTable; it stays null when the page lookup fails, and the
     * constructor then stops before any setup.
     */
    Frame_PG11_CaractInvestimentos PAG = null;

    CBTabela_CaractInvestimento2() {
        tag = "CaractInvestimento2";

        //ENDERECOS PARA OS FORMULARIOS
        PAG = (Frame_PG11_CaractInvestimentos) fmeFrame.Paginas.getPage("PG11_CaractInvestimentos");
        // Registered on the page's static field before the null check, so the page can reach this
        // table even when the rest of the setup is skipped.
        Frame_PG11_CaractInvestimentos.CaractInvestimento2 = this;

        if (PAG == null)
            return;

        // Set only after the page is found; an early return leaves it at its inherited value.
        started = true;

        // JTABLE_SETUPS
        cols = new CHTabColModel[7];
        // Index order here must match the handler and header column indexes below and the
        // character positions of the mask built by getMask.
        cols[0] = new CHTabColModel("nrlocal", "N.º do Local", 3, true, true, null);
        cols[1] = new CHTabColModel("n_podas", "N.ºÁrvores a podar/ ha", 3, true, true, null);
        cols[2] = new CHTabColModel("cap", "CAP de árvores a podar", 3, true, true, null);
        cols[3] = new CHTabColModel("n_arvores", "N.º de Árvores desramar/ ha", 3, true, true, CFLib.VLD_NUM_0);
        cols[4] = new CHTabColModel("altura", "Altura de desramação", 3, true, true, null);
        cols[5] = new CHTabColModel("diametro", "Diâmetro dos ramos no colo", 3, true, true, null);
        cols[6] = new CHTabColModel("data", "Data de realização (ano-mês)", 3, true, true, CFLib.VLD_ANO_MES);

        init_dados(12);

        init_handler(PAG.getJTable_Tip2());

        PAG.getJTable_Tip2().tab = this;
        PAG.getJTable_Tip2().setName("CaractInvestimento2_Tabela");
        PAG.getJTable_Tip2().addKeyListener(new TableKeyListener(this));

        // Derived from the second scroll pane's current width, so the pane needs a real size by
        // the time this runs.
        handler.width = PAG.getJScrollPane2().getWidth() - 21;

        // groups header
        ui = new GroupableTableHeaderUI();

        ui.setH(6, PAG.getJTable_Tip2());

        // Only columns 0, 2, 4 and 5 get combo editors. Columns 1, 3 and 6 get no set_col_* call
        // here.
        handler.set_col_comboF(0, 0.1, "C", CTabelas.CaractLocais_Local, 1, 50);
        handler.set_col_comboS(2, 0.166, "L", CTabelas.CAPpodas, 1, 100);
        handler.set_col_comboS(4, 0.18, "L", CTabelas.AltDesrama, 1, 100);
        handler.set_col_comboS(5, 0.2, "L", CTabelas.DiamColos, 1, 100);
        
        //GroupHeader Levels
        ui.add_col(0, 0, 1, 6, "N.º do Local");
        
        // Each group label sits on level 0, and its count argument equals the number of sub-labels
        // added on level 2 under it. Its height 2 plus the sub-labels' height 4 equals the 6 given
        // to setH, which is also the full height of columns 0 and 6.
        ui.add_col(1, 0, 2, 2, "Podas");
        ui.add_col(1, 2, 1, 4, "<html>N.ºÁrvores a<br>podar/ ha</html>");
        ui.add_col(2, 2, 1, 4, "CAP de<br>árvores a<br>podar");

        ui.add_col(3, 0, 3, 2, "<html> Desramação</html>");
        ui.add_col(3, 2, 1, 4, "N.º de árvores<br>desramar/ ha");
        ui.add_col(4, 2, 1, 4, "Altura de<br>desramação");
        ui.add_col(5, 2, 1, 4, "Diâmetro dos<br>ramos no<br>colo");
        
        
        
        ui.add_col(6, 0, 1, 6, "Data de<br>realização<br>(ano-mês)");

        PAG.getJTable_Tip2().getTableHeader().setUI(ui);

    }

    /**
     * Rebuilds the location combo for one row. It keeps the first CBData.LocalInvestimentos row
     * for each non-blank nrlocal whose tipo_invest is 02 or 03, ignoring case, tracking numbers
     * already taken in locs, then fills the combo, passing the row's current nrlocal.
     */
    void _populate_n_local(SteppedComboBox cboFiltered, int row) {
        String n_local = getColValue("nrlocal", row);
        CTabela N_local = new CTabela();
        Vector<String> locs = new Vector<>();
        N_local.dCol = 0;
        N_local.cCol = 0;
        
        if(!CBData.LocalInvestimentos.dados.isEmpty()){
        for (int i = 0; i < CBData.LocalInvestimentos.dados.size(); i++) {
            if(!CBData.LocalInvestimentos.getColValue("nrlocal", i).equalsIgnoreCase("") &&
                    (CBData.LocalInvestimentos.getColValue("tipo_invest", i).equalsIgnoreCase("02") || CBData.LocalInvestimentos.getColValue("tipo_invest", i).equalsIgnoreCase("03")) &&
                    !locs.contains(CBData.LocalInvestimentos.getColValue("nrlocal", i))){
                N_local.data_table.add((String[]) CBData.LocalInvestimentos.dados.elementAt(i));
                locs.add(CBData.LocalInvestimentos.getColValue("nrlocal", i));
            }
        }
        }else{
        // With no source rows, the combo is filled from a fresh empty list.
        N_local.data_table = new Vector<>();
        }
        N_local._populateComboBox(cboFiltered, n_local);
    }

    /**
     * For a non-blank date, both investIni and investFim must be set, and each of the three values
     * must hold a hyphen, because it is split into year and month. Example: with a window of
     * 2020-03 to 2021-06, 2022-01 fails the year test, 2021-07 fails the month test in the end
     * year, and 2020-03 passes. A failing date shows an error dialog and is blanked.
     */
    @Override
    void on_update(String colname, int nRow, String v, String old) {
       
        if (colname.equalsIgnoreCase("data") && !v.equalsIgnoreCase("") && 
                !CBData.RegistoLocalizacao.getByName("investIni").isEmpty() && !CBData.RegistoLocalizacao.getByName("investFim").isEmpty()){
            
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
                JOptionPane.showMessageDialog(null, "Data inválida.", "Erro", JOptionPane.ERROR_MESSAGE);
                setColValue("data", nRow, ""); 
            }else if((anoInit <= anoCurr && anoCurr <= anoFim)){
                if((anoInit==anoCurr && mesInit>mesCurr) || (anoCurr==anoFim && mesFim<mesCurr)){
                    JOptionPane.showMessageDialog(null, "Data inválida.", "Erro", JOptionPane.ERROR_MESSAGE);
                    setColValue("data", nRow, ""); 
                }
            }
        }
        
        
        // Reached after every edit, date or not, whenever isEmpty() is false.
        if(!isEmpty())
            CBData.Caract_Preparacao.preenche();
    }
   
   

  
   
    
   
    /**
     * Adds this table's messages to err_list, or to a new group when err_list is null, and returns
     * that same group.
     */
    CHValid_Grp validar(CHValid_Grp err_list) {
        handler.stop_editing(); // Se estiver a editar uma celula coloca o valor nos dados

        if (err_list == null) {
            err_list = new CHValid_Grp(this, "Podas e Desramações"); // Novo grupo de validações
        }

        if (isEmpty()) // Validar a tabela vazio
        {
            // Só é aviso se estiver marcada alguma reabilitação na localização
            Frame_PG5_Localizacao PAG2 = (Frame_PG5_Localizacao) fmeFrame.Paginas.getPage("PG5_Localizacao");
            // A blank table is only a warning, and only when either reabilitation checkbox on
            // PG5_Localizacao is ticked.
            if (PAG2.getJCheckBox_ReabilitaHabitat().isSelected() || PAG2.getJCheckBox_ReabilitaPovoa().isSelected()) {
                err_list.add_msg(new CHValid_Msg("CaractInvestimento2", 'W', "Lista vazia")); // Então dá aviso
            }
        }

        // Every row goes through the mask check below, even after the missing-count message has
        // been added.
        for (int i = 0; i < dados.size(); i++) {

            // Linhas vazias deixa passar
            if(!isRowEmpty(i) && (
                    getColValue("n_podas", i).equalsIgnoreCase("") &&
                    getColValue("n_arvores", i).equalsIgnoreCase("")))
                           err_list.add_msg(new CHValid_Msg("CaractInvestimento2", "Necessário o preenchimento de um dos seguintes campos: Nº Podas e Nº Árvores "));
               

            // Gera a mascara para validar as colunas, msg RRR..-.R-RR.. etc
            String mask = getMask(i);

            // Aplica a máscara de validação a uma linha (i)
            // e cria uma lista de TabError para o erro
            TabError e[] = isIncompletAll(i, mask);

            // Caso tenha detectado algum
            for (int ii = 0; e != null && ii < e.length; ii++) {
                // Adiciona-o à lista de erro que vai retornar
                // com o CHValid_Msg
                err_list.add_msg(new CHValid_Msg(e[ii]));
            }

        }

        return err_list;
    }
   
   

  
   
    /**
     * Builds one character per column, seven in all: 'R' marks a required column. A filled n_podas
     * requires cap, and a filled n_arvores requires both altura and diametro. Example: with both
     * counts set, this gives R- then R- then RR then R, which is R-R-RRR.
     */
    private String getMask(int nRow) {

        StringBuffer mask = new StringBuffer("R-");

        if (!getColValue("n_podas", nRow).equalsIgnoreCase("")) {
            mask.append("R-");
        } else {
            mask.append("--");
        }
        
        if (!getColValue("n_arvores", nRow).equalsIgnoreCase("")) {
            mask.append("RR");
        } else {
            mask.append("--");
        }
        

        //campos sempre obrigatórios
        mask.append("R");

        return mask.toString();
    }

 

}
