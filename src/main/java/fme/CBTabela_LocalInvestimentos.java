/*
 * Backs the investment-locations table page: it binds to its page frame, declares the columns and
 * their combo editors, and reacts to each cell change in on_update. Description columns (suffix
 * _d) and their code columns are kept in step both ways: from description to code while editing,
 * and from code to description while XML is being read. Rows are grouped by the local number in
 * nrlocal, which drives the idp and nr_pred numbering, the sharing of one typology per local, and
 * the checks in the validation methods. onUpdateConcelho sums intervention area per region group
 * and writes the largest group into CBData.RegistoLocalizacao, and each validar method appends its
 * messages to a caller-supplied or new CHValid_Grp.
 */
package fme;

import java.util.Iterator;
import java.util.Vector;

//-----------------------------------------------------------------------------------------------
//                                       Pagina 6 - Lista de Locais
//-----------------------------------------------------------------------------------------------

class CBTabela_LocalInvestimentos extends CBTabela
{	
	public String getPagina() { return "PG6_LocalInvestimentos";}
	/**
	 * Set once in the constructor from the page registry; when it is null the constructor stops
	 * before building the columns and handler.
	 */
	Frame_PG6_LocalInvestimentos PAG=null;

	/**
	 * Pairs a group name with a running area total; the area is stored as a double but read
	 * through getArea as text, so add and biggerThan convert back with _lib.to_double.
	 */
	class NamedArea{
		String _nome=new String();
		double _area=0.0;

		public NamedArea(String nome, String area){
			_nome=nome;
			_area=_lib.to_double(area);
		}

		public String getName(){
			return _nome;
		}
		public String getArea(){
			return _lib.to_string(_area);
		}
		/**
		 * Adds m's area into this entry and returns the new total as text; m itself is not
		 * changed, e.g. 2.5 plus 1.5 leaves this entry at 4.0.
		 */
		public String add(NamedArea m){
			_area=_area+_lib.to_double(m.getArea());
			return _lib.to_string(_area);
		}
		/**
		 * Matching is by name only, so two rows with the same key fall into one entry whatever
		 * their areas.
		 */
		boolean isEqual(NamedArea m){
			if(m.getName().equals(_nome)){
				return true;
			}
			return false;
		}
		/**
		 * Strictly greater, so on a tie the entry already held as largest is kept.
		 */
		boolean biggerThan(NamedArea t){
			if(_area>_lib.to_double(t.getArea())){
				return true;
			}
			return false;
		}
	}

	CBTabela_LocalInvestimentos()
	{
		tag="PG6_LocalInvestimentos";
		PAG=(Frame_PG6_LocalInvestimentos)fmeFrame.Paginas.getPage(tag);
	
		// The frame's static reference is set before the null check, so it points at this table
		// even when the page was not found.
		Frame_PG6_LocalInvestimentos.localInvestimentos=this;		
		
		if (PAG==null) return;
		// started is set only once the page exists, so any caller that tests started sees false if
		// setup was skipped.
		started=true;
//--------------------------------------------------------
cols=new CHTabColModel[10];
		cols[0] =new CHTabColModel("nrlocal","N.º do<br>Local",3,true,true,CFLib.VLD_INT);
		cols[1] =new CHTabColModel("idp","Id_p",3,false,true,null);
		cols[2] =new CHTabColModel("nrparcel","Nº P3 PINV",3,true,true,null);
		cols[3] =new CHTabColModel("concelho_d","Concelho",3,true,true,null);
		cols[4] =new CHTabColModel("freguesia_d","Freguesia",3,true,true,null);
		cols[5] =new CHTabColModel("concelho","Concelho",3,true,false,null);
		cols[6] =new CHTabColModel("freguesia","Freguesia",3,true,false,null);
		cols[7] =new CHTabColModel("areainterv","Área de<br>Intervenção",3,true,true,null);
		cols[8] =new CHTabColModel("tipo_invest_d","Tipologia de<br>Investimento",3,true,true,null);
		cols[9] =new CHTabColModel("tipo_invest","Tipologia",3,true,false,null);
		init_dados(12);
		init_handler(PAG.getJTable_Tip());
		PAG.getJTable_Tip().tab=this;
		PAG.getJTable_Tip().setName("localinv_Tabela");
		PAG.getJTable_Tip().addKeyListener(new TableKeyListener(this));
		
		handler.width=PAG.getJScrollPane().getWidth()-21;
		
		// Editors are set up only for columns 0 to 4, 7 and 8; the code columns 5, 6 and 9 get
		// none here.
		handler.set_col_text(0,0.08,"C");
		handler.set_col_text(1,0.08,"C");
		handler.set_col_text(2,0.20,"C");
		handler.set_col_comboS(3,0.24,"L",CTabelas.IncConcelhos,1,180);
		handler.set_col_comboF(4,0.25,"L",CTabelas.IncFreguesiasF1,1,230);

		handler.set_col_text(7,0.15,"C");
		handler.set_col_comboF(8,0.30,"L",CTabelas.LocalInv_TipologiaF1,1,250);
	}

