/*
 * Tests the checking rules the form builds on: the field validators, the lookups and combo filters
 * of CTabela, the required-column masks and validation of CBTabela, reads and writes of a column a
 * table lacks, and the splitting of page captions. Form.start runs once before all tests, and the
 * two tests that fill tables call Form.novo first so that they start from an empty form.
 */
package fme;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the jobs rest on: value checks, lookups and filters, table masks and missing columns.
 */
public class RulesTest
  {@BeforeClass
   public static void start()
    {Form.start();
    }

   /**
    * Each validator returns the accepted text, possibly rewritten, or null when it refuses it. An
    * empty NIF comes back empty, 29 February passes only in a leap year, a date must be written
    * year first, a decimal comma becomes a point, a negative value is refused, and INT takes
    * Integer.MAX_VALUE but not an eleven-digit number.
    */
   @Test
   public void validatorsCheckNifDatesAndNumbers()
    {assertNull(CFLib.VLD_NIF.vld("12345678"));
     assertEquals("",CFLib.VLD_NIF.vld(""));
     assertNotNull(CFLib.VLD_DATA.vld("2012-02-29"));
     assertNull(CFLib.VLD_DATA.vld("2013-02-29"));
     assertNull(CFType_Data.parse_date("29-02-2012"));
     assertNotNull(CFLib.VLD_ANO_MES.vld("2013-12"));
     assertNull(CFLib.VLD_ANO_MES.vld("2013-13"));
     assertEquals("1.5",CFLib.VLD_VALOR.vld("1,5"));
     assertNull(CFLib.VLD_VALOR.vld("-1"));
     assertNull(CFLib.VLD_INT.vld("1.5"));
     assertEquals("2147483647",CFLib.VLD_INT.vld("2147483647"));
     assertNull(CFLib.VLD_INT.vld("12345678901"));
     assertNotNull(CFLib.VLD_COD_POSTAL.vld("4700-123"));
     assertNull(CFLib.VLD_COD_POSTAL.vld("4700123"));
    }

   /**
    * Rows hold a code, a description, a group and an eight-character mask. lookup answers empty
    * for an unknown key or a column past the row's end. lookupMultiple on column 3 with 00000100
    * gives 01 and 02, whose masks have a 1 where that mask has its 1, and not 03.
    */
   @Test
   public void lookupsAndFilters()
    {CTabela t= new CTabela();
     t.data_table.add(new String[] {"01","Um","x","00000110"});
     t.data_table.add(new String[] {"02","Dois","y","00001100"});
     t.data_table.add(new String[] {"03","Tres","x","11110000"});
     assertEquals("Dois",t.getDesign("02"));
     assertEquals("",t.lookup(0,"09",1));
     assertEquals("",t.lookup(0,"01",9));
     assertEquals(Arrays.asList("01","02"),t.lookupMultiple(3,"00000100",0));
     SteppedComboBox c= new SteppedComboBox();
     // The combo holds one leading item before the rows, so group x, which keeps rows 01 and 03,
     // gives three items.
     t.set_filter(2,"x");
     t._populateComboBox(c,"Tres");
     assertEquals(3,c.getItemCount());
     assertEquals("Tres",c.getSelectedItem());
     // The mask filter adds to group x: 01000000 keeps only row 03, whose mask has a 1 in that
     // place, so Tres is the second of two items.
     t.set_filterProd(3,"01000000");
     t._populateComboBox(c,"");
     assertEquals(2,c.getItemCount());
     assertEquals("Tres",c.getItemAt(1));
     // After clear_combo only the leading item is left. Once clear_filter runs, populating by
     // column 0 lists the codes, which puts 02 third.
     t.clear_combo();
     t._populateComboBox(c,"");
     assertEquals(1,c.getItemCount());
     t.clear_filter();
     t._populateComboBox(c,0);
     assertEquals("02",c.getItemAt(2));
    }

   /**
    * An untouched table gives null. With local and nr set on row 0, mask RRRR-R gives three
    * errors, from exp_dom to textura, and validar counts 8 errors for the table. A second row
    * repeating local 1 makes that column not unique.
    */
   @Test
   public void masksReportTheEmptyRequiredCellsOfFilledRowsOnly()
    {Form.novo();
     CBTabela t= CBData.Caract_Locais;
     assertNull(t.isIncompletAll(0,"RRRR"));
     t.setColValue("local",0,"1");
     t.setColValue("nr",0,"20");
     TabError[] e= t.isIncompletAll(0,"RRRR-R");
     assertEquals(3,e.length);
     assertEquals("exp_dom",e[0].col_tag);
     assertEquals("textura",e[2].col_tag);
     CHValid_Grp g= t.validar(null);
     assertEquals(8,g.n_errors());
     t.setColValue("local",1,"1");
     assertFalse(t.isUnique("local"));
    }

   /**
    * geo_dir is not a column of Caract3T, so getColIndex gives -1, reads give empty and the write
    * is dropped, which leaves the table empty.
    */
   @Test
   public void aColumnATableLacksReadsEmptyAndIsNotWritten()
    {Form.novo();
     CBTabela t= CBData.Caract3T;
     t.setColValue("geo_dir",0,"x");
     assertEquals("",t.getColValue("geo_dir",0));
     assertEquals(-1,t.getColIndex("geo_dir"));
     assertTrue(t.isEmpty());
    }

   /**
    * get_pagina keeps the text before " - " and get_titulo the text after it. to_string drops a
    * zero fraction, and to_double reads a decimal comma.
    */
   @Test
   public void captionsSplitIntoPageAndTitle()
    {assertEquals("Página 4",_lib.get_pagina("Página 4 - Localização e Calendário"));
     assertEquals("Localização e Calendário",_lib.get_titulo("Página 4 - Localização e Calendário"));
     assertEquals("1000",_lib.to_string(1000.0));
     assertEquals(2.5,_lib.to_double("2,5"),0);
    }
  }
