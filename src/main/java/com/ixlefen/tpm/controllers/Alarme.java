package com.ixlefen.tpm.controllers;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class Alarme extends BaseEntity {
    
    private static final long serialVersionUID = -2995922150678087914L;
    
    public static String TABELA = "T_ALARME";
    
    public static String C_OID_ALARME = "OID_ALERTA";
    public static String C_DATA_ALARME = "DATA_ALARME";
    public static String C_TIPO_ALARME = "TIPO_ALARME";
    
    public static String[] TODOS_CAMPOS = {
    	C_OID_ALARME, C_DATA_ALARME, C_TIPO_ALARME
    };

	Integer oidAlarme;
    String dataAlarme;    
    Integer tipoAlarme; //1-Fertil
    
    public Integer getOidAlarme() {
		return oidAlarme;
	}
	public void setOidAlarme(Integer oidAlarme) {
		this.oidAlarme = oidAlarme;
	}
	public String getDataAlarme() {
		return dataAlarme;
	}
	public void setDataAlarme(String dataAlarme) {
		this.dataAlarme = dataAlarme;
	}
	public Integer getTipoAlarme() {
		return tipoAlarme;
	}
	public void setTipoAlarme(Integer tipoAlarme) {
		this.tipoAlarme = tipoAlarme;
	}
	public static final void preencherTodosOsCampos(Alarme entidade, Cursor c) {
		int i=0;
		entidade.setOidAlarme(c.getInt(i++)); 
		entidade.setDataAlarme(c.getString(i++));
		entidade.setTipoAlarme(c.getInt(i++));
	}

	/**
	 * Walks every row from the first and closes the cursor before returning; an empty cursor
	 * yields an empty list rather than null.
	 */
	public static List<Alarme> cursorParaLista(Cursor c) {
		List<Alarme> listaAlarme = new ArrayList<Alarme>();
		if(c.moveToFirst()) {
			do {
				Alarme alarme = new Alarme();
				Alarme.preencherTodosOsCampos(alarme, c);
				listaAlarme.add(alarme);
			} while (c.moveToNext()); 
		}
		c.close();
		return listaAlarme;
	}
}
