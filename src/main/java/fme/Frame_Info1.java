/*
 * Builds a fixed-layout information page: a bordered message block inside a framed area and, below
 * them, an acknowledgement statement with a checkbox. The constructor's initialize call builds
 * everything through getJContentPane, which uses newLabel to wrap each text in its own bordered
 * panel. It reads "ambito" from the parameters, and it refreshes, clears and validates the shared
 * CBData.Doc1 data as the documents page does. print_page sets up the print handler that print
 * then delegates to.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Frame_Info1
    extends DefaultFrame
    implements Pagina_Base
{
  private static final long serialVersionUID = 1L;
  private JPanel jContentPane = null;

  private JPanel jPanel_Docs = null;
  private JLabel jLabel_Visto = null;

  private JPanel jPanel_VistoFrame = null;
  private JCheckBox jCheckBox_Visto = null;
  public javax.swing.JCheckBox jCheckBox_VistoClear = new JCheckBox();

  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_TituloFrame = null;
  public JLabel jLabel_ColunaFrame = null;

  public JLabel jLabel_Notas = null;
  public static final int box_left = 12;
  public static final int box_width = 616;

  public static final int col_width = 49;
  public String ambito = null;

  /**
   * No method here changes these values, so getPreferredSize always reports 670 by 470, the same
   * size initialize sets.
   */
  private int my_height = 470, my_width = 670;



  public Frame_Info1() {
    initialize();

  }

  /**
   * An absent "ambito" becomes an empty string. CBData.Doc1 is refreshed only when it is present
   * and started.
   */
  public void set_params(HashMap params) {
    super.set_params(params);
    this.ambito = params.get("ambito") == null ? "" : (String) params.get(
        "ambito");

    if (fme.CBData.Doc1 != null && fme.CBData.Doc1.started) {
      fme.CBData.Doc1.refresh();
    }
  }



  public java.awt.Dimension getPreferredSize() {
    return new java.awt.Dimension(my_width, my_height);
  }

  private void initialize() {
    this.setSize(670, 470);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    getContentPane().setLayout(null);
    setDebugGraphicsOptions(0);
    setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));

  }



  /**
   * The message panel (25,60 to 643,360) is added before the etched panel that encloses it (15,50
   * to 653,370). Swing paints lower-index children last, so the message stays visible over the
   * frame. The acknowledgement block is added last, at y 380, below the frame.
   */
  private JPanel getJContentPane() {
    if(jContentPane==null) {
      jLabel_title = new JLabel();
      jLabel_title.setBounds(new java.awt.Rectangle(15,10,640,30));
      jLabel_title.setText("   ELEMENTOS A REMETER À ENTIDADE GESTORA");
      jLabel_title.setBorder(BorderFactory.createEtchedBorder());
      jLabel_title.setFont(fme.fmeFrame.letra_titulo);
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
      jContentPane.add(jLabel_title, null);
      jContentPane.setSize(new java.awt.Dimension(655,302));
      jContentPane.add(getJPanel_Header(), null);

      javax.swing.JPanel label;
      label = newLabel(

"<html><center>" +
"Tem 10 dias úteis após a submissão da candidatura para entregar os documentos de suporte da sua candidatura através do Balcão do Beneficiário.<br><br>" +
"Consulte a lista de documentos obrigatórios, no menu candidaturas, no site do PRODER, em www.proder.pt.<br><br>" +
"Note que a submissão destes documentos dentro do prazo previsto é obrigatória, sob pena da sua candidatura ser reprovada.<center></html>"

                       , 25, 60, 618, 300, javax.swing.BorderFactory.createLineBorder(java.awt.Color.BLACK), fmeFrame.letra_grande, javax.swing.SwingConstants.CENTER);
      jContentPane.add(label);
      jpanel_docs = newLabel("", 15, 50, 638, 320, BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.
          LOWERED), fmeFrame.letra_bold, javax.swing.SwingConstants.LEFT);
      jContentPane.add(jpanel_docs);
      jContentPane.add(getJPanel_Visto(), null);
    }
    return jContentPane;
  }

   private JPanel jpanel_docs;





  /**
   * Returns a null-layout panel with border b and bounds (l, t, w, h), holding one label. The
   * panel bounds are set before the label reads getWidth and getHeight. The label is shifted 10
   * pixels right and made 10 pixels narrower, so its right edge meets the panel's, and it takes
   * the full height. For the 618 by 300 message, the label sits at (10, 0) with size 608 by 300.
   */
  public javax.swing.JPanel newLabel(String text, int l, int t, int w, int h, javax.swing.border.Border b, java.awt.Font f, int align) {
     javax.swing.JPanel ret = new javax.swing.JPanel();
     ret.setLayout(null);
     javax.swing.JLabel label = new javax.swing.JLabel(text, align);

     ret.add(label);

     label.setFont(f);
     ret.setBorder(b);
     ret.setBounds(l,t,w,h);

     label.setBounds(10,0, ret.getWidth()-10, ret.getHeight());
     ret.setVisible(true);
     return ret;
  }

  /**
   * Scales to 1.05 times the 640-pixel header width, giving (int) 672.0 = 672. Unlike the
   * documents page, no height scale is passed.
   */
  public void print_page(){
    String caption = fme.fmeFrame.Paginas.getCaption();

    print_handler = new CHPrint(this);
    print_handler.start();
    print_handler.scaleToWidth((int) (1.05*getJPanel_Header().getWidth()));
    print_handler.margem_x = 20;
    print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = "Formulário PRODER";
    print_handler.footer_pag = _lib.get_pagina(caption);
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
    print_handler.print_page();
  }

  /**
   * Relies on print_handler having been created by print_page.
   */
  public int print(Graphics g, PageFormat pf, int pageIndex) {
    return print_handler.print(g, pf, pageIndex);
  }

  /**
   * Clears the same shared CBData.Doc1 data that the documents page clears.
   */
  public void clear_page(){
    CBData.Doc1.clear();
  }

  /**
   * Uses a fixed title string instead of a caption lookup, then adds the checks that
   * CBData.Doc1.validar returns.
   */
  public CHValid_Grp validar_pg()
  {
    CHValid_Grp grp = new CHValid_Grp("Página 9 - Documentos");
    grp.add_grp(CBData.Doc1.validar());
    return grp;
  }

  private JPanel jPanel_Header = null;
  private JLabel jLabel_title = null;

  private JPanel getJPanel_Header() {
    if(jPanel_Header==null) {
      jPanel_Header = new JPanel();
      jPanel_Header.setLayout(null);
      jPanel_Header.setBounds(new java.awt.Rectangle(15,14,640,23));
    }
    return jPanel_Header;
  }

  /**
   * Built once. The statement label (6,4 to 570,67) and the checkbox (587,16 to 622,51) both fit
   * inside the 638 by 71 frame. The frame's bottom at 451 stays within the 470 page height.
   */
  public JPanel getJPanel_Visto() {
    if(jPanel_VistoFrame==null) {

      jLabel_Visto = new JLabel();
      jLabel_Visto.setText("<html>O Promotor compromete-se a manter, devidamente organizada em dossier, toda a documentação relativa ao pedido de apoio, devendo ser sempre atualizado de acordo com o desenvolvimento da operação, de forma a reunir toda a informação necessária à fundamentação e execução da operação</html>");
      jLabel_Visto.setBounds(6, 4, 564, 63);
      jLabel_Visto.setFont(fmeFrame.letra_bold);

      jPanel_VistoFrame = new JPanel();
      jPanel_VistoFrame.setLayout(null);
      jPanel_VistoFrame.setBounds(15, 380, 638, 71);
      jPanel_VistoFrame.setBorder(fme.fmeFrame.bordo_gravado);

      jPanel_VistoFrame.add(jLabel_Visto, null);
      jPanel_VistoFrame.add(getJCheckBox_Visto(), null);
    }
    return jPanel_VistoFrame;
  }

  public JCheckBox getJCheckBox_Visto() {
    if (jCheckBox_Visto == null) {
      jCheckBox_Visto = new javax.swing.JCheckBox();
      jCheckBox_Visto.setBounds(new java.awt.Rectangle(587, 16, 35, 35));
      jCheckBox_Visto.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    }
    return jCheckBox_Visto;
  }

}
