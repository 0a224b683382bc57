/*
 * Lays out the site-characterisation page as a fixed-size form with a header strip and three
 * bordered panels. Each panel holds a titled, scrollable table for one CBData table: installation
 * by planting or sowing, use of natural regeneration, and terrain preparation. The constructor
 * builds every component once through lazy getters, starting from the content pane, so each panel
 * exists before its table is created. Printing goes through a CHPrint held in print_handler:
 * print_page configures and starts it, and print forwards each page request to it. clear_page and
 * validar_pg act on the same three CBData tables, in the same order as the panels.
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

/**
 * Page of the installation operations per site: planting/sowing (Caract_Instalacao), natural
 * regeneration (Caract_InstalacaoAprov) and terrain preparation (Caract_Preparacao).
 */
public class Frame_PG10_CaractLocais2 extends DefaultFrame implements Pagina_Base{
    private static final long serialVersionUID = 1L;
    private JPanel jContentPane = null;
	/**
	 * Fixed page height: the third panel starts at 670 and is 300 high, so it ends at 970, leaving
	 * 20 px below it within 990.
	 */
	private int my_height=990;
	/**
	 * Fixed page width: the 640-wide panels placed at x=15 end at 655, leaving 15 px on the right.
	 */
	private int my_width=670;
	private JPanel jPanel_Header = null;
	private JLabel jLabel_title = null;
	private JPanel jPanel_Instalacao = null;
	private JLabel jLabel_Instalacao = null;
	private JScrollPane jScrollPane_Instalacao = null;
	private JTable_Tip jTable_Instalacao = null;
	private JPanel jPanel_InstalacaoAprov = null;
	private JLabel jLabel_InstalacaoAprov = null;
	private JScrollPane jScrollPane_InstalacaoAprov = null;
	private JTable_Tip jTable_InstalacaoAprov = null;
	private JPanel jPanel_Preparacao = null;
	private JLabel jLabel_Preparacao = null;
	private JScrollPane jScrollPane_Preparacao = null;
	private JTable_Tip jTable_Preparacao = null;
	public static CBTabela_Instalacao Instalacao=null;
	public static CBTabela_InstalacaoAprov InstalacaoAprov=null;
	public static CBTabela_Preparacao Preparacao=null;
	public Frame_PG10_CaractLocais2() {
		initialize();
	}
	/**
	 * Returns the fixed size so a container laying out this frame keeps the whole page instead of
	 * a size derived from the null layout.
	 */
	public Dimension getPreferredSize()
	{
		return new Dimension(my_width,my_height);
	}	
	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setSize(my_width, my_height);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// Absolute positioning: every child sets its own size and location in the getters below,
		// so a layout manager here would override them.
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Builds the pane only on the first call, and later calls return the same panel, so the
		// components are never added twice.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(javax.swing.BorderFactory.createEmptyBorder(0,0,0,0));
			jContentPane.setSize(new Dimension(my_width, my_height));
			// Each getter builds its panel, scroll pane and table on first use, so after these
			// lines all three tables exist for print_page to measure.
			jContentPane.add(getJPanel_Header(), null);
			jContentPane.add(getJPanel_Instalacao(), null);
			jContentPane.add(getJPanel_InstalacaoAprov(), null);
			jContentPane.add(getJPanel_Preparacao(), null);
		}
		return jContentPane;
	}
	/* (non-Javadoc)
	 * @see fme.Pagina_Base#print_page()
	 */
	public void print_page() {
		// The caption is read once and feeds both the printed title and the page-number footer.
		String caption=fmeFrame.Paginas.getCaption();
		// A new CHPrint replaces any earlier handler each time; print reads this field, so
		// print_page must run before print is called.
		print_handler=new CHPrint(this);
		print_handler.start();
		// widen the printout so the widest table fits
		int dx=0;
		// Each difference is how much wider a table is than its visible scroll pane; because dx
		// starts at 0, tables that fit contribute nothing.
		dx=Math.max(dx,jTable_Instalacao.getWidth()-jScrollPane_Instalacao.getWidth());
		dx=Math.max(dx,jTable_InstalacaoAprov.getWidth()-jScrollPane_InstalacaoAprov.getWidth());
		dx=Math.max(dx,jTable_Preparacao.getWidth()-jScrollPane_Preparacao.getWidth());
		// Example: a 900-wide table in a 610-wide pane gives dx 290, dx_expand 340, w1 980 and a
		// target width of (int)(0.68*980)=666. When every table fits, dx stays 0, dx_expand is 50,
		// w1 is 690 and the target is 469.
		print_handler.dx_expand=dx+50;
		int w1=jPanel_Header.getWidth()+print_handler.dx_expand;
		print_handler.scaleToWidth((int)(0.68*w1));
		  print_handler.margem_y=50;
		  print_handler.margem_x=10;
		  // Landscape gives the widened printout more horizontal room.
		  print_handler.setOrientation(PageFormat.LANDSCAPE);
		  print_handler.header=_lib.get_titulo(caption);
		  print_handler.footer_medida="Formul\u00e1rio PRODER";
		  print_handler.footer_pag=_lib.get_pagina(caption);
		  // The footer carries the value of the field named nome in CBData.Promotor.
		  print_handler.footer_promotor=CBData.Promotor.getByName("nome").v;
		  print_handler.print_page();
	}
	/* (non-Javadoc)
	 * @see fme.Pagina_Base#print(java.awt.Graphics, java.awt.print.PageFormat, int)
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		// Forwards the printing callback; print_handler is set only by print_page, so before that
		// call the field is still null.
		return print_handler.print(g,pf,pageIndex);
	}

	/* (non-Javadoc)
	 * @see fme.Pagina_Base#clear_page()
	 */
	public void clear_page()
	{
		// Empties the three tables behind the page, in the same order as the panels.
		CBData.Caract_Instalacao.clear();
		CBData.Caract_InstalacaoAprov.clear();
		CBData.Caract_Preparacao.clear();
	}

	/* (non-Javadoc)
	 * @see fme.Pagina_Base#validar_pg()
	 */
	public CHValid_Grp validar_pg()
	{
		// The group takes its title from the caption stored under the key PG10_CaractLocais2 and
		// gets one subgroup per table; each validar call is passed null.
		CHValid_Grp grp_ret=new CHValid_Grp(fmeFrame.Paginas.getCaption("PG10_CaractLocais2"));
		grp_ret.add_grp(CBData.Caract_Instalacao.validar(null));
		grp_ret.add_grp(CBData.Caract_InstalacaoAprov.validar(null));
		grp_ret.add_grp(CBData.Caract_Preparacao.validar(null));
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
			jLabel_title.setBounds(new Rectangle(6, 5, 328, 15));
			jLabel_title.setText("CARACTERIZA\u00c7\u00c3O DOS LOCAIS");
			jPanel_Header = new JPanel();
			jPanel_Header.setLayout(null);
			jPanel_Header.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			// The header sits 15 px from the top-left corner, and the first table panel starts 10
			// px below its bottom edge (15+25+10=50).
			jPanel_Header.setLocation(new Point(15, 15));
			jPanel_Header.setSize(new Dimension(640, 25));
			jPanel_Header.add(jLabel_title, null);
		}
		return jPanel_Header;
	}

	/**
	 * This method initializes jPanel_Instalacao	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getJPanel_Instalacao() {
		if (jPanel_Instalacao == null) {
			jLabel_Instalacao = new JLabel();
			jLabel_Instalacao.setText("Instala\u00e7\u00e3o - Planta\u00e7\u00e3o/Sementeira");
			jLabel_Instalacao.setSize(new Dimension(521, 16));
			jLabel_Instalacao.setLocation(new Point(15, 12));
			jLabel_Instalacao.setFont(fmeFrame.letra_titulo);
			// The panel is assigned before the scroll pane is built: the table takes it as parent.
			jPanel_Instalacao = new JPanel();
			jPanel_Instalacao.setLayout(null);
			jPanel_Instalacao.setBorder(fmeFrame.bordo_gravado);
			jPanel_Instalacao.setSize(new Dimension(640, 300));
			// The panels are stacked at y 50, 360 and 670: each is 300 high, with a 10 px gap
			// between them.
			jPanel_Instalacao.setLocation(new Point(15, 50));
			jPanel_Instalacao.setName("Panel_Instalacao");
			jPanel_Instalacao.add(jLabel_Instalacao, null);
			jPanel_Instalacao.add(getJScrollPane_Instalacao(), null);
		}
		return jPanel_Instalacao;
	}
	/**
	 * This method initializes the scroll pane of Instalacao; its width is read by the table to size
	 * the columns.
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_Instalacao() {
		if (jScrollPane_Instalacao == null) {
			jScrollPane_Instalacao = new JScrollPane();
			jScrollPane_Instalacao.setAutoscrolls(true);
			// With both bars always shown, the viewport keeps the same size whether or not rows
			// and columns overflow.
			jScrollPane_Instalacao.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_Instalacao.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			// At (15,37), the 610x250 pane sits below the 16-px title and leaves 15 px on each
			// side and 13 px below inside the 640x300 panel.
			jScrollPane_Instalacao.setSize(new Dimension(610, 250));
			jScrollPane_Instalacao.setName("j_ScrollPane_Instalacao");
			jScrollPane_Instalacao.setLocation(new Point(15, 37));
			jScrollPane_Instalacao.setViewportView(getJTable_Instalacao());
		}
		return jScrollPane_Instalacao;
	}
	/**
	 * This method initializes the table of Instalacao	
	 * 	
	 * @return JTable_Tip	
	 */    
	public JTable_Tip getJTable_Instalacao() {
		if (jTable_Instalacao == null) {
			// This runs only once, during construction through getJPanel_Instalacao, when the
			// panel is already assigned; later callers of this public getter get the same table.
			jTable_Instalacao = new JTable_Tip(60,31,jPanel_Instalacao);
			jTable_Instalacao.setRowHeight(18);
			jTable_Instalacao.setFont(fmeFrame.letra);
		}
		return jTable_Instalacao;
	}

	/**
	 * This method initializes jPanel_InstalacaoAprov	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getJPanel_InstalacaoAprov() {
		if (jPanel_InstalacaoAprov == null) {
			jLabel_InstalacaoAprov = new JLabel();
			jLabel_InstalacaoAprov.setText("Aproveitamento da Regenera\u00e7\u00e3o Natural");
			jLabel_InstalacaoAprov.setSize(new Dimension(521, 16));
			jLabel_InstalacaoAprov.setLocation(new Point(15, 12));
			jLabel_InstalacaoAprov.setFont(fmeFrame.letra_titulo);
			// The panel is assigned before the scroll pane is built: the table takes it as parent.
			jPanel_InstalacaoAprov = new JPanel();
			jPanel_InstalacaoAprov.setLayout(null);
			jPanel_InstalacaoAprov.setBorder(fmeFrame.bordo_gravado);
			jPanel_InstalacaoAprov.setSize(new Dimension(640, 300));
			jPanel_InstalacaoAprov.setLocation(new Point(15, 360));
			jPanel_InstalacaoAprov.setName("Panel_InstalacaoAprov");
			jPanel_InstalacaoAprov.add(jLabel_InstalacaoAprov, null);
			jPanel_InstalacaoAprov.add(getJScrollPane_InstalacaoAprov(), null);
		}
		return jPanel_InstalacaoAprov;
	}
	/**
	 * This method initializes the scroll pane of InstalacaoAprov; its width is read by the table to size
	 * the columns.
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_InstalacaoAprov() {
		if (jScrollPane_InstalacaoAprov == null) {
			jScrollPane_InstalacaoAprov = new JScrollPane();
			jScrollPane_InstalacaoAprov.setAutoscrolls(true);
			jScrollPane_InstalacaoAprov.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_InstalacaoAprov.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_InstalacaoAprov.setSize(new Dimension(610, 250));
			jScrollPane_InstalacaoAprov.setName("j_ScrollPane_InstalacaoAprov");
			jScrollPane_InstalacaoAprov.setLocation(new Point(15, 37));
			jScrollPane_InstalacaoAprov.setViewportView(getJTable_InstalacaoAprov());
		}
		return jScrollPane_InstalacaoAprov;
	}
	/**
	 * This method initializes the table of InstalacaoAprov	
	 * 	
	 * @return JTable_Tip	
	 */    
	public JTable_Tip getJTable_InstalacaoAprov() {
		if (jTable_InstalacaoAprov == null) {
			// Built during construction the same way, after jPanel_InstalacaoAprov is assigned, so
			// the table receives a non-null panel.
			jTable_InstalacaoAprov = new JTable_Tip(60,31,jPanel_InstalacaoAprov);
			jTable_InstalacaoAprov.setRowHeight(18);
			jTable_InstalacaoAprov.setFont(fmeFrame.letra);
		}
		return jTable_InstalacaoAprov;
	}

	/**
	 * This method initializes jPanel_Preparacao	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getJPanel_Preparacao() {
		if (jPanel_Preparacao == null) {
			jLabel_Preparacao = new JLabel();
			jLabel_Preparacao.setText("Prepara\u00e7\u00e3o do Terreno");
			jLabel_Preparacao.setSize(new Dimension(521, 16));
			jLabel_Preparacao.setLocation(new Point(15, 12));
			jLabel_Preparacao.setFont(fmeFrame.letra_titulo);
			// The panel is assigned before the scroll pane is built: the table takes it as parent.
			jPanel_Preparacao = new JPanel();
			jPanel_Preparacao.setLayout(null);
			jPanel_Preparacao.setBorder(fmeFrame.bordo_gravado);
			jPanel_Preparacao.setSize(new Dimension(640, 300));
			jPanel_Preparacao.setLocation(new Point(15, 670));
			jPanel_Preparacao.setName("Panel_Preparacao");
			jPanel_Preparacao.add(jLabel_Preparacao, null);
			jPanel_Preparacao.add(getJScrollPane_Preparacao(), null);
		}
		return jPanel_Preparacao;
	}
	/**
	 * This method initializes the scroll pane of Preparacao; its width is read by the table to size
	 * the columns.
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_Preparacao() {
		if (jScrollPane_Preparacao == null) {
			jScrollPane_Preparacao = new JScrollPane();
			jScrollPane_Preparacao.setAutoscrolls(true);
			jScrollPane_Preparacao.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			// Unlike the other two panes, this horizontal bar appears only when the table is wider
			// than the viewport, so when the columns fit, the viewport gains the bar's height.
			jScrollPane_Preparacao.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Preparacao.setSize(new Dimension(610, 250));
			jScrollPane_Preparacao.setName("j_ScrollPane_Preparacao");
			jScrollPane_Preparacao.setLocation(new Point(15, 37));
			jScrollPane_Preparacao.setViewportView(getJTable_Preparacao());
		}
		return jScrollPane_Preparacao;
	}
	/**
	 * This method initializes the table of Preparacao	
	 * 	
	 * @return JTable_Tip	
	 */    
	public JTable_Tip getJTable_Preparacao() {
		if (jTable_Preparacao == null) {
			// Built during construction after jPanel_Preparacao is assigned; print_page measures
			// this table's width against its scroll pane.
			jTable_Preparacao = new JTable_Tip(60,31,jPanel_Preparacao);
			jTable_Preparacao.setRowHeight(18);
			jTable_Preparacao.setFont(fmeFrame.letra);
		}
		return jTable_Preparacao;
	}
}
