/*
 * Builds a fixed-size form page for describing, in free text, how the proposed investments conform
 * with the applicable planning and management instruments. The page has a titled header strip
 * above a bordered section, and that section holds a wrapping text area inside a scroll pane. The
 * constructor calls initialize, which pulls in the content pane and, through lazy getters, every
 * panel below it, so each component is created once. clear_page and validar_pg act on the shared
 * CBData.IntervencoesConfor object. print_page installs a new CHPrint handler, and print forwards
 * page requests to that handler.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

public class Frame_PG8_IntervencoesConfor extends DefaultFrame implements Pagina_Base{
    private static final long serialVersionUID = 1L;
    private JPanel jContentPane = null;
    public static final int box_left=14;
    public static final int box_width=610;
    public static final int one_width=43;
    public static final int all_width=127;
    /**
     * Null until set_params runs, after which it holds the "ambito" parameter or an empty string
     * when the key is absent.
     */
    public String ambito=null;
	/**
	 * Preferred size reported by getPreferredSize, separate from the 670x495 size set in
	 * initialize.
	 */
	private int my_height=470;
	private int my_width=670;
	private JPanel jPanel_Header = null;
	private JLabel jLabel_title = null;
	private JTable_Tip jTable_qca = null;
	private JPanel jPanel_qca = null;
	private JLabel jLabel_Hist = null;
	private JScrollPane jScrollPane_Txt = null;
	public static CBRegisto_IntervencoesConfor InvestConfor=null;
	private JTextArea jTextPane_Txt = null;
	public Frame_PG8_IntervencoesConfor() {
		initialize();
	}
	public void set_params(HashMap params)
	{
		super.set_params(params);
		// A missing key yields an empty string; a present value must be a String or the cast
		// throws ClassCastException.
		ambito=params.get("ambito")==null?"":(String)params.get("ambito");
	}
	public Dimension getPreferredSize()
	{
		return new Dimension(my_width,my_height);
	}
	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setSize(670, 495);
		this.setContentPane(getJContentPane());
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
			// The content pane is 460 high, and the section panel added next spans y 50 to 441
			// within it.
			jContentPane.setSize(new Dimension(655, 460));
			jContentPane.add(getJPanel_Header(), null);
			jContentPane.add(getJPanel_QCA(), null);
		}
		return jContentPane;
	}
	/* (non-Javadoc)
	 * @see fme.Pagina_Base#print_page()
	 */
	public void print_page() {
		String caption=fmeFrame.Paginas.getCaption();
		// Each call replaces the inherited print_handler with a new handler, and print later uses
		// that handler.
		print_handler=new CHPrint(this);
		print_handler.start();
		// The target width is 1.05 times the 640-wide section panel, 672; the handler's default
		// orientation is kept because none is set.
		print_handler.scaleToWidth((int)(1.05*jPanel_qca.getWidth()));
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
		// Passes the request to the handler created by the latest print_page.
		return print_handler.print(g,pf,pageIndex);
	}

	/* (non-Javadoc)
	 * @see fme.Pagina_Base#clear_page()
	 */
	public void clear_page()
	{
		// Resets the shared data object; the text area component is not cleared by this method.
		CBData.IntervencoesConfor.clear();
	}

	/* (non-Javadoc)
	 * @see fme.Pagina_Base#validar_pg()
	 */
	public CHValid_Grp validar_pg()
	{
		// Groups the single result of CBData.IntervencoesConfor.validar() under the caption for
		// PG8_IntervencoesConfor.
		CHValid_Grp grp_ret=new CHValid_Grp(fmeFrame.Paginas.getCaption("PG8_IntervencoesConfor"));
		grp_ret.add_grp(CBData.IntervencoesConfor.validar());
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
			jLabel_title.setText("CARACTERIZA\u00c7\u00c3O DA OPERA\u00c7\u00c3O");
			jPanel_Header = new JPanel();
			jPanel_Header.setLayout(null);
			jPanel_Header.setBounds(new Rectangle(15, 15, 638, 25));
			jPanel_Header.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			jPanel_Header.add(jLabel_title, null);
		}
		return jPanel_Header;
	}
	/**
	 * This method initializes jTable_qca	
	 * 	
	 * @return JTable_Tip	
	 */    
	public JTable_Tip getJTable_Tip() {
		if (jTable_qca == null) {
			// Once construction is done, jPanel_qca already exists, so a later call gives the
			// table its section panel; a call made before getJPanel_QCA would pass null.
			jTable_qca = new JTable_Tip(60,31,jPanel_qca);
			jTable_qca.setRowHeight(18);
			jTable_qca.setFont(fmeFrame.letra);			
		}
		return jTable_qca;
	}
	/**
	 * This method initializes jPanel_qca	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getJPanel_QCA() {
		if (jPanel_qca == null) {
			jLabel_Hist = new JLabel();
			jLabel_Hist.setText("Conformidade dos investimentos propostos com os instrumentos de planeamento e gest\u00e3o aplic\u00e1veis");
			// The label spans x 15 to 599 inside the 640-wide section, with the scroll pane
			// starting at y 36 below it.
			jLabel_Hist.setSize(new Dimension(584, 16));
			jLabel_Hist.setLocation(new Point(15, 14));
			jLabel_Hist.setFont(fmeFrame.letra_titulo);
			jPanel_qca = new JPanel();
			jPanel_qca.setLayout(null);
			jPanel_qca.setBorder(fmeFrame.bordo_gravado);
			jPanel_qca.setSize(new Dimension(640, 391));
			jPanel_qca.setLocation(new Point(15, 50));
			jPanel_qca.setName("qca_texto");
			jPanel_qca.add(jLabel_Hist, null);
			// The scroll pane is 330 high from y 36, so it ends at 366, leaving 25 pixels before
			// the panel's 391 bottom.
			jPanel_qca.add(getjScrollPane_Txt(), null);
		}
		return jPanel_qca;
	}
	public JScrollPane getjScrollPane_Txt() {
		if (jScrollPane_Txt == null) {
			jScrollPane_Txt = new JScrollPane();
			jScrollPane_Txt.setBounds(new Rectangle(15, 36, 610, 330));
			jScrollPane_Txt.setPreferredSize(new Dimension(250, 250));
			// Only the vertical policy is set; line wrapping on the text area keeps long lines
			// within the viewport width.
			jScrollPane_Txt.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Txt.setBorder(javax.swing.BorderFactory.createLineBorder(Color.black));
			jScrollPane_Txt.setViewportView(getJTextArea());
		}
		return jScrollPane_Txt;
	}
	public JTextArea getJTextArea() {
		if (jTextPane_Txt == null) {
			jTextPane_Txt = new JTextArea();
			jTextPane_Txt.setBounds(new Rectangle(15, 30, 609, 320));
			jTextPane_Txt.setBorder(fmeFrame.bordo_simples);
			jTextPane_Txt.setFont(fmeFrame.letra);
			jTextPane_Txt.setLineWrap(true);
			// Lines break at word boundaries, and the 5-pixel margin keeps the text away from the
			// border.
			jTextPane_Txt.setWrapStyleWord(true);
			jTextPane_Txt.setMargin(new Insets(5,5,5,5)); 
		}
		return jTextPane_Txt;
	}
}
