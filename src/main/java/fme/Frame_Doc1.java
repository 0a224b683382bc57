/*
 * Builds a fixed-layout page listing the documents the promoter commits to deliver, with an
 * acknowledgement checkbox, a column frame and a notes label whose heights can be changed after
 * construction. The constructor runs initialize, which builds the content pane and, through it,
 * the documents panel, so every component field is set once an instance exists. setComponentSize
 * then resizes the column and notes labels and grows the panel and the reported preferred size to
 * match. Printing, clearing and validation act on the shared CBData.Doc1 data and the page
 * caption. print_page must run before print, because it creates the handler that print delegates
 * to.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Frame_Doc1
    extends DefaultFrame
    implements Pagina_Base {
  private static final long serialVersionUID = 1L;
  private JPanel jContentPane = null;

  private JPanel jPanel_Docs = null;
  private JLabel jLabel_Visto = null;
  private JLabel jLabel_VistoFrame = null;
  private JCheckBox jCheckBox_Visto = null;
  public javax.swing.JCheckBox jCheckBox_VistoClear = new JCheckBox();

  private JLabel jLabel_Titulo = null;
  private JLabel jLabel_TituloFrame = null;
  /**
   * Its height is set by setComponentSize, and the notes label and the panel height are both
   * placed relative to its bottom edge.
   */
  public JLabel jLabel_ColunaFrame = null;

  public JLabel jLabel_Notas = null;
  /**
   * box_left and box_width give the notes label's x and width, both at creation and in
   * setComponentSize, keeping it aligned with the 12 to 628 frames above it.
   */
  public static final int box_left = 12;
  public static final int box_width = 616;

  public static final int col_width = 49;
  /**
   * set_params sets this to the "ambito" parameter, or to an empty string when the map has no such
   * key, so it is null only before the first set_params call.
   */
  public String ambito = null;


  /**
   * getPreferredSize reports these values. They start equal to the size given in initialize, and
   * setComponentSize replaces my_height.
   */
  private int my_height = 470, my_width = 670;

  public Frame_Doc1() {
    initialize();
  }

  /**
   * The map goes to the superclass first, then "ambito" is read; a non-String value there fails
   * the cast with ClassCastException. CBData.Doc1 is refreshed only when it exists and its started
   * flag is set.
   */
  public void set_params(HashMap params) {
    super.set_params(params);
    this.ambito = params.get("ambito") == null ? "" : (String) params.get(
        "ambito");

    if (fme.CBData.Doc1 != null && fme.CBData.Doc1.started) {
      fme.CBData.Doc1.refresh();
    }
  }

  /**
   * The order matters: the notes label goes below the column frame's new bottom, and the panel
   * height follows the notes label's bottom. notes counts 13-pixel lines. For col_height 49 and
   * notes 2, the frame spans y 84 to 133 and the notes sit at y 139 with height 26. The panel
   * becomes 139 + 26 + 8 = 173 tall, and my_height = 50 + 173 + 30 = 253.
   */
  public void setComponentSize(int col_height, int notes) {
    jLabel_ColunaFrame.setSize(col_width, col_height);

    jLabel_Notas.setLocation(box_left,
                             jLabel_ColunaFrame.getY() +
                             jLabel_ColunaFrame.getHeight() + 6);
    jLabel_Notas.setSize(box_width, 13 * notes);

    jPanel_Docs.setSize(640, jLabel_Notas.getY() + jLabel_Notas.getHeight() + 8);
    my_height = jPanel_Docs.getY() + jPanel_Docs.getHeight() + 30;
    revalidate();

  }

  public java.awt.Dimension getPreferredSize() {
    return new java.awt.Dimension(my_width, my_height);
  }

  /**
   * The content pane is installed before getContentPane().setLayout(null), so the null layout
   * applies to the pane built here and every child keeps its explicit bounds.
   */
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
   * Builds the pane once; later calls return the same instance. The title label is added before
   * the header panel it overlaps. Swing paints lower-index children last, so the title shows on
   * top.
   */
  private JPanel getJContentPane() {
    if (jContentPane == null) {
      jLabel_title = new JLabel();
      jLabel_title.setBounds(new java.awt.Rectangle(15, 10, 640, 30));
      jLabel_title.setText("   ELEMENTOS A REMETER À ENTIDADE GESTORA");
      jLabel_title.setBorder(BorderFactory.createEtchedBorder());
      jLabel_title.setFont(fme.fmeFrame.letra_titulo);
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(jLabel_title, null);
      jContentPane.setSize(new java.awt.Dimension(655, 302));
      jContentPane.add(getjPanel_Docs(), null);
      jContentPane.add(getJPanel_Header(), null);

    }
    return jContentPane;
  }

  /**
   * Children are positioned relative to this panel. The column frame must exist before the notes
   * label, whose y is 84 + 49 + 6 = 139, and the notes label must exist before the panel, whose
   * height is 139 + 13 + 8 = 160. setComponentSize reuses the same formulas.
   */
  public JPanel getjPanel_Docs() {
    if (jPanel_Docs == null) {

      jLabel_VistoFrame = new JLabel();
      jLabel_VistoFrame.setBorder(BorderFactory.createLineBorder(SystemColor.
          inactiveCaption, 1));
      // The box from (12,12) to (628,55) encloses both the statement text and the checkbox placed
      // at x 587.
      jLabel_VistoFrame.setBounds(new java.awt.Rectangle(12, 12, 616, 43));

      jLabel_Visto = new JLabel();
      jLabel_Visto.setText(
          "<html>O promotor compromete-se a apresentar junto da entidade gestor os documentos  abaixo referenciados, no caso do seu pedido de apoio ser seleccionado.</html>");
      jLabel_Visto.setBounds(new java.awt.Rectangle(18, 16, 564, 35));
      jLabel_Visto.setFont(fmeFrame.letra_bold);

      jLabel_TituloFrame = new JLabel();
      jLabel_TituloFrame.setBounds(new java.awt.Rectangle(12, 59, 616, 26));
      jLabel_TituloFrame.setBorder(BorderFactory.createLineBorder(SystemColor.
          inactiveCaption, 1));

      jLabel_Titulo = new JLabel();
      jLabel_Titulo.setBounds(new java.awt.Rectangle(17, 63, 608, 18));
      jLabel_Titulo.setText("VERIFICAÇÃO - Controlo Administrativo");
      jLabel_Titulo.setFont(fmeFrame.letra_bold);

      jLabel_ColunaFrame = new JLabel();
      jLabel_ColunaFrame.setBounds(new java.awt.Rectangle(579, 84, col_width, 49));
      jLabel_ColunaFrame.setBorder(BorderFactory.createLineBorder(SystemColor.
          inactiveCaption, 1));

      jLabel_Notas = new JLabel();
      jLabel_Notas.setBounds(new java.awt.Rectangle(box_left,
                                                    jLabel_ColunaFrame.getY() +
                                                    jLabel_ColunaFrame.
                                                    getHeight() + 6,
                                                    box_width, 13));
      jLabel_Notas.setFont(fmeFrame.letra_pequena);

      jPanel_Docs = new javax.swing.JPanel();
      jPanel_Docs.setLayout(null);
      jPanel_Docs.setBounds(new java.awt.Rectangle(15, 50, 640,
                                                   jLabel_Notas.getY() +
                                                   jLabel_Notas.getHeight() + 8));
      jPanel_Docs.setBorder(BorderFactory.createEtchedBorder());

      jPanel_Docs.add(jLabel_VistoFrame, null);
      jPanel_Docs.add(jLabel_Visto, null);
      jPanel_Docs.add(getJCheckBox_Visto(), null);

      jPanel_Docs.add(jLabel_TituloFrame, null);
      jPanel_Docs.add(jLabel_Titulo, null);
      jPanel_Docs.add(jLabel_ColunaFrame, null);
      jPanel_Docs.add(jLabel_Notas, null);
    }
    return jPanel_Docs;
  }

  public JCheckBox getJCheckBox_Visto() {
    if (jCheckBox_Visto == null) {
      jCheckBox_Visto = new javax.swing.JCheckBox();
      jCheckBox_Visto.setBounds(new java.awt.Rectangle(587, 16, 35, 35));
      jCheckBox_Visto.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    }
    return jCheckBox_Visto;
  }

  /**
   * Creates a new handler on each call and sizes the output from the documents panel. With the
   * default 640 by 160 panel it passes width 640 and height (int)(1.1 * 160) = 176. The header and
   * page footer come from the current caption, and the promoter footer from the "nome" field of
   * CBData.Promotor.
   */
  public void print_page() {
    String caption = fme.fmeFrame.Paginas.getCaption();

    print_handler = new CHPrint(this);
    print_handler.start();
    print_handler.scaleToWidth(getjPanel_Docs().getWidth());
    print_handler.scaleToHeight( (int) (1.1 * getjPanel_Docs().getHeight()));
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
   * Clears the shared CBData.Doc1 data, not only this page's widgets.
   */
  public void clear_page() {
    CBData.Doc1.clear();
  }

  /**
   * The group title is the caption registered for "Doc1", and the group holds the checks that
   * CBData.Doc1.validar returns.
   */
  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fme.fmeFrame.Paginas.getCaption("Doc1"));
    grp.add_grp(CBData.Doc1.validar());
    return grp;
  }

  private JPanel jPanel_Header = null;
  private JLabel jLabel_title = null;

  /**
   * Built once: an empty etched panel lying under the title label.
   */
  private JPanel getJPanel_Header() {
    if (jPanel_Header == null) {
      jPanel_Header = new JPanel();
      jPanel_Header.setLayout(null);
      jPanel_Header.setBounds(new java.awt.Rectangle(15, 14, 640, 23));
      jPanel_Header.setBorder(BorderFactory.createEtchedBorder());
    }
    return jPanel_Header;
  }
}
