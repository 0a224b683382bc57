/*
 * Drives the started program as a user would and checks the rules of its pages, fields and tables.
 * Before each test the form is reset; the helpers type into text fields so their actions run, read
 * combo items, list what a table cell's editor offers and set the investment dates. The tests
 * cover the page list, derived place codes and filtered choices, refused input with its message,
 * financing columns per year, pages added and removed by checkboxes, totals kept by row keys,
 * derived values and the temporary folder removed on closing.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.datatransfer.StringSelection;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/**
 * The jobs of the form, through the program as it starts: pages, fields, tables and their rules.
 */
public class FormTest
  {@Before
   public void novo()
    {Form.novo();
    }

   static void type(JTextField f, String v)
    {f.setText(v);
     // postActionEvent runs the field's action listeners, as pressing Enter would, so the page
     // checks and stores the text.
     f.postActionEvent();
    }

   static List<String> items(JComboBox c)
    {List<String> l= new ArrayList<String>();
     // String.valueOf turns a null item into "null".
     for (int i=0; i<c.getItemCount(); i++) l.add(String.valueOf(c.getItemAt(i)));
     return l;
    }

   /** The items a filtered cell offers when the user opens it. */
   static List<String> offered(CBTabela t, String col, int row)
    {JTable j= t.handler.j;
     // The editor is opened on the view column found from the model column name.
     j.editCellAt(row,j.convertColumnIndexToView(Form.view(t,col)));
     List<String> l= items((JComboBox) j.getEditorComponent());
     // Cancelled so that opening the cell writes no value.
     j.getCellEditor().cancelCellEditing();
     return l;
    }

   /**
    * The start is typed first, then the end.
    */
   static void dates(String ini, String fim)
    {Frame_PG5_Localizacao p= (Frame_PG5_Localizacao) Form.page("PG5_Localizacao");
     type(p.getJTextField_DataInicioInvestimento(),ini);
     type(p.getJTextField_DataFimInvestimento(),fim);
    }

   @Test
   public void startShowsTheParamsAndEveryPageOpens()
    {fmeFrame f= Form.start();
     Frame_A0_Params a0= (Frame_A0_Params) Form.page("A0_Params");
     assertTrue(a0.medida().startsWith("Medida 2.3"));
     assertEquals("Aviso n.º 01/Acção 2.3.2/2012",a0.aviso());
     assertTrue(a0.tipo().startsWith("Formulário de Candidatura"));
     assertEquals("2012",((Frame_PG2_Promotor) Form.page("PG2_Promotor")).getjTextField_AnoCand().getText());
     // The base configuration lists 17 pages.
     assertEquals(17,fmeFrame.Paginas.tags.size());
     for (int i=0; i<fmeFrame.Paginas.tags.size(); i++)
       {f.jList_Paginas.setSelectedIndex(i);
        assertSame(Form.page(fmeFrame.Paginas.tags.get(i)),f.jScrollPane_Pagina.getViewport().getView());
       }
    }

   @Test
   public void promotorConcelhoFillsDistritoAndNutsAndDistritoFiltersConcelhos()
    {Frame_PG2_Promotor p= (Frame_PG2_Promotor) Form.page("PG2_Promotor");
     // Guimarães gives concelho code 0308, distrito Braga, region Norte and the NUTS III name of
     // PT119.
     p.getJComboBox_Concelho().setSelectedItem("Guimarães");
     assertEquals("0308",CBData.Promotor.getByName("concelho").v);
     assertEquals("Braga",p.getJComboBox_Distrito().getSelectedItem());
     assertEquals("Norte",p.getJTextField_RegiaoD().getText());
     assertEquals(CTabelas.NUTS3.getDesign("PT119"),p.getJTextField_NutsIIID().getText());

     // After choosing Faro every concelho offered is empty or has a code starting with 08, and the
     // concelho chosen before is cleared.
     p.getJComboBox_Distrito().setSelectedItem("Faro");
     List<String> l= items(p.getJComboBox_Concelho());
     assertTrue(l.size()>2);
     for (String c : l) assertTrue(c, c.isEmpty() || CTabelas.Concelhos.lookup(1,c,0).startsWith("08"));
     assertEquals("",CBData.Promotor.getByName("concelho").v);
    }

   @Test
   public void promotorRefusesANifWithAWrongCheckDigit()
    {final Frame_PG2_Promotor p= (Frame_PG2_Promotor) Form.page("PG2_Promotor");
     // A wrong check digit shows a message and stores nothing; the number with the right digit is
     // then kept.
     String msg= Form.dialogs(new Runnable() {public void run() {type(p.getJTextField_NIF(),"123456780");}});
     assertNotNull(msg);
     assertEquals("",CBData.Promotor.getByName("nif").v);
     type(p.getJTextField_NIF(),"123456789");
     assertEquals("123456789",CBData.Promotor.getByName("nif").v);
    }

   @Test
   public void localizacaoRefusesAnEarlyStartAndMakesOneFinancingColumnPerYear()
    {final Frame_PG5_Localizacao p= (Frame_PG5_Localizacao) Form.page("PG5_Localizacao");
     // A start before 18-07-2012 is refused with this message and investIni stays empty.
     String msg= Form.dialogs(new Runnable() {public void run() {type(p.getJTextField_DataInicioInvestimento(),"2012-07-17");}});
     assertEquals("Data de Início do Investimento não pode ser anterior a 18-07-2012",msg);
     assertEquals("",CBData.RegistoLocalizacao.getByName("investIni").v);

     // A span over 2013 and 2014 gives five columns, with the years in columns 1 and 2.
     dates("2013-02-01","2014-06-30");
     JTable fin= ((Frame_PG13_EstruturaFinanc) Form.page("PG13_EstruturaFinanc")).getJTable_Tip_Estrutura();
     assertEquals(5,fin.getColumnCount());
     assertEquals("2013",fin.getColumnName(1));
     assertEquals("2014",fin.getColumnName(2));
     // an end before the start leaves the table as it was, and a new form still starts
     dates("2014-02-01","2012-12-31");
     assertEquals("2014",fin.getColumnName(1));
     Form.novo();
    }

   @Test
   public void localizacaoSubActionsOpenPanelsAndAfforestationAddsThePremiumsPage()
    {Frame_PG5_Localizacao p= (Frame_PG5_Localizacao) Form.page("PG5_Localizacao");
     p.jCheckBox_SubAccao2321.doClick();
     assertEquals("1",CBData.RegistoLocalizacao.getByName("a2321").v);
     assertTrue(p.getJPanel_subaccao2321().isVisible());
     assertFalse(fmeFrame.Paginas.tags.contains("PG12_Premios"));
     p.jCheckBox_SubAccao2322.doClick();
     p.getJCheckBox_FlorestacaoAgricola().doClick();
     assertTrue(fmeFrame.Paginas.tags.contains("PG12_Premios"));
     assertEquals("PG5_Localizacao",fmeFrame.Paginas.getTag());
     // Unticking the afforestation, or the sub-action above it, brings the list back to 17 pages.
     p.getJCheckBox_FlorestacaoAgricola().doClick();
     assertEquals(17,fmeFrame.Paginas.tags.size());
     p.getJCheckBox_FlorestacaoAgricola().doClick();
     p.jCheckBox_SubAccao2322.doClick();
     assertEquals(17,fmeFrame.Paginas.tags.size());
     p.jCheckBox_SubAccao2322.doClick();
     p.getJCheckBox_FlorestacaoAbandonadas().doClick();
     // Clearing the page removes the premiums page, hides the panel and disables the afforestation
     // box.
     p.clear_page();
     assertEquals(17,fmeFrame.Paginas.tags.size());
     assertFalse(p.getJPanel_subaccao2321().isVisible());
     assertFalse(p.getJCheckBox_FlorestacaoAgricola().isEnabled());
    }

   @Test
   public void localInvestimentosOffersTheFreguesiasOfItsConcelhoAndTipologiasOfThePg5Options()
    {CBTabela_LocalInvestimentos t= CBData.LocalInvestimentos;
     // The concelho name Braga gives code 0303, and only its freguesias are offered.
     Form.edit(t,"concelho_d",0,"Braga");
     assertEquals("0303",t.getColValue("concelho",0));
     assertEquals(java.util.Arrays.asList("","Nogueiró e Tenões","Palmeira"),offered(t,"freguesia_d",0));

     // With no option ticked only the empty tipologia is offered.
     assertEquals(java.util.Arrays.asList(""),offered(t,"tipo_invest_d",0));
     Frame_PG5_Localizacao p= (Frame_PG5_Localizacao) Form.page("PG5_Localizacao");
     p.jCheckBox_SubAccao2321.doClick();
     p.jCheckBox_SubAccao2322.doClick();
     javax.swing.JCheckBox[] box= {p.getJCheckBox_SubAccaoOp2(),p.getJCheckBox_SubAccaoOp3(),p.getJCheckBox_SubAccaoOp4(),
                                   p.getJCheckBox_FlorestacaoAgricola(),p.getJCheckBox_FlorestacaoAbandonadas(),
                                   p.getJCheckBox_FlorestacaoFlorestal(),p.getJCheckBox_AgroFlorestal()};
     // The tipologia codes expected for each box, ticked alone and unticked again after the check.
     String[] codes= {"01 02","03 04","01 02 03 04","05","05","05","06"};
     for (int i=0; i<box.length; i++)
       {box[i].doClick();
        List<String> tip= new ArrayList<String>();
        for (String d : offered(t,"tipo_invest_d",0)) if (!d.isEmpty()) tip.add(CTabelas.LocalInv_Tipologia.lookup(1,d,0));
        assertEquals(codes[i],String.join(" ",tip));
        box[i].doClick();
       }
     // With option 2 ticked, choosing this description stores tipologia code 01.
     p.getJCheckBox_SubAccaoOp2().doClick();
     Form.edit(t,"nrlocal",0,"1");
     Form.edit(t,"tipo_invest_d",0,"Reconversão de povoamentos");
     assertEquals("01",t.getColValue("tipo_invest",0));
    }

   @Test
   public void rowKeysOfTheOtherInvestmentsKeepTheFinancingTotal()
    {dates("2013-01-01","2014-12-31");
     CBTabela_Caract3T t= CBData.Caract3T;
     String[][] rows= {{"100","2","2013-05"},{"3","50","2014-02"}};
     for (int r=0; r<2; r++)
       {Form.edit(t,"quantid",r,rows[r][0]);
        Form.edit(t,"valor_uni",r,rows[r][1]);
        Form.edit(t,"data",r,rows[r][2]);
       }
     // 100×2 plus 3×50 gives 200+150=350 in the total of financing row 3.
     assertEquals("350",CBData.EstruturaFinanc.getColValue("total",3));
     t.handler.j.setRowSelectionInterval(0,0);
     // Deleting row 0 leaves 150; copying the row now at 0 makes it 150+150=300, also in
     // investTotal.
     t.on_del_row();
     assertEquals("150",CBData.EstruturaFinanc.getColValue("total",3));
     t.handler.j.setRowSelectionInterval(0,0);
     t.on_copy_row();
     assertEquals("300",CBData.EstruturaFinanc.getColValue("total",3));
     assertEquals("300",CBData.RegistoLocalizacao.getByName("investTotal").v);
    }

   @Test
   public void especiesCompassoGivesDensidade()
    {Form.edit(CBData.Caract_Especies,"compasso",0,"2x5");
     assertEquals(1000,_lib.to_double(CBData.Caract_Especies.getColValue("densidade",0)),0.001);
    }

   @Test
   public void otherInvestmentsTotalsReachTheirYearInTheFinancing()
    {dates("2013-01-01","2014-12-31");
     CBTabela_Caract3T t= CBData.Caract3T;
     // 10×100 gives 1000 without VAT; with 23% VAT it is 1230.
     Form.edit(t,"quantid",0,"10");
     Form.edit(t,"valor_uni",0,"100");
     assertEquals(1000,_lib.to_double(t.getColValue("t_siva",0)),0.001);
     Form.edit(t,"data",0,"2014-03");
     Form.edit(t,"iva",0,"23");
     assertEquals("1230",t.getColValue("t_civa",0));
     // A date in 2014 puts the 1230 in the second year's column, val_1, and leaves the first
     // year's empty.
     assertEquals(1230,_lib.to_double(CBData.EstruturaFinanc.getColValue("val_1",3)),0.001);
     assertEquals("",CBData.EstruturaFinanc.getColValue("val_0",3));
     // a new end date rebuilds the financing table with the lines of PG11
     dates("2013-01-01","2014-06-30");
     assertEquals(1230,_lib.to_double(CBData.EstruturaFinanc.getColValue("val_1",3)),0.001);
    }

   @Test
   public void premiumsAddUpAndRefuseASpanOverFiveYears()
    {Frame_PG5_Localizacao p5= (Frame_PG5_Localizacao) Form.page("PG5_Localizacao");
     p5.jCheckBox_SubAccao2322.doClick();
     p5.getJCheckBox_FlorestacaoAbandonadas().doClick();
     // Rows 0 and 2 add up to 100+250=350.
     Form.edit(CBData.PremioManutencao,"premio",0,"100");
     Form.edit(CBData.PremioManutencao,"premio",2,"250");
     assertEquals("350",CBData.RegistoPremios.getByName("total_manu").v);
     Form.edit(CBData.PremioRendimento,"valor_anual",0,"1000");
     Form.edit(CBData.PremioRendimento,"majora",0,"15");
     assertEquals("15000",CBData.RegistoPremios.getByName("total_rendi2").v);

     final Frame_PG12_Premios p= (Frame_PG12_Premios) Form.page("PG12_Premios");
     // From 2015 to 2020 exceeds the five-year period, so the message appears and ano_final is not
     // stored.
     type(p.getJTextField_AnoInicial(),"2015");
     String msg= Form.dialogs(new Runnable() {public void run() {type(p.getJTextField_anoFinal(),"2020");}});
     assertEquals("Período da Acção de 5 anos excedido.",msg);
     assertEquals("",CBData.RegistoPremios.getByName("ano_final").v);
    }

   @Test
   public void tableKeysActOnTheSelectedRow() throws Exception
    {CBTabela t= CBData.Localizacao;
     JTable j= t.handler.j;
     Form.edit(t,"programa",0,"A");
     Form.edit(t,"programa",1,"B");
     j.setRowSelectionInterval(1,1);
     // Ctrl+Up moves B to row 0; Ctrl+D then copies it to row 1 and pushes A to row 2.
     key(j,KeyEvent.VK_UP,true);
     assertEquals("B",t.getColValue("programa",0));
     key(j,KeyEvent.VK_D,true);
     assertEquals("B",t.getColValue("programa",1));
     assertEquals("A",t.getColValue("programa",2));
     // Delete removes the copy in row 1, leaving A there.
     key(j,KeyEvent.VK_DELETE,false);
     assertEquals("A",t.getColValue("programa",1));
     // Tabs split columns and the newline splits rows, so pasting from row 2 puts C and 12 in row
     // 2 and D and 13 in row 3.
     Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("C\t12\nD\t13"),null);
     j.setRowSelectionInterval(2,2);
     key(j,KeyEvent.VK_V,true);
     assertEquals("C",t.getColValue("programa",2));
     assertEquals("13",t.getColValue("nr_proj",3));
    }

   @Test
   public void closingTheWindowRemovesTheTemporaryFolder()
    {fmeFrame f= Form.start();
     // The temporary folder exists while the program runs.
     java.io.File tmp= fmeMain.TempFolder;
     assertTrue(tmp.isDirectory());
     // the window's own listeners only: the exit that follows them is left out
     for (java.awt.event.WindowListener l : f.getWindowListeners()) l.windowClosing(new java.awt.event.WindowEvent(f,java.awt.event.WindowEvent.WINDOW_CLOSING));
     assertFalse(tmp.exists());
    }

   static void key(JTable j, int code, boolean ctrl)
    {j.dispatchEvent(new KeyEvent(j,KeyEvent.KEY_PRESSED,System.currentTimeMillis(),ctrl ? KeyEvent.CTRL_DOWN_MASK : 0,code,KeyEvent.CHAR_UNDEFINED));
    }
  }
