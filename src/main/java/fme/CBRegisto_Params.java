package fme;

class CBRegisto_Params extends CBRegisto {

    @Override
    public String getPagina() {
        return pag;
    }
    Frame_A0_Params PAG = null;
    String pag = null;

    CBRegisto_Params() {
        pag = "A0_Params";
        tag = "Params";
        PAG = (Frame_A0_Params) fmeFrame.Paginas.getPage(pag);
        if (PAG == null) {
            return;
        }
        PAG.CBData_Params = this;
        started = true;
    }

    @Override
    void on_update(String tag) {
    }

    /**
     * Picks the second configuration file from the afforestation checkboxes on the localization
     * page, so that page must already be built.
     */
    void mount_config() {

        String config[] = {"cfg-default.xml", "fme-default.xml"};
        boolean FAgro = CBData.RegistoLocalizacao.PAG.getJCheckBox_FlorestacaoAgricola().isSelected();
        boolean FAband = CBData.RegistoLocalizacao.PAG.getJCheckBox_FlorestacaoAbandonadas().isSelected();

        if (FAgro || FAband) {
            config[1] = "fme-default2.xml";
        }


        fmeMain.frame.reconfig(config);

        // Jumps to page 4 only for user action, not while an XML file is loading or the form is
        // emptied.
        if (!CBData.reading_xml && !CBData.isCleaning) {
            fmeMain.frame.select_page(4);
        }

        // Whenever the premiums page is listed; flag is false only for abandoned land alone.
        if (FAgro || FAband) {
            Frame_PG12_Premios premios = (Frame_PG12_Premios) fmeFrame.Paginas.getPage("PG12_Premios");
            boolean flag = true;
            if (!FAband || FAgro) {
                flag = true;
            } else {
                flag = false;
            }

            premios.positionPanels(flag);
        }
    }

    CHValid_Grp validar(CHValid_Grp err_list, String err_text) {
        return err_list;
    }
}
