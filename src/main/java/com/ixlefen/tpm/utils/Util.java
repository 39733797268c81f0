/*
 * Static helpers for padding strings, reading Cursor columns with null turned into an empty
 * string, formatting times, distances and money, reading device and app data, appending to a text
 * log on external storage, and checking connectivity with an attempt to switch mobile data on. The
 * context-based helpers all get their Context from TPMApplication.getContext(). The only shared
 * state is the cached device id. estabelecerConexao writes its progress through
 * adicionarStringLog, so both depend on the same log file.
 */
package com.ixlefen.tpm.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.ixlefen.tpm.model.NegocioLog;
import com.ixlefen.tpm.struct.TipoLog;
import com.ixlefen.tpm.struct.TipoOrigem;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Date;

public class Util {

    /**
     * Cache for getDeviceId, filled on first use.
     */
    static private String _deviceId;


    public static String padRight(String s, int n, char p) {
        // The format pads with spaces to width n, and then every space is replaced, including
        // spaces inside s. Example: padRight("ab", 5, '*') gives "ab   " and then "ab***". A
        // string longer than n is not cut.
        return String.format("%1$-" + n + "s", s).replace(" ", String.valueOf(p));
    }

    public static String padLeft(String s, int n, char p) {
        // Same as padRight but right-aligned. Example: padLeft("7", 3, '0') gives "  7" and then
        // "007".
        return String.format("%1$" + n + "s", s).replace(" ", String.valueOf(p));

    }

    public static String obtenerValor(Cursor c, String nomeColuna) {
        String valor = c.getString(c.getColumnIndex(nomeColuna));

        // A SQL NULL column reads as null, so callers get "" instead.
        if (valor == null) {
            valor = "";
        }
        return valor;
    }

    public static String obtenerValorHora(Date date, boolean retirarSegundos) {
        String valor;

        if (retirarSegundos)
            valor = DateUtil.dateToString(date, DateUtil.TIME_PATTERN_SEM_SEGUNDOS);
        else
            valor = DateUtil.dateToString(date, DateUtil.TIME_PATTERN_COM_SEGUNDOS);

        if (valor == null) {
            valor = "";
        }
        return valor;
    }

    public static String obtenerValorHora(Cursor c, String nomeColuna, boolean retirarSegundos) {

        // The column text is parsed with the database date pattern before it is formatted as a
        // time.
        Date date = DateUtil.stringToTime(c.getString(c.getColumnIndex(nomeColuna)), DateUtil.DATE_PATTERN_BD);

        return obtenerValorHora(date, retirarSegundos);
    }

    public static String obtenerValorHora(Cursor c, String nomeColuna) {
        return obtenerValorHora(c, nomeColuna, false);
    }

    public static String obtenerValorHora(Date date) {
        return obtenerValorHora(date, false);
    }

    /**
     * @param valor Valor numérico
     * @return Boolean se o valor tiver acima o limite de um inteiro o método dispara uma Exceção.
     */
    public static Boolean ValidarCampoInteiro(String valor) {
        if (Integer.parseInt(valor) > Integer.MAX_VALUE)
            return false;
        else
            return true;
    }

    /**
     * @param km Km para ser formatada
     * @return Valor do parâmetro com milhar separado por ponto. Ex "100.000"
     */
    public static String FormatarKM(long km) {
        // This starts from the default locale's format, so only the grouping separator is fixed.
        // 100000 always becomes "100.000".
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(true);
        DecimalFormatSymbols decimalFormatSymbols = ((DecimalFormat) nf).getDecimalFormatSymbols();
        decimalFormatSymbols.setGroupingSeparator('.');
        ((DecimalFormat) nf).setDecimalFormatSymbols(decimalFormatSymbols);

        return nf.format(km);
    }


    public static String FormatarValorMonetario(Double valor) {
        NumberFormat nf = NumberFormat.getCurrencyInstance();
        nf.setGroupingUsed(true);
        DecimalFormatSymbols decimalFormatSymbols = ((DecimalFormat) nf).getDecimalFormatSymbols();
        // With the currency symbol blanked, the locale still decides the grouping and decimal
        // marks and the number of fraction digits.
        decimalFormatSymbols.setCurrencySymbol("");
        ((DecimalFormat) nf).setDecimalFormatSymbols(decimalFormatSymbols);

        // trim removes the spaces that stay where the symbol was.
        return nf.format(valor).trim();

    }

    /**
     * @param km Kilometragem numérica
     * @return Kilometragem em formato Integer
     */
    public static Integer ConvertStringToInteger(String km) {
        // Dots and commas are both removed before parsing. "100.000" gives 100000, and "1,5" gives
        // 15. Text that is not a number, or that exceeds the int range, throws
        // NumberFormatException.
        return Integer.valueOf(km.replace(".", "").replace(",", ""));

    }

    public static String getDeviceId() {
        // A null result is not cached, so later calls ask TelephonyManager again.
        if (_deviceId == null) {
            TelephonyManager telephonyManager = ((TelephonyManager) TPMApplication.getContext().getSystemService(
                    Context.TELEPHONY_SERVICE));
            // Stays null on a device with no telephony or no id.
            _deviceId = telephonyManager == null ? null : telephonyManager.getDeviceId();
        }
        return _deviceId;
    }

