/*
 * Manages the annual maintenance premium page. It registers the premium total and the start and
 * end years, checks the year range whenever either year changes, and asks the maintenance premium
 * data to recompute once the range is accepted. The constructor publishes itself in the frame's
 * static Registos field, and stops before doing so if the page is missing. calcpremio scales the
 * total by the number of years, and validar reports missing years.
 */
package fme;

import javax.swing.JOptionPane;

class CBRegisto_Premios extends CBRegisto {

    @Override
    public String getPagina() {
        return pag;
    }
    Frame_PG12_Premios PAG = null;
    String pag = null;

    CBRegisto_Premios() {
        pag = "PG12_Premios";
        tag = "RegistoPremios";

        PAG = (Frame_PG12_Premios) fmeFrame.Paginas.getPage(pag);
        if (PAG == null) {
            return;
        }

        Frame_PG12_Premios.Registos = this;
        started = true;

        Campos.add(new CHCampo_Text("total_manu", PAG.getJTextField_TotalManu(), CFLib.VLD_VALOR_0, this));
        Campos.add(new CHCampo_Text("ano_inicial", PAG.getJTextField_AnoInicial(), CFLib.VLD_ANO, this));
        Campos.add(new CHCampo_Text("ano_final", PAG.getJTextField_anoFinal(), CFLib.VLD_ANO, this));

        Campos.add(new CHCampo_Text("total_rendi", PAG.getJTextField_TotalRendi(), CFLib.VLD_VALOR_0));
        Campos.add(new CHCampo_Text("total_rendi2", PAG.getJTextField_TotalRendi2(), CFLib.VLD_VALOR_0));
    }

    /**
     * Multiplies the current total_manu by the inclusive year count and writes the result back
     * into the same field, so its input is the value already shown. For example, 2015 to 2019 with
     * 100 gives 5 × 100 = 500.
     */
    public void calcpremio() {
        double inicial = _lib.to_double(getByName("ano_inicial").v);
        double fim = _lib.to_double(getByName("ano_final").v);
        getByName("total_manu").setStringValue(_lib.to_string((fim - inicial + 1) * _lib.to_double(getByName("total_manu").v)));
    }

    @Override
    void on_update(String tag) {
        // Runs only when a year changed and both years are filled in.
        if ((tag.equalsIgnoreCase("ano_inicial") || tag.equalsIgnoreCase("ano_final")) && !getByName("ano_inicial").v.equalsIgnoreCase("") && !getByName("ano_final").v.equalsIgnoreCase("")) {

            double inicial = _lib.to_double(getByName("ano_inicial").v);
            double fim = _lib.to_double(getByName("ano_final").v);
            boolean ok = true;

            // The period may span at most five years inclusive. 2015 to 2019 (difference 4)
            // passes; 2015 to 2020, or an end year before the start, clears both years.
            if (((fim - inicial) > 4) || ((fim - inicial) < 0)) {
                JOptionPane.showMessageDialog(null, "Período da Acção de 5 anos excedido.", "Erro", JOptionPane.ERROR_MESSAGE);
                getByName("ano_inicial").setStringValue("");
                getByName("ano_final").setStringValue("");
                ok = false;
            }

            // The start year must be later than the year of investFim in the location registo, so
            // an investment ending 2014-12-31 allows 2015 onward. This check runs even after the
            // first one fails, using the years read before the fields were cleared.
            if (!(_lib.to_double(CBData.RegistoLocalizacao.getByName("investFim").v.split("-")[0]) + 1 <= inicial)) {
                JOptionPane.showMessageDialog(null, "Ano de início inferior ao ano final do investimento.", "Erro", JOptionPane.ERROR_MESSAGE);
                getByName("ano_inicial").setStringValue("");
                getByName("ano_final").setStringValue("");
                ok = false;
            }

            // The maintenance premium is recalculated only when both checks pass.
            if (ok == true)
            {
                CBData.PremioManutencao.on_update("premio", 0, "", "");
            }
        }
    }

    @Override
    CHValid_Grp validar() {
        CHValid_Grp err_list = new CHValid_Grp(this, "Prémio anual à Manutenção (9)");
        extract();

        if (getByName("ano_inicial").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("ano_inicial", "Período de atribuição (inicial) - %o"));
        }

        if (getByName("ano_final").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("ano_final", "Período de atribuição (final) - %o"));
        }

        return err_list;
    }
}