	/**
	 * Returns the typology code of the first row for local l whose typology description is filled,
	 * looked up from that description, or "" when no such row exists; on_update copies a typology
	 * to every row of its local, so the first match stands for the whole local.
	 */
	String getTipologiaFromLocal(String l)
	{
		for (int i=0;i<dados.size();i++)
		{
			if (
				getColValue("nrlocal",i).equals(l)&&
				!getColValue("tipo_invest_d",i).equals(""))
			{
				return CTabelas.LocalInv_Tipologia.lookup(1,getColValue("tipo_invest_d",i),0);
			}
		}
		return "";
	}

	/**
	 * Runs three passes with the same shape: group rows by a key, sum areainterv per key with
	 * NamedArea, then pick the key with the largest total. For example rows keyed A 10, B 5, A 3
	 * give A 13 and B 5, so A is written; on a tie the key seen first in row order wins.
	 */
	void onUpdateConcelho(){
		Vector<NamedArea> nuts2 = new Vector<NamedArea>();
		double area = 0.0;
		int pos=-1;
		NamedArea m=null;
		NamedArea big=null;

		for(int i=0;i<dados.size();i++){
			// The NUTS2 key is column 5 of the concelho row found by the row's concelho
			// description.
			String d = CTabelas.Concelhos.lookup(1,getColValue("concelho_d",i),5);
				m = new NamedArea(d,getColValue("areainterv",i));
			if(nuts2.isEmpty()){
				nuts2.add(m);
			}else{
				pos=isIn(m,nuts2);
					if(pos!=-1){
						nuts2.elementAt(pos).add(m);
					}else{
					nuts2.add(m);
				}
			}
		}
		if(!nuts2.isEmpty()){
			big=nuts2.firstElement();
			for(NamedArea t:nuts2){
				if(t.biggerThan(big))big=t;
			}
			// The chosen group is written only when RegistoLocalizacao has been started; otherwise
			// the result is dropped.
			if(CBData.RegistoLocalizacao.started)
				CBData.RegistoLocalizacao.getByName("nuts2").setStringValue(CTabelas.NUTS2.getDesign(big.getName()));
		}


		Vector<NamedArea> nuts3 = new Vector<NamedArea>();
		pos=-1;
		m=null;

		for(int i=0;i<dados.size();i++){
			// Same grouping as above, keyed on column 2 of the concelho row for the NUTS3 value.
			String d = CTabelas.Concelhos.lookup(1,getColValue("concelho_d",i),2);
				m = new NamedArea(d,getColValue("areainterv",i));
			if(nuts3.isEmpty()){
				nuts3.add(m);
			}else{
				pos=isIn(m,nuts3);
					if(pos!=-1){
						nuts3.elementAt(pos).add(m);
					}else{
					nuts3.add(m);
				}
			}
		}
		if(!nuts3.isEmpty()){
			big=nuts3.firstElement();
			for(NamedArea t:nuts3){
				if(t.biggerThan(big))big=t;
			}
			if(CBData.RegistoLocalizacao.started)
				CBData.RegistoLocalizacao.getByName("nuts3").setStringValue(CTabelas.NUTS3.getDesign(big.getName()));
		}

		Vector<NamedArea> prof = new Vector<NamedArea>();
		pos=-1;
		m=null;
		for(int i=0;i<dados.size();i++){
			// The prof grouping uses the cell text itself, and the winning name is stored without
			// any table lookup.
			String d =getColValue("prof",i);
			m = new NamedArea(d,getColValue("areainterv",i));
			if(prof.isEmpty()){
				prof.add(m);
			}else{
				pos=isIn(m,prof);
				if(pos!=-1){
					prof.elementAt(pos).add(m);
				}else{
					prof.add(m);
				}
			}
		}
		if(!prof.isEmpty()){
			big=prof.firstElement();
			for(NamedArea t:prof){
				if(t.biggerThan(big))big=t;
			}
			if(CBData.RegistoLocalizacao.started)
				CBData.RegistoLocalizacao.getByName("prof").setStringValue(big.getName());
		}

	}

