/*
 * Binds the location and calendar page to named form fields and reacts to their changes. The
 * constructor looks up the page and registers text and checkbox fields under tags. If the page is
 * absent it returns before setting started or adding any field. on_update drives the page: it
 * checks the investment dates against fixed bounds and passes their years to the financing
 * structure, keeps the two person-type options exclusive, and resizes, shows or hides panels as
 * sub-action checkboxes change, emptying the fields of panels it hides. clear() replays two of
 * those updates to collapse the page, and validar() reports required fields.
 */
package fme;

import java.util.Date;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

class CBRegisto_Localizacao extends CBRegisto {

    @Override
    public String getPagina() {
        return "PG5_Localizacao";
    }
    Frame_PG5_Localizacao PAG = null;
    /**
     * Bounds for the investment dates. on_update rejects a start before data_init or an end after
     * data_fim; because before() and after() are strict, the boundary days themselves are
     * accepted.
     */
    Date data_init = CFType_Data.parse_date("2012-07-18");
    Date data_fim = CFType_Data.parse_date("2014-12-31");

    CBRegisto_Localizacao() {
        tag = "Calendario";
        PAG = (Frame_PG5_Localizacao) fmeFrame.Paginas.getPage("PG5_Localizacao");
        if (PAG == null) {
            return;
        }

        started = true;

        String[] option = new String[]{"0", "1"};

        // Both dates use VLD_DATA, and on_update later reads the year as the text before the first
        // hyphen, so the stored value is expected to be year-first.
        Campos.add(new CHCampo_Text("investIni", PAG.getJTextField_DataInicioInvestimento(), CFLib.VLD_DATA, this));
        Campos.add(new CHCampo_Text("investFim", PAG.getJTextField_DataFimInvestimento(), CFLib.VLD_DATA, this));
        // optQCA "Sim" is "0", which makes the QCA history table required
        String[] um = new String[]{"1"};
        // Values pair with components in the order they are added: for the two-box fields the Sim
        // box stores "1" and the Não box "0", while the one-box fields use um, so checking the box
        // stores "1".
        String[] simNao = new String[]{"1", "0"};
        CHCampo_Opt c;
        Campos.add(c = new CHCampo_Opt("a2321", um, this));
        c.addComponent(PAG.jCheckBox_SubAccao2321);
        c.addDummy(new JCheckBox());
        Campos.add(c = new CHCampo_Opt("a2322", um, this));
        c.addComponent(PAG.jCheckBox_SubAccao2322);
        c.addDummy(new JCheckBox());
        Campos.add(c = new CHCampo_Opt("subaccao_op2", um, this));
        c.addComponent(PAG.getJCheckBox_SubAccaoOp2());
        c.addDummy(new JCheckBox());
        Campos.add(c = new CHCampo_Opt("subaccao_op3", um, this));
        c.addComponent(PAG.getJCheckBox_SubAccaoOp3());
        c.addDummy(new JCheckBox());
        Campos.add(c = new CHCampo_Opt("subaccao_op4", um, this));
        c.addComponent(PAG.getJCheckBox_SubAccaoOp4());
        c.addDummy(new JCheckBox());
        Campos.add(c = new CHCampo_Opt("florAgro", um, this));
        c.addComponent(PAG.getJCheckBox_FlorestacaoAgricola());
        c.addDummy(new JCheckBox());
        Campos.add(c = new CHCampo_Opt("florAban", um, this));
        c.addComponent(PAG.getJCheckBox_FlorestacaoAbandonadas());
        c.addDummy(new JCheckBox());
        Campos.add(c = new CHCampo_Opt("florFlor", um, this));
        c.addComponent(PAG.getJCheckBox_FlorestacaoFlorestal());
        c.addDummy(new JCheckBox());
        Campos.add(c = new CHCampo_Opt("agroFlor", um, this));
        c.addComponent(PAG.getJCheckBox_AgroFlorestal());
        c.addDummy(new JCheckBox());
        Campos.add(c = new CHCampo_Opt("reab_habitat", um, this));
        c.addComponent(PAG.getJCheckBox_ReabilitaHabitat());
        c.addDummy(new JCheckBox());
        Campos.add(c = new CHCampo_Opt("reab_povoa", um, this));
        c.addComponent(PAG.getJCheckBox_ReabilitaPovoa());
        c.addDummy(new JCheckBox());
        Campos.add(c = new CHCampo_Opt("p_singular", simNao, this));
        c.addComponent(PAG.jCheckBox_PessoaSingularSim);
        c.addComponent(PAG.jCheckBox_PessoaSingularNao);
        c.addDummy(new JCheckBox());
        Campos.add(c = new CHCampo_Opt("p_colectiva", simNao, this));
        c.addComponent(PAG.jCheckBox_PessoaSingularSim2);
        c.addComponent(PAG.jCheckBox_PessoaSingularNao2);
        c.addDummy(new JCheckBox());
        Campos.add(c = new CHCampo_Opt("zif", simNao, this));
        c.addComponent(PAG.getJCheckBox_ZIFSim());
        c.addComponent(PAG.getJCheckBox_ZIFNao());
        c.addDummy(new JCheckBox());
        Campos.add(c = new CHCampo_Opt("optQCA", option, this));
        c.addComponent(PAG.getJCheckBox_QCASim());
        c.addComponent(PAG.getJCheckBox_QCANao());
        c.addDummy(new JCheckBox());
        Campos.add(new CHCampo_Text("design_zif", PAG.getJTextField_ZIFDesignacao(), null, this));
        Campos.add(new CHCampo_Text("diploma1", PAG.getJTextField_ZIFDiploma1(), null, this));
        Campos.add(new CHCampo_Text("diploma2", PAG.getJTextField_ZIFDiploma2(), null, this));
        Campos.add(new CHCampo_Text("diploma3", PAG.getJTextField_ZIFDiploma3(), null, this));
        Campos.add(new CHCampo_Text("data", PAG.getJTextField_ZIFData(), CFLib.VLD_DATA, this));
        Campos.add(new CHCampo_Text("investTotal", PAG.getJTextField_InvestTotal(), null));

    }

