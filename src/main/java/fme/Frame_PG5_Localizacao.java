/*
 * Builds a fixed-layout Swing page of bordered panels: investment dates and total, ZIF answers, a
 * QCA history table, rehabilitation boxes and two sub-action panels whose option panels start
 * hidden. Each component is made lazily by its getter, first reached through getJContentPane, and
 * the public and package getters and fields let other classes reach the boxes and fields. No
 * layout manager is used: each panel gets only a size when built, and initialize then calls
 * updateItemsLocation and updatePanelLocation to assign y positions and the page height. Printing,
 * clearing and validation go to CBData.RegistoLocalizacao and CBData.Localizacao.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * Page "Localização e Calendário": investment dates, ZIF, QCA history, rehabilitation aims and the
 * sub-actions. Its records (CBRegisto_Localizacao, CBTabela_Localizacao) resize the sub-action
 * panels and call updateItemsLocation / updatePanelLocation to restack them, so every panel is
 * placed by those two methods and the sub-action panels are kept last on the page.
 */
public class Frame_PG5_Localizacao extends DefaultFrame implements Pagina_Base{
    private static final long serialVersionUID = 1L;
    private JPanel jContentPane = null;
	/**
	 * Start values only; updatePanelLocation replaces the height during initialize, and
	 * getPreferredSize reports these fields, so they must follow every resize through setThisSize.
	 */
	private int my_height=700;
	private int my_width=670;
	private JPanel jPanel_Header = null;
	private JLabel jLabel_title = null;
	public static CBTabela_Localizacao localizacao=null;

	private JPanel jPanel_Calendario = null;
	private JTextField jTextField_DataInicioInvestimento = null;
	private JTextField jTextField_DataFimInvestimento = null;
	private JTextField jTextField_InvestTotal = null;

	private JPanel jPanel_ZIF = null;
	private JCheckBox jCheckBox_ZIFSim = null;
	private JCheckBox jCheckBox_ZIFNao = null;
	private JTextField jTextField_ZIFDesignacao = null;
	private JTextField jTextField_ZIFDiploma1 = null;
	private JTextField jTextField_ZIFDiploma2 = null;
	private JTextField jTextField_ZIFDiploma3 = null;
	private JTextField jTextField_ZIFData = null;

	private JPanel jPanel_QCA = null;
	private JCheckBox jCheckBox_QCASim = null;
	private JCheckBox jCheckBox_QCANao = null;
	private JScrollPane jScrollPane = null;
	private JTable_Tip jTable_qca = null;

	private JPanel jPanel_Reabilita = null;
	private JCheckBox jCheckBox_ReabilitaHabitat = null;
	private JCheckBox jCheckBox_ReabilitaPovoa = null;

	// sub-action 2321: box, and its options shown when ticked (panel3 is 200 or 34 high)
	private JPanel jPanel_panel3 = null;
	private JPanel jPanel_subaccao2321 = null;
	JCheckBox jCheckBox_SubAccao2321 = null;
	private JCheckBox jCheckBox_SubAccaoOp2 = null;
	private JCheckBox jCheckBox_SubAccaoOp3 = null;
	private JCheckBox jCheckBox_SubAccaoOp4 = null;

	// sub-action 2322: box, label and item panels shown when ticked (panel31 is 406 or 35 high)
	JPanel jPanel_panel31 = null;
	JCheckBox jCheckBox_SubAccao2322 = null;
	JLabel jLabel_pgf11 = null;
	/**
	 * The order of this vector is the stacking order used by updateItemsLocation, with the
	 * agricultural-land panel first.
	 */
	Vector<JPanel> items = new Vector<JPanel>();
	// first item: agricultural land, 180 high with the promoter's nature when ticked, else 28
	JPanel jPanel_subaccaoAgricolas = null;
	JLabel jLabel2 = null;
	JLabel jLabel3 = null;
	JLabel jLabel21 = null;
	JCheckBox jCheckBox_PessoaSingularSim = null;
	JCheckBox jCheckBox_PessoaSingularNao = null;
	JCheckBox jCheckBox_PessoaSingularSim2 = null;
	JCheckBox jCheckBox_PessoaSingularNao2 = null;
	private JCheckBox jCheckBox_FlorestacaoAgricola = null;
	private JCheckBox jCheckBox_FlorestacaoAbandonadas = null;
	private JCheckBox jCheckBox_FlorestacaoFlorestal = null;
	private JCheckBox jCheckBox_AgroFlorestal = null;

