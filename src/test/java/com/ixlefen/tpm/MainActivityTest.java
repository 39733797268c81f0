/*
 * Tests MainActivity's navigation. With an empty database the start shows CadastrarActivity_ with
 * instructions that name the app. After a registration, each options-menu item puts its own
 * fragment in the content frame.
 */
package com.ixlefen.tpm;

import static com.ixlefen.tpm.CadastrarActivityTest.diasAtras;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends TesteBase {

	@Test
	public void bancoVazioMostraOCadastro() {
		MainActivity activity = iniciar();

		assertEquals(CadastrarActivity_.class, fragmentAtual().getClass());
		String instrucoes = ((TextView) activity.findViewById(R.id.txtInstrucoes)).getText().toString();
		assertTrue(instrucoes, instrucoes.contains(activity.getString(R.string.app_name)));
	}

	@Test
	public void menuLevaAsDicasAoCadastroEAoInicio() {
		CadastrarActivityTest.cadastrar(this, "Maria", "28", diasAtras(5));

		escolher(R.id.menu_dicas);
		assertEquals(FragmentDicas_.class, fragmentAtual().getClass());
		String dicas = ((TextView) controller.get().findViewById(R.id.txtDicas)).getText().toString();
		// The tips must come out rendered, with accented characters and no leftover <b> tags,
		// which shows their HTML markup was interpreted.
		assertTrue(dicas, dicas.startsWith("1. Evite assuntos pol\u00eamicos no per\u00edodo:"));
		assertTrue(dicas, dicas.contains("9. N\u00e3o fique desesperado"));
		assertFalse(dicas, dicas.contains("<b>"));

		escolher(R.id.menu_cadastro);
		assertEquals(CadastrarActivity_.class, fragmentAtual().getClass());

		escolher(R.id.menu_inicio);
		assertEquals(FragmentMain_.class, fragmentAtual().getClass());
		// Returning home shows the registered name again, read from the database by a new
		// FragmentMain_.
		assertEquals("Maria", ((TextView) controller.get().findViewById(R.id.txtNome)).getText().toString());
	}
}
