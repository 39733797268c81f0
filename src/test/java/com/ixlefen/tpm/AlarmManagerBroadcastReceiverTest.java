package com.ixlefen.tpm;

import static com.ixlefen.tpm.CadastrarActivityTest.diasAtras;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixlefen.tpm.utils.Constantes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmManagerBroadcastReceiverTest extends TesteBase {

	@Test
	public void alarmesPostamNotificacoesComONomeDela() {
		CadastrarActivityTest.cadastrar(this, "Maria", "28", diasAtras(4));
		MainActivity activity = controller.get();
		List<ShadowAlarmManager.ScheduledAlarm> alarmes =
				shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
		assertEquals(2, alarmes.size());

		for (ShadowAlarmManager.ScheduledAlarm alarme : alarmes) {
			Intent intent = shadowOf(alarme.operation).getSavedIntent();
			activity.sendBroadcast(intent);
			shadowOf(Looper.getMainLooper()).idle();

			Notification notificacao = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
			boolean fertil = intent.getIntExtra(Constantes.TIPO_NOTIFICACAO, -1) == Constantes.TIPO_NOTIFICACAO_PERIODO_FERTIL;
			assertEquals(activity.getString(fertil ? R.string.periodo_fertil : R.string.notificacao),
					notificacao.extras.getString(Notification.EXTRA_TITLE));
			assertEquals(activity.getString(fertil ? R.string.notificacao_detalhe_fertil : R.string.notificacao_detalhes, "Maria"),
					notificacao.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			assertEquals(MainActivity.class.getName(),
					shadowOf(notificacao.contentIntent).getSavedIntent().getComponent().getClassName());
		}
		assertEquals(1, shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).size());
	}
}