    @Override
    void on_update(String tag) {
           
        // A change to florAban only refreshes the page through actframe; no panel sizes change for
        // it.
        if(tag.equalsIgnoreCase("florAban"))
            PAG.actframe();
        // Expands the agricultural sub-action panel to 180 pixels with its labels and checkboxes
        // when florAgro has a value, otherwise shrinks it to 28 and hides them; the page list, item
        // and panel positions are recomputed in both cases.
        if (tag.equalsIgnoreCase("florAgro")) {
            if(!getByName("florAgro").isEmpty()){
            PAG.jPanel_subaccaoAgricolas.setSize(618, 180);
            PAG.jLabel3.setVisible(true);
            PAG.jLabel2.setVisible(true);
            PAG.jLabel21.setVisible(true);
            PAG.jCheckBox_PessoaSingularSim.setVisible(true);
            PAG.jCheckBox_PessoaSingularNao.setVisible(true);
            PAG.jCheckBox_PessoaSingularSim2.setVisible(true);
            PAG.jCheckBox_PessoaSingularNao2.setVisible(true);
            }else{
            PAG.jPanel_subaccaoAgricolas.setSize(618, 28);
            PAG.jLabel3.setVisible(false);
            PAG.jLabel2.setVisible(false);
            PAG.jLabel21.setVisible(false);
            PAG.jCheckBox_PessoaSingularSim.setVisible(false);
            PAG.jCheckBox_PessoaSingularNao.setVisible(false);
            PAG.jCheckBox_PessoaSingularSim2.setVisible(false);
            PAG.jCheckBox_PessoaSingularNao2.setVisible(false);   
            }
            PAG.actframe();
            
            
            // Items and panels are repositioned after the resize, so their positions follow the
            // new 180 or 28 pixel height.
            PAG.updateItemsLocation();
            PAG.updatePanelLocation();
           
            
            
        }

        // Keeps p_singular and p_colectiva exclusive. Setting one to "1" forces the other to "0";
        // setting one to "0" leaves the other untouched, so both can end up "0".
        if (tag.equalsIgnoreCase("p_singular") && getByName("p_singular").v.equalsIgnoreCase("1")) {
            getByName("p_colectiva").setStringValue("0");
        }

        if (tag.equalsIgnoreCase("p_colectiva") && getByName("p_colectiva").v.equalsIgnoreCase("1")) {
            getByName("p_singular").setStringValue("0");
        }
        
        
        if (tag.equalsIgnoreCase("investIni")
                || tag.equalsIgnoreCase("investFim")) {

            // A start date is checked only when it is non-empty. A value that fails to parse is
            // cleared silently; one before data_init is cleared with an error dialog. Example:
            // 2012-07-17 is cleared, while 2012-07-18 is kept.
            if (tag.equalsIgnoreCase("investIni")
                    && !getByName(tag).v.equalsIgnoreCase("")) {
                try {
                    Date dat = CFType_Data.parse_date(getByName(tag).v);
                    if (dat.before(data_init)) {
                        getByName(tag).setStringValue("");
                        JOptionPane.showMessageDialog(null, "Data de Início do Investimento não pode ser anterior a 18-07-2012", "Erro", JOptionPane.ERROR_MESSAGE);
                    }
                } catch (Exception e) {
                    getByName(tag).setStringValue("");
                }
            }

            // The same rule applies to the end date against data_fim: 2015-01-01 is cleared with a
            // dialog, while 2014-12-31 is kept.
            if (tag.equalsIgnoreCase("investFim")
                    && !getByName(tag).v.equalsIgnoreCase("")) {
                try {
                    Date dat = CFType_Data.parse_date(getByName(tag).v);
                    if (dat.after(data_fim)) {
                        getByName(tag).setStringValue("");
                        JOptionPane.showMessageDialog(null, "Data do Fim do Investimento não pode ser posterior a 31-12-2014", "Erro", JOptionPane.ERROR_MESSAGE);
                    }
                } catch (Exception e) {
                    getByName(tag).setStringValue("");
                }
            }

            // Financing limits are recomputed only when both dates are present. For example,
            // "2013-05-10" and "2014-11-30" give anoI 2013 and anoF 2014. Investments are then
            // recalculated using Caract3T's showIVA setting.
            if (!getByName("investIni").isEmpty() && !getByName("investFim").isEmpty()) {
                int anoI = (int) _lib.to_double(getByName("investIni").v.split("-")[0]);
                int anoF = (int) _lib.to_double(getByName("investFim").v.split("-")[0]);

                CBData.EstruturaFinanc.on_update_limites(anoI, anoF);
                CBData.calcInvestimentos(CBData.Caract3T.showIVA);
            }
        }

        // Either sub-action tag runs the whole block, and each branch reads the checkbox state
        // directly rather than the tag that changed, so a change to either box re-applies the
        // layout for both panels.
        if(tag.equals("a2321") ||  tag.equals("a2322"))
        {
            if (PAG.jCheckBox_SubAccao2321.isSelected()) {
                PAG.getJPanel_subaccao2321().setVisible(true);
                PAG.getJPanel_panel3().setSize(PAG.getJPanel_panel3().getWidth(), 200);
                PAG.updatePanelLocation();
            } else {
                // Unchecking 2321 collapses panel3 to 34 pixels and empties the three sub-option
                // fields inside it, so choices in a hidden panel are not kept.
                PAG.getJPanel_subaccao2321().setVisible(false);
                PAG.getJPanel_panel3().setSize(PAG.getJPanel_panel3().getWidth(), 34);
                PAG.updatePanelLocation();

                getByName("subaccao_op2").setStringValue("");
                getByName("subaccao_op3").setStringValue("");
                getByName("subaccao_op4").setStringValue("");
            }
            
            
            boolean state = false;       
            if (PAG.jCheckBox_SubAccao2322.isSelected()) {
                PAG.jLabel_pgf11.setVisible(true);
                for(JPanel p : PAG.items){
                    p.setVisible(true);
                }
                PAG.jPanel_panel31.setSize(PAG.jPanel_panel31.getWidth(), 406);
                // Page height follows panel31's bottom edge plus a 30 pixel margin. With panel31
                // at y 500 this gives 500 + 406 + 30 = 936 when expanded and 500 + 35 + 30 = 565
                // when collapsed.
                PAG.setThisSize(PAG.getWidth(), PAG.jPanel_panel31.getY()+PAG.jPanel_panel31.getHeight() + 30);
                PAG.updateItemsLocation();
                state = true;   
                PAG.updatePanelLocation();
                PAG.setPGFEnabled(state);
                
            } else {
                for(JPanel p : PAG.items)
                   p.setVisible(false) ;
                PAG.jPanel_panel31.setSize(PAG.jPanel_panel31.getWidth(), 35);
                PAG.setThisSize(PAG.getWidth(), PAG.jPanel_panel31.getY()+PAG.jPanel_panel31.getHeight() + 30);
                state = false;
                PAG.updatePanelLocation();
                PAG.setPGFEnabled(state); 
                // Collapsing the 2322 panel empties the forestation and agroforestry choices
                // inside it. The two person-type fields are cleared only when no XML file is being
                // read, so this update does not wipe values loaded from a file.
                getByName("florAgro").setStringValue("");
                if(!CBData.reading_xml)
                {
                    getByName("p_singular").clear();
                    getByName("p_colectiva").clear(); 
                }               
                getByName("florAban").setStringValue("");
                getByName("florFlor").setStringValue(""); 
                getByName("agroFlor").setStringValue(""); 
                PAG.actframe();
                
            }
           
             CBData.elab.updateUI();
           
        }

        // When one of the a2331 or a2333 tags is emptied, its own key is looked up in column 3 of
        // LocalInv_Tipologia. The returned vector is then passed to Localizacao.clearTipologia.
        if (tag.equals("a2331_1") && getByName(tag).isEmpty()) {
            Vector<String> v = CTabelas.LocalInv_Tipologia.lookupMultiple(3, "00000001", 0);
            CBData.Localizacao.clearTipologia(v);
        }
        if (tag.equals("a2331_2") && getByName(tag).isEmpty()) {
            Vector<String> v = CTabelas.LocalInv_Tipologia.lookupMultiple(3, "00000010", 0);
            CBData.Localizacao.clearTipologia(v);
        }
        if (tag.equals("a2331_3") && getByName(tag).isEmpty()) {
            Vector<String> v = CTabelas.LocalInv_Tipologia.lookupMultiple(3, "00000100", 0);
            CBData.Localizacao.clearTipologia(v);
        }
        if (tag.equals("a2331_4") && getByName(tag).isEmpty()) {
            Vector<String> v = CTabelas.LocalInv_Tipologia.lookupMultiple(3, "00001000", 0);
            CBData.Localizacao.clearTipologia(v);
        }
        if (tag.equals("a2331_5") && getByName(tag).isEmpty()) {
            Vector<String> v = CTabelas.LocalInv_Tipologia.lookupMultiple(3, "00010000", 0);
            CBData.Localizacao.clearTipologia(v);
        }
        if (tag.equals("a2333_1") && getByName(tag).isEmpty()) {
            Vector<String> v = CTabelas.LocalInv_Tipologia.lookupMultiple(3, "00100000", 0);
            CBData.Localizacao.clearTipologia(v);
        }
        if (tag.equals("a2333_2") && getByName(tag).isEmpty()) {
            Vector<String> v = CTabelas.LocalInv_Tipologia.lookupMultiple(3, "01000000", 0);
            CBData.Localizacao.clearTipologia(v);
        }
        if (tag.equals("a2333_3") && getByName(tag).isEmpty()) {
            Vector<String> v = CTabelas.LocalInv_Tipologia.lookupMultiple(3, "10000000", 0);
            CBData.Localizacao.clearTipologia(v);
        }

    }

