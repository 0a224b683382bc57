package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Promoter eligibility conditions: the list is drawn by CBRegisto_ElegProm (through ElegList) in
 * jPanel_Promotor, below the column titles, with the notes of the shown conditions under it.
 * Frame_PG4_ElegOperacao is the same page for the operation's conditions.
 */
public class Frame_PG3_CaracterizacaoPromotor extends DefaultFrame implements Pagina_Base{
    /**
     * Column geometry shared by the titles and, being public, readable by other classes; the list
     * area runs from box_left=14 to box_left+box_width=624 inside jPanel_Promotor.
     */
    private static final long serialVersionUID = 1L;
    private JPanel jContentPane = null;
    public static final int box_left=14;
    public static final int box_width=610;
    /**
     * Column widths: "Alínea" 43 px from x 14, "Condição" 610-127-43=440 px from x 57, "Sim" 127
     * px from x 497.
     */
    public static final int one_width=43;
    public static final int all_width=127;
    // y of the column titles inside jPanel_Promotor; the list starts right below them
    private static final int titles_top=56;
    private static final int titles_height=22;
    public String ambito="";
	private int my_height=470;
	private int my_width=670;
	private JPanel jPanel_Header = null;
	private JLabel jLabel_title = null;
	private JPanel jPanel_Promotor = null;
	public JLabel jLabel_Notas = null;

