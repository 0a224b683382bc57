/*
 * A fixed-size Swing page showing the form's cover: logos, the measure, the notice and the
 * selected type, all placed with absolute pixel bounds. set_params fills the labels from a
 * parameter map, and medida, aviso and tipo read that text back in normalized form. Printing takes
 * two steps: print_page configures and starts a CHPrint handler, and the print callback then
 * delegates to that handler. Clearing and validation act on CBData_Params, which starts null and
 * must be assigned by the caller.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class Frame_A0_Params extends DefaultFrame implements Pagina_Base
{
 private static final long serialVersionUID = 1L;
 private JPanel jContentPane = null;
 private JPanel jPanel_Inicio = null;
 private JLabel jLabel_Proder = null;
 private JLabel jLabel_Europa = null;
 private JLabel jLabel_Minist = null;
 private JLabel jLabel_Medida = null;
 private JLabel jLabel_Aviso = null;
 private JLabel jLabel_Testes = null;
 private JPanel jPanel_Selected = null;
 private JLabel jLabel_Selected = null;
 /**
  * Data registry for this page. It stays null until set from outside, and both clear_page and
  * validar_pg dereference it.
  */
 public CBRegisto_Params CBData_Params= null;
  public String medida()
  {
   // The label text goes through fmeFrame.clean and then every whitespace run collapses to one
   // space, so "A\n  B" becomes "A B".
   return fmeFrame.clean(this.jLabel_Medida.getText()).replaceAll("\\s+"," ");
  }

  public String aviso()
  {
   return fmeFrame.clean(this.jLabel_Aviso.getText()).replaceAll("\\s+"," ");
  }
  
  public String tipo()
  {
   return fmeFrame.clean(this.jLabel_Selected.getText()).replaceAll("\\s+"," ");
  }
  
 public Frame_A0_Params() {
  super();
  // initialize builds every panel and label, so set_params is only usable after construction;
  // before that the labels are null.
  initialize();
 }
 
 public void set_params(HashMap params)
  {
   // The red label gets text only when CBData.server starts with "10"; otherwise it is blanked.
   jLabel_Testes.setText(CBData.server.startsWith("10")?"VERSÃO DRAP 9.01 de 2012-09-28":"");
   // The regex matches the two-character sequence backslash-n in the map value, not a real
   // newline, and replaces it with an HTML line break. A missing MEDIDA or SELECTED key throws a
   // NullPointerException here.
   jLabel_Medida.setText(fmeFrame.centered(((String)params.get("MEDIDA")).replaceAll("\\\\n","<br>")));
   jLabel_Aviso.setText((String)params.get("AVISO"));
   jLabel_Aviso.setForeground(Color.DARK_GRAY);
   jLabel_Selected.setText(fmeFrame.centered(((String)params.get("SELECTED")).replaceAll("\\\\n","<br>")));
 }
 
 private void initialize() 
 {
  this.setSize(670, 470);
  this.setContentPane(getJContentPane());
  this.setResizable(false);
  this.setBorder(null);
  // With a null layout, children are placed only by their setBounds rectangles, so resizing the
  // page means editing those rectangles.
  this.getContentPane().setLayout(null);
  this.setDebugGraphicsOptions(0);
  this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
 }
 
 private JPanel getJContentPane() 
 {
  // Created on first call and reused afterwards, so repeated calls return the same panel.
  if (jContentPane == null) 
  {
   jContentPane = new JPanel();
   jContentPane.setLayout(null);
   jContentPane.setBorder(fmeFrame.bordo_vazio);
   jContentPane.add(getJPanel_Inicio(), null);
   jContentPane.add(getJPanel_Selected(), null);
  }
  return jContentPane;
 }
 
 private JPanel getJPanel_Inicio()
 {
  if (jPanel_Inicio == null)
  {
    jLabel_Testes = new JLabel();
    // Bounds are relative to jPanel_Inicio, placing the red label between the two lower logos.
    jLabel_Testes.setBounds(new Rectangle(162, 172, 340, 32));
    jLabel_Testes.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel_Testes.setVerticalAlignment(SwingConstants.CENTER);
    jLabel_Testes.setFont(fmeFrame.letra_grande);
    jLabel_Testes.setForeground(Color.RED);
    jLabel_Proder = new JLabel();
    jLabel_Proder.setBounds(new Rectangle(12, 12, 155, 101));
    // Images are loaded as resources relative to the fmeFrame class.
    jLabel_Proder.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_PRODER.png")));
    jLabel_Proder.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel_Europa = new JLabel();
    jLabel_Europa.setBounds(new Rectangle(12, 168, 145, 40));
    jLabel_Europa.setIcon(new ImageIcon(fmeFrame.class.getResource("logo_UE.JPG")));
    jLabel_Europa.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel_Minist = new JLabel();
    jLabel_Minist.setBounds(new Rectangle(480, 168, 140, 40));
    jLabel_Minist.setIcon(new ImageIcon(fmeFrame.class.getResource("MAMAOT.gif")));
    jLabel_Minist.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel_Medida = new JLabel();
    jLabel_Medida.setBounds(new Rectangle(184, 22, 444, 76));
    jLabel_Medida.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel_Medida.setVerticalAlignment(SwingConstants.CENTER);
    jLabel_Medida.setFont(fmeFrame.letra_grande);
    jLabel_Aviso = new JLabel();
    jLabel_Aviso.setBounds(new Rectangle(184, 110, 444, 32));
    jLabel_Aviso.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel_Aviso.setVerticalAlignment(SwingConstants.CENTER);
    jLabel_Aviso.setFont(fmeFrame.letra_grande);
    jPanel_Inicio = new JPanel();
    jPanel_Inicio.setBounds(new Rectangle(15, 10, 640, 220));
    jPanel_Inicio.setLayout(null);
    jPanel_Inicio.setBorder(fmeFrame.bordo_gravado);
    jPanel_Inicio.add(jLabel_Proder, null);
    jPanel_Inicio.add(jLabel_Europa, null);
    jPanel_Inicio.add(jLabel_Minist, null);
    jPanel_Inicio.add(jLabel_Medida, null);
    jPanel_Inicio.add(jLabel_Aviso, null);
    jPanel_Inicio.add(jLabel_Testes, null);
   }
  return jPanel_Inicio;
 }

 private JPanel getJPanel_Selected()
 {
  if (jPanel_Selected == null) 
  {
   jLabel_Selected = new JLabel();
   jLabel_Selected.setBounds(new Rectangle(16, 20, 600, 162));
   jLabel_Selected.setHorizontalAlignment(SwingConstants.CENTER);
   jLabel_Selected.setVerticalAlignment(SwingConstants.CENTER);
   jLabel_Selected.setFont(fmeFrame.letra_grande);
   jPanel_Selected = new JPanel();
   jPanel_Selected.setLayout(null);
   jPanel_Selected.setBounds(new Rectangle(15, 240, 640, 200));
   jPanel_Selected.setBorder(fmeFrame.bordo_gravado);
   jPanel_Selected.add(jLabel_Selected, null);
  }
  return jPanel_Selected;
 }
 
 public void print_page()
 { 
  String caption= fmeFrame.Paginas.getCaption();
  // Each call replaces any previous handler with a new one.
  this.print_handler= new CHPrint(this);
  this.print_handler.start();
  this.print_handler.dx_expand= 0;
  int w= jPanel_Inicio.getWidth() + print_handler.dx_expand;
  // With the panel's width of 640 and dx_expand of 0, the target width is 1.05 × 640 = 672.
  this.print_handler.scaleToWidth((int)(1.05*w));
  this.print_handler.margem_x= 10;
  this.print_handler.margem_y= 50;
  this.print_handler.header= _lib.get_titulo(caption);
  this.print_handler.footer_medida= "Formulário PRODER"; 
  this.print_handler.footer_pag= _lib.get_pagina(caption);
  this.print_handler.footer_promotor= null; 
  this.print_handler.print_page();
 }
 
 public int print(Graphics g, PageFormat pf, int pageIndex)
 {
  // Depends on print_page having created print_handler beforehand.
  return this.print_handler.print(g,pf,pageIndex);
 }
 
 public void clear_page() 
 {
  // Resets the registry and then runs its extract step, in that order.
  CBData_Params.clear();
  CBData_Params.extract();
 }
 
 public CHValid_Grp validar_pg() 
 {
  // The group is captioned with the caption of the page numbered CBData_Params.pag, and the
  // registry's validation result, run with two null arguments, is added as a subgroup.
  CHValid_Grp grp= new CHValid_Grp(fmeFrame.Paginas.getCaption(CBData_Params.pag));
  grp.add_grp( CBData_Params.validar(null,null) );
  return grp;
 }
}
