/*
 * Builds a fixed-height promoter form: a header plus six titled, bordered panels placed at fixed
 * tops down the page. Each panel builder creates its panel with newPanel, adds plain labels with
 * addLabel, and adds the fields through lazy public getters, so a field is created once and the
 * same instance is returned every time. The getters build components through small helpers that
 * set the font, bounds and, for text fields, editability. The helpers line every row up on a
 * 24-pixel grid with labels in one column and fields in another. Printing, clearing and validation
 * go to CBData.Promotor.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Promoter identification page: identification, head office and contacts, consultant, operation
 * responsible, VAT regime and data authorization, one bordered panel each. The fields are bound by
 * CBRegisto_Promotor through the getters below.
 */
public class Frame_PG2_Promotor extends DefaultFrame implements Pagina_Base{
    private static final long serialVersionUID = 1L;
    private JPanel jContentPane = null;
    // Left edge and width of the field labels, and left edge of the fields, inside each panel.
    private static final int lab_left=15;
    /**
     * Labels end at 15 + 150 = 165, five pixels before the field column.
     */
    private static final int lab_width=150;
    private static final int fld_left=170;
    /**
     * 170 + 455 = 625, the same right edge as the NIF, postal locality, municipality and NUTS name
     * fields, leaving 15 pixels to the panel's 640 edge to match lab_left.
     */
    private static final int fld_full=455;
	/**
	 * Fixed, unlike the pages that compute their height: the last panel ends at 1140, leaving 30
	 * pixels below it.
	 */
	private int my_height=1170;
	private int my_width=670;
	public  CBRegisto_Promotor CBRegisto_Promotor=null;

	// Hidden "no answer" boxes of the option groups; never added to the page.
	public JCheckBox jCheckBox_ConsultClear = new JCheckBox();
	public JCheckBox jCheckBox_IvaClear = new JCheckBox();
	public JCheckBox jCheckBox_AutClear = new JCheckBox();

	private JPanel jPanel_Header = null;
	private JPanel jPanel_Ident = null;
	private JPanel jPanel_Sede = null;
	private JPanel jPanel_Consult = null;
	private JPanel jPanel_Resp = null;
	private JPanel jPanel_Iva = null;
	private JPanel jPanel_Aut = null;

	private JTextField jTextField_AnoCand = null;
	private JTextField jTextField_NIF = null;
	private JTextField jTextField_NIFAP = null;
	private JTextField jTextField_Nome = null;
	private JComboBox jComboBox_Beneficiario = null;
	private JTextField jTextField_Morada = null;
	private JTextField jTextField_Localidade = null;
	private JTextField jTextField_CodPostal = null;
	private JTextField jTextField_LocPostal = null;
	private JComboBox jComboBox_Distrito = null;
	private JComboBox jComboBox_Concelho = null;
	private JTextField jTextField_Regiao = null;
	private JTextField jTextField_RegiaoD = null;
	private JTextField jTextField_NutsIII = null;
	private JTextField jTextField_NutsIIID = null;
	private JTextField jTextField_Telefone = null;
	private JTextField jTextField_Telefax = null;
	private JTextField jTextField_EMail = null;

	private JCheckBox jCheckBox_Consult_Sim = null;
	private JCheckBox jCheckBox_Consult_Nao = null;
	private JTextField jTextField_ConsNIF = null;
	private JTextField jTextField_ConsNome = null;
	private JTextField jTextField_ConsMorada = null;
	private JTextField jTextField_ConsCodPostal = null;
	private JTextField jTextField_ConsLocPostal = null;
	private JTextField jTextField_ConsContacto = null;
	private JTextField jTextField_ConsTelefone = null;
	private JTextField jTextField_ConsEmail = null;
	private JTextField jTextField_NomeTecnico = null;
	private JTextField jTextField_HabTecnico = null;

	private JTextField jTextField_RespNome = null;
	private JTextField jTextField_RespFunc = null;
	private JTextField jTextField_RespTelef = null;
	private JTextField jTextField_RespEMail = null;

	private JCheckBox jCheckBox = null;
	private JCheckBox jCheckBox_RN = null;
	private JCheckBox jCheckBox_AR = null;
	private JCheckBox jCheckBox_PR = null;
	private JCheckBox jCheckBox_art9 = null;
	private JCheckBox jCheckBox_art2 = null;
	private JCheckBox jCheckBox_art53 = null;
	private JTextField jTextField_Taxa = null;

