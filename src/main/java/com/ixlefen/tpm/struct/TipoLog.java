/*
 * Three log outcome levels, each holding a fixed int code read through getTipoLog.
 */
package com.ixlefen.tpm.struct;

public enum TipoLog {
    Erro(0),
    Aviso(1),
    Sucesso(2);

    private int _TipoLog;
    private TipoLog(int item) { _TipoLog = item; }
    public int getTipoLog(){
        return _TipoLog;
    }
}
