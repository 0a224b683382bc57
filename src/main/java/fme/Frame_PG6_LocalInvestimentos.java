/*
 * Builds one fixed-size form page that lists the locations affected by the catastrophe. The page
 * has a titled header strip above a bordered section, and that section holds a table inside a
 * scroll pane, a hidden paste-from-Excel button and an advisory note. The constructor runs
 * initialize, which pulls in the content pane, which in turn builds every sub-panel through lazy
 * getters, so each component is created once and reused. clear_page, validar_pg and the paste
 * handler all work on the shared CBData.LocalInvestimentos object. print_page configures a fresh
 * CHPrint handler, and print then forwards page requests to that handler.
 */
package fme;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class Frame_PG6_LocalInvestimentos extends DefaultFrame implements Pagina_Base{
    private static final long serialVersionUID = 1L;
    private JPanel jContentPane = null;
    public static final int box_left=14;
    public static final int box_width=610;
    public static final int one_width=43;
    public static final int all_width=127;
    /**
     * Stays null until set_params runs; after that it holds the "ambito" parameter, or an empty
     * string when the key is absent.
     */
    public String ambito=null;
	/**
	 * Size reported by getPreferredSize; it is kept separately from the 670x495 size that
	 * initialize gives the frame.
	 */
	private int my_height=470;
	private int my_width=670;
	private JPanel jPanel_Header = null;
	private JLabel jLabel_title = null;
	private JTable_Tip jTable_qca = null;
	private JPanel jPanel = null;
	private JLabel jLabel_Hist = null;
	private JScrollPane jScrollPane = null;
	private JButton jButton_localInvExcel = null;
	public static CBTabela_LocalInvestimentos localInvestimentos=null;
	/**
	 * The whole component tree is built here, so every lazy getter has run by the time the
	 * constructor returns.
	 */
	public Frame_PG6_LocalInvestimentos() {
		initialize();
	}
	public void set_params(HashMap params)
	{
		super.set_params(params);
		// A missing key gives an empty string instead of null; a present value must be a String or
		// the cast throws ClassCastException.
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
		// Absolute positioning: every child below is placed with explicit bounds, so moving a
		// component means editing its coordinates.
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
			jContentPane.setSize(new Dimension(655, 613));
			// The header occupies y 15 to 40 and the section panel starts at y 50, leaving a
			// 10-pixel gap.
			jContentPane.add(getJPanel_Header(), null);
	
			jContentPane.add(getJPanel(), null);
		}
		return jContentPane;
	}
	/* (non-Javadoc)
	 * @see fme.Pagina_Base#print_page()
	 */
	public void print_page() {
		String caption=fmeFrame.Paginas.getCaption();
		// A new handler is created on every call and stored in the inherited print_handler field,
		// which print later delegates to.
		print_handler=new CHPrint(this);
		print_handler.start();
		// widen the printout so the whole table fits
		print_handler.dx_expand=jTable_qca.getWidth()-jScrollPane.getWidth()+50;
		int w1=jPanel_Header.getWidth()+print_handler.dx_expand;
		// Worked example: with the 610-wide scroll pane, a table 900 wide gives dx_expand
		// 900-610+50 = 340, so w1 = 640+340 = 980 and the page is scaled to (int)(0.68*980) = 666.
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
		// Forwards to the handler created by the most recent print_page call.
		return print_handler.print(g,pf,pageIndex);
	}

	/* (non-Javadoc)
	 * @see fme.Pagina_Base#clear_page()
	 */
	public void clear_page()
	{
		// Clears the shared data object; the table component itself is not touched by this method.
		CBData.LocalInvestimentos.clear();
	}

	/* (non-Javadoc)
	 * @see fme.Pagina_Base#validar_pg()
	 */
	public CHValid_Grp validar_pg()
	{
		// Results are grouped under this page's caption, and two checks on the shared locations
		// data are added, validar and validarFreg, both given null.
		CHValid_Grp grp_ret=new CHValid_Grp(fmeFrame.Paginas.getCaption("PG6_LocalInvestimentos"));
		grp_ret.add_grp(CBData.LocalInvestimentos.validar(null));
		grp_ret.add_grp(CBData.LocalInvestimentos.validarFreg(null));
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
			jPanel_Header.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			jPanel_Header.setLocation(new Point(15, 15));
			jPanel_Header.setSize(new Dimension(640, 25));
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
			// jPanel is already assigned when this runs, because getJPanel creates it before
			// adding the scroll pane whose getter calls this one.
			jTable_qca = new JTable_Tip(60,31,jPanel);
			jTable_qca.setRowHeight(18);
			jTable_qca.setFont(fmeFrame.letra);
			jTable_qca.getSelectionModel().addListSelectionListener( 
				new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent e) {        
					    // Events fired while a selection is still being dragged are ignored, so
					    // enable_PromLocal runs once per settled selection.
					    if (e.getValueIsAdjusting()==false)
					    	enable_PromLocal();							
					    }
					}
				);				
		}
		return jTable_qca;
	}
	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getJPanel() {
		if (jPanel == null) {
			jLabel_Hist = new JLabel();
			jLabel_Hist.setText("Localiza\u00e7\u00e3o dos locais afetados pela cat\u00e1strofe");
			
			jLabel_Hist.setSize(new Dimension(521, 16));
			jLabel_Hist.setLocation(new Point(15, 14));
			jLabel_Hist.setFont(fmeFrame.letra_titulo);
			jPanel = new JPanel();
			jPanel.setLayout(null);
			jPanel.setBorder(fmeFrame.bordo_gravado);
			jPanel.setSize(new Dimension(640, 407));
			jPanel.setLocation(new Point(15, 50));
			jPanel.setName("Panel_Quadro");
			jPanel.add(jLabel_Hist, null);
			jPanel.add(getJScrollPane());
			jPanel.add(getJButton_localInvExcel(), null);
									
			// The note is placed at y 365, below the scroll pane, which ends at 45+300 = 345.
			jPanel.add(newLabel("<html><strong>Antes de entregar a candidatura na DRAP</strong> deve proceder \u00e0 sua inscri\u00e7\u00e3o pr\u00e9via como benefici\u00e1rio no IFAP "+
					"(NIFAP) e \u00e0 inscri\u00e7\u00e3o do investimento proposto no Parcel\u00e1rio (quando aplic\u00e1vel)</html>", 10,365,500,25,
					BorderFactory.createEmptyBorder(), fmeFrame.letra, SwingConstants.LEFT));
			
		}
		return jPanel;
	}
	   public JPanel newLabel(String label,int left,int top,int width,int height,
						   Border border,Font fonte,int align)
	    {
	    	// Wraps the label in its own null-layout panel so the given border surrounds the text,
	    	// and the panel takes the requested bounds.
	    	JPanel ret_p=new JPanel();
	    	ret_p.setLayout(null);
	    	JLabel label_helper=new JLabel(label,align);
	    	ret_p.add(label_helper);
	    	label_helper.setFont(fonte);
	    	ret_p.setBorder(border);
	    	ret_p.setBounds(left,top,width,height);
	    	// This reads the panel size set on the previous line, so the order matters; for 500x25
	    	// the label sits at x 10 and is 490 wide and 25 high.
	    	label_helper.setBounds(10,0,ret_p.getWidth()-10,ret_p.getHeight());
	    	ret_p.setVisible(true);
	    	return ret_p;
	    }

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setAutoscrolls(true);
			// Both scroll bars are always shown, so the viewport area stays the same whether or
			// not the table overflows.
			jScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane.setSize(new Dimension(610, 300));
			jScrollPane.setName("j_ScrollPane");
			jScrollPane.setLocation(new Point(15, 45));
			jScrollPane.setViewportView(getJTable_Tip());
		}
		return jScrollPane;
	}
	public void enable_PromLocal()
	{
		int sr=jTable_qca.getSelectedRow();
		// A selected index at or past the row count is treated as no selection, -1.
		if (sr>=jTable_qca.getRowCount()) sr=-1;
	}
	
	private JButton getJButton_localInvExcel() {
        if(jButton_localInvExcel == null) {
        	jButton_localInvExcel = new JButton(fmeFrame.copyPastExcel);
            jButton_localInvExcel.setBounds(new Rectangle(360,11, 30, 22));
            jButton_localInvExcel.setToolTipText("Colar Excel");
            jButton_localInvExcel.setBorder(BorderFactory.createEtchedBorder());
            jButton_localInvExcel.addMouseListener(new Frame_localInv_jButton_copyexcel_mouseAdapter(this));
            // The button stays hidden until something calls setVisible(true) on it.
            jButton_localInvExcel.setVisible(false);
        }
        return jButton_localInvExcel;
	}
	void jButton_copyexcel_mouseClicked(MouseEvent e) {
		// Pastes clipboard content directly into the shared CBData.LocalInvestimentos data rather
		// than into the table component.
		CBData.LocalInvestimentos.paste_clipboard();
	}		
	
}