	/**
	 * Linear scan returning the index of the first entry with the same name, or -1 when there is
	 * none.
	 */
	int isIn(NamedArea t, Vector<NamedArea> v){
		int count=0;
		for(NamedArea type:v){
			if(t.isEqual(type))return count;
			count++;
		}
		return -1;
	}

	/**
	 * Narrows the typology combo for a row to the sub-actions selected in RegistoLocalizacao, or
	 * clears the filter when none is selected, then fills the combo with the row's current
	 * description.
	 */
	void _filter_populate_tipologia(SteppedComboBox cboFiltered,int row)
	{
		String tipologia_d=getColValue("tipo_invest_d",row);
		
		if (
			!CBData.RegistoLocalizacao.getByName("subaccao_op2").isEmpty()||
			!CBData.RegistoLocalizacao.getByName("subaccao_op3").isEmpty()||
			!CBData.RegistoLocalizacao.getByName("subaccao_op4").isEmpty()||
			!CBData.RegistoLocalizacao.getByName("florAgro").isEmpty()||
			!CBData.RegistoLocalizacao.getByName("florAban").isEmpty()||
			!CBData.RegistoLocalizacao.getByName("florFlor").isEmpty()||
			!CBData.RegistoLocalizacao.getByName("agroFlor").isEmpty()
		)
		{
			String sub="";
			for (int i=0;i<dados.size();i++)
			{						
			 	if (i!=row&&
			 		getColValue("nrlocal",i).equals(getColValue("nrlocal",row))&&
			 		!getColValue("tipo_invest",i).equals(""))
				{
					sub=CTabelas.LocalInv_Tipologia.lookup(0,getColValue("tipo_invest",i),2);
				}
			}			
			// Each selected option adds its own power of ten, so the sum never carries and each
			// digit is 0 or 1. For example, subaccao_op3 and florAgro give 100 plus 10000 equals
			// 10100, which is padded to "00010100"; the last digit is always 0.
			long filter=0L;
			if (!CBData.RegistoLocalizacao.getByName("subaccao_op2").isEmpty()) filter+=10L;
			if (!CBData.RegistoLocalizacao.getByName("subaccao_op3").isEmpty()) filter+=100L;
			if (!CBData.RegistoLocalizacao.getByName("subaccao_op4").isEmpty()) filter+=1000L;
			if (!CBData.RegistoLocalizacao.getByName("florAgro").isEmpty()) filter+=10000L;
			if (!CBData.RegistoLocalizacao.getByName("florAban").isEmpty()) filter+=100000L;
			if (!CBData.RegistoLocalizacao.getByName("florFlor").isEmpty()) filter+=1000000L;
			if (!CBData.RegistoLocalizacao.getByName("agroFlor").isEmpty()) filter+=10000000L;
			
			// filter as an 8-digit flag string, one digit per selected option
			StringBuilder sb=new StringBuilder();sb.append(filter);
			while(sb.length()<8) sb.insert(0,"0");
		
			CTabelas.LocalInv_TipologiaF1.set_filterProd(3,sb.toString());
		}
		else CTabelas.LocalInv_TipologiaF1.clear_combo();

		CTabelas.LocalInv_TipologiaF1._populateComboBox(cboFiltered,tipologia_d);
	
	}
	/**
	 * Limits the freguesia combo to the row's concelho, using the concelho code found from its
	 * description; an empty code clears the filter instead.
	 */
	void _filter_populate_freguesias(SteppedComboBox c,int row)
	{
		String freguesia=getColValue("freguesia_d",row);
		String concelho=CTabelas.IncConcelhos.lookup(1,getColValue("concelho_d",row),0);		

		if (concelho.length()==0) CTabelas.IncFreguesiasF1.clear_combo();
		else 					  CTabelas.IncFreguesiasF1.set_filter(2,concelho);		

		CTabelas.IncFreguesiasF1._populateComboBox(c,freguesia);		
	}

