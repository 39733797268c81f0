package com.ixlefen.tpm.model;

/**
 * Classe base dos negocios.
 * Todas as classes de negocio deverão herdar desta classe.
 */
public abstract class BaseNegocio {
	
}
