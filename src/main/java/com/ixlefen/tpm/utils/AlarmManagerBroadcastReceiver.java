package com.ixlefen.tpm.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;

import com.ixlefen.tpm.R;
import com.ixlefen.tpm.controllers.Pessoa;
import com.ixlefen.tpm.model.NegocioPessoa;

import java.util.Calendar;
import java.util.List;

/**
 * Runs when an alarm scheduled by the methods below goes off, and posts one notification.
 */
public class AlarmManagerBroadcastReceiver extends BroadcastReceiver {

    private static String TAG = "TPM";
    public final static String ONE_TIME = "onetime";

    /**
     * 28 days in milliseconds: 28 × 86,400,000 = 2,419,200,000.
     */
    public static final long INTERVALO_28_DIAS = 2419200000L;

    //Even if the application is closed, the "onReceive()" method will start up again, and from here, we can do some work
    @Override
    public void onReceive(Context context, Intent intent) {

        PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);



        // A partial wake lock keeps the CPU running until the notification is posted, even when
        // the alarm woke the device.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                TAG);

        try {
            //Acquire the lock
            wl.acquire();

            Bundle extras = intent.getExtras();
            // The first person's name goes into the notification text; with no one registered
            // (getPessoas gives null) nothing is posted.
            List<Pessoa> pessoas = NegocioPessoa.getPessoas();
            if (pessoas == null) {
                return;
            }
            Pessoa pessoa = pessoas.get(0);

            String nomePessoa = pessoa.getNomePessoa();

            String detalhes = String.format(ResourceUtil.getString(R.string.notificacao_detalhes), nomePessoa);
            int tituloNotificacao = R.string.notificacao;
            int icone = R.drawable.ic_launcher;

            if (extras != null){
                // The default 2 matches neither notification type, so the TPM text is kept when
                // the extra is absent.
                int tipoNotificacao = intent.getIntExtra(Constantes.TIPO_NOTIFICACAO, 2);

                if (tipoNotificacao == Constantes.TIPO_NOTIFICACAO_PERIODO_FERTIL){
                    detalhes = String.format(ResourceUtil.getString(R.string.notificacao_detalhe_fertil), nomePessoa);
                    tituloNotificacao = R.string.periodo_fertil;
                }
            }

            NotificationUtil.addNotificationWithSound(context, icone, tituloNotificacao, detalhes);
        } finally {
            //Release the lock
            wl.release();
        }
    }

    public void setAlarm(Context context)
    {
        AlarmManager am=( AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        Intent i = new Intent(context, AlarmManagerBroadcastReceiver.class);
        i.putExtra(ONE_TIME, Boolean.FALSE);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);

        // Repeats every 5,000 ms starting now, with request code 0.
        am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), (5000), pi);

    }

    public void cancelarAlarm(Context context)
    {
        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class);
        // Extras are ignored when PendingIntents are matched, so this cancels whatever alarm here
        // was last scheduled with request code 0, one-time or repeating, and the fertile-period
        // alarm of request code 1. The latter's PendingIntent is cancelled too: left alive, it would
        // be handed back, without the type extra, when the fertile alarm is next scheduled.
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
        PendingIntent fertil = PendingIntent.getBroadcast(context, Constantes.TIPO_NOTIFICACAO_PERIODO_FERTIL, intent, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
        am.cancel(fertil);
        fertil.cancel();
    }

    public void setOnetimeTimer(Context context, long milisegundos)
    {
        Intent i = new Intent(context, AlarmManagerBroadcastReceiver.class);
        i.putExtra(ONE_TIME, Boolean.TRUE);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);

        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, milisegundos, pi);
    }

    public void agendarAlarmeCiclo(Context context, Calendar calendar, final int ciclo, int tipoNotificacao){
        // Moves the caller's calendar ciclo - 7 days ahead, at 12:15. For ciclo 28 the first alarm
        // is 21 days later. Seconds and milliseconds keep the caller's values.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + (ciclo - 7));
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 15);

        // Computed in long. For ciclo 28 this gives 2,419,200,000 ms, the same as
        // INTERVALO_28_DIAS.
        long intervaloCiclo = ciclo * AlarmManager.INTERVAL_DAY;

        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class);
        intent.putExtra(ONE_TIME, Boolean.TRUE);
        intent.putExtra(Constantes.TIPO_NOTIFICACAO, tipoNotificacao);
        // The notification type is the request code, so each type keeps its own repeating alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,tipoNotificacao,intent,0);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), intervaloCiclo, pendingIntent);
    }

    public void registrarAlarme(Context context, Calendar calendario, int tipoNotificacao){
        Intent intent = new Intent(context, AlarmManagerBroadcastReceiver.class);
        intent.putExtra(ONE_TIME, Boolean.TRUE);
        intent.putExtra(Constantes.TIPO_NOTIFICACAO, tipoNotificacao);
        // The notification type is the request code, so each type keeps its own alarm and extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,tipoNotificacao,intent,0);

        calendario.set(Calendar.HOUR_OF_DAY, 12);
        calendario.set(Calendar.MINUTE, 10);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The caller's calendar is changed to 12:10. A time already past fires right away.
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendario.getTimeInMillis(), pendingIntent);
    }
}