	private JCheckBox jCheckBox_AutSim = null;

	public Frame_PG2_Promotor() {
		initialize();
	}
	public void set_params(HashMap params)
	{
		super.set_params(params);
	}
	public Dimension getPreferredSize()
	{
		return new Dimension(my_width,my_height);
	}
	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Here the frame is sized before the content pane is built, which works because my_height
		// is fixed rather than computed during the build.
		this.setSize(my_width, my_height);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(javax.swing.BorderFactory.createEmptyBorder(0,0,0,0));
			jContentPane.setSize(new Dimension(my_width, my_height));
			jContentPane.add(getJPanel_Header(), null);
			jContentPane.add(getJPanel_Ident(), null);
			jContentPane.add(getJPanel_Sede(), null);
			jContentPane.add(getJPanel_Consult(), null);
			jContentPane.add(getJPanel_Resp(), null);
			jContentPane.add(getJPanel_Iva(), null);
			jContentPane.add(getJPanel_Aut(), null);
		}
		return jContentPane;
	}
	/* (non-Javadoc)
	 * @see fme.Pagina_Base#print_page()
	 */
	public void print_page() {
		String caption=fmeFrame.Paginas.getCaption();
		print_handler=new CHPrint(this);
		print_handler.start();
		// getJPanel_Ident returns the panel already built, 640 wide, so the print is scaled to
		// 672.
		print_handler.scaleToWidth((int)(1.05*getJPanel_Ident().getWidth()));
		  print_handler.margem_y=50;
		  print_handler.header=_lib.get_titulo(caption);
		  print_handler.footer_medida="Formul\u00e1rio PRODER";
		  print_handler.footer_pag=_lib.get_pagina(caption);
		  print_handler.footer_promotor=CBData.Promotor.getByName("nome").v;
		  print_handler.print_page();
	}
	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g,pf,pageIndex);
	}
	public void clear_page()
	{
		// Clears only the promoter record; no component is touched here.
		CBData.Promotor.clear();
	}
	public CHValid_Grp validar_pg()
	{
		// A single validation group holding the promoter record's result under this page's
		// caption.
		CHValid_Grp grp_ret=new CHValid_Grp(fmeFrame.Paginas.getCaption("PG2_Promotor"));
		grp_ret.add_grp(CBData.Promotor.validar());
		return grp_ret;
	}

	// ----------------------------------------------------------
	// 		helpers
	// ----------------------------------------------------------

	/** A bordered null-layout panel with its title at the top left. */
	private JPanel newPanel(String title,int top,int height) {
		JPanel p=new JPanel();
		p.setLayout(null);
		p.setBorder(fmeFrame.bordo_gravado);
		// Every panel is 640 wide at x 15, with top and height given by the caller. Each height is
		// the last row's top plus 20 plus 12; for example, the identification panel's last row at
		// 104 gives 136.
		p.setBounds(new Rectangle(15, top, 640, height));
		JLabel t=new JLabel(title);
		t.setFont(fmeFrame.letra_titulo);
		// The title band runs from y 7 to 25, and the first row of fields starts at 32.
		t.setBounds(new Rectangle(lab_left, 7, 600, 18));
		p.add(t, null);
		return p;
	}
	/** Adds a field label at the given place. */
	private void addLabel(JPanel p,String text,int left,int top,int width) {
		JLabel l=new JLabel(text);
		l.setFont(fmeFrame.letra);
		// Labels are 20 high like the fields, so a label and the field on its row share top and
		// bottom.
		l.setBounds(new Rectangle(left, top, width, 20));
		p.add(l, null);
	}
	private JTextField newText(int left,int top,int width,boolean editable) {
		JTextField f=new JTextField();
		f.setFont(fmeFrame.letra);
		f.setBounds(new Rectangle(left, top, width, 20));
		// editable false is passed only for the four NUTS code and name fields; every other text
		// field is editable.
		f.setEditable(editable);
		return f;
	}
	private JComboBox newCombo(int left,int top,int width) {
		JComboBox c=new JComboBox();
		c.setFont(fmeFrame.letra);
		c.setBackground(java.awt.Color.white);
		c.setBounds(new Rectangle(left, top, width, 20));
		return c;
	}
	private JCheckBox newCheck(String text,int left,int top,int width) {
		JCheckBox c=new JCheckBox(text);
		c.setFont(fmeFrame.letra);
		c.setBounds(new Rectangle(left, top, width, 20));
		return c;
	}

	// ----------------------------------------------------------
	// 		panels
	// ----------------------------------------------------------

	private JPanel getJPanel_Header() {
		if (jPanel_Header == null) {
			JLabel jLabel_title = new JLabel();
			jLabel_title.setBounds(new Rectangle(6, 5, 500, 15));
			jLabel_title.setText("IDENTIFICA\u00c7\u00c3O DO PROMOTOR");
			jPanel_Header = new JPanel();
			jPanel_Header.setLayout(null);
			// The header spans y 15 to 40, so the first panel at 50 leaves the same 10-pixel gap
			// used between panels.
			jPanel_Header.setBounds(new Rectangle(15, 15, 640, 25));
			jPanel_Header.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			jPanel_Header.add(jLabel_title, null);
		}
		return jPanel_Header;
	}
	private JPanel getJPanel_Ident() {
		if (jPanel_Ident == null) {
			// Panels step down the page with 10-pixel gaps: identification 50–186, head office
			// 196–428, consultant 438–694, responsible 704–816, VAT 826–1034, authorization
			// 1044–1140.
			jPanel_Ident = newPanel("Identifica\u00e7\u00e3o", 50, 136);
			// Rows are 24 pixels apart, starting at 32: 32, 56, 80, 104.
			addLabel(jPanel_Ident, "Ano de candidatura", lab_left, 32, lab_width);
			jPanel_Ident.add(getjTextField_AnoCand(), null);
			// The NIF label spans 300 to 465 and its field starts at 470, on the same row as the
			// year.
			addLabel(jPanel_Ident, "N\u00ba de Identifica\u00e7\u00e3o Fiscal", 300, 32, 165);
			jPanel_Ident.add(getJTextField_NIF(), null);
			addLabel(jPanel_Ident, "NIFAP", lab_left, 56, lab_width);
			jPanel_Ident.add(getJTextField_NIFAP(), null);
			addLabel(jPanel_Ident, "Nome ou designa\u00e7\u00e3o", lab_left, 80, lab_width);
			jPanel_Ident.add(getJTextField_Nome(), null);
			addLabel(jPanel_Ident, "Tipologia do benefici\u00e1rio", lab_left, 104, lab_width);
			jPanel_Ident.add(getJComboBox_Beneficiario(), null);
		}
		return jPanel_Ident;
	}
	private JPanel getJPanel_Sede() {
		if (jPanel_Sede == null) {
			jPanel_Sede = newPanel("Sede social e contactos", 196, 232);
			addLabel(jPanel_Sede, "Morada (sede social)", lab_left, 32, lab_width);
			jPanel_Sede.add(getJTextField_Morada(), null);
			addLabel(jPanel_Sede, "Localidade", lab_left, 56, lab_width);
			jPanel_Sede.add(getJTextField_Localidade(), null);
			addLabel(jPanel_Sede, "C\u00f3digo postal", lab_left, 80, lab_width);
			jPanel_Sede.add(getJTextField_CodPostal(), null);
			// The postal locality label spans 255 to 355 and its field starts at 360, after the
			// 75-pixel postal code field.
			addLabel(jPanel_Sede, "Localidade postal", 255, 80, 100);
			jPanel_Sede.add(getJTextField_LocPostal(), null);
			addLabel(jPanel_Sede, "Distrito", lab_left, 104, lab_width);
			jPanel_Sede.add(getJComboBox_Distrito(), null);
			// The municipality label spans 360 to 420 and its combo runs from 425 to 625.
			addLabel(jPanel_Sede, "Concelho", 360, 104, 60);
			jPanel_Sede.add(getJComboBox_Concelho(), null);
			addLabel(jPanel_Sede, "Regi\u00e3o (NUTS II)", lab_left, 128, lab_width);
			jPanel_Sede.add(getJTextField_Regiao(), null);
			// Code and name share a row: the code spans 170 to 220 and the name starts at 225.
			jPanel_Sede.add(getJTextField_RegiaoD(), null);
			addLabel(jPanel_Sede, "Sub-regi\u00e3o (NUTS III)", lab_left, 152, lab_width);
			jPanel_Sede.add(getJTextField_NutsIII(), null);
			jPanel_Sede.add(getJTextField_NutsIIID(), null);
			addLabel(jPanel_Sede, "Telefone", lab_left, 176, lab_width);
			jPanel_Sede.add(getJTextField_Telefone(), null);
			// The fax label spans 310 to 360 and its field starts at 365, after the telephone
			// field ends at 300.
			addLabel(jPanel_Sede, "Telefax", 310, 176, 50);
			jPanel_Sede.add(getJTextField_Telefax(), null);
			addLabel(jPanel_Sede, "E-mail", lab_left, 200, lab_width);
			jPanel_Sede.add(getJTextField_EMail(), null);
		}
		return jPanel_Sede;
	}
	private JPanel getJPanel_Consult() {
		if (jPanel_Consult == null) {
			jPanel_Consult = newPanel("Entidade consultora", 438, 256);
			// The question label spans 15 to 415; the Sim and Nao boxes sit at 470 and 540 on the
			// same row.
			addLabel(jPanel_Consult, "O pedido de apoio foi elaborado com recurso a entidade consultora?", lab_left, 32, 400);
			jPanel_Consult.add(getJCheckBox_Consult_Sim(), null);
			jPanel_Consult.add(getJCheckBox_Consult_Nao(), null);
			addLabel(jPanel_Consult, "N\u00ba de Identifica\u00e7\u00e3o Fiscal", lab_left, 56, lab_width);
			jPanel_Consult.add(getJTextField_ConsNIF(), null);
			addLabel(jPanel_Consult, "Nome ou designa\u00e7\u00e3o", lab_left, 80, lab_width);
			jPanel_Consult.add(getJTextField_ConsNome(), null);
			addLabel(jPanel_Consult, "Morada (sede social)", lab_left, 104, lab_width);
			jPanel_Consult.add(getJTextField_ConsMorada(), null);
			addLabel(jPanel_Consult, "C\u00f3digo postal", lab_left, 128, lab_width);
			jPanel_Consult.add(getJTextField_ConsCodPostal(), null);
			addLabel(jPanel_Consult, "Localidade postal", 255, 128, 100);
			jPanel_Consult.add(getJTextField_ConsLocPostal(), null);
			addLabel(jPanel_Consult, "Contacto", lab_left, 152, lab_width);
			jPanel_Consult.add(getJTextField_ConsContacto(), null);
			addLabel(jPanel_Consult, "Telefone(s)", lab_left, 176, lab_width);
			jPanel_Consult.add(getJTextField_ConsTelefone(), null);
			addLabel(jPanel_Consult, "E-mail", 310, 176, 50);
			jPanel_Consult.add(getJTextField_ConsEmail(), null);
			addLabel(jPanel_Consult, "T\u00e9cnico respons\u00e1vel", lab_left, 200, lab_width);
			jPanel_Consult.add(getJTextField_NomeTecnico(), null);
			addLabel(jPanel_Consult, "Habilita\u00e7\u00f5es do t\u00e9cnico", lab_left, 224, lab_width);
			jPanel_Consult.add(getJTextField_HabTecnico(), null);
		}
		return jPanel_Consult;
	}
	private JPanel getJPanel_Resp() {
		if (jPanel_Resp == null) {
			jPanel_Resp = newPanel("Respons\u00e1vel pela opera\u00e7\u00e3o", 704, 112);
			addLabel(jPanel_Resp, "Nome", lab_left, 32, lab_width);
			jPanel_Resp.add(getJTextField_RespNome(), null);
			addLabel(jPanel_Resp, "Fun\u00e7\u00e3o", lab_left, 56, lab_width);
			jPanel_Resp.add(getJTextField_RespFunc(), null);
			addLabel(jPanel_Resp, "Telefone", lab_left, 80, lab_width);
			jPanel_Resp.add(getJTextField_RespTelef(), null);
			// Same two-column contact row as the head-office panel: the e-mail label is at 310 and
			// its field starts at 365.
			addLabel(jPanel_Resp, "E-mail", 310, 80, 50);
			jPanel_Resp.add(getJTextField_RespEMail(), null);
		}
		return jPanel_Resp;
	}
	private JPanel getJPanel_Iva() {
		if (jPanel_Iva == null) {
			jPanel_Iva = newPanel("Regime de IVA", 826, 208);
			jPanel_Iva.add(getJCheckBox(), null);
			jPanel_Iva.add(getJCheckBox_RN(), null);
			jPanel_Iva.add(getJCheckBox_AR(), null);
			jPanel_Iva.add(getJCheckBox_PR(), null);
			// The pro-rata rate label spans 340 to 460 and shares row 104 with the pro-rata box;
			// its field starts at 465.
			addLabel(jPanel_Iva, "Taxa de pro-rata (%)", 340, 104, 120);
			jPanel_Iva.add(getJTextField_Taxa(), null);
			jPanel_Iva.add(getJCheckBox_art9(), null);
			jPanel_Iva.add(getJCheckBox_art2(), null);
			jPanel_Iva.add(getJCheckBox_art53(), null);
		}
		return jPanel_Iva;
	}
	private JPanel getJPanel_Aut() {
		if (jPanel_Aut == null) {
			jPanel_Aut = newPanel("Autoriza\u00e7\u00e3o", 1044, 96);
			// The HTML text lets the long authorization sentence wrap inside the 540 × 56 label.
			JLabel l=new JLabel("<html>Autorizo a utiliza\u00e7\u00e3o dos dados constantes deste formul\u00e1rio para efeitos de an\u00e1lise "+
					"e acompanhamento do pedido de apoio, e a sua consulta junto de outras entidades da Administra\u00e7\u00e3o P\u00fablica.</html>");
			l.setFont(fmeFrame.letra);
			// TOP keeps the wrapped text starting at y 30 instead of centred in the 56-pixel
			// height.
			l.setVerticalAlignment(javax.swing.SwingConstants.TOP);
			l.setBounds(new Rectangle(lab_left, 30, 540, 56));
			jPanel_Aut.add(l, null);
			// The Sim box at x 565 is right of the text, which ends at 555.
			jPanel_Aut.add(getJCheckBox_AutSim(), null);
		}
		return jPanel_Aut;
	}

	// ----------------------------------------------------------
	// 		identification
	// ----------------------------------------------------------

	public JTextField getjTextField_AnoCand() {
		// 60 wide from 170, ending at 230, well before the NIF label at 300.
		if (jTextField_AnoCand == null) jTextField_AnoCand = newText(fld_left, 32, 60, true);
		return jTextField_AnoCand;
	}
	public JTextField getJTextField_NIF() {
		// 470 + 155 = 625, the common right edge.
		if (jTextField_NIF == null) jTextField_NIF = newText(470, 32, 155, true);
		return jTextField_NIF;
	}
	public JTextField getJTextField_NIFAP() {
		if (jTextField_NIFAP == null) jTextField_NIFAP = newText(fld_left, 56, 120, true);
		return jTextField_NIFAP;
	}
	public JTextField getJTextField_Nome() {
		if (jTextField_Nome == null) jTextField_Nome = newText(fld_left, 80, fld_full, true);
		return jTextField_Nome;
	}
	public JComboBox getJComboBox_Beneficiario() {
		// The type combo takes the full field width, 170 to 625.
		if (jComboBox_Beneficiario == null) jComboBox_Beneficiario = newCombo(fld_left, 104, fld_full);
		return jComboBox_Beneficiario;
	}

	// ----------------------------------------------------------
	// 		head office and contacts
	// ----------------------------------------------------------

	public JTextField getJTextField_Morada() {
		if (jTextField_Morada == null) jTextField_Morada = newText(fld_left, 32, fld_full, true);
		return jTextField_Morada;
	}
	public JTextField getJTextField_Localidade() {
		if (jTextField_Localidade == null) jTextField_Localidade = newText(fld_left, 56, fld_full, true);
		return jTextField_Localidade;
	}
	public JTextField getJTextField_CodPostal() {
		// 75 wide, spanning 170 to 245, before the postal locality label at 255.
		if (jTextField_CodPostal == null) jTextField_CodPostal = newText(fld_left, 80, 75, true);
		return jTextField_CodPostal;
	}
	public JTextField getJTextField_LocPostal() {
		// 360 + 265 = 625, the common right edge.
		if (jTextField_LocPostal == null) jTextField_LocPostal = newText(360, 80, 265, true);
		return jTextField_LocPostal;
	}
	public JComboBox getJComboBox_Distrito() {
		// 180 wide, spanning 170 to 350, before the municipality label at 360.
		if (jComboBox_Distrito == null) jComboBox_Distrito = newCombo(fld_left, 104, 180);
		return jComboBox_Distrito;
	}
	public JComboBox getJComboBox_Concelho() {
		if (jComboBox_Concelho == null) jComboBox_Concelho = newCombo(425, 104, 200);
		return jComboBox_Concelho;
	}
	// NUTS codes and names follow the municipality: shown, not typed.
	public JTextField getJTextField_Regiao() {
		if (jTextField_Regiao == null) jTextField_Regiao = newText(fld_left, 128, 50, false);
		return jTextField_Regiao;
	}
	public JTextField getJTextField_RegiaoD() {
		if (jTextField_RegiaoD == null) jTextField_RegiaoD = newText(225, 128, 400, false);
		return jTextField_RegiaoD;
	}
	public JTextField getJTextField_NutsIII() {
		if (jTextField_NutsIII == null) jTextField_NutsIII = newText(fld_left, 152, 50, false);
		return jTextField_NutsIII;
	}
	public JTextField getJTextField_NutsIIID() {
		if (jTextField_NutsIIID == null) jTextField_NutsIIID = newText(225, 152, 400, false);
		return jTextField_NutsIIID;
	}
	public JTextField getJTextField_Telefone() {
		// 130 wide, spanning 170 to 300, before the fax label at 310.
		if (jTextField_Telefone == null) jTextField_Telefone = newText(fld_left, 176, 130, true);
		return jTextField_Telefone;
	}
	public JTextField getJTextField_Telefax() {
		if (jTextField_Telefax == null) jTextField_Telefax = newText(365, 176, 130, true);
		return jTextField_Telefax;
	}
	public JTextField getJTextField_EMail() {
		if (jTextField_EMail == null) jTextField_EMail = newText(fld_left, 200, fld_full, true);
		return jTextField_EMail;
	}

	// ----------------------------------------------------------
	// 		consultant
	// ----------------------------------------------------------

	public JCheckBox getJCheckBox_Consult_Sim() {
		// Built as plain check boxes 60 wide at x 470 and 540 on the question's row.
		if (jCheckBox_Consult_Sim == null) jCheckBox_Consult_Sim = newCheck("Sim", 470, 32, 60);
		return jCheckBox_Consult_Sim;
	}
	public JCheckBox getJCheckBox_Consult_Nao() {
		if (jCheckBox_Consult_Nao == null) jCheckBox_Consult_Nao = newCheck("N\u00e3o", 540, 32, 60);
		return jCheckBox_Consult_Nao;
	}
	public JTextField getJTextField_ConsNIF() {
		// 120 wide, the same as the promoter's NIFAP field.
		if (jTextField_ConsNIF == null) jTextField_ConsNIF = newText(fld_left, 56, 120, true);
		return jTextField_ConsNIF;
	}
	public JTextField getJTextField_ConsNome() {
		if (jTextField_ConsNome == null) jTextField_ConsNome = newText(fld_left, 80, fld_full, true);
		return jTextField_ConsNome;
	}
	public JTextField getJTextField_ConsMorada() {
		if (jTextField_ConsMorada == null) jTextField_ConsMorada = newText(fld_left, 104, fld_full, true);
		return jTextField_ConsMorada;
	}
	public JTextField getJTextField_ConsCodPostal() {
		if (jTextField_ConsCodPostal == null) jTextField_ConsCodPostal = newText(fld_left, 128, 75, true);
		return jTextField_ConsCodPostal;
	}
	public JTextField getJTextField_ConsLocPostal() {
		if (jTextField_ConsLocPostal == null) jTextField_ConsLocPostal = newText(360, 128, 265, true);
		return jTextField_ConsLocPostal;
	}
	public JTextField getJTextField_ConsContacto() {
		if (jTextField_ConsContacto == null) jTextField_ConsContacto = newText(fld_left, 152, fld_full, true);
		return jTextField_ConsContacto;
	}
	public JTextField getJTextField_ConsTelefone() {
		if (jTextField_ConsTelefone == null) jTextField_ConsTelefone = newText(fld_left, 176, 130, true);
		return jTextField_ConsTelefone;
	}
	public JTextField getJTextField_ConsEmail() {
		// 365 + 260 = 625, the common right edge.
		if (jTextField_ConsEmail == null) jTextField_ConsEmail = newText(365, 176, 260, true);
		return jTextField_ConsEmail;
	}
	public JTextField getJTextField_NomeTecnico() {
		if (jTextField_NomeTecnico == null) jTextField_NomeTecnico = newText(fld_left, 200, fld_full, true);
		return jTextField_NomeTecnico;
	}
	public JTextField getJTextField_HabTecnico() {
		if (jTextField_HabTecnico == null) jTextField_HabTecnico = newText(fld_left, 224, fld_full, true);
		return jTextField_HabTecnico;
	}

	// ----------------------------------------------------------
	// 		operation responsible
	// ----------------------------------------------------------

	public JTextField getJTextField_RespNome() {
		if (jTextField_RespNome == null) jTextField_RespNome = newText(fld_left, 32, fld_full, true);
		return jTextField_RespNome;
	}
	public JTextField getJTextField_RespFunc() {
		if (jTextField_RespFunc == null) jTextField_RespFunc = newText(fld_left, 56, fld_full, true);
		return jTextField_RespFunc;
	}
	public JTextField getJTextField_RespTelef() {
		// Same geometry as the consultant's telephone and e-mail pair: 170 to 300, then 365 to
		// 625.
		if (jTextField_RespTelef == null) jTextField_RespTelef = newText(fld_left, 80, 130, true);
		return jTextField_RespTelef;
	}
	public JTextField getJTextField_RespEMail() {
		if (jTextField_RespEMail == null) jTextField_RespEMail = newText(365, 80, 260, true);
		return jTextField_RespEMail;
	}

	// ----------------------------------------------------------
	// 		VAT regime
	// ----------------------------------------------------------

	/** "Not a VAT taxable person" box (field NaoPassIva). */
	public JCheckBox getJCheckBox() {
		if (jCheckBox == null) jCheckBox = newCheck("O promotor n\u00e3o \u00e9 sujeito passivo de IVA", lab_left, 32, 500);
		return jCheckBox;
	}
	public JCheckBox getJCheckBox_RN() {
		// The regime boxes take rows 56, 80 and 104 under the not-taxable box on 32; the three
		// exemption boxes follow at 128, 152 and 176.
		if (jCheckBox_RN == null) jCheckBox_RN = newCheck("Regime normal", lab_left, 56, 320);
		return jCheckBox_RN;
	}
	public JCheckBox getJCheckBox_AR() {
		if (jCheckBox_AR == null) jCheckBox_AR = newCheck("Regime misto - m\u00e9todo da afeta\u00e7\u00e3o real", lab_left, 80, 320);
		return jCheckBox_AR;
	}
	public JCheckBox getJCheckBox_PR() {
		if (jCheckBox_PR == null) jCheckBox_PR = newCheck("Regime misto - m\u00e9todo do pro-rata", lab_left, 104, 320);
		return jCheckBox_PR;
	}
	public JTextField getJTextField_Taxa() {
		if (jTextField_Taxa == null) {
			// Right-aligned because it holds a percentage; it sits on the pro-rata row after its
			// label.
			jTextField_Taxa = newText(465, 104, 60, true);
			jTextField_Taxa.setHorizontalAlignment(JTextField.RIGHT);
		}
		return jTextField_Taxa;
	}
	public JCheckBox getJCheckBox_art9() {
		if (jCheckBox_art9 == null) jCheckBox_art9 = newCheck("Isento ao abrigo do art.\u00ba 9.\u00ba do CIVA", lab_left, 128, 500);
		return jCheckBox_art9;
	}
	public JCheckBox getJCheckBox_art2() {
		if (jCheckBox_art2 == null) jCheckBox_art2 = newCheck("N\u00e3o sujeito ao abrigo do art.\u00ba 2.\u00ba do CIVA", lab_left, 152, 500);
		return jCheckBox_art2;
	}
	public JCheckBox getJCheckBox_art53() {
		if (jCheckBox_art53 == null) jCheckBox_art53 = newCheck("Regime especial de isen\u00e7\u00e3o (art.\u00ba 53.\u00ba do CIVA)", lab_left, 176, 500);
		return jCheckBox_art53;
	}

	// ----------------------------------------------------------
	// 		authorization
	// ----------------------------------------------------------

	public JCheckBox getJCheckBox_AutSim() {
		// At y 40 in the 96-pixel panel, beside the wrapped authorization text.
		if (jCheckBox_AutSim == null) jCheckBox_AutSim = newCheck("Sim", 565, 40, 60);
		return jCheckBox_AutSim;
	}
}
