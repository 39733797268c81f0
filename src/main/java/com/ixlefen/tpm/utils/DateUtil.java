/*
 * Converts between Date and strings in fixed day-first, database and export patterns, and between
 * Date and .NET tick counts (100-nanosecond units since 0001-01-01 UTC). Parsing methods log a
 * warning and return null on null or unparseable input; getDifferenceDatesInDay alone throws. The
 * formatters are static SimpleDateFormat instances shared by every caller. The methods that take a
 * pattern all reconfigure the single gdf instance before using it.
 */
package com.ixlefen.tpm.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class DateUtil {

    public static final String DATE_PATTERN = "dd/MM/yyyy";
    public static final String TIME_PATTERN_COM_SEGUNDOS = "HH:mm:ss";
    public static final String TIME_PATTERN_SEM_SEGUNDOS = "HH:mm";
    public static final String DATE_TIME_PATTERN_COM_SEGUNDOS = "dd/MM/yyyy HH:mm:ss";
    public static final String DATE_TIME_PATTERN_SEM_SEGUNDOS = "dd/MM/yyyy HH:mm";
    public static final String DATE_TIME_PATTERN_BD_SEM_SEGUNDOS = "yyyy-MM-dd HH:mm";
    public static final String DATE_TIME_EXPORT_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String DATE_PATTERN_BD = "yyyy-MM-dd HH:mm:ss";

    private static final SimpleDateFormat df = new SimpleDateFormat(DATE_PATTERN);
    /**
     * This formatter starts with no fixed pattern. Each method that takes a pattern calls
     * applyPattern on it first, so its pattern is whatever the most recent such call set.
     */
    private static final SimpleDateFormat gdf = new SimpleDateFormat();
    private static final SimpleDateFormat dtef = new SimpleDateFormat(DATE_TIME_EXPORT_PATTERN);
    private static final SimpleDateFormat dtf = new SimpleDateFormat(DATE_TIME_PATTERN_SEM_SEGUNDOS);
    private static final SimpleDateFormat tf = new SimpleDateFormat(TIME_PATTERN_SEM_SEGUNDOS);

    /**
     * The deprecated constructor counts years from 1900 and months from 0, so this is 1 January
     * 1900 at local midnight.
     */
    public static final Date MIN_DATE = new Date(0,0,1);
    /**
     * This is the number of milliseconds from 1970 back to 0001-01-01 UTC, the first instant of
     * .NET's DateTime range.
     */
    public static final Date NET_MIN_DATE = new Date(-62135596800000L);

    public static final long NET_TICKS_PER_MILI = 10000;
    /**
     * This is the .NET tick count at 1970-01-01 UTC: 62135596800000 ms × 10000 ticks per
     * millisecond.
     */
    public static final long NET_START_TICKS = 621355968000000000L;
    public static final long NET_MIN_TICKS = 0L;

    public static final int NET_JAVA_DIFF = 3;

    /**
     *
     * @param s Data
     * @return Date
     */
    @SuppressWarnings("deprecation")
    public static Date stringToDate(String s) {
        Date retorno = null;

        if(s != null) {
            try {
                // SimpleDateFormat is lenient by default, so an out-of-range day such as
                // 32/01/2020 rolls over to 01/02/2020 instead of failing.
                retorno = df.parse(s);
            }
            catch (ParseException e) {
                Log.w(Constantes.TAG_LOG, "Error parsing date: " + s + " - Format: " + DATE_PATTERN);
            }
        }

        return retorno;
    }

    public static Date stringToDate(String s, String pattern) {
        Date retorno = null;

        if(s != null) {
            try {
                // The pattern stays applied to the shared gdf after this call. It carries over to
                // the next pattern-taking call, which reapplies its own.
                gdf.applyPattern(pattern);
                retorno = gdf.parse(s);
            }
            catch (ParseException e) {
                Log.w(Constantes.TAG_LOG, "Error parsing date: " + s + " - Format: " + pattern);
            }
        }

        return retorno;
    }

    /**
     * A data que não possui horas
     */
    public static String dateToString(Date g) {
        return g != null ? df.format(g) : null;
    }

    public static String convertExportDateTimeToString(Date g) {
        // The 'T' is a literal separator and no zone is written, e.g. 2020-03-08T14:05:00.
        return g != null ? dtef.format(g) : null;
    }

    public static Date stringToTime(String s) {
        Date retorno = null;

        if(s != null) {
            try {
                retorno = tf.parse(s);
            }
            catch (ParseException e) {
                Log.w(Constantes.TAG_LOG, "Error parsing time: " + s + " - Format: " + DATE_PATTERN);
            }
        }

        return retorno;
    }

    public static Date stringToTime(String s, String pattern) {
        Date retorno = null;

        if(s != null) {
            try {
                gdf.applyPattern(pattern);
                retorno = gdf.parse(s);
            }
            catch (ParseException e) {
                Log.w(Constantes.TAG_LOG, "Error parsing time: " + s + " - Format: " + pattern);
            }
        }

        return retorno;
    }

    public static String dateTimeToString(Date g) {
        return g != null ? dtf.format(g) : null;
    }

    public static String dateToTimeString(Date g) {
        return g != null ? tf.format(g) : null;
    }

    /**
     * A data que possui horas
     */
    public static String dateToString(Date g, String pattern) {
        String retorno = null;

        if(g != null && pattern != null) {
            gdf.applyPattern(pattern);
            retorno = gdf.format(g);
        }

        return retorno;
    }

    public static String obtenerFechaActual(){
        // A fresh formatter with the locale's default pattern, so the output format varies by
        // device locale. It hides the static df inside this method.
        SimpleDateFormat df = new SimpleDateFormat();
        Date now = Calendar.getInstance().getTime();
        String fecha = df.format(now);
        return fecha;
    }

    public static String obtenerHoraActual(){
        SimpleDateFormat hf = new SimpleDateFormat(TIME_PATTERN_COM_SEGUNDOS);
        Date now = Calendar.getInstance().getTime();
        String hora = hf.format(now);
        return hora;
    }

    public static Date ticksToDate(long ticks) {
        // Integer division drops sub-millisecond ticks. Example: 621355968000000000 + 864000000000
        // gives 86400000 ms, which is 2 January 1970 UTC.
        Date returnDate = new Date((ticks - NET_START_TICKS) / NET_TICKS_PER_MILI);

        // A date falling on the .NET minimum day is remapped to MIN_DATE's year and month, day 1.
        if(returnDate.getYear() == NET_MIN_DATE.getYear() && returnDate.getMonth() == NET_MIN_DATE.getMonth() && returnDate.getDate() == NET_MIN_DATE.getDate()) {
            // The deprecated setters work in local time. setYear takes years since 1900, so
            // MIN_DATE's year value 0 means 1900.
            returnDate.setYear(MIN_DATE.getYear());
            returnDate.setMonth(MIN_DATE.getMonth());
            returnDate.setDate(1);
        }

        return getDateInGMT0(returnDate);
    }

    /**
     * Shifts the instant back by the device zone's offset at g: the raw offset, plus the DST
     * savings when DST is in effect. In a zone at UTC-3, fusoDiff is -10800000, so 3 hours are
     * added.
     */
    public static Date getDateInGMT0(Date g) {
        Calendar c = Calendar.getInstance();
        c.setTime(g);
        TimeZone tz = c.getTimeZone();

        int fusoDiff = tz.getRawOffset();
        if(tz.inDaylightTime(g)) {
            fusoDiff += tz.getDSTSavings();
        }

        c.add(Calendar.MILLISECOND, fusoDiff * -1);

        // A Date holds only an instant, so the zone set here does not travel with the returned
        // value.
        c.setTimeZone(TimeZone.getTimeZone("GMT-0:00"));

        return c.getTime();
    }

    public static long dateToTicks(Date g) {
        Calendar c = Calendar.getInstance();
        c.setTime(g);
        c.setTimeZone(TimeZone.getTimeZone("GMT-0:00"));
        c.set(Calendar.ZONE_OFFSET, 0);
        c.set(Calendar.DST_OFFSET, 0);

        // Each millisecond is 10000 ticks, counted from the 1970 tick offset. For example, 1000 ms
        // gives 621355968010000000.
        long ticks = c.getTimeInMillis() * NET_TICKS_PER_MILI + NET_START_TICKS;

        // Ticks are negative only for instants before year 1. Here the sign is dropped rather than
        // the value clamped.
        if(ticks < 0) {
            ticks *= -1;
        }

        return ticks;
    }

    public static int getDifferenceDatesInDay(String primeiraData, String segundaData) throws ParseException {
        int dif;

        // A local formatter is built per call, so this method does not touch the shared df.
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN);
        Date data1 = format.parse(primeiraData);
        Date data2 = format.parse(segundaData);

        // The result is positive when the second date is later than the first.
        long diferenca = data2.getTime() - data1.getTime();

        // Rounded to whole days, so a day shortened or lengthened by a DST change counts as 1 day,
        // for past dates too: 7 days back gives -7.
        dif = (int) Math.round(diferenca / (24 * 60 * 60 * 1000.0));

        return dif;
    }
}
