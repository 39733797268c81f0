package com.ixlefen.tpm.controllers;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class Pessoa extends BaseEntity {
    
    public static String TABELA = "T_PESSOA";
    
    public static String C_OID_PESSOA = "OID_PESSOA";
    public static String C_NOME_PESSOA = "NOME_PESSOA";
    
    public static String[] TODOS_CAMPOS = {
    	C_OID_PESSOA, C_NOME_PESSOA
    };

	String oidPessoa;
    String nomePessoa;    
    
    public String getOidPessoa() {
		return oidPessoa;
	}
	public void setOidPessoa(String oidPessoa) {
		this.oidPessoa = oidPessoa;
	}
	public String getNomePessoa() {
		return nomePessoa;
	}
	public void setNomePessoa(String nomePessoa) {
		this.nomePessoa = nomePessoa;
	}
	public static final void preencherTodosOsCampos(Pessoa entidade, Cursor c) {
		int i=0;
		entidade.setOidPessoa(c.getString(i++)); 
		entidade.setNomePessoa(c.getString(i++));
	}

	/**
	 * Closes the cursor itself; a cursor with no rows gives an empty list.
	 */
	public static List<Pessoa> cursorParaLista(Cursor c) {
		List<Pessoa> listaPessoa = new ArrayList<Pessoa>();
		if(c.moveToFirst()) {
			do {
				Pessoa pessoa = new Pessoa();
				Pessoa.preencherTodosOsCampos(pessoa, c);
				listaPessoa.add(pessoa);
			} while (c.moveToNext()); 
		}
		c.close();
		return listaPessoa;
	}
}
