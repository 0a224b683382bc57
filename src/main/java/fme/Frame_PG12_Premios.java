/*
 * Builds a premiums page with two titled panels under a header. The maintenance panel holds a
 * table, its read-only total, and editable start and end years. The income panel holds a table
 * with two read-only totals. Both panels are built lazily through getters, and the table inside
 * each takes its panel as parent. positionPanels places the panels, shows or hides the income
 * panel with all its parts, and derives the page height from the last visible panel. It must run
 * after the content pane exists, as initialize ensures. Clearing and validation go to three CBData
 * objects.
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
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

/**
 * Premiums page: the annual maintenance premium and, below it, the income premium, which
 * positionPanels shows or hides.
 */
public class Frame_PG12_Premios extends DefaultFrame implements Pagina_Base{
    private static final long serialVersionUID = 1L;
    private JPanel jContentPane = null;
	/**
	 * Replaced by positionPanels: 688 with the income panel shown, 388 without it.
	 */
	private int my_height=700;
	private int my_width=670;
	private JPanel jPanel_Header = null;
	private JLabel jLabel_title = null;

	private JPanel jPanel_premioManu = null;
	private JScrollPane jScrollPane_premioManu = null;
	private JTable_Tip jTable_Tip_PremioManu = null;
	private JTextField jTextField_TotalManu = null;
	private JTextField jTextField_AnoInicial = null;
	private JTextField jTextField_anoFinal = null;

	private JPanel jPanel_premioRendi = null;
	private JScrollPane jScrollPane_premioRendi = null;
	private JTable_Tip jTable_Tip_PremioRendi = null;
	private JTextField jTextField_TotalRendi = null;
	private JTextField jTextField_TotalRendi2 = null;

	public static CBRegisto_Premios Registos = null;
	public static CBTabela_PremioManutencao PremioManutencao = null;
	public static CBTabela_PremioRendimento PremioRendimento = null;