	public Frame_PG3_CaracterizacaoPromotor() {
		initialize();
	}
	public void set_params(HashMap params)
	{
		super.set_params(params);
		// A missing "ambito" parameter is stored as an empty string, so ambito is never null.
		ambito=params.get("ambito")==null?"":(String)params.get("ambito");
		// The record exists only once the data layer is built; before that there is nothing to
		// refresh.
		if (registo()!=null && registo().started) refresh();
	}
	/** The header, the list title and the line above the list. */
	String[] textos()
	{
		return new String[] {"CARACTERIZA\u00c7\u00c3O DO PROMOTOR","Condi\u00e7\u00f5es de elegibilidade do promotor",
		                     "O promotor declara que cumpre as condi\u00e7\u00f5es assinaladas:"};
	}
	/** The record of the page's list. */
	CBRegisto registo()
	{
		return CBData.ElegProm;
	}
	/** Redraws the list of the page's record. */
	void refresh()
	{
		CBData.ElegProm.refresh();
	}
	CHValid_Grp validar()
	{
		return CBData.ElegProm.validar(null);
	}
	public Dimension getPreferredSize()
	{
		return new Dimension(my_width,my_height);
	}
	private void initialize() {
		this.setSize(670, 470);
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
			jContentPane.setSize(new Dimension(655, 454));
			jContentPane.add(getJPanel_Header(), null);
			jContentPane.add(getjPanel_Promotor(), null);
		}
		return jContentPane;
	}

	/** y where the list starts inside jPanel_Promotor. */
	int get_promotor_top() {
		// 56+22+2 = 80: the list starts two pixels under the column titles.
		return titles_top+titles_height+2;
	}

	/**
	 * Fits jPanel_Promotor to a list of the given height plus 13 px per note line, moves the notes
	 * under the list and updates the page height.
	 */
	void set_promotor_size(int height,int n_notas) {
		// Builds the panel lazily, so jLabel_Notas exists before it is moved.
		getjPanel_Promotor();
		// With a 200 px list and 3 notes: notes at y 80+200+6=286 and 39 high, panel 286+39+8=333
		// high, page 50+333+30=413 high.
		jLabel_Notas.setLocation(box_left, get_promotor_top()+height+6);
		jLabel_Notas.setSize(box_width, 13*n_notas);
		jPanel_Promotor.setSize(640, jLabel_Notas.getY()+jLabel_Notas.getHeight()+8);
		// getPreferredSize returns my_height, so the enclosing container sees the new page height
		// after revalidate.
		my_height=jPanel_Promotor.getY()+jPanel_Promotor.getHeight()+30;
		revalidate();
		repaint();
	}

	public void print_page() {
		String caption=fmeFrame.Paginas.getCaption();
		print_handler=new CHPrint(this);
		print_handler.start();
		// Scales the print to 5% more than the panel width, 640*1.05=672 px.
		print_handler.scaleToWidth((int)(1.05*jPanel_Promotor.getWidth()));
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
		// Goes through registo(), so a subclass clears its own record.
		registo().clear();
	}
	public CHValid_Grp validar_pg()
	{
		// The group caption comes from the page of the record in use, so each subclass gets its
		// own.
		CHValid_Grp grp_ret=new CHValid_Grp(fmeFrame.Paginas.getCaption(registo().getPagina()));
		grp_ret.add_grp(validar());
		return grp_ret;
	}

	private JPanel getJPanel_Header() {
		if (jPanel_Header == null) {
			jLabel_title = new JLabel();
			jLabel_title.setBounds(new Rectangle(6, 5, 500, 15));
			// textos() runs during the superclass constructor, so overrides see no subclass field
			// initialised and must return constants.
			jLabel_title.setText(textos()[0]);
			jPanel_Header = new JPanel();
			jPanel_Header.setLayout(null);
			jPanel_Header.setBounds(new Rectangle(15, 15, 640, 25));
			jPanel_Header.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			jPanel_Header.add(jLabel_title, null);
		}
		return jPanel_Header;
	}

	/** A column title with a thin frame. */
	private JLabel newTitle(String text,int left,int width,int align) {
		JLabel l=new JLabel(text);
		l.setFont(fmeFrame.letra_bold);
		l.setHorizontalAlignment(align);
		l.setBorder(BorderFactory.createLineBorder(SystemColor.inactiveCaption, 1));
		l.setBounds(new Rectangle(left, titles_top, width, titles_height));
		return l;
	}

	public JPanel getjPanel_Promotor() {
		if (jPanel_Promotor == null) {
			JLabel jLabel_Titulo = new JLabel(textos()[1]);
			jLabel_Titulo.setFont(fmeFrame.letra_titulo);
			jLabel_Titulo.setBounds(new Rectangle(box_left, 8, box_width, 18));
			JLabel jLabel_Intro = new JLabel(textos()[2]);
			jLabel_Intro.setFont(fmeFrame.letra);
			jLabel_Intro.setBounds(new Rectangle(box_left, 30, box_width, 18));

			jLabel_Notas = new JLabel();
			jLabel_Notas.setFont(fmeFrame.letra_pequena);
			jLabel_Notas.setVerticalAlignment(SwingConstants.TOP);
			// The notes start 0 high until set_promotor_size sizes them.
			jLabel_Notas.setBounds(new Rectangle(box_left, get_promotor_top()+6, box_width, 0));

			jPanel_Promotor = new JPanel();
			jPanel_Promotor.setLayout(null);
			jPanel_Promotor.setBorder(fmeFrame.bordo_gravado);
			// Initial height with an empty list and no notes: 80+6+8 = 94.
			jPanel_Promotor.setBounds(new Rectangle(15, 50, 640, jLabel_Notas.getY()+8));
			jPanel_Promotor.add(jLabel_Titulo, null);
			jPanel_Promotor.add(jLabel_Intro, null);
			jPanel_Promotor.add(newTitle("Al\u00ednea", box_left, one_width, SwingConstants.CENTER), null);
			jPanel_Promotor.add(newTitle(" Condi\u00e7\u00e3o", box_left+one_width, box_width-all_width-one_width, SwingConstants.LEFT), null);
			jPanel_Promotor.add(newTitle("Sim", box_left+box_width-all_width, all_width, SwingConstants.CENTER), null);
			jPanel_Promotor.add(jLabel_Notas, null);
		}
		return jPanel_Promotor;
	}
}
