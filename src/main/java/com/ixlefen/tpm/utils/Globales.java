/*
 * Holds one static string for the whole process, behind a getter and setter. It starts null until
 * something sets it.
 */
package com.ixlefen.tpm.utils;

public final class Globales {

    private static String horaInicioOTAtendimiento;

    public static String getHoraInicioOTAtendimiento() {
        return horaInicioOTAtendimiento;
    }

    public static void setHoraInicioOTAtendimiento(String horaInicioOTAtendimiento) {
        Globales.horaInicioOTAtendimiento = horaInicioOTAtendimiento;
    }
}
