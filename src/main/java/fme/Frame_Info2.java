/*
 * Builds a static, fixed-layout page of bordered text blocks: an intro note, a heading with four
 * lettered conditions, and a heading over a two-column table that pairs each case with the
 * document to present. Each block is a panel made by newLabel and added directly to the content
 * pane with absolute bounds during the constructor's initialize call. The page holds no input
 * fields, and its validation returns a group with no checks added.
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

public class Frame_Info2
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
  public JLabel jLabel_ColunaFrame = null;

  public JLabel jLabel_Notas = null;
  public static final int box_left = 12;
  public static final int box_width = 616;

  public static final int col_width = 49;
  /**
   * After set_params this holds the "ambito" parameter, or an empty string; nothing else in this
   * class reads it.
   */
  public String ambito = null;


  /**
   * The preferred size is fixed at 700 by 750, tall enough for the last row (which ends at 732);
   * scroll panes and layouts see the preferred size, not the set size.
   */
  private int my_height = 750, my_width = 700;

  public Frame_Info2() {
    initialize();
  }

  /**
   * Reads "ambito" as the other pages do, and refreshes the shared CBData.Doc1 only when it is
   * present and its started flag is set.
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

  /**
   * Sets 720 by 750, 20 pixels wider than the preferred width. The null layout applied after the
   * content pane is installed keeps every block at its given bounds.
   */
  private void initialize() {
    this.setSize(720, 750);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    getContentPane().setLayout(null);
    setDebugGraphicsOptions(0);
    setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
  }

  /**
   * Built once. Neighbouring blocks mostly overlap by one pixel so their borders coincide. The
   * heading spans y 110 to 140 and the first condition starts at 139. Each condition is 40 high,
   * with the next starting 39 lower. In the table, the left column ends at x 315 while the right
   * one starts at 314.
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
      jContentPane.add(getJPanel_Header(), null);

      javax.swing.JPanel label;
      // The intro note spans y 50 to 100 across the full 638-pixel width, with its text centred by
      // both the label alignment and the HTML.
      label = newLabel(

          "<html><center>Após a entrega, e no prazo máximo de 10 dias úteis após a data de encerramento do período de<br>candidaturas, o promotor deve entregar os documentos de suporte ao Pedido de Apoio</center></html>"

          , 15, 50, 638, 50, javax.swing.BorderFactory.createLineBorder(java.awt.
                                                                        Color.
          GRAY), fmeFrame.letra, javax.swing.SwingConstants.CENTER);
      jContentPane.add(label);

      // Headings are plain strings in bold, so they stay on one line. The items below are HTML, so
      // their longer text wraps within the block width.
      label = newLabel(
          "CONDIÇÕES DE ELEGIBILIDADE DA OPERAÇÃO", 15, 110, 638, 30,
          javax.swing.BorderFactory.createLineBorder(java.awt.Color.GRAY),
          fmeFrame.letra_bold, javax.swing.SwingConstants.LEFT);
      jContentPane.add(label);

      label = newLabel(

          "<html>a)Tenham início após a data de apresentação do pedido de apoio</html>"

          , 15, 139, 638, 40, javax.swing.BorderFactory.createLineBorder(java.awt
                                                                         .Color.GRAY),
          fmeFrame.letra, javax.swing.SwingConstants.LEFT);
      jContentPane.add(label);

      label = newLabel(

          "<html>b)Apresentem coerência técnica</html>"

          , 15, 178, 638, 40, javax.swing.BorderFactory.createLineBorder(java.awt
                                                                         .Color.GRAY),
          fmeFrame.letra, javax.swing.SwingConstants.LEFT);
      jContentPane.add(label);

      label = newLabel(

          "<html>c)Cumpram as disposições legais aplicáveis aos investimentos propostos </html>"

          , 15, 217, 638, 40, javax.swing.BorderFactory.createLineBorder(java.
          awt.Color.GRAY),
          fmeFrame.letra, javax.swing.SwingConstants.LEFT);
      jContentPane.add(label);

      // The longest condition still gets only the 40-pixel row. The conditions end at 256 + 40 =
      // 296, which leaves space up to the next heading at 385.
      label = newLabel(

          "<html>d)Correspondam a intervenções identificadas em relatório de avaliação pós-incêndio, as quais se devem realizar num prazo máximo de seis meses após a ocorrência do incêndio</html>"

          , 15, 256, 638, 40, javax.swing.BorderFactory.createLineBorder(java.
          awt.Color.GRAY),
          fmeFrame.letra, javax.swing.SwingConstants.LEFT);
      jContentPane.add(label);

      // The heading above the two-column table is 40 high, so it ends at 425, and the first row
      // starts at 424.
      label = newLabel(

          "OUTROS DOCUMENTOS A APRESENTAR", 15, 385, 638, 40,
          javax.swing.BorderFactory.createLineBorder(java.awt.Color.GRAY),
          fmeFrame.letra_bold, javax.swing.SwingConstants.LEFT);
      jContentPane.add(label);

      // Left cells are 300 wide, in bold, and name the case. Right cells start at x 314, are 339
      // wide, and name the document. Each row thus spans x 15 to 653, the same extent as the
      // full-width blocks.
      label = newLabel(

          "<html>Se pretender que o IVA seja considerado como despesa elegível</html>"

          , 15, 424, 300, 45,
          javax.swing.BorderFactory.createLineBorder(java.awt.Color.GRAY),
          fmeFrame.letra_bold, javax.swing.SwingConstants.LEFT);
      jContentPane.add(label);

      // This cell shares the 424 to 469 band with the case cell beside it; each table row is a
      // left and right pair at the same y and height.
      label = newLabel(

          "<html>Declaração atualizada de início de actividade retirada do sítio da DGCI ou autorização para consulta</html>"

          , 314, 424, 339, 45,
          javax.swing.BorderFactory.createLineBorder(java.awt.Color.GRAY),
          fmeFrame.letra, javax.swing.SwingConstants.LEFT);
      jContentPane.add(label);

      label = newLabel(

          "<html>Orçamentos que sustentem os montantes a investir</html>"

          , 15, 468, 300, 45,
          javax.swing.BorderFactory.createLineBorder(java.awt.Color.GRAY),
          fmeFrame.letra_bold, javax.swing.SwingConstants.LEFT);
      jContentPane.add(label);

      label = newLabel(

          "<html>Facturas pró-forma ou quaisquer outro elementos que permitam sustentar os valores apurados</html>"

          , 314, 468, 339, 45,
          javax.swing.BorderFactory.createLineBorder(java.awt.Color.GRAY),
          fmeFrame.letra, javax.swing.SwingConstants.LEFT);
      jContentPane.add(label);

      label = newLabel(

          "<html>Para verificação das percentagens cobertas pelo seguro</html>"

          , 15, 512, 300, 45,
          javax.swing.BorderFactory.createLineBorder(java.awt.Color.GRAY),
          fmeFrame.letra_bold, javax.swing.SwingConstants.LEFT);
      jContentPane.add(label);

      label = newLabel(

          "<html>Apólices de seguro relativas aos danos apresentados, caso existam</html>"

          , 314, 512, 339, 45,
          javax.swing.BorderFactory.createLineBorder(java.awt.Color.GRAY),
          fmeFrame.letra, javax.swing.SwingConstants.LEFT);
      jContentPane.add(label);

      // This row is 90 high instead of 45 to fit the longer document text. It ends at 646, while
      // the next row starts at 643.
      label = newLabel(

          "<html>Quando investimento em áreas submetidas ao regime florestal</html>"

          , 15, 556, 300, 90,
          javax.swing.BorderFactory.createLineBorder(java.awt.Color.GRAY),
          fmeFrame.letra_bold, javax.swing.SwingConstants.LEFT);
      jContentPane.add(label);

      label = newLabel(

          "<html>Declaração da AFN informando que a área de intervenção está submetida ao regime florestal, acompanhada da respectiva carta militar</html>"

          , 314, 556, 339, 90,
          javax.swing.BorderFactory.createLineBorder(java.awt.Color.GRAY),
          fmeFrame.letra, javax.swing.SwingConstants.LEFT);
      jContentPane.add(label);

      // The last row ends at 643 + 89 = 732, inside the 750 height that initialize sets and
      // getPreferredSize reports.
      label = newLabel(

          "<html>Quando forem propostos investimentos em limpeza e desobstrução de linhas de água ou obras de correção torrencial de pequena dimensão em linhas de escorrimento ou valas de drenagem, quando aplicável</html>"

          , 15, 643, 300, 89,
          javax.swing.BorderFactory.createLineBorder(java.awt.Color.GRAY),
          fmeFrame.letra_bold, javax.swing.SwingConstants.LEFT);
      jContentPane.add(label);

      label = newLabel(

          "<html>Pedido de informação prévia ou autorização ou licença para utilização de recursos hídricos pela ARH respectiva ou comprovativo de apresentação do pedido.</html>"

          , 314, 643, 339, 89,
          javax.swing.BorderFactory.createLineBorder(java.awt.Color.GRAY),
          fmeFrame.letra, javax.swing.SwingConstants.LEFT);
      jContentPane.add(label);

    }
    return jContentPane;
  }

  /**
   * The label inside sits at x 10 and is 10 pixels narrower than the panel, with the full height.
   * For a 300 by 45 cell, the label is 290 by 45 at (10, 0). The panel bounds must be set before
   * the label reads them.
   */
  public javax.swing.JPanel newLabel(String text,
                                     int l,
                                     int t,
                                     int w,
                                     int h,
                                     javax.swing.border.Border b,
                                     java.awt.Font f,
                                     int align) {
    javax.swing.JPanel ret = new javax.swing.JPanel();
    ret.setLayout(null);
    javax.swing.JLabel label = new javax.swing.JLabel(text, align);

    ret.add(label);

    label.setFont(f);
    ret.setBorder(b);
    ret.setBounds(l, t, w, h);

    label.setBounds(10, 0, ret.getWidth() - 10, ret.getHeight());
    ret.setVisible(true);
    return ret;
  }

  public void print_page() {
  }

  public int print(Graphics g, PageFormat pf, int pageIndex) {
    return print_handler.print(g, pf, pageIndex);
  }

  public void clear_page() {
  }

  /**
   * The group is titled with the "Doc1" caption, like the documents page, but nothing is added to
   * it, so the group stays empty.
   */
  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fme.fmeFrame.Paginas.getCaption("Doc1"));
    return grp;
  }

  private JPanel jPanel_Header = null;
  private JLabel jLabel_title = null;

  /**
   * Built once: a borderless panel lying under the title label.
   */
  private JPanel getJPanel_Header() {
    if (jPanel_Header == null) {
      jPanel_Header = new JPanel();
      jPanel_Header.setLayout(null);
      jPanel_Header.setBounds(new java.awt.Rectangle(15, 14, 640, 23));
    }
    return jPanel_Header;
  }

}
