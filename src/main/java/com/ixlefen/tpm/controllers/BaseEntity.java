package com.ixlefen.tpm.controllers;

import java.io.Serializable;

/**
 * Base das entidades.
 * Todas as entidades devem herdar desta classe.
 */
public abstract class BaseEntity implements Serializable {

}
