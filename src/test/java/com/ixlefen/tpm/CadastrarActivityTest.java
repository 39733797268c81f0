/*
 * Drives the registration form through Robolectric. The helpers type the name and cycle, pick the
 * date in the calendar dialog that icData opens, press save and idle the main looper. The tests
 * then read the database through NegocioPessoa and NegocioAlarme, and the schedule through the
 * shadow AlarmManager. A valid save stores the person and 168 dated rows and returns to
 * FragmentMain_. Each invalid form shows an error dialog and leaves the earlier registration
 * untouched.
 */
package com.ixlefen.tpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.ixlefen.tpm.controllers.Alarme;
import com.ixlefen.tpm.controllers.Pessoa;
import com.ixlefen.tpm.model.NegocioAlarme;
import com.ixlefen.tpm.model.NegocioPessoa;
import com.ixlefen.tpm.utils.DateUtil;
import com.squareup.timessquare.CalendarPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CadastrarActivityTest extends TesteBase {

	@Test
	public void cadastroGuardaPessoaDatasEAlarmes() {
		Date inicio = diasAtras(10);
		cadastrar("Maria", "28", inicio);

		List<Pessoa> pessoas = NegocioPessoa.getPessoas();
		assertEquals(1, pessoas.size());
		assertEquals("Maria", NegocioPessoa.getPessoa(pessoas.get(0).getOidPessoa()).getNomePessoa());

		List<Alarme> alarmes = NegocioAlarme.getAlarmes();
		// Of the 168 stored rows the fertile list holds 84, the first at oid 84. The first row
		// overall has oid 0 and type 0.
		assertEquals(168, alarmes.size());
		assertEquals(0, (int) alarmes.get(0).getOidAlarme());
		assertEquals(0, (int) alarmes.get(0).getTipoAlarme());
		// The first PMS date is 7 days before the cycle ends. With a start 10 days ago and a
		// 28-day cycle that is the start plus 21 days, or 11 days from now.
		assertEquals(DateUtil.dateToString(mais(inicio, 28 - 7)), alarmes.get(0).getDataAlarme());
		List<Alarme> ferteis = NegocioAlarme.getAlarmesFertilidade();
		assertEquals(84, ferteis.size());
		assertEquals(84, (int) ferteis.get(0).getOidAlarme());
		// The first fertile date is the start plus 10 + 28 = 38 days, which is 28 days from now.
		assertEquals(DateUtil.dateToString(mais(inicio, 10 + 28)), ferteis.get(0).getDataAlarme());

		assertEquals(2, alarmesAgendados());
		assertEquals(controller.get().getString(R.string.cadastro_realizado_com_sucesso), ShadowToast.getTextOfLatestToast());
		assertEquals(FragmentMain_.class, fragmentAtual().getClass());
	}

	@Test
	public void cicloForaDe28A30AgendaSoUmAlarme() {
		// A new cycle of 35 also cancels the fertile alarm of an earlier cycle of 28.
		cadastrar("Ana", "28", diasAtras(3));
		escolher(R.id.menu_cadastro);
		preencherESalvar(controller.get(), "Ana", "35", diasAtras(3));

		assertEquals(1, alarmesAgendados());
		assertEquals(FragmentMain_.class, fragmentAtual().getClass());
	}

	@Test
	public void errosDoFormularioGuardamOCadastroAnterior() {
		cadastrar("Maria", "28", diasAtras(10));
		escolher(R.id.menu_cadastro);
		// Focusing the date field opens the calendar too.
		campo(R.id.edtData).requestFocus();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView() instanceof CalendarPickerView);
		// Closed without a pick, so the date stays unset for the typed-date case below.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		// An empty field.
		campo(R.id.edtNome).setText("Ana");
		campo(R.id.edtData).setText("01/01/26");
		clicarSalvar();
		// This case has a typed date but still gets the empty-field message, while the next case
		// gets the date error once the cycle is filled. So the empty-field check runs first.
		assertEquals(texto(R.string.preencha_todos_os_campos), mensagemDoUltimoDialogo());
		assertCadastroDeMaria();

		// A date typed, none picked in the calendar.
		campo(R.id.edtCiclo).setText("28");
		clicarSalvar();
		assertEquals(texto(R.string.erro_selecione_uma_data), mensagemDoUltimoDialogo());
		assertCadastroDeMaria();

		// A date picked, and a cycle too long for an int.
		escolherData(controller.get(), diasAtras(3));
		// 99999999999 is above Integer.MAX_VALUE (2147483647), so the value cannot become an int.
		campo(R.id.edtCiclo).setText("99999999999");
		clicarSalvar();
		assertEquals(texto(R.string.erro_ciclo_invalido), mensagemDoUltimoDialogo());
		assertCadastroDeMaria();
		// A failed save keeps the form on screen instead of returning home.
		assertFalse(fragmentAtual() instanceof FragmentMain_);
	}

	/**
	 * This is the state the first registration leaves: one person, 168 rows and two scheduled
	 * alarms, which every failed save must leave as it is.
	 */
	private void assertCadastroDeMaria() {
		assertEquals("Maria", NegocioPessoa.getPessoas().get(0).getNomePessoa());
		assertEquals(168, NegocioAlarme.getAlarmes().size());
		assertEquals(2, alarmesAgendados());
	}

	/** Fills the form, picks the date in the calendar dialog that icData opens and saves. */
	static void cadastrar(TesteBase teste, String nome, String ciclo, Date data) {
		// iniciar starts a new activity, and with an empty database it opens on the form, as
		// MainActivityTest checks, so the form fields exist.
		preencherESalvar(teste.iniciar(), nome, ciclo, data);
	}

	private static void preencherESalvar(MainActivity activity, String nome, String ciclo, Date data) {
		((EditText) activity.findViewById(R.id.edtNome)).setText(nome);
		((EditText) activity.findViewById(R.id.edtCiclo)).setText(ciclo);
		escolherData(activity, data);
		assertFalse(((EditText) activity.findViewById(R.id.edtData)).getText().toString().isEmpty());
		activity.findViewById(R.id.btnSalvar).performClick();
		// The save's fragment transaction and toast are posted to the main looper, so it is idled
		// before anything is asserted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Picks the date in the calendar dialog that icData opens. */
	private static void escolherData(MainActivity activity, Date data) {
		activity.findViewById(R.id.icData).performClick();
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		((CalendarPickerView) shadowOf(dialogo).getView()).selectDate(data);
		// The neutral button confirms the pick, and idling lets the dialog's result reach edtData.
		dialogo.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void cadastrar(String nome, String ciclo, Date data) {
		cadastrar(this, nome, ciclo, data);
	}

	static Date diasAtras(int dias) {
		return mais(new Date(), -dias);
	}

	/**
	 * Uses the default Calendar, which rolls past month and year bounds. For example, 30 days
	 * after 20 January is 19 February.
	 */
	static Date mais(Date data, int dias) {
		Calendar calendario = Calendar.getInstance();
		calendario.setTime(data);
		calendario.add(Calendar.DAY_OF_YEAR, dias);
		return calendario.getTime();
	}

	private int alarmesAgendados() {
		AlarmManager alarmManager = (AlarmManager) controller.get().getSystemService(Context.ALARM_SERVICE);
		return shadowOf(alarmManager).getScheduledAlarms().size();
	}

	private EditText campo(int id) {
		return (EditText) controller.get().findViewById(id);
	}

	private void clicarSalvar() {
		controller.get().findViewById(R.id.btnSalvar).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String texto(int id) {
		return controller.get().getString(id);
	}

	/**
	 * Reads the newest dialog, so each check sees the dialog opened by the save just before it.
	 */
	private String mensagemDoUltimoDialogo() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}
}
