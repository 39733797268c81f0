/*
 * Robolectric tests of the alarm receiver. After a registration with a 28-day cycle, each of the
 * two scheduled alarms is fired by rebroadcasting its saved intent. The test checks the
 * notification each one posts, with the person's name in its text and a tap that opens
 * MainActivity. Once the person table is cleared, firing posts nothing. A second test registers
 * one alarm per notification type directly and reads the type extra from each scheduled intent.
 */
package com.ixlefen.tpm;

import static com.ixlefen.tpm.CadastrarActivityTest.diasAtras;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.ixlefen.tpm.model.NegocioPessoa;
import com.ixlefen.tpm.utils.AlarmManagerBroadcastReceiver;
import com.ixlefen.tpm.utils.Constantes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AlarmManagerBroadcastReceiverTest extends TesteBase {

	@Test
	public void alarmesPostamNotificacoesComONomeDela() {
		// Registers Maria through the real form with a 28-day cycle that started 4 days ago.
		CadastrarActivityTest.cadastrar(this, "Maria", "28", diasAtras(4));
		MainActivity activity = controller.get();
		List<ShadowAlarmManager.ScheduledAlarm> alarmes =
				shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
		// A 28-day cycle schedules one alarm of each type. CadastrarActivityTest shows that a
		// cycle outside 28 to 30 leaves only one.
		assertEquals(2, alarmes.size());

		NotificationManager notificacoes = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// For a 28-day cycle one alarm posts the PMS text and the other the fertile one.
		Set<String> textos = new HashSet<>();
		for (ShadowAlarmManager.ScheduledAlarm alarme : alarmes) {
			activity.sendBroadcast(shadowOf(alarme.operation).getSavedIntent());
			// The broadcast is handled on the main looper, so the looper is idled before the
			// notification is read.
			shadowOf(Looper.getMainLooper()).idle();

			// Both alarms post under id 1, so the second notification replaces the first, which
			// the final count of one confirms.
			Notification notificacao = shadowOf(notificacoes).getNotification(1);
			textos.add(notificacao.extras.getString(Notification.EXTRA_TITLE) + " / " + notificacao.extras.getCharSequence(Notification.EXTRA_TEXT));
			assertEquals(MainActivity.class.getName(),
					shadowOf(notificacao.contentIntent).getSavedIntent().getComponent().getClassName());
		}
		assertEquals(new HashSet<>(Arrays.asList(
				activity.getString(R.string.notificacao) + " / " + activity.getString(R.string.notificacao_detalhes, "Maria"),
				activity.getString(R.string.periodo_fertil) + " / " + activity.getString(R.string.notificacao_detalhe_fertil, "Maria"))),
				textos);
		assertEquals(1, shadowOf(notificacoes).size());

		// With no one registered, an alarm posts nothing.
		NegocioPessoa.limpar();
		// Clears the earlier notification so that a count of zero after the rebroadcast proves
		// nothing was posted.
		notificacoes.cancelAll();
		activity.sendBroadcast(shadowOf(alarmes.get(0).operation).getSavedIntent());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shadowOf(notificacoes).size());
	}

	@Test
	public void registrarAlarmeGuardaUmAlarmePorTipo() {
		Context context = RuntimeEnvironment.getApplication();
		AlarmManagerBroadcastReceiver receiver = new AlarmManagerBroadcastReceiver();
		// Called straight on a new receiver, with no registration or stored person behind it.
		receiver.registrarAlarme(context, Calendar.getInstance(), Constantes.TIPO_NOTIFICACAO_PERIODO_FERTIL);
		receiver.registrarAlarme(context, Calendar.getInstance(), Constantes.TIPO_NOTIFICACAO_TPM);

		List<ShadowAlarmManager.ScheduledAlarm> alarmes =
				shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
		assertEquals(2, alarmes.size());
		Set<Integer> tipos = new HashSet<>();
		for (ShadowAlarmManager.ScheduledAlarm alarme : alarmes) {
			// The default of -1 marks an intent with no type extra, which would then fail the set
			// comparison.
			tipos.add(shadowOf(alarme.operation).getSavedIntent().getIntExtra(Constantes.TIPO_NOTIFICACAO, -1));
		}
		assertEquals(new HashSet<>(Arrays.asList(Constantes.TIPO_NOTIFICACAO_TPM, Constantes.TIPO_NOTIFICACAO_PERIODO_FERTIL)), tipos);
	}
}
