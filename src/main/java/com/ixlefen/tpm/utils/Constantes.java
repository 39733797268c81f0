/*
 * Shared constants: preference keys, the intent extra key and values that pick the notification
 * type, log and intent keys, and storage folder paths.
 */
package com.ixlefen.tpm.utils;

public interface Constantes {

    public static final String PREFERENCIAS = "preferencias";
    public static final String PREFERENCIAS_DATA_PESSOA_TPM = "data_pessoa_tpm";
    public static final String PREFERENCIAS_NOME_PESSOA = "nome_pessoa_tpm";

    public final static String DATA_INICIAL_PADRAO = "1900-01-01 ";

    public static final String TIPO_NOTIFICACAO = "TIPO_NOTIFICACAO";
    /**
     * The notification type values also serve as PendingIntent request codes in the alarm
     * receiver, so each type keeps a separate alarm.
     */
    public static final int TIPO_NOTIFICACAO_TPM = 0;
    public static final int TIPO_NOTIFICACAO_PERIODO_FERTIL = 1;

    public static final String TAG_LOG = "PROTOCOLOS";
    public static final String OBJETO_PROTOCOLO = "OBJETO_PROTOCOLO";

    /**
     * Fields of an interface are implicitly public, static and final, so this is a constant even
     * without the modifier.
     */
    public static int REQUEST_EDITAR_PROTOCOLO = 0;

    public static final String CONFIGURATION_FOLDER_NAME = "tpm"; //Nombre base folder
    /**
     * The folder paths are relative, built by appending a subfolder to the base folder name.
     */
    public static final String CARPETA_ENTRADA = CONFIGURATION_FOLDER_NAME + "/entrada";
    public static final String CARPETA_FOTOS = CONFIGURATION_FOLDER_NAME + "/fotos";
    public static final String CARPETA_LOG = CONFIGURATION_FOLDER_NAME + "/log";
    public static final String FORMATO_JPG = ".jpg";
    public static final String SEPARADOR_STRING_TRACO = " - ";
}
