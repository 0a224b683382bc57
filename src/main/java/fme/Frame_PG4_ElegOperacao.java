/*
 * Overrides the four hooks of the promoter page, so its inherited layout, sizing, printing,
 * clearing and validation act on CBData.CaractOpera.
 */
package fme;

/**
 * Operation eligibility conditions: the page of Frame_PG3_CaracterizacaoPromotor, with the list of
 * CBRegisto_CaractOpera.
 */
public class Frame_PG4_ElegOperacao extends Frame_PG3_CaracterizacaoPromotor{
    private static final long serialVersionUID = 1L;

	/**
	 * The superclass constructor calls this before subclass fields exist, so it must return only
	 * literals.
	 */
	String[] textos()
	{
		return new String[] {"ELEGIBILIDADE DA OPERA\u00c7\u00c3O","Condi\u00e7\u00f5es de elegibilidade da opera\u00e7\u00e3o",
		                     "O promotor declara que a opera\u00e7\u00e3o cumpre as condi\u00e7\u00f5es assinaladas:"};
	}
	CBRegisto registo()
	{
		return CBData.CaractOpera;
	}
	void refresh()
	{
		CBData.CaractOpera.refresh();
	}
	CHValid_Grp validar()
	{
		return CBData.CaractOpera.validar(null);
	}
}
