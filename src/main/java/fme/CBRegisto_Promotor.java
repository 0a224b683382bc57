/*
 * Binds the widgets of the PG2_Promotor page to named fields of a register, keeps its location
 * fields consistent and checks that required entries are filled. The constructor looks up the
 * page, links the page back to this object, registers each field with its widget and its validator
 * or lookup table, then seeds the candidacy year through init. on_update keeps district,
 * municipality and NUTS fields in step: picking a municipality fills the district and the NUTS
 * codes and names, and picking a district filters the municipality list. validar returns one
 * message per missing required entry, and asks for consultant details only when the consultant yes
 * box is ticked.
 */
package fme;

import javax.swing.JCheckBox;

class CBRegisto_Promotor extends CBRegisto{
    @Override
    public String getPagina() {
    	// Same page key the constructor passes to fmeFrame.Paginas.getPage.
    	return "PG2_Promotor"; 
    }
 
    /**
     * Stays null when no page is registered under that key; the constructor then returns before
     * adding any field.
     */
    Frame_PG2_Promotor PAG = null;
	/**
	 * True while the constructor's own init call runs; init sets it false, so calls through clear
	 * run with it false.
	 */
	boolean          firstTimeUpdate = true;
    CBRegisto_Promotor(){
        tag="Promotor";
        PAG=(Frame_PG2_Promotor)fmeFrame.Paginas.getPage("PG2_Promotor");
        // With no page, started is not set and Campos gets no entries, so later calls that read
        // PAG would fail on null.
        if (PAG==null) {
        	return;
        }
        this.started = true;
        // Back-link so the page can reach this register.
        PAG.CBRegisto_Promotor = this;
        // Shared value set for the two-state option groups tem_cons and autoriza.
        String[] opt2 = {"0","1"};
        Campos.add(new CHCampo_Text ("ano_candid", PAG.getjTextField_AnoCand(),CFLib.VLD_INT,this));
        Campos.add(new CHCampo_Combo("concelho"  , CTabelas.ConcelhosF1, PAG.getJComboBox_Concelho() ,this));
        Campos.add(new CHCampo_Combo("distrito"  , CTabelas.Distritos,   PAG.getJComboBox_Distrito() ,this));
        Campos.add(new CHCampo_Combo("tipologia" , CTabelas.TipologiaBeneficiario,PAG.getJComboBox_Beneficiario(),this));
        Campos.add(new CHCampo_Text ("nif" , PAG.getJTextField_NIF(),CFLib.VLD_NIF,this));
        Campos.add(new CHCampo_Text ("nifap" , PAG.getJTextField_NIFAP(),CFLib.VLD_INT,this));
        Campos.add(new CHCampo_Text ("nome" , PAG.getJTextField_Nome(),null,this));
        Campos.add(new CHCampo_Text ("morada" , PAG.getJTextField_Morada(),null));
        Campos.add(new CHCampo_Text ("localidade" , PAG.getJTextField_Localidade(),null));
        Campos.add(new CHCampo_Text ("cod_postal" , PAG.getJTextField_CodPostal(),CFLib.VLD_COD_POSTAL));
        Campos.add(new CHCampo_Text ("loc_postal" , PAG.getJTextField_LocPostal(),null));
        Campos.add(new CHCampo_Text ("nuts_ii"   , PAG.getJTextField_Regiao(),null));
        Campos.add(new CHCampo_Text ("nuts_ii_d" , PAG.getJTextField_RegiaoD(),null));
        Campos.add(new CHCampo_Text ("nuts_iii"   , PAG.getJTextField_NutsIII(),null));
        Campos.add(new CHCampo_Text ("nuts_iii_d" , PAG.getJTextField_NutsIIID(),null));
        Campos.add(new CHCampo_Text ("telefone" , PAG.getJTextField_Telefone(),CFLib.VLD_TELEFONE));
        Campos.add(new CHCampo_Text ("telefax" , PAG.getJTextField_Telefax(),CFLib.VLD_TELEFONE));
        Campos.add(new CHCampo_Text ("email" , PAG.getJTextField_EMail(),CFLib.VLD_EMAIL));
        
        CHCampo_Opt tc;
        // Components are added in the same order as opt2's values, Nao then Sim; the separate
        // clear checkbox becomes the dummy.
        Campos.add(tc=new CHCampo_Opt("tem_cons",opt2,this));
        tc.addComponent(PAG.getJCheckBox_Consult_Nao());
        tc.addComponent(PAG.getJCheckBox_Consult_Sim());
        tc.dummy=PAG.jCheckBox_ConsultClear;
        
        Campos.add(new CHCampo_Text ("consultor_nif" , PAG.getJTextField_ConsNIF(),CFLib.VLD_NIF));
        Campos.add(new CHCampo_Text ("consultor_nome" , PAG.getJTextField_ConsNome(),null));
        Campos.add(new CHCampo_Text ("consultor_morada" , PAG.getJTextField_ConsMorada(),null));
        Campos.add(new CHCampo_Text ("consultor_cod_postal" , PAG.getJTextField_ConsCodPostal(),CFLib.VLD_COD_POSTAL));
        Campos.add(new CHCampo_Text ("consultor_loc_postal" , PAG.getJTextField_ConsLocPostal(),null));
        Campos.add(new CHCampo_Text ("consultor_contacto" , PAG.getJTextField_ConsContacto(),null));
        Campos.add(new CHCampo_Text ("consultor_telefone" , PAG.getJTextField_ConsTelefone(),CFLib.VLD_TELEFONE));
        Campos.add(new CHCampo_Text ("consultor_email" , PAG.getJTextField_ConsEmail(),CFLib.VLD_EMAIL));
        Campos.add(new CHCampo_Text ("tecnico_nome" , PAG.getJTextField_NomeTecnico(),null));
        Campos.add(new CHCampo_Text ("tecnico_habilitacoes" , PAG.getJTextField_HabTecnico(),null));
        Campos.add(new CHCampo_Text ("resp_nome" , PAG.getJTextField_RespNome(),null));
        Campos.add(new CHCampo_Text ("resp_funcao" , PAG.getJTextField_RespFunc(),null));
        Campos.add(new CHCampo_Text ("resp_telefone" , PAG.getJTextField_RespTelef(),CFLib.VLD_TELEFONE,this));
        Campos.add(new CHCampo_Text ("resp_email" , PAG.getJTextField_RespEMail(),CFLib.VLD_EMAIL,this));
        // Values are in reverse order, "1" then "0", with one real checkbox; the dummy is a new
        // JCheckBox that is never placed on the page.
        CHCampo_Opt nPassIva=new CHCampo_Opt("NaoPassIva",new String[] {"1","0"},this);
        nPassIva.addComponent(PAG.getJCheckBox());
        nPassIva.addDummy(new JCheckBox());
        Campos.add(nPassIva);
        // Six values for the six regime boxes added below, in order RN, AR, PR, art9, art2, art53.
        String[] regIva={"0","1","2","3","4","5"};
        CHCampo_Opt sujPassivo;
        Campos.add(sujPassivo=new CHCampo_Opt("regimeIva",regIva,this));
        sujPassivo.addComponent(PAG.getJCheckBox_RN());
        sujPassivo.addComponent(PAG.getJCheckBox_AR());
        sujPassivo.addComponent(PAG.getJCheckBox_PR());
        sujPassivo.addComponent(PAG.getJCheckBox_art9());
        sujPassivo.addComponent(PAG.getJCheckBox_art2());
        sujPassivo.addComponent(PAG.getJCheckBox_art53());
        sujPassivo.dummy=PAG.jCheckBox_IvaClear;
        Campos.add(new CHCampo_Text ("pro_rata" , PAG.getJTextField_Taxa(),CFLib.VLD_VALOR_S0,this));
        CHCampo_Opt autoriza;
        // Two values but only the Sim box is added; AutClear serves as the dummy.
        Campos.add(autoriza=new CHCampo_Opt("autoriza",opt2,this));
        autoriza.addComponent(PAG.getJCheckBox_AutSim());
        autoriza.dummy=PAG.jCheckBox_AutClear;
        init();
    }
    
