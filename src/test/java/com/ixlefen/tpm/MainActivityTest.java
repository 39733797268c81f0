package com.ixlefen.tpm;

import static org.junit.Assert.assertEquals;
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
}