	/**
	 * Just below jLabel_pgf11, which spans y 36 to 56 inside jPanel_panel31.
	 */
	private static final int items_top=60;

	public Frame_PG5_Localizacao() {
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
		// Uses the start size; the real height comes from updatePanelLocation below.
		this.setSize(my_width, my_height);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		// Both calls dereference panels that getJContentPane has just created, so they must run
		// after setContentPane; items are placed first, then the page panels are stacked and the
		// height fitted.
		updateItemsLocation();
		updatePanelLocation();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(javax.swing.BorderFactory.createEmptyBorder(0,0,0,0));
			// The order of adding does not set the vertical order; that comes from the array in
			// updatePanelLocation.
			jContentPane.add(getJPanel_Header(), null);
			jContentPane.add(getJPanel_Calendario(), null);
			jContentPane.add(getJPanel_ZIF(), null);
			jContentPane.add(getJPanel_QCA(), null);
			jContentPane.add(getJPanel_Reabilita(), null);
			jContentPane.add(getJPanel_panel3(), null);
			jContentPane.add(getJPanel_panel31(), null);
		}
		return jContentPane;
	}
	/* (non-Javadoc)
	 * @see fme.Pagina_Base#print_page()
	 */
	public void print_page() {
		// The caption of the page now shown gives the printed title and page footer.
		String caption=fmeFrame.Paginas.getCaption();
		print_handler=new CHPrint(this);
		print_handler.start();
		// The header is 640 wide, so the page is scaled to fit 672 px, leaving a small margin on
		// both sides.
		print_handler.scaleToWidth((int)(1.05*jPanel_Header.getWidth()));
		  print_handler.margem_y=50;
		  print_handler.header=_lib.get_titulo(caption);
		  print_handler.footer_medida="Formul\u00e1rio PRODER";
		  print_handler.footer_pag=_lib.get_pagina(caption);
		  // The footer carries the promoter's name read from the "nome" field of CBData.Promotor.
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
		// The page holds two data objects, the single record and the table, and both are emptied.
		CBData.RegistoLocalizacao.clear();
		CBData.Localizacao.clear();
	}
	/* (non-Javadoc)
	 * @see fme.Pagina_Base#validar_pg()
	 */
	public CHValid_Grp validar_pg()
	{
		// Uses the fixed key "PG5_Localizacao", so the group title does not depend on which page
		// is shown when validation runs.
		CHValid_Grp grp_ret=new CHValid_Grp(fmeFrame.Paginas.getCaption("PG5_Localizacao"));
		grp_ret.add_grp(CBData.RegistoLocalizacao.validar());
		// The table takes a null argument while the record's validar takes none; both groups are
		// merged under this page's title.
		grp_ret.add_grp(CBData.Localizacao.validar(null));
		return grp_ret;
	}

	/** Reconfigures the page list (afforestation adds the premium page). */
	void actframe()
	{
		CBData.Params.mount_config();
	}
	/** Sets the page size the window shows. */
	void setThisSize(int w,int h)
	{
		// Stored so getPreferredSize returns the new size; revalidate then lets the enclosing
		// container lay the page out again.
		my_width=w;
		my_height=h;
		this.setSize(w,h);
		this.revalidate();
		this.repaint();
	}
	/** Enables the afforestation item boxes (sub-action 2322). */
	void setPGFEnabled(boolean state)
	{
		// Called with false when jPanel_panel31 is built, so the four installation boxes start
		// disabled.
		getJCheckBox_FlorestacaoAgricola().setEnabled(state);
		getJCheckBox_FlorestacaoAbandonadas().setEnabled(state);
		getJCheckBox_FlorestacaoFlorestal().setEnabled(state);
		getJCheckBox_AgroFlorestal().setEnabled(state);
	}
	/** Stacks the visible item panels of panel31 under jLabel_pgf11. */
	void updateItemsLocation()
	{
		// Hidden items are still moved to the current y but do not advance it, so they sit in
		// place when shown at the next call; e.g. with the agricultural panel visible at 180 high,
		// the next visible item goes to 60+180+4=244, while at 28 high it goes to 92.
		int y=items_top;
		for (JPanel p : items)
		{
			p.setLocation(11,y);
			if (p.isVisible()) y+=p.getHeight()+4;
		}
		// With no layout manager the panel does not move children itself, so it is revalidated and
		// repainted after the moves.
		jPanel_panel31.revalidate();
		jPanel_panel31.repaint();
	}
	/** Stacks the page's panels and fits the page height to the last one. */
	void updatePanelLocation()
	{
		// Array order is the vertical order; jPanel_panel31 must stay last because the page height
		// is taken from its bottom.
		JPanel[] panels={jPanel_Header,jPanel_Calendario,jPanel_ZIF,jPanel_QCA,jPanel_Reabilita,
				jPanel_panel3,jPanel_panel31};
		// Starts at 15 to match the header's own location and the left margin of 15.
		int y=15;
		for (JPanel p : panels)
		{
			p.setLocation(15,y);
			// 10 px gap between panels; with the start sizes the header sits at 15, the calendar
			// at 50, ZIF at 150, QCA at 272, rehabilitation at 532, panel3 at 600 and panel31 at
			// 644.
			y+=p.getHeight()+10;
		}
		// Page height is the bottom of panel31 plus a 30 px margin: 644+35+30=709 with both
		// sub-actions collapsed.
		setThisSize(my_width,jPanel_panel31.getY()+jPanel_panel31.getHeight()+30);
	}

	private JPanel newPanel(int w,int h)
	{
		// Only the size is set here; updatePanelLocation gives the location afterwards.
		JPanel p=new JPanel();
		p.setLayout(null);
		p.setBorder(fmeFrame.bordo_gravado);
		p.setSize(new Dimension(w,h));
		return p;
	}
	private JLabel newLabel(String text,int x,int y,int w,int h)
	{
		JLabel l=new JLabel(text);
		l.setFont(fmeFrame.letra);
		l.setBounds(new Rectangle(x,y,w,h));
		return l;
	}
	private JLabel newTitle(String text)
	{
		JLabel l=new JLabel(text);
		l.setFont(fmeFrame.letra_titulo);
		l.setBounds(new Rectangle(15,6,600,18));
		return l;
	}
	private JCheckBox newBox(String text,int x,int y,int w)
	{
		// Boxes are 22 px high, fields 20, so rows laid out 26 px apart do not overlap.
		JCheckBox b=new JCheckBox(text);
		b.setFont(fmeFrame.letra);
		b.setBounds(new Rectangle(x,y,w,22));
		return b;
	}
	private JTextField newField(int x,int y,int w)
	{
		JTextField f=new JTextField();
		f.setFont(fmeFrame.letra);
		f.setBounds(new Rectangle(x,y,w,20));
		return f;
	}

	private JPanel getJPanel_Header() {
		if (jPanel_Header == null) {
			jLabel_title = new JLabel();
			jLabel_title.setBounds(new Rectangle(6, 5, 500, 15));
			jLabel_title.setText("LOCALIZA\u00c7\u00c3O E CALEND\u00c1RIO");
			jPanel_Header = new JPanel();
			jPanel_Header.setLayout(null);
			jPanel_Header.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			// This location is reassigned by updatePanelLocation, which also puts the header at y
			// 15.
			jPanel_Header.setLocation(new Point(15, 15));
			jPanel_Header.setSize(new Dimension(640, 25));
			jPanel_Header.add(jLabel_title, null);
		}
		return jPanel_Header;
	}

	// ---- Calendário ----
	private JPanel getJPanel_Calendario() {
		if (jPanel_Calendario == null) {
			// 90 px holds the title and the two rows at y 34 and 60, each 20 high.
			jPanel_Calendario = newPanel(640,90);
			jPanel_Calendario.add(newTitle("Calend\u00e1rio de realiza\u00e7\u00e3o do investimento"));
			jPanel_Calendario.add(newLabel("Data de in\u00edcio do investimento (aaaa-mm-dd)",15,34,275,20));
			jPanel_Calendario.add(getJTextField_DataInicioInvestimento());
			jPanel_Calendario.add(newLabel("Data de fim do investimento (aaaa-mm-dd)",15,60,275,20));
			jPanel_Calendario.add(getJTextField_DataFimInvestimento());
			jPanel_Calendario.add(newLabel("Investimento total (\u20ac)",400,34,130,20));
			jPanel_Calendario.add(getJTextField_InvestTotal());
		}
		return jPanel_Calendario;
	}
	public JTextField getJTextField_DataInicioInvestimento() {
		if (jTextField_DataInicioInvestimento == null)
			jTextField_DataInicioInvestimento = newField(290,34,90);
		return jTextField_DataInicioInvestimento;
	}
	public JTextField getJTextField_DataFimInvestimento() {
		if (jTextField_DataFimInvestimento == null)
			jTextField_DataFimInvestimento = newField(290,60,90);
		return jTextField_DataFimInvestimento;
	}
	/** Total of the investment, computed from the financing structure: read-only. */
	public JTextField getJTextField_InvestTotal() {
		if (jTextField_InvestTotal == null) {
			jTextField_InvestTotal = newField(530,34,90);
			// Read-only and right-aligned, so the value is only shown here, never typed in.
			jTextField_InvestTotal.setEditable(false);
			jTextField_InvestTotal.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return jTextField_InvestTotal;
	}

	// ---- ZIF ----
	private JPanel getJPanel_ZIF() {
		if (jPanel_ZIF == null) {
			// 112 px holds the question row at 31 and the two field rows at 58 and 84.
			jPanel_ZIF = newPanel(640,112);
			jPanel_ZIF.add(newTitle("Inser\u00e7\u00e3o em Zona de Interven\u00e7\u00e3o Florestal (ZIF)"));
			jPanel_ZIF.add(newLabel("Os locais do investimento est\u00e3o inseridos em ZIF?",15,32,400,20));
			jPanel_ZIF.add(getJCheckBox_ZIFSim());
			jPanel_ZIF.add(getJCheckBox_ZIFNao());
			jPanel_ZIF.add(newLabel("Designa\u00e7\u00e3o",15,58,120,20));
			jPanel_ZIF.add(getJTextField_ZIFDesignacao());
			jPanel_ZIF.add(newLabel("Diploma de cria\u00e7\u00e3o",15,84,120,20));
			jPanel_ZIF.add(getJTextField_ZIFDiploma1());
			jPanel_ZIF.add(newLabel("N\u00ba",322,84,20,20));
			jPanel_ZIF.add(getJTextField_ZIFDiploma2());
			jPanel_ZIF.add(newLabel("/",412,84,10,20));
			jPanel_ZIF.add(getJTextField_ZIFDiploma3());
			jPanel_ZIF.add(newLabel("data:",490,84,35,20));
			jPanel_ZIF.add(getJTextField_ZIFData());
		}
		return jPanel_ZIF;
	}
	public JCheckBox getJCheckBox_ZIFSim() {
		// The Sim and Não boxes are plain JCheckBoxes with no ButtonGroup, so nothing in this
		// class keeps them exclusive.
		if (jCheckBox_ZIFSim == null) jCheckBox_ZIFSim = newBox("Sim",430,31,60);
		return jCheckBox_ZIFSim;
	}
	public JCheckBox getJCheckBox_ZIFNao() {
		if (jCheckBox_ZIFNao == null) jCheckBox_ZIFNao = newBox("N\u00e3o",500,31,60);
		return jCheckBox_ZIFNao;
	}
	public JTextField getJTextField_ZIFDesignacao() {
		if (jTextField_ZIFDesignacao == null) jTextField_ZIFDesignacao = newField(140,58,480);
		return jTextField_ZIFDesignacao;
	}
	public JTextField getJTextField_ZIFDiploma1() {
		if (jTextField_ZIFDiploma1 == null) jTextField_ZIFDiploma1 = newField(140,84,175);
		return jTextField_ZIFDiploma1;
	}
	public JTextField getJTextField_ZIFDiploma2() {
		if (jTextField_ZIFDiploma2 == null) jTextField_ZIFDiploma2 = newField(345,84,60);
		return jTextField_ZIFDiploma2;
	}
	public JTextField getJTextField_ZIFDiploma3() {
		if (jTextField_ZIFDiploma3 == null) jTextField_ZIFDiploma3 = newField(425,84,55);
		return jTextField_ZIFDiploma3;
	}
	public JTextField getJTextField_ZIFData() {
		if (jTextField_ZIFData == null) jTextField_ZIFData = newField(530,84,90);
		return jTextField_ZIFData;
	}

	// ---- QCA history ----
	private JPanel getJPanel_QCA() {
		if (jPanel_QCA == null) {
			// the panel exists before the table, which takes it as parent
			jPanel_QCA = newPanel(640,250);
			jPanel_QCA.add(newTitle("Hist\u00f3rico de interven\u00e7\u00f5es"));
			jPanel_QCA.add(newLabel("O promotor teve interven\u00e7\u00f5es apoiadas em anteriores QCA?",15,32,480,20));
			jPanel_QCA.add(getJCheckBox_QCASim());
			jPanel_QCA.add(getJCheckBox_QCANao());
			jPanel_QCA.add(newLabel("Em caso afirmativo, indique o programa e o n\u00ba de cada projeto:",15,56,480,20));
			jPanel_QCA.add(getJScrollPane());
		}
		return jPanel_QCA;
	}
	public JCheckBox getJCheckBox_QCASim() {
		if (jCheckBox_QCASim == null) jCheckBox_QCASim = newBox("Sim",500,31,55);
		return jCheckBox_QCASim;
	}
	public JCheckBox getJCheckBox_QCANao() {
		if (jCheckBox_QCANao == null) jCheckBox_QCANao = newBox("N\u00e3o",560,31,60);
		return jCheckBox_QCANao;
	}
	public JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// No horizontal scrollbar, so the table's columns are squeezed into the 420 px width
			// rather than scrolled.
			jScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane.setSize(new Dimension(420, 160));
			jScrollPane.setLocation(new Point(15, 80));
			jScrollPane.setViewportView(getJTable_Tip());
		}
		return jScrollPane;
	}
	public JTable_Tip getJTable_Tip() {
		if (jTable_qca == null) {
			// This getter is reached from getJScrollPane after jPanel_QCA is assigned; called
			// before getJPanel_QCA it would pass null as the third argument.
			jTable_qca = new JTable_Tip(60,31,jPanel_QCA);
			// 18 px rows give about eight visible rows in the 160 px scroll pane, less the header.
			jTable_qca.setRowHeight(18);
			jTable_qca.setFont(fmeFrame.letra);
			// a header as high as its two-line title
			jTable_qca.getTableHeader().setUI(new GroupableTableHeaderUI());
		}
		return jTable_qca;
	}

	// ---- Rehabilitation ----
	private JPanel getJPanel_Reabilita() {
		if (jPanel_Reabilita == null) {
			// 58 px fits the title and one row of two boxes at y 29.
			jPanel_Reabilita = newPanel(640,58);
			jPanel_Reabilita.add(newTitle("Reabilita\u00e7\u00e3o"));
			jPanel_Reabilita.add(getJCheckBox_ReabilitaHabitat());
			jPanel_Reabilita.add(getJCheckBox_ReabilitaPovoa());
		}
		return jPanel_Reabilita;
	}
	public JCheckBox getJCheckBox_ReabilitaHabitat() {
		if (jCheckBox_ReabilitaHabitat == null)
			jCheckBox_ReabilitaHabitat = newBox("Reabilita\u00e7\u00e3o de habitats",15,29,290);
		return jCheckBox_ReabilitaHabitat;
	}
	public JCheckBox getJCheckBox_ReabilitaPovoa() {
		if (jCheckBox_ReabilitaPovoa == null)
			jCheckBox_ReabilitaPovoa = newBox("Reabilita\u00e7\u00e3o de povoamentos",320,29,300);
		return jCheckBox_ReabilitaPovoa;
	}

	// ---- Sub-action 2321 ----
	public JPanel getJPanel_panel3() {
		if (jPanel_panel3 == null) {
			// Collapsed height 34 shows only the sub-action box; the options panel at y 34 with
			// height 150 ends at 184, which the 200 px expanded height covers with a 16 px margin.
			jPanel_panel3 = newPanel(640,34);
			// Created inline instead of through a getter and kept in a package field so other
			// classes of the package can reach it.
			jCheckBox_SubAccao2321 = newBox("Subac\u00e7\u00e3o 2.3.2.1 - Recupera\u00e7\u00e3o do potencial produtivo",10,6,600);
			jCheckBox_SubAccao2321.setFont(fmeFrame.letra_bold);
			jPanel_panel3.add(jCheckBox_SubAccao2321);
			jPanel_panel3.add(getJPanel_subaccao2321());
		}
		return jPanel_panel3;
	}
	public JPanel getJPanel_subaccao2321() {
		if (jPanel_subaccao2321 == null) {
			jPanel_subaccao2321 = new JPanel();
			jPanel_subaccao2321.setLayout(null);
			jPanel_subaccao2321.setBorder(BorderFactory.createEmptyBorder());
			jPanel_subaccao2321.setBounds(new Rectangle(11, 34, 618, 150));
			jPanel_subaccao2321.add(newLabel("Assinale as op\u00e7\u00f5es do investimento:",20,4,500,20));
			jPanel_subaccao2321.add(getJCheckBox_SubAccaoOp2());
			jPanel_subaccao2321.add(getJCheckBox_SubAccaoOp3());
			jPanel_subaccao2321.add(getJCheckBox_SubAccaoOp4());
			// Starts hidden, with panel3 at its collapsed 34 px height.
			jPanel_subaccao2321.setVisible(false);
		}
		return jPanel_subaccao2321;
	}
	public JCheckBox getJCheckBox_SubAccaoOp2() {
		if (jCheckBox_SubAccaoOp2 == null)
			jCheckBox_SubAccaoOp2 = newBox("Reconvers\u00e3o de povoamentos",30,30,570);
		return jCheckBox_SubAccaoOp2;
	}
	public JCheckBox getJCheckBox_SubAccaoOp3() {
		if (jCheckBox_SubAccaoOp3 == null)
			jCheckBox_SubAccaoOp3 = newBox("Beneficia\u00e7\u00e3o de povoamentos",30,60,570);
		return jCheckBox_SubAccaoOp3;
	}
	public JCheckBox getJCheckBox_SubAccaoOp4() {
		if (jCheckBox_SubAccaoOp4 == null)
			jCheckBox_SubAccaoOp4 = newBox("Recupera\u00e7\u00e3o de povoamentos afetados por cat\u00e1strofes",30,90,570);
		return jCheckBox_SubAccaoOp4;
	}

	// ---- Sub-action 2322 ----
	private JPanel getJPanel_panel31() {
		if (jPanel_panel31 == null) {
			// Collapsed height 35 shows only the sub-action box; the label and item panels below
			// it are clipped until the panel is made taller.
			jPanel_panel31 = newPanel(640,35);
			jCheckBox_SubAccao2322 = newBox("Subac\u00e7\u00e3o 2.3.2.2 - Instala\u00e7\u00e3o de sistemas florestais e agroflorestais",10,6,600);
			jCheckBox_SubAccao2322.setFont(fmeFrame.letra_bold);
			jPanel_panel31.add(jCheckBox_SubAccao2322);
			jLabel_pgf11 = newLabel("Assinale o tipo de instala\u00e7\u00e3o:",20,36,500,20);
			// Hidden with the item panels, since it only heads them.
			jLabel_pgf11.setVisible(false);
			jPanel_panel31.add(jLabel_pgf11);
			items.add(getJPanel_subaccaoAgricolas());
			items.add(newItem(getJCheckBox_FlorestacaoAbandonadas()));
			items.add(newItem(getJCheckBox_FlorestacaoFlorestal()));
			items.add(newItem(getJCheckBox_AgroFlorestal()));
			// Each item starts hidden and is added without a location; updateItemsLocation gives
			// the positions.
			for (JPanel p : items) {
				p.setVisible(false);
				jPanel_panel31.add(p);
			}
			setPGFEnabled(false);
		}
		return jPanel_panel31;
	}
	private JPanel newItem(JCheckBox box)
	{
		JPanel p=new JPanel();
		p.setLayout(null);
		p.setBorder(BorderFactory.createEmptyBorder());
		// 28 px is the collapsed item height, enough for a 22 px box at y 3.
		p.setSize(new Dimension(618,28));
		p.add(box);
		return p;
	}
	private JPanel getJPanel_subaccaoAgricolas() {
		if (jPanel_subaccaoAgricolas == null) {
			// Built by newItem, so it starts 28 high and the promoter's-nature rows at y 30 to 122
			// are clipped until it is made 180 high.
			jPanel_subaccaoAgricolas = newItem(getJCheckBox_FlorestacaoAgricola());
			// The html wrapping lets the long text break onto a second line inside the 34 px label
			// height.
			jLabel3 = newLabel("<html>Natureza jur\u00eddica do promotor (determina os pr\u00e9mios aplic\u00e1veis \u00e0 floresta\u00e7\u00e3o de terras agr\u00edcolas):</html>",30,30,570,34);
			jLabel2 = newLabel("Pessoa singular",50,72,250,22);
			jLabel21 = newLabel("Pessoa colectiva",50,100,250,22);
			// Two rows, one per nature of the promoter, each with its own Sim and Não pair, the
			// second pair at y 100.
			jCheckBox_PessoaSingularSim = newBox("Sim",320,72,60);
			jCheckBox_PessoaSingularNao = newBox("N\u00e3o",390,72,60);
			jCheckBox_PessoaSingularSim2 = newBox("Sim",320,100,60);
			jCheckBox_PessoaSingularNao2 = newBox("N\u00e3o",390,100,60);
			// shown by the record while florAgro is ticked
			JComponent[] c={jLabel3,jLabel2,jLabel21,jCheckBox_PessoaSingularSim,
					jCheckBox_PessoaSingularNao,jCheckBox_PessoaSingularSim2,jCheckBox_PessoaSingularNao2};
			for (JComponent x : c) {
				x.setVisible(false);
				jPanel_subaccaoAgricolas.add(x);
			}
		}
		return jPanel_subaccaoAgricolas;
	}
	public JCheckBox getJCheckBox_FlorestacaoAgricola() {
		if (jCheckBox_FlorestacaoAgricola == null)
			jCheckBox_FlorestacaoAgricola = newBox("Floresta\u00e7\u00e3o de terras agr\u00edcolas",10,3,590);
		return jCheckBox_FlorestacaoAgricola;
	}
	public JCheckBox getJCheckBox_FlorestacaoAbandonadas() {
		if (jCheckBox_FlorestacaoAbandonadas == null)
			jCheckBox_FlorestacaoAbandonadas = newBox("Floresta\u00e7\u00e3o de terras agr\u00edcolas abandonadas",10,3,590);
		return jCheckBox_FlorestacaoAbandonadas;
	}
	public JCheckBox getJCheckBox_FlorestacaoFlorestal() {
		if (jCheckBox_FlorestacaoFlorestal == null)
			jCheckBox_FlorestacaoFlorestal = newBox("Floresta\u00e7\u00e3o de terras n\u00e3o agr\u00edcolas",10,3,590);
		return jCheckBox_FlorestacaoFlorestal;
	}
	public JCheckBox getJCheckBox_AgroFlorestal() {
		if (jCheckBox_AgroFlorestal == null)
			jCheckBox_AgroFlorestal = newBox("Instala\u00e7\u00e3o de sistemas agroflorestais",10,3,590);
		return jCheckBox_AgroFlorestal;
	}
}
