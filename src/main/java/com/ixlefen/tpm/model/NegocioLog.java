/*
 * Keeps a deduplicated log of operations: each distinct type, origin and message has one row,
 * whose occurrence count and last-occurrence date grow on each repeat. inserir first looks the
 * entry up through obtenerLog, then either inserts a new row or updates the one found. excluirLog
 * removes rows by ID.
 */
package com.ixlefen.tpm.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixlefen.tpm.controllers.Log;
import com.ixlefen.tpm.struct.TipoLog;
import com.ixlefen.tpm.struct.TipoOrigem;
import com.ixlefen.tpm.utils.DBHelper;
import com.ixlefen.tpm.utils.DateUtil;
import com.ixlefen.tpm.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Classe de negociação da entidade Log.
 * Possui metodos staticos para obter e excluir Log do banco de dados.
 */
public final class NegocioLog extends BaseNegocio {

	private NegocioLog() { }

	/**
	 * Logs the exception's toString text, so exceptions with matching text share one row; e must
	 * not be null.
	 */
	public static void inserir(TipoLog tipoLog, TipoOrigem tipoOrigem, Exception e) {
		inserir(tipoLog, tipoOrigem, e.toString());
	}

	public static void inserir(TipoLog tipoLog, TipoOrigem tipoOrigem, String mensaje) {
		SQLiteDatabase db = DBHelper.getInstance().getWritableDatabase();
		// One timestamp serves as both the first and the last occurrence of a new row.
		String agora = DateUtil.dateToString(new Date(), DateUtil.DATE_PATTERN_BD);

		// O mesmo tipo, origem e mensagem soma uma ocorrência na linha já gravada
		Log filtro = new Log();
		filtro.setCodTipoLog(tipoLog.getTipoLog());
		filtro.setCodOrigen(tipoOrigem.getTipoOrigem());
		filtro.setDesMensaje(mensaje);
		List<Log> existentes = obtenerLog(filtro);

		ContentValues cv = new ContentValues();
		// Put before the branch because both the insert and the update set the last-occurrence
		// date.
		cv.put(Log.C_FEC_ULTIMA_OCURRENCIA, agora);
		if (existentes.isEmpty()) {
			cv.put(Log.C_OID_LOG, UUID.randomUUID().toString());
			cv.put(Log.C_COD_TIPO_LOG, tipoLog.getTipoLog());
			cv.put(Log.C_COD_ORIGEN, tipoOrigem.getTipoOrigem());
			cv.put(Log.C_DES_MENSAJE, mensaje);
			cv.put(Log.C_FEC_PRIMERA_OCURRENCIA, agora);
			cv.put(Log.C_NUM_CANT_OCURRENCIAS, 1);
			db.insert(Log.TABELA, null, cv);
		} else {
			Log existente = existentes.get(0);
			// Example: a row with count 2 becomes 3 and gets the new last date, while its ID and
			// first date stay as they were.
			cv.put(Log.C_NUM_CANT_OCURRENCIAS, existente.getNumCantOcurrencias() + 1);
			db.update(Log.TABELA, cv, Log.C_OID_LOG + " = ?", new String[] { existente.getOidLog() });
		}
	}

	/**
	 * Adds one equality clause per set field of the filter, in the order origin, type, message,
	 * with the parameters in the same order. A null filter adds none and reads every row. Results
	 * are ordered by the first-occurrence text, and exceptions propagate because there is no
	 * catch.
	 */
	public static List<Log> obtenerLog(Log log) {
		Cursor cur = null;
		try {
			SQLiteDatabase db = DBHelper.getInstance().getReadableDatabase();

			// Adiciona os filtros
			List<String> where = new ArrayList<String>();
			List<String> params = new ArrayList<String>();
			if(log != null) {
				if(log.getCodOrigen() != -1) {
					where.add(Log.C_COD_ORIGEN + " = ?");
					params.add(String.valueOf(log.getCodOrigen()));
				}
				if(log.getCodTipoLog() != -1) {
					where.add(Log.C_COD_TIPO_LOG + " = ?");
					params.add(String.valueOf(log.getCodTipoLog()));
				}
				if(log.getDesMensaje() != null) {
					where.add(Log.C_DES_MENSAJE + " = ?");
					params.add(log.getDesMensaje());
				}
			}
			cur = db.query(Log.TABELA, Log.TODAS_COLUNAS, StringUtil.join(" AND ", where), params.toArray(new String[params.size()]), null, null, Log.C_FEC_PRIMERA_OCURRENCIA);
			return Log.cursorParaLista(cur);


		} finally {
			if(cur != null) {
				cur.close();
			}
		}
	}

	public static void excluirLog(List<String> oidLog) {
		SQLiteDatabase db = DBHelper.getInstance().getWritableDatabase();
		// Uma lista vazia equivale a IN ('')
		List<String> valores = oidLog != null && !oidLog.isEmpty() ? oidLog : Collections.singletonList("");
		List<String> marcadores = new ArrayList<String>();
		// One placeholder per ID: for example, two IDs give OID_LOG IN (?,?), with both IDs bound
		// as arguments.
		for (int i = 0; i < valores.size(); i++) {
			marcadores.add("?");
		}
		db.delete(Log.TABELA, Log.C_OID_LOG + " IN (" + StringUtil.join(",", marcadores) + ")", valores.toArray(new String[valores.size()]));
	}

}
