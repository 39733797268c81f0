/*
 * Inserts, reads and clears people in T_PESSOA through the DBHelper database, converting cursors
 * with Pessoa.cursorParaLista. Insert and read failures are logged through NegocioLog as errors of
 * origin ProtocolosApp rather than thrown.
 */
package com.ixlefen.tpm.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixlefen.tpm.controllers.Pessoa;
import com.ixlefen.tpm.struct.TipoLog;
import com.ixlefen.tpm.struct.TipoOrigem;
import com.ixlefen.tpm.utils.DBHelper;

import java.util.List;

public class NegocioPessoa {
	
	/**
	 * The order of the puts does not matter to the insert. A rejected insert is only logged, so
	 * the caller gets no signal that it failed.
	 */
	public static void inserirPessoa(Pessoa pessoa) {
		try {
			SQLiteDatabase sql = DBHelper.getInstance().getWritableDatabase();
			ContentValues cv = new ContentValues();
	        cv.put(Pessoa.C_NOME_PESSOA, pessoa.getNomePessoa());
	        cv.put(Pessoa.C_OID_PESSOA, pessoa.getOidPessoa());
	        
	        sql.insertOrThrow(Pessoa.TABELA, null, cv);
	        cv.clear();
		} catch(Exception e) {
            NegocioLog.inserir(TipoLog.Erro, TipoOrigem.ProtocolosApp, e);
		}
	}
	
	public static Pessoa getPessoa(String oidPessoa) {
		Cursor cur = null;
		try {
			SQLiteDatabase sql = DBHelper.getInstance().getWritableDatabase();
			
			String[] params = { oidPessoa };
			// Matches the argument against OID_PESSOA. The first matching row is returned, or
			// null when none match or the query fails.
			String where = Pessoa.C_OID_PESSOA+" = ?";
			cur = sql.query(Pessoa.TABELA, Pessoa.TODOS_CAMPOS, where, params, null, null, null);
			
			// Guards get(0) against an empty list.
			if (cur.getCount() > 0) {
				return Pessoa.cursorParaLista(cur).get(0);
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
	 * Returns people ordered by OID_PESSOA, or null rather than an empty list when there are none
	 * or the query fails.
	 */
	public static List<Pessoa> getPessoas() {
		List<Pessoa> pessoas = null;
		Cursor cur = null;
		try {
			SQLiteDatabase sql = DBHelper.getInstance().getWritableDatabase();
			
			cur = sql.query(Pessoa.TABELA, Pessoa.TODOS_CAMPOS, null, null, null, null, Pessoa.C_OID_PESSOA);
			if(cur.getCount() > 0) {
				pessoas = Pessoa.cursorParaLista(cur);
			}
						
		} catch (Exception e) {
			NegocioLog.inserir(TipoLog.Erro, TipoOrigem.ProtocolosApp, e);
		} finally {
			if(cur != null) {
				cur.close();
			}
		}
		return pessoas;
	}
	
	/**
	 * Deletes every row, since there is no condition; errors are not caught here.
	 */
	public static void limpar() {
		SQLiteDatabase sql = DBHelper.getInstance().getWritableDatabase();
		sql.delete(Pessoa.TABELA, null, null);
	}

}
