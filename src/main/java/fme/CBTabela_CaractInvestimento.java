/*
 * Backs an editable nine-column grid on page PG11 and wires it to the page's first JTable, with
 * combo editors and a two-level grouped header. Its rows live in the data model inherited from
 * CBTabela. The location combo is filled from CBData.LocalInvestimentos rows whose tipo_invest is
 * 02 or 03, with one entry per location number. After each edit, on_update blanks a date that
 * falls outside the investIni–investFim window, then calls CBData.Caract_Preparacao.preenche().
 * validar checks for an empty table, requires at least one count per row, and applies a per-row
 * mask in which each filled count makes its companion columns required.
 */
package fme;

import java.util.Vector;

import javax.swing.JOptionPane;

class CBTabela_CaractInvestimento extends CBTabela {
    @Override
    public String getPagina() {
        return "PG11_CaractInvestimentos";
    }

    /**
     * Page that owns the JTable; it stays null when the page lookup fails, and the constructor
     * then stops before any setup.
     */
    Frame_PG11_CaractInvestimentos PAG = null;

    CBTabela_CaractInvestimento() {
        tag = "CaractInvestimento";

        //ENDERECOS PARA OS FORMULARIOS
        PAG = (Frame_PG11_CaractInvestimentos) fmeFrame.Paginas.getPage("PG11_CaractInvestimentos");
        // Registered on the page's static field before the null check, so the page can reach this
        // table even when the rest of the setup is skipped.
        Frame_PG11_CaractInvestimentos.CaractInvestimento = this;

        if (PAG == null)
            return;

        // Set only after the page is found; an early return leaves it at its inherited value.
        started = true;

        // JTABLE_SETUPS
        cols = new CHTabColModel[9];
        // Index order here must match the handler and header column indexes below and the
        // character positions of the mask built by getMask.
        cols[0] = new CHTabColModel("nrlocal", "N.º do Local", 3, true, true, null);
        cols[1] = new CHTabColModel("n_plantas", "N.º de Plantas", 3, true, true, null);
        cols[2] = new CHTabColModel("altura_plantas", "Altura das Plantas", 3, true, true, null);
        cols[3] = new CHTabColModel("n_arvores", "N.º de Árvovres", 3, true, true, CFLib.VLD_NUM_0);
        cols[4] = new CHTabColModel("cap", "CAP", 3, true, true, null);
        cols[5] = new CHTabColModel("n_arvores_varas", "N.º de Árvovres", 3, true, true, null);
        cols[6] = new CHTabColModel("varas", "Varas a retirar por planta", 3, true, true, null);
        cols[7] = new CHTabColModel("idade", "idade das varas", 3, true, true, null);
        cols[8] = new CHTabColModel("data", "Data de realização (ano-mês)", 3, true, true, CFLib.VLD_ANO_MES);

        init_dados(12);

        init_handler(PAG.getJTable_Tip());

        PAG.getJTable_Tip().tab = this;
        PAG.getJTable_Tip().setName("CaractInvestimento_Tabela");
        PAG.getJTable_Tip().addKeyListener(new TableKeyListener(this));

        // Derived from the scroll pane's current width, so the pane needs a real size by the time
        // this runs for the value to be useful.
        handler.width = PAG.getJScrollPane().getWidth() - 21;

        ui = new GroupableTableHeaderUI();
        ui.setH(5, PAG.getJTable_Tip());

        // Column 0 is the only filtered combo, fed by CTabelas.CaractLocais_Local. Columns 5 and 8
        // get no set_col_* call here.
        handler.set_col_comboF(0, 0.1, "L", CTabelas.CaractLocais_Local, 1, 50);
        handler.set_col_comboS(1, 0.14, "L", CTabelas.RetiraPlantas, 1, 100);
        handler.set_col_comboS(2, 0.14, "L", CTabelas.AlturaPlantas, 1, 100);
        handler.set_col_text(3, 0.2, "C");
        handler.set_col_comboS(4, 0.18, "L", CTabelas.CAP, 1, 100);
        handler.set_col_comboS(6, 0.14, "L", CTabelas.CaractInvest_VarasRetirar, 1, 100);
        handler.set_col_comboS(7, 0.14, "L", CTabelas.CaractInvest_IdadeVaras, 1, 100);
        
        
        
        //GroupHeader Levels
        ui.add_col(0, 0, 1, 5, "N.º do Local");
        
        // Each group label sits on level 0, and its count argument (2 or 3) equals the number of
        // sub-labels added on level 2 under it. Its height 2 plus the sub-labels' height 3 equals
        // the 5 given to setH, which is also the full height of the ungrouped columns 0 and 8.
        ui.add_col(1, 0, 2, 2, "Plantas a retirar");
        ui.add_col(1, 2, 1, 3, "N.º de Plantas");
        ui.add_col(2, 2, 1, 3,"<html>Altura das<br> plantas</html>");
        
        ui.add_col(3, 0, 2, 2,"<html> Árvores com mais de 8 anos <br>a retirar </html>");
        ui.add_col(3, 2, 1, 3, "N.º de<br>Árvores");
        ui.add_col(4, 2, 1, 3, "CAP");

        ui.add_col(5, 0, 3, 2,"Selecçao de varas");
        ui.add_col(5, 2, 1, 3, "N.º de<br>Árvores");
        ui.add_col(6, 2, 1, 3, "Varas a retirar<br>por planta");
        ui.add_col(7, 2, 1, 3, "idade das<br> varas");
        
        ui.add_col(8, 0, 1, 5, "Data de<br>realização<br>(ano-mês)");

        PAG.getJTable_Tip().getTableHeader().setUI(ui);

    }

