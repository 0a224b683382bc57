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
 * Page of the investment characteristics per site: plants, trees and stems to remove
 * (CaractInvestimento), pruning (CaractInvestimento2), plant health and fertilization
 * (CaractInvestimento3).
 */
public class Frame_PG11_CaractInvestimentos extends DefaultFrame implements Pagina_Base{
    private static final long serialVersionUID = 1L;
    private JPanel jContentPane = null;
	private int my_height=1080;
	private int my_width=670;
	private JPanel jPanel_Header = null;
	private JLabel jLabel_title = null;
	private JPanel jPanel_Tip = null;
	private JLabel jLabel_Tip = null;
	private JScrollPane jScrollPane_Tip = null;
	private JTable_Tip jTable_Tip = null;
	private JPanel jPanel_Tip2 = null;
	private JLabel jLabel_Tip2 = null;
	private JScrollPane jScrollPane_Tip2 = null;
	private JTable_Tip jTable_Tip2 = null;
	private JPanel jPanel_Tip3 = null;
	private JLabel jLabel_Tip3 = null;
	private JScrollPane jScrollPane_Tip3 = null;
	private JTable_Tip jTable_Tip3 = null;
	public static CBTabela_CaractInvestimento CaractInvestimento=null;
	public static CBTabela_CaractInvestimento2 CaractInvestimento2=null;
	public static CBTabela_CaractInvestimento3 CaractInvestimento3=null;
	public Frame_PG11_CaractInvestimentos() {
		initialize();
	}
	/**
	 * Always this fixed size, so an enclosing container makes room for the whole page.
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
		// Null layout: children are placed by their own location and size.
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
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(javax.swing.BorderFactory.createEmptyBorder(0,0,0,0));
			jContentPane.setSize(new Dimension(my_width, my_height));
			jContentPane.add(getJPanel_Header(), null);
			jContentPane.add(getJPanel_Tip(), null);
			jContentPane.add(getJPanel_Tip2(), null);
			jContentPane.add(getJPanel_Tip3(), null);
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
		// widen the printout so the widest table fits
		int dx=0;
		// Each term is how far a table overflows its scroll pane. Example: a table 800 wide in a
		// 610 pane gives 190, dx_expand 240, w1 640+240 = 880, and a scale width of (int)598.4 =
		// 598.
		dx=Math.max(dx,jTable_Tip.getWidth()-jScrollPane_Tip.getWidth());
		dx=Math.max(dx,jTable_Tip2.getWidth()-jScrollPane_Tip2.getWidth());
		dx=Math.max(dx,jTable_Tip3.getWidth()-jScrollPane_Tip3.getWidth());
		print_handler.dx_expand=dx+50;
		int w1=jPanel_Header.getWidth()+print_handler.dx_expand;
		print_handler.scaleToWidth((int)(0.68*w1));
		  print_handler.margem_y=50;
		  print_handler.margem_x=10;
		  print_handler.setOrientation(PageFormat.LANDSCAPE);
		  print_handler.header=_lib.get_titulo(caption);
		  print_handler.footer_medida="Formul\u00e1rio PRODER";
		  print_handler.footer_pag=_lib.get_pagina(caption);
		  // Requires the Promotor data to have a field named "nome".
		  print_handler.footer_promotor=CBData.Promotor.getByName("nome").v;
		  print_handler.print_page();
	}
	/* (non-Javadoc)
	 * @see fme.Pagina_Base#print(java.awt.Graphics, java.awt.print.PageFormat, int)
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		// print_page must run first. print_handler is null until then.
		return print_handler.print(g,pf,pageIndex);
	}

	/* (non-Javadoc)
	 * @see fme.Pagina_Base#clear_page()
	 */
	public void clear_page()
	{
		// Clears only the data of this page's three tables.
		CBData.CaractInvestimento.clear();
		CBData.CaractInvestimento2.clear();
		CBData.CaractInvestimento3.clear();
	}

