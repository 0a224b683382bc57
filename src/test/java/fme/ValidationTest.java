/*
 * Validates the whole form through fmeFrame. One test expects an empty form to give one message
 * group per page, with errors on the required pages, and a double click on a message in the
 * validation dialog to select that message's page. The other fills every required field across the
 * pages, then expects no error and the success message. tick clicks the checkboxes of a record
 * whose field tags start with a prefix. Both tests call Form.start and Form.novo, so each starts
 * from an empty form.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JScrollPane;

import org.junit.Test;

/**
 * Validating the whole form: the messages of every page, and going to a message's page.
 */
public class ValidationTest
  {@Test
   public void anEmptyFormListsTheRequiredFieldsOfEveryPageAndAMessageOpensItsPage()
    {fmeFrame f= Form.start();
     // validar_form gives one group per page, in the order of Paginas.tags, and titles each group
     // with its page caption.
     Form.novo();
     f.select_page(0);
     CHValid_Grp all= f.validar_form();
     assertEquals(fmeFrame.Paginas.tags.size(),all.grps.size());
     // Each of these pages has required fields, so an empty form must give every one of them at
     // least one error.
     for (String tag : new String[] {"PG2_Promotor","PG3_CaracterizacaoPromotor","PG5_Localizacao","PG6_LocalInvestimentos","PG7_Intervencoes","PG8_IntervencoesConfor","Info1"})
       assertTrue(tag,all.grps.get(fmeFrame.Paginas.tags.indexOf(tag)).n_errors()>0);
     assertEquals(fmeFrame.Paginas.getCaption("PG8_IntervencoesConfor"),all.grps.get(fmeFrame.Paginas.tags.indexOf("PG8_IntervencoesConfor")).title);

     // validar shows a dialog whose list holds each page caption as a bold HTML heading and each
     // message as a line ending in its text.
     f.validar();
     assertTrue(f.getJDialog_Validacao().isVisible());
     int i= 0;
     while (i<f.mensagens.size() && !f.mensagens.get(i).toString().endsWith(" Erro: Nome ou Designação Social - Preenchimento obrigatório")) i++;
     assertTrue(i<f.mensagens.size());
     assertTrue(f.mensagens.contains("<html><b>"+fmeFrame.Paginas.getCaption("PG9_CaractLocais")+"</b></html>"));
     // The empty-list warning may stand as its own indented line or appear only inside the list's
     // text, so either form passes.
     assertTrue(f.mensagens.lastIndexOf("            Aviso: Lista vazia")>0 || f.mensagens.toString().contains("Aviso: Lista vazia"));
     // The message list is the view of the scroll pane that is the first component of the dialog's
     // content pane.
     JList l= (JList) ((JScrollPane) f.getJDialog_Validacao().getContentPane().getComponent(0)).getViewport().getView();
     l.setSelectedIndex(i);
     // The event carries a click count of 2, a double click, and must move the form to
     // PG2_Promotor, the page of the selected message.
     l.dispatchEvent(new MouseEvent(l,MouseEvent.MOUSE_CLICKED,0,0,5,5,2,false));
     assertEquals("PG2_Promotor",fmeFrame.Paginas.getTag());
     f.getJDialog_Validacao().setVisible(false);
    }

   /**
    * Clicks the first component of each field whose tag starts with prefix. That component must be
    * a JCheckBox, or the cast throws, and a box that is already ticked gets unticked.
    */
   static void tick(CBRegisto r, String prefix)
    {for (int i=0; i<r.Campos.size(); i++)
       {CHCampo c= (CHCampo) r.Campos.get(i);
        if (c.tag.startsWith(prefix)) ((javax.swing.JCheckBox) c.jcomps.get(0)).doClick();
       }
    }

   @Test
   public void aFormFilledRightValidatesWithNoErrorAndSaysSo()
    {final fmeFrame f= Form.start();
     Form.novo();
     Frame_PG2_Promotor p2= (Frame_PG2_Promotor) Form.page("PG2_Promotor");
     // text and fields are paired by index, so both arrays must keep the same length and order.
     String[] text= {"2012","123456789","12345","Baldio","Rua A","Braga","4700-123","Braga","253000000","a@b.pt","Ana","Gestora","253000001","c@d.pt"};
     javax.swing.JTextField[] fields= {p2.getjTextField_AnoCand(),p2.getJTextField_NIF(),p2.getJTextField_NIFAP(),p2.getJTextField_Nome(),
                                       p2.getJTextField_Morada(),p2.getJTextField_Localidade(),p2.getJTextField_CodPostal(),p2.getJTextField_LocPostal(),
                                       p2.getJTextField_Telefone(),p2.getJTextField_EMail(),p2.getJTextField_RespNome(),p2.getJTextField_RespFunc(),
                                       p2.getJTextField_RespTelef(),p2.getJTextField_RespEMail()};
     for (int i=0; i<fields.length; i++) FormTest.type(fields[i],text[i]);
     p2.getJComboBox_Distrito().setSelectedItem("Braga");
     p2.getJComboBox_Concelho().setSelectedItem("Braga");
     p2.getJCheckBox_Consult_Nao().doClick();
     p2.getJCheckBox_RN().doClick();
     p2.getJCheckBox_AutSim().doClick();
     tick(CBData.ElegProm,"PG3_");
     tick(CBData.CaractOpera,"PG4_");
     FormTest.dates("2013-01-01","2014-12-31");
     ((Frame_PG5_Localizacao) Form.page("PG5_Localizacao")).getJCheckBox_QCANao().doClick();
     // Each pair names a column and the value entered in its row 0.
     String[][] local= {{"nrlocal","1"},{"nrparcel","9123456789012"},{"concelho_d","Braga"},{"freguesia_d","Palmeira"},{"areainterv","10"},{"tipo_invest_d","Reconversão de povoamentos"}};
     for (String[] c : local) Form.edit(CBData.LocalInvestimentos,c[0],0,c[1]);
     CBData.Intervencoes.getByName("descricao").setStringValue("Ações");
     CBData.IntervencoesConfor.getByName("descricao").setStringValue("Conformes");
     String[][] locais= {{"local","1"},{"exp_dom","Norte"},{"solo_derivado","xisto"},{"nr","20"},{"afloramentos","a"},{"textura","b"},{"substrato","c"},{"form_explora","d"},{"ano_agri","e"},{"tipo_vege","Ausente"}};
     for (String[] c : locais) Form.edit(CBData.Caract_Locais,c[0],0,c[1]);
     String[][] inv= {{"n_local","1"},{"rubrica_d","Estudos e projetos"},{"designacao_d","Levantamento cartográfico"},{"quantidade","2"},{"investimentosemiva","1000"},{"data","2013-05-01"}};
     for (String[] c : inv) Form.edit(CBData.CaractOperacao11,c[0],0,c[1]);
     // typed and validated at once, without leaving the text area
     ((Frame_Texto1B_1) Form.page("txt_inf_comp")).getJTextArea_Txt().setText("Nada a acrescentar");
     ((Frame_Info1) Form.page("Info1")).getJCheckBox_Visto().doClick();

     // The form must count no error across all pages. With none, validar shows a plain message
     // instead of the list, and Form.dialogs returns that message.
     assertEquals(0,f.validar_form().n_errors());
     String msg= Form.dialogs(new Runnable() {public void run() {f.validar();}});
     assertEquals("O formulário foi validado sem erros.",msg);
    }
  }
