/*
 * Builds a fixed 670×680 page with absolute positions: a title header, then two bordered panels,
 * one for the sites and one for the species to plant. Each panel holds a scroll pane around a
 * 60-row, 31-column JTable_Tip. Each getter creates its component on the first call, so
 * getJContentPane builds the whole tree in order: header, then panel, scroll pane and table for
 * each section. print_page sets up the print_handler that print later uses, so it must run first.
 * clear_page and validar_pg work on CBData.Caract_Locais and CBData.Caract_Especies, not on the
 * Swing tables.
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
 * Page of the site characterization: the sites table (Caract_Locais) and the species to plant
 * (Caract_Especies).
 */
public class Frame_PG9_CaractLocais extends DefaultFrame implements Pagina_Base{
    private static final long serialVersionUID = 1L;
    private JPanel jContentPane = null;
	/**
	 * One size is used for setSize, the content pane and getPreferredSize. The panels fit inside
	 * it: header at y 15 (25 high), sites at y 50 to 350, species at y 360 to 660.
	 */
	private int my_height=680;
	private int my_width=670;
	private JPanel jPanel_Header = null;
	private JLabel jLabel_title = null;
	private JPanel jPanel_Locais = null;
	private JLabel jLabel_Locais = null;
	private JScrollPane jScrollPane_Locais = null;
	private JTable_Tip jTable_Locais = null;
	private JPanel jPanel_Especies = null;
	private JLabel jLabel_Especies = null;
	private JScrollPane jScrollPane_Especies = null;
	private JTable_Tip jTable_Especies = null;
	public static CBTabela_Locais Locais=null;
	public static CBTabela_Especies Especies=null;
	/**
	 * The constructor builds the whole component tree, so the public table and scroll pane getters
	 * later return existing objects.
	 */
	public Frame_PG9_CaractLocais() {
		initialize();
	}
	/**
	 * Returns the fixed size whatever the current bounds are, so an enclosing layout always
	 * reserves 670×680.
	 */
	public Dimension getPreferredSize()
	{
		return new Dimension(my_width,my_height);
	}	
	/**
	 * This method initializes this
	 */
	private void initialize() {
		// getJContentPane runs here, inside setContentPane, and creates every child before the
		// frame is sized and locked.
		this.setSize(my_width, my_height);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// Null layout: every child keeps the explicit location and size its getter gave it.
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
		// Lazy creation: later calls return the same panel and do not add the children a second
		// time.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(javax.swing.BorderFactory.createEmptyBorder(0,0,0,0));
			jContentPane.setSize(new Dimension(my_width, my_height));
			jContentPane.add(getJPanel_Header(), null);
			jContentPane.add(getJPanel_Locais(), null);
			jContentPane.add(getJPanel_Especies(), null);
		}
		return jContentPane;
	}
	/* (non-Javadoc)
	 * @see fme.Pagina_Base#print_page()
	 */
	public void print_page() {
		String caption=fmeFrame.Paginas.getCaption();
		// A new handler replaces any earlier one on each call; print() then delegates to this
		// instance.
		print_handler=new CHPrint(this);
		print_handler.start();
		// widen the printout so the widest table fits
		int dx=Math.max(jTable_Locais.getWidth()-jScrollPane_Locais.getWidth(),
				jTable_Especies.getWidth()-jScrollPane_Especies.getWidth());
		// Example: a sites table 900 wide in its 610 scroll pane and a species table exactly 610
		// give dx = max(290, 0) = 290, so dx_expand = 340.
		print_handler.dx_expand=dx+50;
		// Continuing the example: w1 = 640 + 340 = 980, and the print width is (int)(0.68 × 980) =
		// 666, because the cast truncates 666.4.
		int w1=jPanel_Header.getWidth()+print_handler.dx_expand;
		print_handler.scaleToWidth((int)(0.68*w1));
		  print_handler.margem_y=50;
		  print_handler.margem_x=10;
		  print_handler.setOrientation(PageFormat.LANDSCAPE);
		  print_handler.header=_lib.get_titulo(caption);
		  print_handler.footer_medida="Formul\u00e1rio PRODER";
		  print_handler.footer_pag=_lib.get_pagina(caption);
		  // The footer shows the "nome" field of the promoter record.
		  print_handler.footer_promotor=CBData.Promotor.getByName("nome").v;
		  print_handler.print_page();
	}
	/* (non-Javadoc)
	 * @see fme.Pagina_Base#print(java.awt.Graphics, java.awt.print.PageFormat, int)
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		// Works only with the handler set up by the most recent print_page call.
		return print_handler.print(g,pf,pageIndex);
	}

	/* (non-Javadoc)
	 * @see fme.Pagina_Base#clear_page()
	 */
	public void clear_page()
	{
		// Clears both data sets in order; nothing here resets the Swing tables themselves.
		CBData.Caract_Locais.clear();
		CBData.Caract_Especies.clear();
	}

	/* (non-Javadoc)
	 * @see fme.Pagina_Base#validar_pg()
	 */
	public CHValid_Grp validar_pg()
	{
		// The group takes the caption stored under the key PG9_CaractLocais. The sites results are
		// added before the species results, which sets their order in the group.
		CHValid_Grp grp_ret=new CHValid_Grp(fmeFrame.Paginas.getCaption("PG9_CaractLocais"));
		grp_ret.add_grp(CBData.Caract_Locais.validar(null));
		grp_ret.add_grp(CBData.Caract_Especies.validar(null));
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
			// Header x (15) and width (640) match both section panels, so the left and right edges
			// line up.
			jPanel_Header.setLocation(new Point(15, 15));
			jPanel_Header.setSize(new Dimension(640, 25));
			jPanel_Header.add(jLabel_title, null);
		}
		return jPanel_Header;
	}

	/**
	 * This method initializes jPanel_Locais	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getJPanel_Locais() {
		if (jPanel_Locais == null) {
			jLabel_Locais = new JLabel();
			jLabel_Locais.setText("Caracteriza\u00e7\u00e3o dos Locais");
			jLabel_Locais.setSize(new Dimension(521, 16));
			jLabel_Locais.setLocation(new Point(15, 12));
			jLabel_Locais.setFont(fmeFrame.letra_titulo);
			// The panel is assigned before the scroll pane is built: the table takes it as parent.
			jPanel_Locais = new JPanel();
			jPanel_Locais.setLayout(null);
			jPanel_Locais.setBorder(fmeFrame.bordo_gravado);
			jPanel_Locais.setSize(new Dimension(640, 300));
			jPanel_Locais.setLocation(new Point(15, 50));
			jPanel_Locais.setName("Panel_Locais");
			jPanel_Locais.add(jLabel_Locais, null);
			// getJScrollPane_Locais leads to getJTable_Locais, which passes jPanel_Locais to the
			// table. That field must already hold this panel, which is why the scroll pane is
			// added last.
			jPanel_Locais.add(getJScrollPane_Locais(), null);
		}
		return jPanel_Locais;
	}
	/**
	 * This method initializes jScrollPane_Locais; its width is read by the table to size the
	 * columns.
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_Locais() {
		if (jScrollPane_Locais == null) {
			jScrollPane_Locais = new JScrollPane();
			jScrollPane_Locais.setAutoscrolls(true);
			// Both scroll bars are always shown for the sites table. The species pane shows its
			// horizontal bar only as needed.
			jScrollPane_Locais.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_Locais.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			// The pane is 610 wide at x 15 in a 640-wide panel, leaving a 15 px margin on each
			// side. y 37 puts it below the label, which ends at 12 + 16 = 28.
			jScrollPane_Locais.setSize(new Dimension(610, 250));
			jScrollPane_Locais.setName("j_ScrollPane_Locais");
			jScrollPane_Locais.setLocation(new Point(15, 37));
			jScrollPane_Locais.setViewportView(getJTable_Locais());
		}
		return jScrollPane_Locais;
	}
	/**
	 * This method initializes jTable_Locais	
	 * 	
	 * @return JTable_Tip	
	 */    
	public JTable_Tip getJTable_Locais() {
		if (jTable_Locais == null) {
			// Arguments are 60 rows, 31 columns and the owning panel. If this getter were first
			// reached before getJPanel_Locais assigned its field, the table would get a null
			// parent.
			jTable_Locais = new JTable_Tip(60,31,jPanel_Locais);
			jTable_Locais.setRowHeight(18);
			jTable_Locais.setFont(fmeFrame.letra);
		}
		return jTable_Locais;
	}

	/**
	 * This method initializes jPanel_Especies	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getJPanel_Especies() {
		if (jPanel_Especies == null) {
			jLabel_Especies = new JLabel();
			jLabel_Especies.setText("Esp\u00e9cies a Instalar");
			jLabel_Especies.setSize(new Dimension(521, 16));
			jLabel_Especies.setLocation(new Point(15, 12));
			jLabel_Especies.setFont(fmeFrame.letra_titulo);
			// As with the sites panel, the field is assigned before getJScrollPane_Especies runs,
			// so getJTable_Especies receives this panel rather than null.
			jPanel_Especies = new JPanel();
			jPanel_Especies.setLayout(null);
			jPanel_Especies.setBorder(fmeFrame.bordo_gravado);
			jPanel_Especies.setSize(new Dimension(640, 300));
			// y 360 = 50 + 300 + a 10 px gap below the sites panel.
			jPanel_Especies.setLocation(new Point(15, 360));
			jPanel_Especies.setName("Panel_Especies");
			jPanel_Especies.add(jLabel_Especies, null);
			jPanel_Especies.add(getJScrollPane_Especies(), null);
		}
		return jPanel_Especies;
	}
	/**
	 * This method initializes jScrollPane_Especies	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_Especies() {
		if (jScrollPane_Especies == null) {
			jScrollPane_Especies = new JScrollPane();
			jScrollPane_Especies.setAutoscrolls(true);
			jScrollPane_Especies.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_Especies.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Especies.setSize(new Dimension(610, 250));
			jScrollPane_Especies.setName("j_ScrollPane_Especies");
			jScrollPane_Especies.setLocation(new Point(15, 37));
			jScrollPane_Especies.setViewportView(getJTable_Especies());
		}
		return jScrollPane_Especies;
	}
	/**
	 * This method initializes jTable_Especies	
	 * 	
	 * @return JTable_Tip	
	 */    
	public JTable_Tip getJTable_Especies() {
		if (jTable_Especies == null) {
			// Same size and parent rule as the sites table: 60 rows, 31 columns, and
			// jPanel_Especies must exist when this first runs.
			jTable_Especies = new JTable_Tip(60,31,jPanel_Especies);
			jTable_Especies.setRowHeight(18);
			jTable_Especies.setFont(fmeFrame.letra);
		}
		return jTable_Especies;
	}
}
