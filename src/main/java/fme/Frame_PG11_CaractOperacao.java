/*
 * Builds a fixed-layout page of four titled tables (expense lines, infrastructures, other
 * investments and project elaboration) stacked under a header. Each panel is built lazily through
 * a chain of getters: panel, then scroll pane, then table. Each table receives its enclosing panel
 * as parent, so a panel field must be assigned before its scroll pane is requested.
 * getJContentPane stacks the finished panels and derives my_height from their sizes, and
 * initialize then applies that height to the frame. Printing, clearing and validation work on
 * CBData objects, and set_params reads the "iva" parameter into showIVA.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Operation page: expense lines, infrastructures, other investments and the project
 * elaboration lines, one bordered panel each, stacked.
 */
public class Frame_PG11_CaractOperacao extends DefaultFrame implements Pagina_Base{
    private static final long serialVersionUID = 1L;
    private JPanel jContentPane = null;
	/**
	 * Starting value only: getJContentPane replaces it with the bottom of the last stacked panel
	 * plus 10, which comes to 1410 with the current panel sizes.
	 */
	private int my_height=1350;
	private int my_width=670;
	private JPanel jPanel_Header = null;
	private JLabel jLabel_title = null;

	private JPanel jPanel_Tip = null;
	private JScrollPane jScrollPane = null;
	private JTable_Tip jTable_Tip = null;

	private JPanel jPanel_Investimento = null;
	private JScrollPane jScrollPane_Investimento = null;
	private JTable_Tip jTable_TipInvestimento = null;

	private JPanel jPanel_3T = null;
	private JScrollPane jScrollPane_3T = null;
	private JTable_Tip jTable_Tip3T = null;

	private JPanel jPanel_Elab = null;
	private JScrollPane jScrollPane_Elab = null;
	private JTable_Tip jTable_Elab = null;

	public boolean showIVA = true;
	public CBTabela_CaractOperacao11 CaractOperacao11 = null;
	public static CBTabela_CaractIntervencoes CaractIntervencoes = null;
	public static CBTabela_Caract3T Caract3T = null;
	public static CBTabela_Elab Elab = null;