    /**
     * Writes the first candidacy year into ano_candid and routes it through on_update as if the
     * user had typed it.
     */
    void init(){
    	getByName("ano_candid").setStringValue (Integer.toString(CFLib.VLD_ANO_CAND.ano_inicial));
        on_update("ano_candid");
    	
    	firstTimeUpdate=false;
    }
    
    /** Empties the fields, then seeds the year again as at construction. */
    @Override
    void clear(){
        super.clear();
        init();
    }

    @Override
	void on_update(String tag){
    	// Choosing a beneficiary type raises the vez flag on CBData.CaractOperacao11, so that
    	// register can react to the change.
    	if (tag.equals("tipologia")) CBData.CaractOperacao11.vez=true;
        if(tag.equals("ano_candid")){
            int ano=0;
            try {
                // Bad or empty text leaves ano at 0 because the exception is swallowed.
                ano=Integer.parseInt(PAG.getjTextField_AnoCand().getText());
            }catch(Exception ex){
            }
        }
        if(tag.equals("concelho")){
            String concelho=getByName("concelho").getStringValue();
            
            if(concelho.length()>0){
                // Both lookups match the municipality code in column 0 of the Concelhos table;
                // column 5 holds the NUTS II code and column 2 the NUTS III code.
                String nuts_ii = CTabelas.Concelhos.lookup(0,concelho,5);
                String nuts_iii= CTabelas.Concelhos.lookup(0,concelho,2);
                // the first two digits of the municipality code are the district code
                getByName("distrito").setStringValue(concelho.substring(0,2));
                getByName("nuts_ii").setStringValue(nuts_ii);
                // The code fields and their description fields are filled in pairs from NUTS2 and
                // NUTS3.
                getByName("nuts_ii_d").setStringValue(CTabelas.NUTS2.getDesign(nuts_ii));
                getByName("nuts_iii").setStringValue(nuts_iii);
                getByName("nuts_iii_d").setStringValue(CTabelas.NUTS3.getDesign(nuts_iii));
            }
            else{
            	// Clearing the municipality empties all four NUTS fields but leaves the district
            	// as it was.
            	getByName("nuts_iii_d").setStringValue("");
            	getByName("nuts_iii").setStringValue("");
            	getByName("nuts_ii_d").setStringValue("");
                getByName("nuts_ii").setStringValue("");
            }
        }
        if(tag.equals("distrito")){
        	String distrito=getByName("distrito").getStringValue();
        	String concelho=getByName("concelho").getStringValue();
        	
            if(distrito.length()==0){
                // No district chosen: the filter is dropped and the municipality combo is refilled
                // with the full list.
                CTabelas.ConcelhosF1.clear_filter();
                CTabelas.ConcelhosF1._populateComboBox(PAG.getJComboBox_Concelho()); 
            } else if (concelho.length()==0||!distrito.equals(concelho.substring(0,2))) {
                CTabelas.ConcelhosF1.set_filter(3,distrito);
                CTabelas.ConcelhosF1._populateComboBox(PAG.getJComboBox_Concelho());
            }
        }
    }
    