	/**
	 * Limits the sub-region combo to the row's prof code in the same way, clearing the filter when
	 * the code is empty.
	 */
	void _filter_populate_subregiao(SteppedComboBox c,int row)
	{
		String subreg=getColValue("subreg_prof",row);
		String prof=CTabelas.PROF.lookup(1,getColValue("prof",row),2);

		if (prof.length()==0) CTabelas.LocalInv_SubRegF1.clear_combo();
		else 					  CTabelas.LocalInv_SubRegF1.set_filter(2,prof);		

		CTabelas.LocalInv_SubRegF1._populateComboBox(c,subreg);		
	}

	/**
	 * Column 7 is areainterv; handler.j.tab refers to this table, because the constructor assigned
	 * it.
	 */
	public void setEnabledCulturaAgri(boolean state)
	{
		handler.j.tab.cols[7].editable=state;
	}

	/**
	 * Renumbering runs only after the base class has accepted the deletion; a false return leaves
	 * the numbering as it was.
	 */
	@Override boolean on_del_row()
	{
		
		if (!super.on_del_row()) return false;
		numerarPredio();
		analisar();
		return true;
	}
	@Override boolean on_up_row() 
	{
		if (!super.on_up_row()) return false;
		numerarPredio();
		return true;
	}
	@Override boolean on_copy_row()	{
		if (!super.on_copy_row()) return false;
		numerarPredio();
		return true;	
	}
	void on_set_geo() {
		CBData.on_set_geo(this);
		PAG.enable_PromLocal();
	}
	@Override public void clear()
	{
		super.clear();
		PAG.enable_PromLocal();
	}

	/**
	 * Keeps one counter per local number, sized by the largest nrlocal, and gives each row the
	 * next count for its local in row order. For example, locals 1, 2, 1 get nr_pred 1, 1, 2; rows
	 * whose local is not above zero are skipped.
	 */
	private void numerarPredio(){
		int[] loc=new int[(int)getMax("nrlocal")];
		int local=0;

		for(int i=0;i<dados.size();i++){
			local=(int)_lib.to_double(getColValue("nrlocal",i));
			if(local>0) setColValue("nr_pred",i,_lib.to_string(++loc[local-1]));
		}
	}
	
	private void analisar(){
	}

	/**
	 * Counts only the rows above row, so the result is the number of earlier rows that share l_id.
	 */
	public int contaLocaisAntes(String l_id, int row)
	{
		int num=0;
		for(int i=0;i<(row);i++)
		{
			if(getColValue("nrlocal",i).equals(l_id)) num++;
		}
		return num;
	}

	/**
	 * idp is one more than the number of earlier rows with the same local, so the first row of
	 * each local gets "1". For example, locals 3, 5, 3 get idp 1, 1, 2, and a row without a local
	 * gets an empty idp.
	 */
	public void fillIDPs()
	{

		for(int i=0;i<dados.size();i++)
		{
			if(!getColValue("nrlocal",i).isEmpty())
			{
				int numlocs = contaLocaisAntes(getColValue("nrlocal",i),i);
				numlocs++;
				setColValue("idp",i,numlocs+"");	

			}
			else
			{
				setColValue("idp",i,"");	
			}
		}
	}