	public Frame_PG11_CaractOperacao() {
		initialize();
	}
	public void set_params(HashMap params)
	{
		super.set_params(params);
		// "iva" absent keeps the VAT columns; "false", "0" or "N" hides them.
		Object iva=params==null?null:params.get("iva");
		// A null map or a missing key gives the empty string, which matches none of the three
		// values, so the VAT columns stay shown. The text is trimmed; "false" and "N" compare
		// case-insensitively but "0" compares exactly. So " n " hides the columns, while "no" or
		// "00" keep them.
		String s=iva==null?"":iva.toString().trim();
		showIVA=!(s.equalsIgnoreCase("false") || s.equals("0") || s.equalsIgnoreCase("N"));
	}
	public Dimension getPreferredSize()
	{
		return new Dimension(my_width,my_height);
	}
	/**
	 * This method initializes this
	 */
	private void initialize() {
		// The content pane works out my_height while it stacks the panels.
		this.setContentPane(getJContentPane());
		// my_height is already final here because setContentPane above built and stacked the
		// panels; swapping these two lines would size the frame to the 1350 starting value instead
		// of 1410.
		this.setSize(my_width, my_height);
		this.setResizable(false);
		this.setBorder(null);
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
			// Each getter returns its panel complete with scroll pane and table, so all four panel
			// heights are known before the stacking loop below reads them.
			jContentPane.add(getJPanel_Header(), null);
			jContentPane.add(getJPanel_Tip(), null);
			jContentPane.add(getJPanel_Investimento(), null);
			jContentPane.add(getJPanel_3T(), null);
			jContentPane.add(getJPanel_Elab(), null);
			// Panels are stacked 10 pixels apart under the header.
			int y=50;
			JPanel[] ps={jPanel_Tip,jPanel_Investimento,jPanel_3T,jPanel_Elab};
			for (int i=0;i<ps.length;i++)
			{
				// Scroll panes of 290, 290, 290 and 200 give panels 350, 350, 350 and 260 high, so
				// they land at y 50, 410, 770 and 1130, and the loop ends with y at 1400.
				ps[i].setLocation(15,y);
				y+=ps[i].getHeight()+10;
			}
			// A 10-pixel bottom margin turns 1400 into 1410; the content pane is resized because
			// it was first sized with the 1350 starting value.
			my_height=y+10;
			jContentPane.setSize(new Dimension(my_width, my_height));
		}
		return jContentPane;
	}
	/* (non-Javadoc)
	 * @see fme.Pagina_Base#print_page()
	 */
	public void print_page() {
		// The caption of the page being shown supplies both the printed title and the page-number
		// footer below.
		String caption=fmeFrame.Paginas.getCaption();
		print_handler=new CHPrint(this);
		print_handler.start();
		// widen the printout so the widest table fits
		int dx=0;
		// dx ends as the largest amount by which any table is wider than its scroll pane, or 0
		// when every table fits inside its pane.
		dx=Math.max(dx,jTable_Tip.getWidth()-jScrollPane.getWidth());
		dx=Math.max(dx,jTable_TipInvestimento.getWidth()-jScrollPane_Investimento.getWidth());
		dx=Math.max(dx,jTable_Tip3T.getWidth()-jScrollPane_3T.getWidth());
		dx=Math.max(dx,jTable_Elab.getWidth()-jScrollPane_Elab.getWidth());
		// Example: a 900-pixel table in a 610-pixel pane gives dx 290 and dx_expand 340, so the
		// scale width is 0.68 × (640 + 340) = 666. When every table fits, dx_expand is 50 and the
		// width is 0.68 × 690, truncated to 469.
		print_handler.dx_expand=dx+50;
		int w1=jPanel_Header.getWidth()+print_handler.dx_expand;
		print_handler.scaleToWidth((int)(0.68*w1));
		  print_handler.margem_y=50;
		  print_handler.margem_x=10;
		  print_handler.setOrientation(PageFormat.LANDSCAPE);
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
		// Empties the four CBData objects in the same order as the panels; no component on the
		// page is touched here.
		CBData.CaractOperacao11.clear();
		CBData.CaractIntervencoes.clear();
		CBData.Caract3T.clear();
		CBData.elab.clear();
	}

	/* (non-Javadoc)
	 * @see fme.Pagina_Base#validar_pg()
	 */
	public CHValid_Grp validar_pg()
	{
		// Results are gathered under this page's caption in a fixed order: the expense lines, then
		// the optional date check, then the infrastructures and the other investments.
		CHValid_Grp grp_ret=new CHValid_Grp(fmeFrame.Paginas.getCaption("PG11_CaractOperacao"));
		grp_ret.add_grp(CBData.CaractOperacao11.validar(null));
		// The dates of the expenses are checked against the investment period once it is set.
		if (!CBData.RegistoLocalizacao.getByName("investIni").isEmpty() && !CBData.RegistoLocalizacao.getByName("investFim").isEmpty())
			grp_ret.add_grp(CBData.CaractOperacao11.validar2(null));
		grp_ret.add_grp(CBData.CaractIntervencoes.validar(null));
		grp_ret.add_grp(CBData.Caract3T.validar(null));
		return grp_ret;
	}

	/**
	 * This method initializes jPanel_Header
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Header() {
		// The header sits at y 15 and is 25 high, so its bottom at 40 plus a 10-pixel gap gives
		// the y of 50 where the panel stacking starts.
		if (jPanel_Header == null) {
			jLabel_title = new JLabel();
			jLabel_title.setBounds(new Rectangle(6, 5, 500, 15));
			jLabel_title.setText("CARACTERIZA\u00c7\u00c3O DA OPERA\u00c7\u00c3O");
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
	 * A bordered table panel: title at the top, the scroll pane under it and 15 pixels below it.
	 */
	private JPanel newTablePanel(String title)
	{
		JLabel l = new JLabel(title);
		l.setSize(new Dimension(600, 16));
		// The title band runs from y 14 to 30, above the scroll pane that newScrollPane places at
		// y 45.
		l.setLocation(new Point(15, 14));
		l.setFont(fmeFrame.letra_titulo);
		// The panel gets no size or position here: addScrollPane sizes it from the scroll pane,
		// and getJContentPane places it.
		JPanel p = new JPanel();
		p.setLayout(null);
		p.setBorder(fmeFrame.bordo_gravado);
		p.setName("Panel_Quadro");
		p.add(l, null);
		return p;
	}
	private void addScrollPane(JPanel p, JScrollPane sp)
	{
		p.add(sp, null);
		// Height follows the scroll pane's bottom, so sp must already be sized and placed, as
		// newScrollPane does; for example, 45 + 290 + 15 = 350.
		p.setSize(new Dimension(640, sp.getY()+sp.getHeight()+15));
	}
	private JScrollPane newScrollPane(int height, String name)
	{
		JScrollPane sp = new JScrollPane();
		sp.setAutoscrolls(true);
		// Both scroll bars always shown: the viewport size stays fixed.
		sp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		sp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		// At 610 wide and x 15, the pane leaves 15 pixels on each side inside the 640-wide panel.
		sp.setSize(new Dimension(610, height));
		sp.setName(name);
		sp.setLocation(new Point(15, 45));
		return sp;
	}
	private JTable_Tip newTable(JPanel parent)
	{
		// parent is the enclosing panel, so the panel must exist before the table; the row height
		// of 18 applies to every table on this page.
		JTable_Tip t = new JTable_Tip(60,31,parent);
		t.setRowHeight(18);
		t.setFont(fmeFrame.letra);
		return t;
	}

	// ---------------------------------------------------------------- expense lines
	private JPanel getJPanel_Tip() {
		if (jPanel_Tip == null) {
			jPanel_Tip = newTablePanel("Caracteriza\u00e7\u00e3o de Investimentos");
			// jPanel_Tip is assigned on the line above before getJScrollPane runs, because
			// getJTable_Tip passes that field to newTable as the table's parent.
			addScrollPane(jPanel_Tip, getJScrollPane());
		}
		return jPanel_Tip;
	}
	/**
	 * This method initializes jScrollPane
	 *
	 * @return javax.swing.JScrollPane
	 */
	public JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = newScrollPane(290, "j_ScrollPane");
			jScrollPane.setViewportView(getJTable_Tip());
		}
		return jScrollPane;
	}
	/**
	 * This method initializes jTable_Tip; FilteredCellEditor knows it as "interv_Tabela".
	 *
	 * @return JTable_Tip
	 */
	public JTable_Tip getJTable_Tip() {
		if (jTable_Tip == null) {
			jTable_Tip = newTable(jPanel_Tip);
			jTable_Tip.setName("interv_Tabela");
			jTable_Tip.getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent e) {
						// Reacts only once a selection change has settled, not on each
						// intermediate event while the user drags across rows.
						if (e.getValueIsAdjusting()==false)
							enable_PromLocal();
					}
				});
		}
		return jTable_Tip;
	}

	// ---------------------------------------------------------------- infrastructures
	private JPanel getJPanel_Investimento() {
		if (jPanel_Investimento == null) {
			jPanel_Investimento = newTablePanel("Caracteriza\u00e7\u00e3o de Infraestruturas");
			// Same order as the expense panel: the panel field is set first because
			// getJTable_TipInvestimento passes it as the table's parent.
			addScrollPane(jPanel_Investimento, getJScrollPane_Investimento());
		}
		return jPanel_Investimento;
	}
	public JScrollPane getJScrollPane_Investimento() {
		if (jScrollPane_Investimento == null) {
			jScrollPane_Investimento = newScrollPane(290, "j_ScrollPane_Investimento");
			jScrollPane_Investimento.setViewportView(getJTable_TipInvestimento());
		}
		return jScrollPane_Investimento;
	}
	public JTable_Tip getJTable_TipInvestimento() {
		if (jTable_TipInvestimento == null) {
			jTable_TipInvestimento = newTable(jPanel_Investimento);
		}
		return jTable_TipInvestimento;
	}

	// ---------------------------------------------------------------- other investments
	private JPanel getJPanel_3T() {
		if (jPanel_3T == null) {
			jPanel_3T = newTablePanel("Caracteriza\u00e7\u00e3o de outros Investimentos");
			// The panel field is set before the scroll pane is built, since getJTable_Tip3T passes
			// it as the table's parent.
			addScrollPane(jPanel_3T, getJScrollPane_3T());
		}
		return jPanel_3T;
	}
	public JScrollPane getJScrollPane_3T() {
		if (jScrollPane_3T == null) {
			jScrollPane_3T = newScrollPane(290, "j_ScrollPane_3T");
			jScrollPane_3T.setViewportView(getJTable_Tip3T());
		}
		return jScrollPane_3T;
	}
	public JTable_Tip getJTable_Tip3T() {
		if (jTable_Tip3T == null) {
			jTable_Tip3T = newTable(jPanel_3T);
			jTable_Tip3T.getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent e) {
						if (e.getValueIsAdjusting()==false)
							enable_PromLocal2();
					}
				});
		}
		return jTable_Tip3T;
	}

	// ---------------------------------------------------------------- elaboration lines
	private JPanel getJPanel_Elab() {
		if (jPanel_Elab == null) {
			jPanel_Elab = newTablePanel("Elabora\u00e7\u00e3o e Acompanhamento do projeto");
			// The panel field is set before the scroll pane is built, since getJTable_Elab passes
			// it as the table's parent.
			addScrollPane(jPanel_Elab, getJScrollPane_Elab());
		}
		return jPanel_Elab;
	}
	public JScrollPane getJScrollPane_Elab() {
		if (jScrollPane_Elab == null) {
			// At 200 high rather than 290, this panel comes out 260 tall instead of 350.
			jScrollPane_Elab = newScrollPane(200, "j_ScrollPane_Elab");
			jScrollPane_Elab.setViewportView(getJTable_Elab());
		}
		return jScrollPane_Elab;
	}
	public JTable_Tip getJTable_Elab() {
		if (jTable_Elab == null) {
			jTable_Elab = newTable(jPanel_Elab);
		}
		return jTable_Elab;
	}

	public void enable_PromLocal()
	{
		int sr=getJTable_Tip().getSelectedRow();
		// getSelectedRow gives -1 when nothing is selected; an index at or past the row count is
		// mapped to -1 as well.
		if (sr>=getJTable_Tip().getRowCount()) sr=-1;
	}
	public void enable_PromLocal2()
	{
		int sr=getJTable_Tip3T().getSelectedRow();
		// Same bound as enable_PromLocal, applied to the other-investments table.
		if (sr>=getJTable_Tip3T().getRowCount()) sr=-1;
	}
}