    /** Empties the fields and shows the page as at start: panels collapsed, base page list. */
    @Override
    void clear() {
        super.clear();
        // super.clear() runs first so that the two replayed updates read the state it leaves
        // behind, and both take their collapse branches, shrinking the panels and hiding their
        // labels.
        on_update("florAgro");
        on_update("a2321");
    }

    @Override
    String on_xml(String tag) {
        String xml = "";
        return xml;
    }

    @Override
    CHValid_Grp validar() {

        CHValid_Grp err_list = new CHValid_Grp(this, "Caracterização da Operação");
        extract();

        

      

        // The five ZIF fields are required only while the ZIF Sim checkbox is selected, which is
        // read from the component rather than from the zif field value. The two investment dates
        // are always required.
        if (PAG.getJCheckBox_ZIFSim().isSelected()) {
            if (getByName("design_zif").isEmpty()) {
                err_list.add_msg(new CHValid_Msg("design_zif", "Designação (Inserção em ZIF) - %o"));
            }

            if (getByName("diploma1").isEmpty()) {
                err_list.add_msg(new CHValid_Msg("diploma1", "Diploma de criação (Inserção em ZIF) - %o"));
            }

            if (getByName("diploma2").isEmpty()) {
                err_list.add_msg(new CHValid_Msg("diploma2", "Nº (Inserção em ZIF) - %o"));
            }

            if (getByName("diploma3").isEmpty()) {
                err_list.add_msg(new CHValid_Msg("diploma3", "/ (Inserção em ZIF) - %o"));
            }

            if (getByName("data").isEmpty()) {
                err_list.add_msg(new CHValid_Msg("data", "data: (Inserção em ZIF) - %o"));
            }
        }
        


        if (getByName("investIni").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("investIni", "Data de Início de Investimento - %o"));
        }

        if (getByName("investFim").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("investFim", "Data do Fim de Investimento - %o"));
        }

        return err_list;
    }
}