	/**
	 * Counts only rows whose idp is "1", so a parcel number is counted at most once per local, by
	 * the first row of that local.
	 */
	public int countParcelario(String parc)
	{
		int num=0;
		for(int i=0;i<dados.size();i++)
		{
			if (getColValue("nrparcel",i).equals(parc)&&getColValue("idp",i).equals("1"))
				{
					num++;	
				}
		}
		return num;
	}
	
	@Override void on_update(String colname,int nRow,String v,String old)
	{
	
		// The idp values are recomputed before any column-specific handling, so they match the
		// current row order on every change.
		fillIDPs();

		if(colname.equalsIgnoreCase("zona_c"))
		{
		}
		if(colname.equalsIgnoreCase("zona_e"))
		{
		}

		if(colname.equalsIgnoreCase("ren"))
		{
		}
		
		if(colname.equalsIgnoreCase("area_proteg"))
		{
		}
		
		if(colname.equalsIgnoreCase("form_explora"))
		{
			// form_explora_c holds the code looked up from the chosen description, or is cleared
			// when the description is empty.
			if(!v.equalsIgnoreCase("")){
			 setColValue("form_explora_c",nRow,CTabelas.FormExploracao.lookup(1,v,0));	
			}
			else{
			setColValue("form_explora_c",nRow,""); 
			}
			boolean found1=false;
			boolean found2=false;
			boolean found3=false;
			boolean found4=false;
			boolean found5=false;
			boolean found6=false;
			boolean found7=false;

			for(int i=0;i<dados.size();i++)
			{
				
			if(getColValue("form_explora_c",i).equalsIgnoreCase("01")) found1=true;
			if(getColValue("form_explora_c",i).equalsIgnoreCase("02")) found2=true;
			if(getColValue("form_explora_c",i).equalsIgnoreCase("06")) found3=true;
			if(getColValue("form_explora_c",i).equalsIgnoreCase("05")) found4=true;
			if(getColValue("form_explora_c",i).equalsIgnoreCase("07")) found5=true;
			if(getColValue("form_explora_c",i).equalsIgnoreCase("03")) found6=true;
			if(getColValue("form_explora_c",i).equalsIgnoreCase("04")) found7=true;
			}
		}

		
		
		if(colname.equalsIgnoreCase("nrlocal"))
		{
		}

		// While editing, a new concelho description sets the code, and if the code really changed
		// the freguesia pair is cleared because it belonged to the old concelho.
		if(colname.equals("concelho_d") && !CBData.reading_xml){
			String concelho=CTabelas.IncConcelhos.lookup(1,v,0);
			if(!concelho.equals(getColValue("concelho",nRow))) {setColValue("concelho",nRow,concelho);
				setColValue("freguesia_d",nRow,"");
				setColValue("freguesia",nRow,"");

			}
		}
		
		// While XML is being read the codes arrive first, so the description is filled from the
		// code instead.
		if(colname.equalsIgnoreCase("concelho") && CBData.reading_xml && !v.equalsIgnoreCase("")){
			String designacao=CTabelas.IncConcelhos.lookup(0,v,1);
			setColValue("concelho_d",nRow,designacao);
		}
	
		// Clearing the description clears the code as well; otherwise the code is looked up from
		// the chosen description.
		if(colname.equals("freguesia_d") && !CBData.reading_xml){
			if (v.equalsIgnoreCase("")){
				setColValue("freguesia_d",nRow,"");
				setColValue("freguesia",nRow,"");
			}
			else{
				setColValue("freguesia",nRow,CTabelas.IncFreguesias.lookup(1,v,0));
			}
		}
		
		if(colname.equalsIgnoreCase("freguesia") && CBData.reading_xml && !v.equalsIgnoreCase("")){
			String designacao=CTabelas.IncFreguesias.lookup(0,v,1);
			setColValue("freguesia_d",nRow,designacao);
		}

		if(colname.equalsIgnoreCase("form_explora"))
		{
			v.equalsIgnoreCase("Conta Pr\u00f3pria");
		}

		if(colname.equals("tipo_invest_d"))
		{
			// The typology chosen on one row is copied, as description and code, to every row with
			// the same non-empty local number, so a local always has one typology; a row without a
			// local keeps its own.
			String tipologia=CTabelas.LocalInv_Tipologia.lookup(1,v,0);
			setColValue("tipo_invest",nRow,tipologia);
			
			analisarTipo();
						
			String loc=getColValue("nrlocal",nRow);//guardo o nr do local
			
			for (int i=0;i<dados.size();i++)
			{
				if (!getColValue("nrlocal",i).equals("")&&getColValue("nrlocal",i).equals(loc))
				{
					setColValue("tipo_invest_d",i,v);
					setColValue("tipo_invest",i,tipologia);
				}
			}
	
		}
		// geo is "1" exactly when geo_dir is non-empty, which validarGEO then counts.
		if(colname.equals("geo_dir")) setColValue("geo",nRow,(v.length()==0) ? "" : "1");
	}

//----------------------------------REALIZAR ANALISES-----------------------------------------------------
	private void analisarTipo(){
		boolean isBeneficiacao=false;
		boolean isReconversao=false;
		boolean isInstalacao=false;

		if(isEmpty())return;

		String code=null;
		for(int i=0;i<dados.size();i++){
			if(isRowEmpty(i)||isColEmpty("tipo_invest_d"))continue;
			code=getColValue("tipo_invest",i);
			if(code.equals("03")){
				isBeneficiacao=true;
			} else if(code.equals("01")){
				isReconversao=true;
			} else if(code.equals("05")){
				isInstalacao=true;
			}
		}
	}

//------------------------------------FIM DE REALIZAR ANALISES----------------------------------------------------
	private boolean exists(Vector<String> v,String s)
	{
		for(String str:v)
		{
			if(str.equals(s))return true;
		}
		return false;
	}
//----------------------------------Validar Linha---------------------------------------------------	
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		// Ends any edit in progress so that the cell being typed is committed before rows are
		// read.
		handler.stop_editing();

