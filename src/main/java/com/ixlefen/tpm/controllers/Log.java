/*
 * Holds one row of the operation log table, where each row counts repeated occurrences of a
 * message, and converts query cursors into lists of these rows. The column constants and
 * TODAS_COLUNAS fix the projection order that the private fill method depends on. Dates travel as
 * text in DateUtil.DATE_PATTERN_BD, the same pattern NegocioLog uses when writing them.
 */
package com.ixlefen.tpm.controllers;

import android.database.Cursor;

import com.ixlefen.tpm.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implementação da entidade Log de operações.
 */
public class Log extends BaseEntity {
		
	public static final String TABELA = "TMPR_TLOG";

	public static final String C_OID_LOG = "OID_LOG";
	public static final String C_COD_TIPO_LOG = "COD_TIPO_LOG";
	public static final String C_COD_ORIGEN = "COD_ORIGEN";
	public static final String C_DES_MENSAJE = "DES_MENSAJE";
	public static final String C_FEC_PRIMERA_OCURRENCIA = "FEC_PRIMERA_OCURRENCIA";
	public static final String C_FEC_ULTIMA_OCURRENCIA = "FEC_ULTIMA_OCURRENCIA";
	public static final String C_NUM_CANT_OCURRENCIAS = "NUM_CANT_OCURRENCIAS";

	public static final String[] TODAS_COLUNAS = {
		C_OID_LOG,
		C_COD_TIPO_LOG,
		C_COD_ORIGEN,
		C_DES_MENSAJE,
		C_FEC_PRIMERA_OCURRENCIA,
		C_FEC_ULTIMA_OCURRENCIA,
		C_NUM_CANT_OCURRENCIAS
	};

	String oidLog;
	/**
	 * -1 marks the code as unset, and NegocioLog.obtenerLog adds no filter for this column while
	 * it stays -1. A fresh Log used as a filter therefore matches every code.
	 */
	int codTipoLog = -1;
	int codOrigen = -1;
	String desMensaje;
	Date fecPrimeraOcurrencia;
	Date fecUltimaOcurrencia;
	int numCantOcurrencias;
	
	/**
	 * Reads columns by position 0 to 6, so the cursor must come from a query projecting
	 * TODAS_COLUNAS in its declared order. The two date columns are parsed back from their stored
	 * text.
	 */
	private static final void preencherTodosCampos(Log entidade, Cursor c) {
		int i = 0;
		entidade.setOidLog(c.getString(i++));
		entidade.setCodTipoLog(c.getInt(i++));
		entidade.setCodOrigen(c.getInt(i++));
		entidade.setDesMensaje(c.getString(i++));
		entidade.setFecPrimeraOcurrencia(DateUtil.stringToDate(c.getString(i++), DateUtil.DATE_PATTERN_BD));
		entidade.setFecUltimaOcurrencia(DateUtil.stringToDate(c.getString(i++), DateUtil.DATE_PATTERN_BD));
		entidade.setNumCantOcurrencias(c.getInt(i++));
	}
	
	/**
	 * Walks every row from the first, then closes the cursor; an empty result gives an empty list.
	 */
	public static final List<Log> cursorParaLista(Cursor c) {
		List<Log> lista = new ArrayList<Log>();
		if(c.moveToFirst()) {
			do {
				Log entidade = new Log();
				Log.preencherTodosCampos(entidade, c);
				lista.add(entidade);
			} while (c.moveToNext()); 
		}
		c.close();
		return lista;
	}
	
	public String getOidLog() {
		return oidLog;
	}
	
	public void setOidLog(String oidLog) {
		this.oidLog = oidLog;
	}
	
	public int getCodTipoLog() {
		return codTipoLog;
	}
	
	public void setCodTipoLog(int codTipoLog) {
		this.codTipoLog = codTipoLog;
	}

	public int getCodOrigen() {
		return codOrigen;
	}

	public void setCodOrigen(int codOrigen) {
		this.codOrigen = codOrigen;
	}

	public String getDesMensaje() {
		return desMensaje;
	}

	public void setDesMensaje(String desMensaje) {
		this.desMensaje = desMensaje;
	}

	public Date getFecPrimeraOcurrencia() {
		return fecPrimeraOcurrencia;
	}

	public void setFecPrimeraOcurrencia(Date fecPrimeraOcurrencia) {
		this.fecPrimeraOcurrencia = fecPrimeraOcurrencia;
	}

	public Date getFecUltimaOcurrencia() {
		return fecUltimaOcurrencia;
	}

	public void setFecUltimaOcurrencia(Date fecUltimaOcurrencia) {
		this.fecUltimaOcurrencia = fecUltimaOcurrencia;
	}

	public int getNumCantOcurrencias() {
		return numCantOcurrencias;
	}

	public void setNumCantOcurrencias(int numCantOcurrencias) {
		this.numCantOcurrencias = numCantOcurrencias;
	}
		
}
