/*
 * Builds a 670×470 free-text page: an etched title header above a bordered panel holding a
 * word-wrapped JTextArea in a scroll pane. The constructor creates every component through lazy
 * getters. print_page sets up the print_handler that print then uses, and clear_page and
 * validar_pg work only on CBData.DescInd. set_params passes the map to the parent, then stores the
 * "ambito" entry.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

/**
 * Free-text page (tag txt_inf_comp): the complementary information, held by CBRegisto_DescInd.
 */
public class Frame_Texto1B_1 extends DefaultFrame implements Pagina_Base{
    private static final long serialVersionUID = 1L;
    private JPanel jContentPane = null;
    /**
     * Null until set_params runs, then the "ambito" value, or "" when that key is missing.
     */
    public String ambito=null;
	private int my_height=470;
	private int my_width=670;
	private JPanel jPanel_Header = null;
	private JLabel jLabel_title = null;
	private JPanel jPanel_Txt = null;
	private JLabel jLabel_title1 = null;
	private JScrollPane jScrollPaneT = null;
	private JTextArea jTextArea_Txt = null;

	public Frame_Texto1B_1() {
		initialize();
	}
	public void set_params(HashMap params)
	{
		super.set_params(params);
		// A missing key gives ""; a value that is not a String throws ClassCastException at the
		// cast.
		ambito=params.get("ambito")==null?"":(String)params.get("ambito");
	}
	public Dimension getPreferredSize()
	{
		return new Dimension(my_width,my_height);
	}
	private void initialize() {
		// Same numbers as my_width and my_height, written as literals.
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
			// The content pane is 655×454, smaller than the frame. The text panel (y 50, height
			// 399) ends at 449, inside it.
			jContentPane.setSize(new Dimension(655, 454));
			jContentPane.add(getJPanel_Header(), null);
			jContentPane.add(getJPanel_Txt(), null);
		}
		return jContentPane;
	}
	public void print_page() {
		String caption=fmeFrame.Paginas.getCaption();
		print_handler=new CHPrint(this);
		print_handler.start();
		// The print width is 1.05 × 640 = 672, a little wider than the text panel.
		print_handler.scaleToWidth((int)(1.05*getJPanel_Txt().getWidth()));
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
		// Only the stored record is cleared; the text area is not touched here.
		CBData.DescInd.clear();
	}
	public CHValid_Grp validar_pg()
	{
		// The group takes the caption stored under txt_inf_comp, the same tag that names this
		// page.
		CHValid_Grp grp_ret=new CHValid_Grp(fmeFrame.Paginas.getCaption("txt_inf_comp"));
		grp_ret.add_grp(CBData.DescInd.validar(null));
		return grp_ret;
	}

	private JPanel getJPanel_Header() {
		if (jPanel_Header == null) {
			jLabel_title = new JLabel();
			jLabel_title.setBounds(new Rectangle(6, 5, 500, 15));
			jLabel_title.setText("INFORMA\u00c7\u00c3O COMPLEMENTAR");
			jPanel_Header = new JPanel();
			jPanel_Header.setLayout(null);
			jPanel_Header.setBounds(new Rectangle(15, 15, 640, 25));
			jPanel_Header.setBorder(javax.swing.BorderFactory.createEtchedBorder());
			jPanel_Header.add(jLabel_title, null);
		}
		return jPanel_Header;
	}
	private JPanel getJPanel_Txt() {
		if (jPanel_Txt == null) {
			jLabel_title1 = new JLabel();
			// The label sits at y 3 and is 27 high, so it ends at 30, above the scroll pane at y
			// 36.
			jLabel_title1.setBounds(new Rectangle(15, 3, 600, 27));
			jLabel_title1.setFont(fmeFrame.letra_titulo);
			jLabel_title1.setText("Outras informa\u00e7\u00f5es relevantes para a an\u00e1lise do pedido de apoio");
			jPanel_Txt = new JPanel();
			jPanel_Txt.setLayout(null);
			jPanel_Txt.setBorder(fmeFrame.bordo_gravado);
			jPanel_Txt.setSize(new Dimension(640, 399));
			jPanel_Txt.setLocation(new Point(15, 50));
			jPanel_Txt.setName("inf_comp_texto");
			jPanel_Txt.add(getjScrollPaneT(), null);
			jPanel_Txt.add(jLabel_title1, null);
		}
		return jPanel_Txt;
	}
	public JScrollPane getjScrollPaneT() {
		if (jScrollPaneT == null) {
			jScrollPaneT = new JScrollPane();
			// The pane is 610×341 at (15, 36) in the 640×399 panel, leaving 15 px at the sides and
			// 22 px at the bottom.
			jScrollPaneT.setBounds(new Rectangle(15, 36, 610, 341));
			// Only the vertical policy is set. With line wrap on, the text area follows the
			// viewport width, so the default as-needed horizontal bar does not appear for plain
			// text.
			jScrollPaneT.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPaneT.setBorder(javax.swing.BorderFactory.createLineBorder(Color.black));
			jScrollPaneT.setViewportView(getJTextArea_Txt());
		}
		return jScrollPaneT;
	}
	public JTextArea getJTextArea_Txt() {
		if (jTextArea_Txt == null) {
			jTextArea_Txt = new JTextArea();
			jTextArea_Txt.setFont(fmeFrame.letra);
			// Lines wrap at the viewport width, and setWrapStyleWord breaks them between words,
			// not inside a word.
			jTextArea_Txt.setLineWrap(true);
			jTextArea_Txt.setWrapStyleWord(true);
			// A set border replaces the margin, so the 5 px inner margin goes inside the border.
			jTextArea_Txt.setBorder(javax.swing.BorderFactory.createEmptyBorder(5,5,5,5));
		}
		return jTextArea_Txt;
	}
}