		if (err_list==null)err_list=new CHValid_Grp(this,"Localização de Investimentos");

		// An empty table is reported, but the row loop still runs over whatever rows dados holds.
		if (this.isEmpty()){err_list.add_msg(new CHValid_Msg("PG6_LocalInvestimentos","Lista vazia"));}
		

		for (int i=0;i<dados.size();i++){

				String mask=getMask(i);
				TabError[] e=isIncompletAll(i,mask);
				for (int ii=0;e!=null&&ii<e.length;ii++)
					err_list.add_msg(new CHValid_Msg(e[ii]));
				
			
				// The pattern requires 9 followed by twelve digits, thirteen in all, so
				// "9123456789012" passes; empty rows and empty values are not checked here.
				if(!isRowEmpty(i) && !getColValue("nrparcel",i).matches("9\\d{12}")&&!getColValue("nrparcel",i).isEmpty()) err_list.add_msg(new CHValid_Msg("nrparcel",'E',"Linha "+(i+1)+": Formato de N.º P3 PINV incorrecto, deve ter 13 dígitos e o primeiro algarismo ser 9"));
				
			
				if(getColValue("nrparcel",i).equals("0000000000000") ||getColValue("nrparcel",i).equals("0000000000000-000"))err_list.add_msg(new CHValid_Msg("nrparcel",'E',"Linha "+(i+1)+": Número de N.º P3 PINV inválido"));


				// Because countParcelario counts only idp "1" rows, this flags a parcel number
				// that starts more than one local, and the message is added for every row carrying
				// that number.
				if(countParcelario(getColValue("nrparcel",i))>1&&!getColValue("nrparcel",i).isEmpty()) err_list.add_msg(new CHValid_Msg("nrparcel","Linha "+(i+1)+": P3 PINV repetido"));
			

			if(!getColValue("nrlocal",i).isEmpty())
			{
			int num_local = Integer.valueOf(getColValue("nrlocal",i));
			// Values up to 9999, that is four digits, are accepted.
			if(num_local>9999) err_list.add_msg(new CHValid_Msg("nrlocal",'E',"Linha "+(i+1)+": O Nº de local, não deve ter mais do que 4 dígitos"));
			}

		}