    public static String obtenerVersao() throws PackageManager.NameNotFoundException {
        // This is the versionName of the app's own package. The exception is passed on to the
        // caller.
        String versaoAtual = TPMApplication.getContext().getPackageManager().getPackageInfo(
                TPMApplication.getContext().getPackageName(), 0).versionName;

        return versaoAtual;

    }

    public static int calcularTamanhoBotoes(int larguraTela, int valorSubtraido, int qtdBotoes) {
        // The division is done in int before the float is assigned, so the remainder is dropped.
        // Example: (1080 - 40) / 3 gives 346. A qtdBotoes of 0 throws ArithmeticException.
        float tamanhoBotao = (larguraTela - valorSubtraido) / qtdBotoes;
        return (int) tamanhoBotao;
    }

    public static void adicionarStringLog(String text) {
        File sd = Environment.getExternalStorageDirectory();
        // If external storage is not writable, the text is dropped without any error.
        if (sd.canWrite()) {
            File logDir = new File(sd, "tpm");
            File logFile = new File(logDir, "log.txt");

            if (!logFile.exists()) {
                try {
                    // The directory is created first, because createNewFile fails when the parent
                    // is missing.
                    logDir.mkdirs();
                    logFile.createNewFile();
                } catch (IOException e) {
                    NegocioLog.inserir(TipoLog.Erro, TipoOrigem.ProtocolosApp, e);
                }
            }
            try {
                // The writer opens in append mode, so the file keeps growing. Each entry is a
                // CRLF, then the text, then the platform line separator.
                BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));

                buf.append("\r\n" + text);
                buf.newLine();
                buf.close();
            } catch (IOException e) {
                NegocioLog.inserir(TipoLog.Erro, TipoOrigem.ProtocolosApp, e);
            }
        }
    }

    public static void estabelecerConexao() {
        adicionarStringLog("INICIO PROCESSO ESTABELECER CONEXÃO: " + DateUtil.obtenerHoraActual());
        try {
            ConnectivityManager conexaoManager = (ConnectivityManager) TPMApplication.getContext().getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            // Wi-Fi state is only logged. The attempt to turn data on depends on mobile state
            // alone.
            NetworkInfo mWifi = conexaoManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if (mWifi.isConnected()) {
                adicionarStringLog("WIFI CONECTADO: " + DateUtil.obtenerHoraActual());
            }

            NetworkInfo conexaoMovel = conexaoManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (conexaoMovel.isConnected()) {
                adicionarStringLog("CONEXÃO MÓVEL CAPAZ DE TRANSFERIR DADOS: " + DateUtil.obtenerHoraActual());
            } else {
                // All reflective calls below throw inside the try, so a missing hidden method ends
                // in the catch and is logged.
                adicionarStringLog("!!!!! ERRO DE CONEXÃO !!!! " + DateUtil.obtenerHoraActual());

                // Tenta ligar os dados moveis via APIs internas (por reflexao)
                if (Build.VERSION.SDK_INT == 8) {
                    TelephonyManager telephonyManager = (TelephonyManager) TPMApplication.getContext().getSystemService(
                            Context.TELEPHONY_SERVICE);
                    Class<?> telephonyManagerClass = Class.forName(telephonyManager.getClass().getName());
                    // getDeclaredMethod finds only methods declared on that exact runtime class,
                    // and setAccessible is needed to invoke a non-public member.
                    Method getITelephonyMethod = telephonyManagerClass.getDeclaredMethod("getITelephony");
                    getITelephonyMethod.setAccessible(true);
                    Object ITelephonyStub = getITelephonyMethod.invoke(telephonyManager);
                    Class<?> ITelephonyClass = Class.forName(ITelephonyStub.getClass().getName());
                    Method dataConnSwitchmethod = ITelephonyClass.getDeclaredMethod("enableDataConnectivity");
                    dataConnSwitchmethod.setAccessible(true);
                    dataConnSwitchmethod.invoke(ITelephonyStub);
                } else {
                    final ConnectivityManager conman = (ConnectivityManager) TPMApplication.getContext()
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    Class<?> conmanClass = Class.forName(conman.getClass().getName());

                    Field iConnectivityManagerField = conmanClass.getDeclaredField("mService");
                    iConnectivityManagerField.setAccessible(true);
                    Object iConnectivityManager = iConnectivityManagerField.get(conman);
                    Class<?> iConnectivityManagerClass = Class.forName(iConnectivityManager.getClass().getName());
                    Method setMobileDataEnabledMethod = iConnectivityManagerClass.getDeclaredMethod(
                            "setMobileDataEnabled", Boolean.TYPE);
                    setMobileDataEnabledMethod.setAccessible(true);
                    // The true argument asks to enable mobile data.
                    setMobileDataEnabledMethod.invoke(iConnectivityManager, true);
                }
            }
        } catch (Exception e) {
            // Failures are logged under the export-messages origin, not the app-protocols origin
            // that adicionarStringLog uses.
            NegocioLog.inserir(TipoLog.Erro, TipoOrigem.MensagensExportacao, e);
        } finally {
            // The finally block writes the closing line to the log, whether or not an exception
            // was thrown.
            adicionarStringLog("FIM EXPORTAÇÃO LOG CONEXÃO:" + DateUtil.obtenerHoraActual());
        }
    }

    public static void setTypeface(Typeface mTypeface, TextView... args) {
        for (TextView txtView: args) {
            // Each view gets the same Typeface instance. A null element in args throws
            // NullPointerException.
            txtView.setTypeface(mTypeface);
        }
    }
}
