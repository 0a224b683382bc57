/*
 * Checks that the form's data survives saving as XML, a new form and opening again, including
 * values derived from what was typed, and that opening a file which is not a form is refused. The
 * first test saves an empty form, fills fields on several pages and tables, saves, empties,
 * reopens and compares; opening the early empty file removes the premiums page again. The second
 * writes plain text and a foreign XML file and checks that the name typed before stays.
 */
package fme;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;

import javax.swing.JCheckBox;

import org.junit.Test;

/**
 * Saving the form's data as XML, a new form, and opening the data again.
 */
public class DataTest
  {@Test
   public void aFilledFormIsSavedEmptiedAndReopened() throws Exception
    {fmeFrame f= Form.start();
     // The frame is shared by all tests, so the form is reset first.
     Form.novo();
     File plain= File.createTempFile("plain",".xml");
     plain.deleteOnExit();
     // Saved before any input, to be opened at the end.
     f.gravar(plain);
     Frame_PG2_Promotor p2= (Frame_PG2_Promotor) Form.page("PG2_Promotor");
     FormTest.type(p2.getJTextField_Nome(),"Baldio de São Pedro & Filhos");
     p2.getJComboBox_Distrito().setSelectedItem("Braga");
     p2.getJComboBox_Concelho().setSelectedItem("Guimarães");
     p2.getJCheckBox_Consult_Sim().doClick();
     ((JCheckBox) CBData.ElegProm.getByName("PG3_a").jcomps.get(0)).doClick();
     FormTest.dates("2013-01-01","2014-12-31");
     Frame_PG5_Localizacao p5= (Frame_PG5_Localizacao) Form.page("PG5_Localizacao");
     p5.jCheckBox_SubAccao2322.doClick();
     p5.getJCheckBox_FlorestacaoAbandonadas().doClick();
     CBTabela_LocalInvestimentos li= CBData.LocalInvestimentos;
     // Row r gets location number r+1 and the same place and type.
     for (int r=0; r<2; r++)
       {Form.edit(li,"nrlocal",r,Integer.toString(r+1));
        Form.edit(li,"concelho_d",r,"Braga");
        Form.edit(li,"freguesia_d",r,"Palmeira");
        Form.edit(li,"tipo_invest_d",r,"Instalação de povoamentos florestais");
       }
     Form.edit(CBData.PremioManutencao,"nrlocal",0,"1");
     Form.edit(CBData.PremioManutencao,"premio",0,"100");
     Form.edit(CBData.Caract3T,"quantid",0,"10");
     Form.edit(CBData.Caract3T,"valor_uni",0,"100");
     Form.edit(CBData.Caract3T,"data",0,"2014-03");
     Form.edit(CBData.EstruturaFinanc,"val_0",1,"500");

     File file= File.createTempFile("form",".xml");
     file.deleteOnExit();
     f.gravar(file);
     assertEquals(file,fmeMain.LastFile);

     // The frame's novo also shows the first page and clears LastFile.
     f.novo();
     assertEquals("",CBData.Promotor.getByName("nome").v);
     assertFalse(fmeFrame.Paginas.tags.contains("PG12_Premios"));
     assertEquals("",li.getColValue("freguesia",1));

     f.abrir(file);
     assertEquals("Baldio de São Pedro & Filhos",p2.getJTextField_Nome().getText());
     // Only names were chosen, yet the codes derived from them are restored.
     assertEquals("0308",CBData.Promotor.getByName("concelho").v);
     assertEquals("Braga",p2.getJComboBox_Distrito().getSelectedItem());
     assertTrue(p2.getJCheckBox_Consult_Sim().isSelected());
     assertEquals("1",CBData.ElegProm.getByName("PG3_a").v);
     assertEquals("2014-12-31",p5.getJTextField_DataFimInvestimento().getText());
     assertTrue(p5.getJCheckBox_FlorestacaoAbandonadas().isSelected());
     assertTrue(fmeFrame.Paginas.tags.contains("PG12_Premios"));
     assertEquals("030302",li.getColValue("freguesia",1));
     assertEquals("Palmeira",li.getColValue("freguesia_d",1));
     assertEquals("05",li.getColValue("tipo_invest",1));
     assertEquals("100",CBData.PremioManutencao.getColValue("premio",0));
     // Derived totals come back: the one premium of 100, and 10 times 100 as value without VAT.
     assertEquals("100",CBData.RegistoPremios.getByName("total_manu").v);
     assertEquals(1000,_lib.to_double(CBData.Caract3T.getColValue("t_siva",0)),0.001);
     assertEquals("500",CBData.EstruturaFinanc.getColValue("val_0",1));
     assertEquals("<html><b>Subacção 2.3.2.1</b></html>",CBData.EstruturaFinanc.getColValue("sub",0));

     f.abrir(plain);
     // The empty file has no premiums page, so opening it takes the page away.
     assertFalse(fmeFrame.Paginas.tags.contains("PG12_Premios"));
    }

   @Test
   public void aFileThatIsNotAFormIsRefusedAndTheFormKept() throws Exception
    {final fmeFrame f= Form.start();
     Form.novo();
     FormTest.type(((Frame_PG2_Promotor) Form.page("PG2_Promotor")).getJTextField_Nome(),"Promotor");
     // Plain text and an XML file with another root element must both be refused.
     for (String text : new String[] {"isto não é um formulário","<?xml version='1.0'?><outro><nome>x</nome></outro>"})
       {final File file= File.createTempFile("other",".txt");
        file.deleteOnExit();
        FileWriter w= new FileWriter(file);
        w.write(text);
        w.close();
        // Form.dialogs closes the error dialog so abrir can return, and gives its message.
        String msg= Form.dialogs(new Runnable() {public void run() {f.abrir(file);}});
        assertTrue(msg,msg.contains("não é um formulário"));
        // The name typed before opening is still there after each refusal.
        assertEquals("Promotor",CBData.Promotor.getByName("nome").v);
       }
    }
  }