		return err_list;
	}
	/**
	 * Checks only rows with a local number: a filled freguesia code must belong to the row's
	 * concelho, and a description with no code is reported with the same message.
	 */
	CHValid_Grp validarFreg(CHValid_Grp err_list){
		handler.stop_editing();
		if (err_list==null)err_list=new CHValid_Grp(this,"Freguesia");
		if (this.isEmpty()){err_list.add_msg(new CHValid_Msg("Freguesia","Lista vazia"));}
		for(int i=0;i<dados.size();i++){
			String conc=getColValue("concelho",i);
			String freg=getColValue("freguesia",i);
			String freg_d=getColValue("freguesia_d",i);
			if(!getColValue("nrlocal",i).isEmpty()){ 
			if(!freg.equalsIgnoreCase("")){
			// the first four characters of the freguesia code are the concelho code
			String freg1=freg.substring(0,4);
				if(!freg1.equalsIgnoreCase(conc))err_list.add_msg(new CHValid_Msg("error","Linha "+(i+1)+": Freguesia não corresponde ao Concelho seleccionado."));
			}
			if(!freg_d.equals("")&&freg.equals("")){
				err_list.add_msg(new CHValid_Msg("error","Linha "+(i+1)+": Freguesia não corresponde ao Concelho seleccionado."));
			}

			}
		}
		return err_list;
	}
	
	CHValid_Grp validar2(CHValid_Grp err_list)
	{
		handler.stop_editing();

		if (err_list==null)err_list=new CHValid_Grp(this,"Localização de Investimentos");

		for (int i=0;i<dados.size();i++)
		{
			// Rows with an exploration form other than code "01" must name the owner and give a
			// NIF; rows with no form set are skipped.
			if(!getColValue("form_explora_c",i).equalsIgnoreCase("")){
			if(!getColValue("form_explora_c",i).equalsIgnoreCase("01")){	
			if(getColValue("nome_prop",i).equalsIgnoreCase("")){
				err_list.add_msg(new CHValid_Msg(new TabError(i,26,"nome_prop"),"Linha %L Nome do Proprietário - %o "));
			}
			if(getColValue("nif",i).equalsIgnoreCase(""))
				err_list.add_msg(new CHValid_Msg(new TabError(i,27,"nif"),"Linha %L NIF - %o "));
			}
			}
		}
		return err_list;
	}


	/**
	 * Each local from 1 up to the largest nrlocal must have exactly one row marked with geo. For
	 * example, with a largest local of 3, two geo rows for local 1 and one for local 3, local 1 is
	 * reported as having more than one GEO and local 2 as missing its GEO.
	 */
	CHValid_Grp validarGEO(CHValid_Grp err_list){
		handler.stop_editing();
	
		if (err_list==null)err_list=new CHValid_Grp(this,"GEO");
		
		int[] locs = new int[(int)_lib.round(getMax("nrlocal"))];
		
		for (int i=0;i<dados.size();i++){
			if(getColValue("nrlocal",i).equals(""))	continue;
			int local = (int)_lib.round(_lib.to_double(getColValue("nrlocal",i)));

			// A row counts toward its local only when geo is "1", which on_update sets whenever
			// geo_dir is non-empty; local 0 has no counter, as in numerarPredio.
			if(getColValue("geo",i).equals("1") && local>0)	locs[local-1]++;
		}

		for(int i=0;i<locs.length;i++){
			if(locs[i]==0){
				err_list.add_msg(new CHValid_Msg("geo","Local "+(i+1)+" GEO - Preenchimento obrigatório"));
			}else if(locs[i]>1){
				err_list.add_msg(new CHValid_Msg("geo","Local "+(i+1)+" não pode ter mais do que um GEO"));
			}
		}
	
		return err_list;
	}




//------------------------------------------------------------------------------------------------------

	private String getMask(int nRow)
	{
		// The mask does not depend on nRow, so every row is passed the same mask in validar.
		StringBuffer mask = new StringBuffer("RRRRRRRRR");

		mask.append("-------------------");
		return mask.toString();
	}

}
