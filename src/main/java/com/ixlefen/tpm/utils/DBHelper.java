/*
 * Keeps one lazily created SQLiteOpenHelper for the app database, built on TPMApplication's static
 * context, and creates the alarm, person and log tables the first time the database file is made.
 */
package com.ixlefen.tpm.utils;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixlefen.tpm.controllers.Alarme;
import com.ixlefen.tpm.controllers.Log;
import com.ixlefen.tpm.controllers.Pessoa;

public class DBHelper extends SQLiteOpenHelper {

	private static final String NOME_BANCO = "tpm.db";
	private static final int VERSAO_BANCO = 1;

	private static DBHelper instance;

	private DBHelper() {
		// TPMApplication.getContext() is filled in only by the application's onCreate, so
		// getInstance must not run before it.
		super(TPMApplication.getContext(), NOME_BANCO, null, VERSAO_BANCO);
	}

	/**
	 * Synchronized so that two threads calling at once cannot each build their own helper.
	 */
	public static synchronized DBHelper getInstance() {
		if (instance == null) {
			instance = new DBHelper();
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The alarm key is an INTEGER PRIMARY KEY, so inserting an existing oid fails, which
		// NegocioLogTest uses to produce an error log.
		db.execSQL("CREATE TABLE " + Alarme.TABELA + " ("
				+ Alarme.C_OID_ALARME + " INTEGER PRIMARY KEY, "
				+ Alarme.C_DATA_ALARME + " TEXT, "
				+ Alarme.C_TIPO_ALARME + " INTEGER)");
		db.execSQL("CREATE TABLE " + Pessoa.TABELA + " ("
				+ Pessoa.C_OID_PESSOA + " TEXT PRIMARY KEY, "
				+ Pessoa.C_NOME_PESSOA + " TEXT)");
		db.execSQL("CREATE TABLE " + Log.TABELA + " ("
				+ Log.C_OID_LOG + " TEXT PRIMARY KEY, "
				+ Log.C_COD_TIPO_LOG + " INTEGER, "
				+ Log.C_COD_ORIGEN + " INTEGER, "
				+ Log.C_DES_MENSAJE + " TEXT, "
				+ Log.C_FEC_PRIMERA_OCURRENCIA + " TEXT, "
				+ Log.C_FEC_ULTIMA_OCURRENCIA + " TEXT, "
				+ Log.C_NUM_CANT_OCURRENCIAS + " INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