    @Override
	String on_xml(String tag){
    	// Descriptions come from the full Concelhos table, not from ConcelhosF1, which this file
    	// filters by district; tags other than the three combos yield an empty string.
    	if(tag.equals("concelho"))  {return on_xml_d(tag,CTabelas.Concelhos);}
    	if(tag.equals("distrito"))  {return on_xml_d(tag,CTabelas.Distritos);}
    	if(tag.equals("tipologia")) {return on_xml_d(tag,CTabelas.TipologiaBeneficiario);}
    	return "";
    }
    
	@Override
	CHValid_Grp validar() {
		CHValid_Grp			err_list=new CHValid_Grp(this,"Identificação do Promotor");
		// The emptiness checks below run only after extract() has been called.
		extract();
		if (getByName("autoriza").isEmpty())      err_list.add_msg(new CHValid_Msg("autoriza","Autorização de dados - %o"));
		if (getByName("ano_candid").isEmpty())	  err_list.add_msg(new CHValid_Msg("ano_candid","Ano de Candidatura - %o"));
		if (getByName("nif").isEmpty())       	  err_list.add_msg(new CHValid_Msg("nif","Nº de Identificação Fiscal - %o"));
		if (getByName("nifap").isEmpty())     	  err_list.add_msg(new CHValid_Msg("nifap","Nifap - %o"));
		if (getByName("nome").isEmpty())      	  err_list.add_msg(new CHValid_Msg("nome","Nome ou Designação Social - %o"));
		if (getByName("morada").isEmpty())    	  err_list.add_msg(new CHValid_Msg("morada","Morada (Sede Social) - %o"));
		if (getByName("localidade").isEmpty())	  err_list.add_msg(new CHValid_Msg("localidade","Localidade - %o"));
		if (getByName("cod_postal").isEmpty())	  err_list.add_msg(new CHValid_Msg("cod_postal","Código Postal - %o"));
		if (getByName("loc_postal").isEmpty())	  err_list.add_msg(new CHValid_Msg("loc_postal","Código Postal (localidade) - %o"));
		if (getByName("distrito").isEmpty())     err_list.add_msg(new CHValid_Msg("distrito","Distrito - %o"));
		if (getByName("concelho").isEmpty())     err_list.add_msg(new CHValid_Msg("concelho","Concelho - %o"));
		if (getByName("telefone").isEmpty())  	  err_list.add_msg(new CHValid_Msg("telefone","Telefone - %o"));
		if (getByName("email").isEmpty()) err_list.add_msg(new CHValid_Msg("email","E-mail - %o"));
		
		// Either the not-VAT-payer box or a VAT regime must be set; a message is added only when
		// both are empty.
		if (getByName("NaoPassIva").isEmpty()&&getByName("regimeIva").isEmpty()) err_list.add_msg(new CHValid_Msg("regimeIva","Regime de Iva - %o")); 

		// Reads the widgets directly: with the PR regime box ticked, the rate text must not be
		// blank, and the message is tied to the regimeIva field.
		if (PAG.getJCheckBox_PR().isSelected() &&  PAG.getJTextField_Taxa().getText().isEmpty()) {
				err_list.add_msg(new CHValid_Msg("regimeIva","Taxa - %o"));
		}

		if (getByName("resp_nome").isEmpty())  err_list.add_msg(new CHValid_Msg("resp_nome","Nome (Responsável da Operação - %o"));
		if (getByName("resp_funcao").isEmpty()) 	err_list.add_msg(new CHValid_Msg("resp_funcao","Função (Responsável da Operação - %o"));
		if (getByName("resp_telefone").isEmpty()) err_list.add_msg(new CHValid_Msg("resp_telefone","Telefone (Responsável da Operação - %o"));
		if (getByName("resp_email").isEmpty()) err_list.add_msg(new CHValid_Msg("resp_email","Email (Responsável da Operação - %o"));		

		
		if (getByName("tem_cons").isEmpty()) err_list.add_msg(new CHValid_Msg("tem_cons","Entidade Consultora - %o"));
		// Consultant and technician fields are required only when the Sim box is ticked; tem_cons
		// itself is checked above in every case.
		if (PAG.getJCheckBox_Consult_Sim().isSelected()) {
			if (getByName("consultor_nif").isEmpty()) err_list.add_msg(new CHValid_Msg("consultor_nif","Nº de Identificação Fiscal (Consultor)- %o"));
			if (getByName("consultor_nome").isEmpty()) err_list.add_msg(new CHValid_Msg("consultor_nome","Nome ou Designação (Consultor)- %o"));
			if (getByName("consultor_morada").isEmpty()) err_list.add_msg(new CHValid_Msg("consultor_morada","Morada (Sede Social) (Consultor)- %o"));
			if (getByName("consultor_cod_postal").isEmpty()) err_list.add_msg(new CHValid_Msg("consultor_cod_postal","Código Postal (Consultor)- %o"));
			if (getByName("consultor_loc_postal").isEmpty()) err_list.add_msg(new CHValid_Msg("consultor_loc_postal","Código Postal (Localidade) (Consultor)- %o"));
			if (getByName("consultor_contacto").isEmpty()) err_list.add_msg(new CHValid_Msg("consultor_contacto","Contacto (Consultor)- %o"));
			if (getByName("consultor_telefone").isEmpty()) err_list.add_msg(new CHValid_Msg("consultor_telefone","Telefones(s) (Consultor)- %o"));
			if (getByName("consultor_email").isEmpty()) err_list.add_msg(new CHValid_Msg("consultor_email","Email (Consultor)- %o"));
			if (getByName("tecnico_nome").isEmpty()) err_list.add_msg(new CHValid_Msg("tecnico_nome","Nome do técnico responsável pela elaboração/acompanhamento (Consultor)- %o"));
			if (getByName("tecnico_habilitacoes").isEmpty()) err_list.add_msg(new CHValid_Msg("tecnico_habilitacoes","Habilitações do responsável pela elaboração do pedido de apoio (Consultor)- %o"));
		}
		// An empty group means no required entry is missing.
		return err_list;
	}
}