    /**
     * Rebuilds the location combo for one row. It scans CBData.LocalInvestimentos and keeps the
     * first row for each non-blank nrlocal whose tipo_invest is 02 or 03, ignoring case, then
     * fills the combo, passing the row's current nrlocal. Example: source rows (1, 02), (1, 03),
     * (2, 01) yield a single entry, the first row for location 1.
     */
    void _populate_n_local(SteppedComboBox cboFiltered, int row) {
        String n_local = getColValue("nrlocal", row);
        CTabela N_local = new CTabela();
        Vector<String> locs = new Vector<>();
        N_local.dCol = 0;
        N_local.cCol = 0;
        
        if(!CBData.LocalInvestimentos.dados.isEmpty()){
        for (int i = 0; i < CBData.LocalInvestimentos.dados.size(); i++) {
            // The locs list holds location numbers already taken, which is how later duplicates
            // are dropped.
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
     * For a non-blank date, both investIni and investFim must be set. Each of the three values is
     * split on '-' into year and month, so each must hold a hyphen. Example: with a window of
     * 2020-03 to 2021-06, 2019-12 fails the year test, 2020-02 fails the month test in the start
     * year, and 2021-06 passes. A failing date shows an error dialog and is blanked.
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

        if (err_list == null)
            err_list = new CHValid_Grp(this, "Remoção de material ardido"); // Novo grupo de validações

        if (isEmpty()) // Validar a tabela vazio
        {
            // Só é aviso se estiver marcada alguma reabilitação na localização
            Frame_PG5_Localizacao PAG2 = (Frame_PG5_Localizacao) fmeFrame.Paginas.getPage("PG5_Localizacao");
            // A blank table is only a warning, and only when either reabilitation checkbox on
            // PG5_Localizacao is ticked; otherwise it gives no message.
            if (PAG2.getJCheckBox_ReabilitaHabitat().isSelected() || PAG2.getJCheckBox_ReabilitaPovoa().isSelected())
                err_list.add_msg(new CHValid_Msg("CaractInvestimento", 'W', "Lista vazia")); // Então dá aviso
        }

        for (int i = 0; i < dados.size(); i++) // Cada linha
        {
            // A row with data needs at least one of the three counts. This message is added on top
            // of any mask errors for the same row.
            if(!isRowEmpty(i) && (getColValue("n_plantas", i).equalsIgnoreCase("") &&
                    getColValue("n_arvores", i).equalsIgnoreCase("") && 
                    getColValue("n_arvores_varas", i).equalsIgnoreCase("")))
                           err_list.add_msg(new CHValid_Msg("CaractInvestimento", "Necessário o preenchimento de um dos seguintes campos: Nº Plantas e Nº Árvores "));
                     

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
     * Builds one character per column, nine in all: 'R' marks a required column, and each filled
     * count makes the columns tied to it required. Example: a row with only n_arvores set gives R-
     * then -- then R- then -- then R, which is R---R---R, so nrlocal, cap and data are required.
     */
    private String getMask(int nRow) {

        StringBuffer mask = new StringBuffer("R-");

        if (!getColValue("n_plantas", nRow).equalsIgnoreCase("")) {
            mask.append("R-");
        } else {
            mask.append("--");
        }
        
        if (!getColValue("n_arvores", nRow).equalsIgnoreCase("")) {
            mask.append("R-");
        } else {
            mask.append("--");
        }
        
        if (!getColValue("n_arvores_varas", nRow).equalsIgnoreCase("")) {
            mask.append("RR");
        } else {
            mask.append("--");
        }

        //campos sempre obrigatórios
        mask.append("R");

        return mask.toString();
    }

 

}
