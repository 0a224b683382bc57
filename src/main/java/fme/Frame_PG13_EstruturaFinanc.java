/*
 * Builds a financing-structure page: a header, one titled table panel and a notes label below it.
 * setComponentSize sizes the scroll pane for a given number of 18-pixel rows plus the header band,
 * grows the panel around it, and places the notes 13 pixels per line underneath. It then sets the
 * page height from the result. It needs the content pane, panel and label already built, which
 * initialize ensures before calling it with 12 rows and no notes. Clearing and validation go to
 * CBData.EstruturaFinanc.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.print.PageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * Financing structure page: one fixed-row table per year and its notes under it.
 */
public class Frame_PG13_EstruturaFinanc extends DefaultFrame implements Pagina_Base{
    private static final long serialVersionUID = 1L;
    /** Height of the table header inside the scroll pane. */
    private static final int header_height=24;
    private JPanel jContentPane = null;
	/**
	 * Replaced by setComponentSize; with 12 lines and no notes it becomes 375.
	 */
	private int my_height=400;
	private int my_width=670;
	private JPanel jPanel_Header = null;
	private JLabel jLabel_title = null;
	private JPanel jPanel_Estrutura = null;
	private JScrollPane jScrollPane_Estrutura = null;
	private JTable_Tip jTable_Tip_Estrutura = null;
	public JLabel jLabel_Notas = null;
	public CBTabela_EstruturaFinanc EstruturaFinanc = null;

