/*
 * Turns one combo-box cell editor into a row-aware editor. Each time a cell starts editing, the
 * combo's item list is rebuilt from data tied to that row. Two things together choose which CBData
 * section does the rebuild: the prefix of the column's name and the Swing name of the table being
 * edited. That lets one editor class serve many tables.
 */
package fme;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

class FilteredCellEditor extends DefaultCellEditor {
    /**
     * Column descriptor whose name prefix selects the refill routine. The int parameter named
     * column in the editor method shadows this field, so that method must use this.column.
     */
    CTabela column= null;
    FilteredCellEditor(JComboBox jc,CTabela column){ super(jc); this.column= column; }
    public Component getTableCellEditorComponent(JTable table,Object value,boolean isSelected,int row,int column)
    {
     // The superclass call runs first, so the combo returned already holds the cell value before
     // the routines below rebuild its items for this row.
     Component c= super.getTableCellEditorComponent(table,value,isSelected,row,column);
     // Each test is independent and none returns early. A column whose prefix or table name
     // matches no case gets the combo back unchanged. The casts require the combo given to the
     // constructor to be a SteppedComboBox whenever a case matches.
     if (this.column.name.startsWith("IncFreguesias")&& table.getName().equals("localinv_Tabela")) CBData.LocalInvestimentos._filter_populate_freguesias((SteppedComboBox)c,row);
     if (this.column.name.startsWith("SubRegiao")&& table.getName().equals("localinv_Tabela")) CBData.LocalInvestimentos._filter_populate_subregiao((SteppedComboBox)c,row);
     if (this.column.name.startsWith("Tipologia")&& table.getName().equals("localinv_Tabela")) CBData.LocalInvestimentos._filter_populate_tipologia((SteppedComboBox)c,row);
     if (this.column.name.startsWith("rubricaInvestF1")&& table.getName().equals("Caract3T_Tabela")) CBData.Caract3T._filter_populate_Rubrica((SteppedComboBox)c,row);
     if (this.column.name.startsWith("IntervencoesF1")&& table.getName().equals("interv_Tabela")) CBData.CaractOperacao11._filter_populate_intervencoes((SteppedComboBox)c,row);
     // Many tables share the locais prefix, so inside this branch the table name alone picks which
     // section supplies the local numbers for the row.
     if (this.column.name.startsWith("locais"))
      {
       if (table.getName().equals("CaractLocais_Tabela")) CBData.Caract_Locais._populate_n_local((SteppedComboBox)c,row);
       if (table.getName().equals("Especies_Tabela")) CBData.Caract_Especies._populate_n_local((SteppedComboBox)c,row);
       if (table.getName().equals("Preparacao_Tabela")) CBData.Caract_Preparacao._populate_n_local((SteppedComboBox)c,row);
       if (table.getName().equals("Instalacao_Tabela")) CBData.Caract_Instalacao._populate_n_local((SteppedComboBox)c,row);
       if (table.getName().equals("InstalacaoAprov_Tabela")) CBData.Caract_InstalacaoAprov._populate_n_local((SteppedComboBox)c,row);
       if (table.getName().equals("CaractInvestimento_Tabela")) CBData.CaractInvestimento._populate_n_local((SteppedComboBox)c,row);
       if (table.getName().equals("CaractInvestimento2_Tabela")) CBData.CaractInvestimento2._populate_n_local((SteppedComboBox)c,row);
       if (table.getName().equals("CaractInvestimento3_Tabela")) CBData.CaractInvestimento3._populate_n_local((SteppedComboBox)c,row);
       if (table.getName().equals("Caract3T_Tabela")) CBData.Caract3T._populate_n_local((SteppedComboBox)c,row);
       if (table.getName().equals("PremioRendi_Tabela")) CBData.PremioRendimento._populate_n_local((SteppedComboBox)c,row);
       if (table.getName().equals("PremioManu_Tabela")) CBData.PremioManutencao._populate_n_local((SteppedComboBox)c,row);
       if (table.getName().equals("interv_Tabela")) CBData.CaractOperacao11._populate_n_local((SteppedComboBox)c,row);
      }
     return c;
    }
   }