	/* (non-Javadoc)
	 * @see fme.Pagina_Base#validar_pg()
	 */
	public CHValid_Grp validar_pg()
	{
		// The group title is found by the page key "PG11_CaractInvestimentos". Results are added
		// in on-screen order.
		CHValid_Grp grp_ret=new CHValid_Grp(fmeFrame.Paginas.getCaption("PG11_CaractInvestimentos"));
		grp_ret.add_grp(CBData.CaractInvestimento.validar(null));
		grp_ret.add_grp(CBData.CaractInvestimento2.validar(null));
		grp_ret.add_grp(CBData.CaractInvestimento3.validar(null));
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
			jLabel_title.setText("CARACTERIZA\u00c7\u00c3O DOS INVESTIMENTOS");
			jPanel_Header = new JPanel();
			jPanel_Header.setLayout(null);
			jPanel_Header.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			jPanel_Header.setLocation(new Point(15, 15));
			jPanel_Header.setSize(new Dimension(640, 25));
			jPanel_Header.add(jLabel_title, null);
		}
		return jPanel_Header;
	}

	/**
	 * This method initializes jPanel_Tip	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getJPanel_Tip() {
		if (jPanel_Tip == null) {
			jLabel_Tip = new JLabel();
			jLabel_Tip.setText("Plantas e \u00e1rvores a retirar, selec\u00e7\u00e3o de varas");
			jLabel_Tip.setSize(new Dimension(521, 16));
			jLabel_Tip.setLocation(new Point(15, 12));
			jLabel_Tip.setFont(fmeFrame.letra_titulo);
			// The panel is assigned before the scroll pane is built: the table takes it as parent.
			jPanel_Tip = new JPanel();
			jPanel_Tip.setLayout(null);
			jPanel_Tip.setBorder(fmeFrame.bordo_gravado);
			// Fits the title at y 12 and the scroll pane from 37 to 327, leaving 13 px below.
			jPanel_Tip.setSize(new Dimension(640, 340));
			jPanel_Tip.setLocation(new Point(15, 50));
			jPanel_Tip.setName("Panel_Tip");
			jPanel_Tip.add(jLabel_Tip, null);
			// The scroll pane getters are named without the Tip suffix their fields carry.
			jPanel_Tip.add(getJScrollPane(), null);
		}
		return jPanel_Tip;
	}
	/**
	 * This method initializes the scroll pane of Tip; its width is read by the table to size
	 * the columns.
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane() {
		if (jScrollPane_Tip == null) {
			jScrollPane_Tip = new JScrollPane();
			jScrollPane_Tip.setAutoscrolls(true);
			// Both bars are always shown, so the viewport size stays the same however large the
			// table grows.
			jScrollPane_Tip.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_Tip.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			// 610 wide at x 15 leaves a 15 px margin on each side of the 640 panel.
			jScrollPane_Tip.setSize(new Dimension(610, 290));
			jScrollPane_Tip.setName("j_ScrollPane_Tip");
			jScrollPane_Tip.setLocation(new Point(15, 37));
			jScrollPane_Tip.setViewportView(getJTable_Tip());
		}
		return jScrollPane_Tip;
	}
	/**
	 * This method initializes the table of Tip	
	 * 	
	 * @return JTable_Tip	
	 */    
	public JTable_Tip getJTable_Tip() {
		if (jTable_Tip == null) {
			// This getter is public, but it must first run from getJPanel_Tip. Called earlier, the
			// table would get a null panel.
			jTable_Tip = new JTable_Tip(60,31,jPanel_Tip);
			jTable_Tip.setRowHeight(18);
			jTable_Tip.setFont(fmeFrame.letra);
		}
		return jTable_Tip;
	}

	/**
	 * This method initializes jPanel_Tip2	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getJPanel_Tip2() {
		if (jPanel_Tip2 == null) {
			jLabel_Tip2 = new JLabel();
			jLabel_Tip2.setText("Podas e desrama\u00e7\u00e3o");
			jLabel_Tip2.setSize(new Dimension(521, 16));
			jLabel_Tip2.setLocation(new Point(15, 12));
			jLabel_Tip2.setFont(fmeFrame.letra_titulo);
			// The panel is assigned before the scroll pane is built: the table takes it as parent.
			jPanel_Tip2 = new JPanel();
			jPanel_Tip2.setLayout(null);
			jPanel_Tip2.setBorder(fmeFrame.bordo_gravado);
			jPanel_Tip2.setSize(new Dimension(640, 340));
			// 400 = 50 + 340 + a 10 px gap.
			jPanel_Tip2.setLocation(new Point(15, 400));
			jPanel_Tip2.setName("Panel_Tip2");
			jPanel_Tip2.add(jLabel_Tip2, null);
			jPanel_Tip2.add(getJScrollPane2(), null);
		}
		return jPanel_Tip2;
	}
	/**
	 * This method initializes the scroll pane of Tip2; its width is read by the table to size
	 * the columns.
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane2() {
		if (jScrollPane_Tip2 == null) {
			jScrollPane_Tip2 = new JScrollPane();
			jScrollPane_Tip2.setAutoscrolls(true);
			jScrollPane_Tip2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_Tip2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_Tip2.setSize(new Dimension(610, 290));
			jScrollPane_Tip2.setName("j_ScrollPane_Tip2");
			jScrollPane_Tip2.setLocation(new Point(15, 37));
			jScrollPane_Tip2.setViewportView(getJTable_Tip2());
		}
		return jScrollPane_Tip2;
	}
	/**
	 * This method initializes the table of Tip2	
	 * 	
	 * @return JTable_Tip	
	 */    
	public JTable_Tip getJTable_Tip2() {
		if (jTable_Tip2 == null) {
			// Needs jPanel_Tip2 already assigned, as in getJPanel_Tip2.
			jTable_Tip2 = new JTable_Tip(60,31,jPanel_Tip2);
			jTable_Tip2.setRowHeight(18);
			jTable_Tip2.setFont(fmeFrame.letra);
		}
		return jTable_Tip2;
	}

	/**
	 * This method initializes jPanel_Tip3	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getJPanel_Tip3() {
		if (jPanel_Tip3 == null) {
			jLabel_Tip3 = new JLabel();
			jLabel_Tip3.setText("Tratamentos fitossanit\u00e1rios e fertiliza\u00e7\u00e3o");
			jLabel_Tip3.setSize(new Dimension(521, 16));
			jLabel_Tip3.setLocation(new Point(15, 12));
			jLabel_Tip3.setFont(fmeFrame.letra_titulo);
			// The panel is assigned before the scroll pane is built: the table takes it as parent.
			jPanel_Tip3 = new JPanel();
			jPanel_Tip3.setLayout(null);
			jPanel_Tip3.setBorder(fmeFrame.bordo_gravado);
			jPanel_Tip3.setSize(new Dimension(640, 340));
			// 750 = 400 + 340 + a 10 px gap.
			jPanel_Tip3.setLocation(new Point(15, 750));
			jPanel_Tip3.setName("Panel_Tip3");
			jPanel_Tip3.add(jLabel_Tip3, null);
			jPanel_Tip3.add(getJScrollPane3(), null);
		}
		return jPanel_Tip3;
	}
	/**
	 * This method initializes the scroll pane of Tip3; its width is read by the table to size
	 * the columns.
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane3() {
		if (jScrollPane_Tip3 == null) {
			jScrollPane_Tip3 = new JScrollPane();
			jScrollPane_Tip3.setAutoscrolls(true);
			jScrollPane_Tip3.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_Tip3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_Tip3.setSize(new Dimension(610, 290));
			jScrollPane_Tip3.setName("j_ScrollPane_Tip3");
			jScrollPane_Tip3.setLocation(new Point(15, 37));
			jScrollPane_Tip3.setViewportView(getJTable_Tip3());
		}
		return jScrollPane_Tip3;
	}
	/**
	 * This method initializes the table of Tip3	
	 * 	
	 * @return JTable_Tip	
	 */    
	public JTable_Tip getJTable_Tip3() {
		if (jTable_Tip3 == null) {
			// Needs jPanel_Tip3 already assigned, as in getJPanel_Tip3.
			jTable_Tip3 = new JTable_Tip(60,31,jPanel_Tip3);
			jTable_Tip3.setRowHeight(18);
			jTable_Tip3.setFont(fmeFrame.letra);
		}
		return jTable_Tip3;
	}
}