	public Frame_PG13_EstruturaFinanc() {
		initialize();
	}
	public Dimension getPreferredSize()
	{
		return new Dimension(my_width,my_height);
	}
	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// Defaults to 12 rows and no notes, matching the 240-pixel scroll pane
		// getJScrollPane_Estrutura already built.
		setComponentSize(12, 0);
	}

	/**
	 * This method initializes jContentPane
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(javax.swing.BorderFactory.createEmptyBorder(0,0,0,0));
			jContentPane.setSize(new Dimension(my_width, my_height));
			jContentPane.add(getJPanel_Header(), null);
			jContentPane.add(getJPanel_Estrutura(), null);
			jContentPane.add(getJLabel_Notas(), null);
		}
		return jContentPane;
	}

	/**
	 * Sizes the table for lines rows of 18 pixels plus its header, puts the notes (13 pixels a
	 * line) under the table panel and sets the page height after them.
	 */
	void setComponentSize(int lines, int notes)
	{
		// Only the height changes: 12 lines give 12 × 18 + 24 = 240. The 18 matches the table's
		// row height set in getJTable_Tip_Estrutura, so the given rows fit without a vertical
		// scroll bar.
		getJScrollPane_Estrutura().setSize(jScrollPane_Estrutura.getWidth(), lines*18+header_height);
		// The panel grows with the pane: 45 + 240 + 15 = 300.
		jPanel_Estrutura.setSize(jPanel_Estrutura.getWidth(), jScrollPane_Estrutura.getY()+jScrollPane_Estrutura.getHeight()+15);
		// Notes start 5 pixels below the panel: 50 + 300 + 5 = 355.
		int y=jPanel_Estrutura.getY()+jPanel_Estrutura.getHeight()+5;
		getJLabel_Notas().setBounds(new Rectangle(20, y, 630, notes*13));
		// With notes at 0, the label is zero-height and hidden and the page is 355 + 20 = 375;
		// with 3 notes, the label is 39 high and the page is 414.
		jLabel_Notas.setVisible(notes>0);
		my_height=y+notes*13+20;
		// jContentPane is used directly, so this works only after getJContentPane has run, as it
		// does in initialize.
		jContentPane.setSize(new Dimension(my_width, my_height));
		this.setSize(my_width, my_height);
		this.revalidate();
		this.repaint();
	}

	/* (non-Javadoc)
	 * @see fme.Pagina_Base#print_page()
	 */
	public void print_page() {
		String caption=fmeFrame.Paginas.getCaption();
		print_handler=new CHPrint(this);
		print_handler.start();
		// The print is scaled to 5% more than the panel width, giving a small margin.
		print_handler.scaleToWidth((int)(1.05*jPanel_Estrutura.getWidth()));
		  print_handler.margem_y=50;
		  print_handler.header=_lib.get_titulo(caption);
		  print_handler.footer_medida="Formul\u00e1rio PRODER";
		  print_handler.footer_pag=_lib.get_pagina(caption);
		  print_handler.footer_promotor=CBData.Promotor.getByName("nome").v;
		  print_handler.print_page();
	}
	/* (non-Javadoc)
	 * @see fme.Pagina_Base#print(java.awt.Graphics, java.awt.print.PageFormat, int)
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g,pf,pageIndex);
	}

	/* (non-Javadoc)
	 * @see fme.Pagina_Base#clear_page()
	 */
	public void clear_page()
	{
		CBData.EstruturaFinanc.clear();
	}

	/* (non-Javadoc)
	 * @see fme.Pagina_Base#validar_pg()
	 */
	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp_ret=new CHValid_Grp(fmeFrame.Paginas.getCaption("PG13_EstruturaFinanc"));
		grp_ret.add_grp(CBData.EstruturaFinanc.validar(null));
		return grp_ret;
	}

	/**
	 * This method initializes jPanel_Header
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Header() {
		if (jPanel_Header == null) {
			jLabel_title = new JLabel();
			jLabel_title.setBounds(new Rectangle(6, 5, 500, 15));
			jLabel_title.setText("ESTRUTURA DE FINANCIAMENTO");
			jPanel_Header = new JPanel();
			jPanel_Header.setLayout(null);
			jPanel_Header.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			jPanel_Header.setLocation(new Point(15, 15));
			jPanel_Header.setSize(new Dimension(640, 25));
			jPanel_Header.add(jLabel_title, null);
		}
		return jPanel_Header;
	}

	private JPanel getJPanel_Estrutura() {
		if (jPanel_Estrutura == null) {
			JLabel title = new JLabel("Estrutura de Financiamento (\u20ac)");
			title.setSize(new Dimension(600, 16));
			title.setLocation(new Point(15, 14));
			title.setFont(fmeFrame.letra_titulo);
			jPanel_Estrutura = new JPanel();
			jPanel_Estrutura.setLayout(null);
			jPanel_Estrutura.setBorder(fmeFrame.bordo_gravado);
			jPanel_Estrutura.setName("Panel_Quadro");
			jPanel_Estrutura.setLocation(new Point(15, 50));
			jPanel_Estrutura.add(title, null);
			jPanel_Estrutura.add(getJScrollPane_Estrutura(), null);
			// The first height comes from the pane's initial 240, giving 300; setComponentSize
			// recomputes it whenever the row count changes.
			jPanel_Estrutura.setSize(new Dimension(640, jScrollPane_Estrutura.getY()+jScrollPane_Estrutura.getHeight()+15));
		}
		return jPanel_Estrutura;
	}
	public JScrollPane getJScrollPane_Estrutura() {
		if (jScrollPane_Estrutura == null) {
			jScrollPane_Estrutura = new JScrollPane();
			jScrollPane_Estrutura.setAutoscrolls(true);
			// Bars appear only as needed: when the rows passed to setComponentSize all fit, no
			// vertical bar shows.
			jScrollPane_Estrutura.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Estrutura.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Estrutura.setSize(new Dimension(610, 12*18+header_height));
			jScrollPane_Estrutura.setName("j_ScrollPane_Estrutura");
			jScrollPane_Estrutura.setLocation(new Point(15, 45));
			jScrollPane_Estrutura.setViewportView(getJTable_Tip_Estrutura());
		}
		return jScrollPane_Estrutura;
	}
	public JTable_Tip getJTable_Tip_Estrutura() {
		if (jTable_Tip_Estrutura == null) {
			// jPanel_Estrutura is set before getJPanel_Estrutura asks for the scroll pane, so the
			// table gets its panel as parent.
			jTable_Tip_Estrutura = new JTable_Tip(60,31,jPanel_Estrutura);
			jTable_Tip_Estrutura.setRowHeight(18);
			jTable_Tip_Estrutura.setFont(fmeFrame.letra);
		}
		return jTable_Tip_Estrutura;
	}
	public JLabel getJLabel_Notas() {
		if (jLabel_Notas == null) {
			jLabel_Notas = new JLabel();
			jLabel_Notas.setFont(fmeFrame.letra_pequena);
			// TOP alignment keeps the first note at the top of the label, which setComponentSize
			// makes 13 pixels tall per line.
			jLabel_Notas.setVerticalAlignment(SwingConstants.TOP);
			// Created with zero height; setComponentSize gives it its position and height.
			jLabel_Notas.setBounds(new Rectangle(20, 0, 630, 0));
		}
		return jLabel_Notas;
	}
}
