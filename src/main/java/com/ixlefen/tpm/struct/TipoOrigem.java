/*
 * Eleven origin kinds, each bound to a fixed int code. The codes are not in declaration order, so
 * ordinal() and getTipoOrigem() give different numbers.
 */
package com.ixlefen.tpm.struct;

public enum TipoOrigem {
    ProtocolosApp(200),
    DownloadArchivos(13),
    ImportacionArchivos(1),
    ExportacaoLog(12),
    ExportacaoInfo(11),
    MensagensImportacao(4),
    CancelarItens(5),
    ACancelarItens(6),
    ImportacionItens(7),
    ExportacaoDadosRota(3),
    MensagensExportacao(10);

    private int _TipoOrigem;
    private TipoOrigem(int item) { _TipoOrigem = item; }
    public int getTipoOrigem(){
        return _TipoOrigem;
    }
}
