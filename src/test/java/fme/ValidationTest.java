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
     Form.novo();
     f.select_page(0);
     CHValid_Grp all= f.validar_form();
     assertEquals(fmeFrame.Paginas.tags.size(),all.grps.size());
     for (String tag : new String[] {"PG2_Promotor","PG3_CaracterizacaoPromotor","PG5_Localizacao","PG6_LocalInvestimentos","PG7_Intervencoes","PG8_IntervencoesConfor","Info1"})
       assertTrue(tag,all.grps.get(fmeFrame.Paginas.tags.indexOf(tag)).n_errors()>0);
     assertEquals(fmeFrame.Paginas.getCaption("PG8_IntervencoesConfor"),all.grps.get(fmeFrame.Paginas.tags.indexOf("PG8_IntervencoesConfor")).title);

     f.validar();
     assertTrue(f.getJDialog_Validacao().isVisible());
     int i= 0;
     while (i<f.mensagens.size() && !f.mensagens.get(i).toString().endsWith(" Erro: Nome ou Designação Social - Preenchimento obrigatório")) i++;
     assertTrue(i<f.mensagens.size());
     assertTrue(f.mensagens.contains("<html><b>"+fmeFrame.Paginas.getCaption("PG9_CaractLocais")+"</b></html>"));
     assertTrue(f.mensagens.lastIndexOf("            Aviso: Lista vazia")>0 || f.mensagens.toString().contains("Aviso: Lista vazia"));
     JList l= (JList) ((JScrollPane) f.getJDialog_Validacao().getContentPane().getComponent(0)).getViewport().getView();
     l.setSelectedIndex(i);
     l.dispatchEvent(new MouseEvent(l,MouseEvent.MOUSE_CLICKED,0,0,5,5,2,false));
     assertEquals("PG2_Promotor",fmeFrame.Paginas.getTag());
     f.getJDialog_Validacao().setVisible(false);
    }
  }