	public Frame_PG12_Premios() {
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
		// setContentPane must run first because positionPanels writes to jContentPane directly and
		// needs it built.
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// The page starts with the income-premium panel shown.
		positionPanels(true);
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
			jContentPane.add(getJPanel_premioManu(), null);
			jContentPane.add(getJPanel_premioRendi(), null);
		}
		return jContentPane;
	}

	/**
	 * flag true shows the income-premium panel (table and both totals) under the maintenance
	 * panel; false hides it. The page height follows the last visible panel.
	 */
	void positionPanels(boolean flag)
	{
		// Both panels are placed on every call, including the one being hidden, so a later call
		// with true needs no extra layout step.
		getJPanel_premioManu().setLocation(15, 50);
		// With the maintenance panel 318 high, y is 50 + 318 + 10 = 378.
		int y=jPanel_premioManu.getY()+jPanel_premioManu.getHeight()+10;
		getJPanel_premioRendi().setLocation(15, y);
		jPanel_premioRendi.setVisible(flag);
		getJScrollPane_premioRendi().setVisible(flag);
		getJTable_Tip_PremioRendi().setVisible(flag);
		getJTextField_TotalRendi().setVisible(flag);
		getJTextField_TotalRendi2().setVisible(flag);
		// With flag true, y becomes 378 + 290 + 10 = 678 and the page 688 high; with flag false, y
		// stays at 378 and the page is 388.
		if (flag) y=jPanel_premioRendi.getY()+jPanel_premioRendi.getHeight()+10;
		my_height=y+10;
		jContentPane.setSize(new Dimension(my_width, my_height));
		// getPreferredSize reads my_height, so the preferred size changes together with the frame
		// size set here; revalidate and repaint then show the new layout.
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
		print_handler.scaleToWidth((int)(1.05*jPanel_premioManu.getWidth()));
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
		// Clears the record and both premium tables; the income panel's visibility is left as
		// positionPanels last set it.
		CBData.RegistoPremios.clear();
		CBData.PremioManutencao.clear();
		CBData.PremioRendimento.clear();
	}

	/* (non-Javadoc)
	 * @see fme.Pagina_Base#validar_pg()
	 */
	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp_ret=new CHValid_Grp(fmeFrame.Paginas.getCaption("PG12_Premios"));
		// The record is checked first, then the maintenance table, then the income table; the
		// income table is validated here even while its panel is hidden.
		grp_ret.add_grp(CBData.RegistoPremios.validar());
		grp_ret.add_grp(CBData.PremioManutencao.validar(null));
		grp_ret.add_grp(CBData.PremioRendimento.validar(null));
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
			jLabel_title.setText("PR\u00c9MIOS");
			jPanel_Header = new JPanel();
			jPanel_Header.setLayout(null);
			jPanel_Header.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			jPanel_Header.setLocation(new Point(15, 15));
			jPanel_Header.setSize(new Dimension(640, 25));
			jPanel_Header.add(jLabel_title, null);
		}
		return jPanel_Header;
	}

	private JLabel newLabel(String text, int left, int top, int width, int height)
	{
		JLabel l=new JLabel(text);
		l.setBounds(new Rectangle(left, top, width, height));
		l.setFont(fmeFrame.letra);
		return l;
	}
	private JTextField newField(int left, int top, int width, boolean editable)
	{
		// Every field is 20 high and right-aligned; editable false is passed for the three totals
		// and true for the two year fields.
		JTextField f=new JTextField();
		f.setBounds(new Rectangle(left, top, width, 20));
		f.setHorizontalAlignment(JTextField.RIGHT);
		f.setFont(fmeFrame.letra);
		f.setEditable(editable);
		return f;
	}
	private JScrollPane newScrollPane(String name)
	{
		JScrollPane sp = new JScrollPane();
		sp.setAutoscrolls(true);
		sp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		// Unlike the operation page, the horizontal bar appears only when a table is wider than
		// the 610-pixel pane.
		sp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		sp.setSize(new Dimension(610, 200));
		sp.setName(name);
		sp.setLocation(new Point(15, 45));
		return sp;
	}
	private JTable_Tip newTable(JPanel parent)
	{
		JTable_Tip t = new JTable_Tip(60,31,parent);
		t.setRowHeight(18);
		t.setFont(fmeFrame.letra);
		return t;
	}

	// ---------------------------------------------------------------- maintenance premium
	private JPanel getJPanel_premioManu() {
		if (jPanel_premioManu == null) {
			JLabel title=newLabel("Pr\u00e9mio anual \u00e0 Manuten\u00e7\u00e3o", 15, 14, 600, 16);
			// The title font is set after newLabel has applied the body font, so the title font
			// wins.
			title.setFont(fmeFrame.letra_titulo);
			jPanel_premioManu = new JPanel();
			jPanel_premioManu.setLayout(null);
			jPanel_premioManu.setBorder(fmeFrame.bordo_gravado);
			jPanel_premioManu.setName("Panel_Quadro");
			jPanel_premioManu.add(title, null);
			// jPanel_premioManu is assigned above before this call, because the table built inside
			// takes it as its parent.
			jPanel_premioManu.add(getJScrollPane_premioManu(), null);
			// The totals row sits 10 pixels below the scroll pane: 45 + 200 + 10 = 255.
			int y=jScrollPane_premioManu.getY()+jScrollPane_premioManu.getHeight()+10;
			jPanel_premioManu.add(newLabel("Total (\u20ac)", 15, y, 120, 20), null);
			jPanel_premioManu.add(getJTextField_TotalManu(), null);
			// getJTextField_TotalManu creates the field at top 0; this call moves it to the row's
			// y.
			jTextField_TotalManu.setLocation(140, y);
			// The years row is 28 pixels lower, at 283; the panel ends 20 + 15 below it, making it
			// 318 high.
			y+=28;
			jPanel_premioManu.add(newLabel("Per\u00edodo de atribui\u00e7\u00e3o: ano inicial", 15, y, 190, 20), null);
			jPanel_premioManu.add(getJTextField_AnoInicial(), null);
			jTextField_AnoInicial.setLocation(210, y);
			jPanel_premioManu.add(newLabel("ano final", 290, y, 60, 20), null);
			jPanel_premioManu.add(getJTextField_anoFinal(), null);
			jTextField_anoFinal.setLocation(355, y);
			jPanel_premioManu.setSize(new Dimension(640, y+20+15));
		}
		return jPanel_premioManu;
	}
	public JScrollPane getJScrollPane_premioManu() {
		if (jScrollPane_premioManu == null) {
			jScrollPane_premioManu = newScrollPane("j_ScrollPane_premioManu");
			jScrollPane_premioManu.setViewportView(getJTable_Tip_PremioManu());
		}
		return jScrollPane_premioManu;
	}
	public JTable_Tip getJTable_Tip_PremioManu() {
		if (jTable_Tip_PremioManu == null) {
			jTable_Tip_PremioManu = newTable(jPanel_premioManu);
		}
		return jTable_Tip_PremioManu;
	}
	public JTextField getJTextField_TotalManu() {
		if (jTextField_TotalManu == null) {
			jTextField_TotalManu = newField(140, 0, 120, false);
		}
		return jTextField_TotalManu;
	}
	public JTextField getJTextField_AnoInicial() {
		if (jTextField_AnoInicial == null) {
			// The year fields are the only editable ones on this panel, 60 wide at x 210 and 355,
			// after labels ending at 205 and 350.
			jTextField_AnoInicial = newField(210, 0, 60, true);
		}
		return jTextField_AnoInicial;
	}
	public JTextField getJTextField_anoFinal() {
		if (jTextField_anoFinal == null) {
			jTextField_anoFinal = newField(355, 0, 60, true);
		}
		return jTextField_anoFinal;
	}

	// ---------------------------------------------------------------- income premium
	private JPanel getJPanel_premioRendi() {
		if (jPanel_premioRendi == null) {
			JLabel title=newLabel("Pr\u00e9mio anual por perda de Rendimento", 15, 14, 600, 16);
			title.setFont(fmeFrame.letra_titulo);
			jPanel_premioRendi = new JPanel();
			jPanel_premioRendi.setLayout(null);
			jPanel_premioRendi.setBorder(fmeFrame.bordo_gravado);
			jPanel_premioRendi.setName("Panel_Quadro");
			jPanel_premioRendi.add(title, null);
			// jPanel_premioRendi is already set at this point, since the table created inside the
			// scroll pane uses it as parent.
			jPanel_premioRendi.add(getJScrollPane_premioRendi(), null);
			// Uses the same 255 row as the maintenance totals; with no second row, the panel is
			// 255 + 20 + 15 = 290 high.
			int y=jScrollPane_premioRendi.getY()+jScrollPane_premioRendi.getHeight()+10;
			jPanel_premioRendi.add(newLabel("Total a 10 anos (\u20ac)", 15, y, 120, 20), null);
			jPanel_premioRendi.add(getJTextField_TotalRendi(), null);
			jTextField_TotalRendi.setLocation(140, y);
			// The second total's label spans 290 to 410 and its field starts at 415, mirroring the
			// first pair's label at 15 to 135 and field at 140.
			jPanel_premioRendi.add(newLabel("Total a 15 anos (\u20ac)", 290, y, 120, 20), null);
			jPanel_premioRendi.add(getJTextField_TotalRendi2(), null);
			jTextField_TotalRendi2.setLocation(415, y);
			jPanel_premioRendi.setSize(new Dimension(640, y+20+15));
		}
		return jPanel_premioRendi;
	}
	public JScrollPane getJScrollPane_premioRendi() {
		if (jScrollPane_premioRendi == null) {
			jScrollPane_premioRendi = newScrollPane("j_ScrollPane_premioRendi");
			jScrollPane_premioRendi.setViewportView(getJTable_Tip_PremioRendi());
		}
		return jScrollPane_premioRendi;
	}
	public JTable_Tip getJTable_Tip_PremioRendi() {
		if (jTable_Tip_PremioRendi == null) {
			jTable_Tip_PremioRendi = newTable(jPanel_premioRendi);
		}
		return jTable_Tip_PremioRendi;
	}
	public JTextField getJTextField_TotalRendi() {
		if (jTextField_TotalRendi == null) {
			jTextField_TotalRendi = newField(140, 0, 120, false);
		}
		return jTextField_TotalRendi;
	}
	public JTextField getJTextField_TotalRendi2() {
		if (jTextField_TotalRendi2 == null) {
			jTextField_TotalRendi2 = newField(415, 0, 120, false);
		}
		return jTextField_TotalRendi2;
	}
}
