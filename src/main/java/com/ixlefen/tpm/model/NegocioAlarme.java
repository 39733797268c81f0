/*
 * Stores, looks up and deletes alarms in T_ALARME through the DBHelper database. The read methods
 * build objects with Alarme.cursorParaLista, log failures through NegocioLog instead of throwing,
 * and return null when nothing is found. The delete methods reuse those reads to pick the first
 * alarm in OID order and remove only that row.
 */
package com.ixlefen.tpm.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixlefen.tpm.controllers.Alarme;
import com.ixlefen.tpm.struct.TipoLog;
import com.ixlefen.tpm.struct.TipoOrigem;
import com.ixlefen.tpm.utils.DBHelper;

import java.util.List;

public class NegocioAlarme {
	
	/**
	 * A failed insert, such as one rejected by insertOrThrow, is logged as an error and not passed
	 * on, so the caller cannot tell that it failed.
	 */
	public static void inserirAlarme(Alarme alarme) {
		try {
			SQLiteDatabase sql = DBHelper.getInstance().getWritableDatabase();
			
			ContentValues cv = new ContentValues();
	        cv.put(Alarme.C_OID_ALARME, alarme.getOidAlarme());
	        cv.put(Alarme.C_DATA_ALARME, alarme.getDataAlarme());
	        cv.put(Alarme.C_TIPO_ALARME, alarme.getTipoAlarme());
	        
	        sql.insertOrThrow(Alarme.TABELA, null, cv);
	        cv.clear();
		} catch(Exception e) {
            NegocioLog.inserir(TipoLog.Erro, TipoOrigem.ProtocolosApp, e);
		}
	}
	
	public static Alarme getAlarme(String oidAlarme) {
		Cursor cur = null;
		try {
			SQLiteDatabase sql = DBHelper.getInstance().getWritableDatabase();
			
			String[] params = { oidAlarme };
			String where = Alarme.C_OID_ALARME+" = ?";
			cur = sql.query(Alarme.TABELA, Alarme.TODOS_CAMPOS, where, params, null, null, null);
			
			// Checking the count first keeps get(0) from running on an empty list; with no match,
			// the method falls through to return null.
			if (cur.getCount() > 0) {
				return Alarme.cursorParaLista(cur).get(0);
			}
		} catch(Exception e) {
            NegocioLog.inserir(TipoLog.Erro, TipoOrigem.ProtocolosApp, e);
		} finally {
			if(cur != null) {
				cur.close();
			}
		}
		return null;
	}

	/**
	 * Returns rows ordered by C_OID_ALARME. It returns null, not an empty list, when the table is
	 * empty or the query fails.
	 */
	public static List<Alarme> getAlarmes() {
		List<Alarme> alertas = null;
		Cursor cur = null;
		try {
			SQLiteDatabase sql = DBHelper.getInstance().getWritableDatabase();
			
			cur = sql.query(Alarme.TABELA, Alarme.TODOS_CAMPOS, null, null, null, null, Alarme.C_OID_ALARME);
			if(cur.getCount() > 0) {
				alertas = Alarme.cursorParaLista(cur);
			}
						
		} catch (Exception e) {
			NegocioLog.inserir(TipoLog.Erro, TipoOrigem.ProtocolosApp, e);
		} finally {
			if(cur != null) {
				cur.close();
			}
		}
		return alertas;
	}
	
	/**
	 * Same as getAlarmes, but only for rows whose type is 1, the value the field marks as fertile.
	 */
	public static List<Alarme> getAlarmesFertilidade() {
		List<Alarme> alertas = null;
		Cursor cur = null;
		try {
			SQLiteDatabase sql = DBHelper.getInstance().getWritableDatabase();
			
			cur = sql.query(Alarme.TABELA, Alarme.TODOS_CAMPOS, Alarme.C_TIPO_ALARME+" = ?", new String[] {String.valueOf(1)}, null, null, Alarme.C_OID_ALARME);
			if(cur.getCount() > 0) {
				alertas = Alarme.cursorParaLista(cur);
			}
			
		} catch (Exception e) {
			NegocioLog.inserir(TipoLog.Erro, TipoOrigem.ProtocolosApp, e);
		} finally {
			if(cur != null) {
				cur.close();
			}
		}
		return alertas;
	}
	
	/**
	 * Removes just one alarm, the first in OID order: with OIDs 3 and 7 stored, only row 3 goes.
	 * Nothing happens when getAlarmes returns null, but errors from the delete itself reach the
	 * caller.
	 */
	public static void deletarAlerta() {
		SQLiteDatabase sql = DBHelper.getInstance().getWritableDatabase();
		List<Alarme> alertas = getAlarmes();
		if(alertas != null && alertas.size() > 0) {
			String where = Alarme.C_OID_ALARME+" = ?";
			sql.delete(Alarme.TABELA, where, new String[] {String.valueOf(alertas.get(0).getOidAlarme())});	
		}		
	}
	
	/**
	 * Like deletarAlerta, limited to alarms of type 1.
	 */
	public static void deletarAlertaPeriodoFertil() {
		SQLiteDatabase sql = DBHelper.getInstance().getWritableDatabase();
		List<Alarme> alertas = getAlarmesFertilidade();
		if(alertas != null && alertas.size() > 0) {
			String where = Alarme.C_OID_ALARME+" = ?";
			sql.delete(Alarme.TABELA, where, new String[] {String.valueOf(alertas.get(0).getOidAlarme())});	
		}		
	}
	
	public static void limpar() {
		SQLiteDatabase sql = DBHelper.getInstance().getWritableDatabase();
		sql.delete(Alarme.TABELA, null, null);
	}
}
