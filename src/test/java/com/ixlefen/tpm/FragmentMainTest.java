/*
 * Tests the home fragment by writing alarm rows directly, each a chosen number of days from today,
 * and then starting or resuming the activity so the rows are reloaded. It checks the name and day
 * counts shown, the mood image and background colour for the days left before the PMS date, the
 * hiding of the fertile views when no fertile date exists, and the deletion of dates too far in
 * the past.
 */
package com.ixlefen.tpm;

import static com.ixlefen.tpm.CadastrarActivityTest.mais;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlefen.tpm.controllers.Alarme;
import com.ixlefen.tpm.controllers.Pessoa;
import com.ixlefen.tpm.model.NegocioAlarme;
import com.ixlefen.tpm.model.NegocioPessoa;
import com.ixlefen.tpm.utils.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentMainTest extends TesteBase {

	/**
	 * Background colour for every count of days left except zero, which turns red.
	 */
	private static final int COR_NORMAL = Color.parseColor("#f26149");

	@Before
	public void guardarPessoa() {
		// Runs before each test so that the database holds a person, as a registration would leave
		// it.
		Pessoa pessoa = new Pessoa();
		pessoa.setOidPessoa("p1");
		pessoa.setNomePessoa("Maria");
		NegocioPessoa.inserirPessoa(pessoa);
	}

	@Test
	public void mostraNomeEContagens() {
		// Type 0 feeds the PMS countdown and type 1 the fertile one, at the oids 0 and 84 that a
		// registration uses.
		guardarData(0, 0, 10);
		guardarData(84, 1, 20);
		MainActivity activity = iniciar();

		assertEquals(FragmentMain_.class, fragmentAtual().getClass());
		assertEquals("Maria", texto(R.id.txtNome));
		assertEquals(activity.getResources().getQuantityString(R.plurals.inicio_inferno, 10, 10), texto(R.id.txtTituloInfernoComeca));
		assertEquals(activity.getResources().getQuantityString(R.plurals.inicio_periodo_fertil, 20, 20), texto(R.id.txtPeriodoFertil));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.imgBaby).getVisibility());
	}

	@Test
	public void faixasDeRisco() {
		guardarData(0, 0, 20);
		iniciar();
		String atual = controller.get().getString(R.string.tempo_periodo_fertil_atual);
		// No fertile date stored: its text and picture are hidden.
		assertEquals(View.GONE, controller.get().findViewById(R.id.txtPeriodoFertil).getVisibility());
		assertEquals(View.GONE, controller.get().findViewById(R.id.imgBaby).getVisibility());
		assertFaixa(R.drawable.risco0, COR_NORMAL);

		// Days left and the image of each band's edges.
		int[][] faixas = { { 13, R.drawable.risco0 }, { 12, R.drawable.risco1 }, { 8, R.drawable.risco1 },
				{ 7, R.drawable.risco2 }, { 3, R.drawable.risco2 } };
		for (int[] faixa : faixas) {
			retomarCom(faixa[0]);
			assertFaixa(faixa[1], COR_NORMAL);
		}
		retomarCom(2);
		assertFaixa(R.drawable.risco3, COR_NORMAL);
		assertEquals(controller.get().getResources().getQuantityString(R.plurals.inicio_inferno, 2, 2), texto(R.id.txtTituloInfernoComeca));
		retomarCom(1);
		assertFaixa(R.drawable.risco3, COR_NORMAL);
		assertEquals(controller.get().getString(R.string.tempo_restante_amanha), texto(R.id.txtTituloInfernoComeca));
		retomarCom(0);
		// Only on day 0 does the background turn red. The hidden fertile text also switches to its
		// current-period wording.
		assertFaixa(R.drawable.risco3, Color.RED);
		assertEquals(controller.get().getString(R.string.inferno_atual), texto(R.id.txtTituloInfernoComeca));
		assertEquals(atual, texto(R.id.txtPeriodoFertil));
	}

	@Test
	public void datasPassadasSaoApagadas() {
		// Of these five rows, the PMS date 7 days past and the fertile date 6 days past are
		// deleted at start, which leaves oids 1, 85 and 86.
		guardarData(0, 0, -7);
		guardarData(1, 0, 21);
		guardarData(84, 1, -6);
		guardarData(85, 1, 22);
		guardarData(86, 1, 50);
		iniciar();

		List<Alarme> alarmes = NegocioAlarme.getAlarmes();
		assertEquals(3, alarmes.size());
		assertEquals(1, (int) alarmes.get(0).getOidAlarme());
		assertEquals(85, (int) alarmes.get(1).getOidAlarme());

		// A PMS date 6 days past and a fertile date 5 days past stay.
		NegocioAlarme.limpar();
		guardarData(0, 0, -6);
		guardarData(84, 1, -5);
		// The test relies on resuming to reload the rows, so the cleanup runs again on the new
		// rows.
		controller.pause().resume();
		assertEquals(2, NegocioAlarme.getAlarmes().size());
	}

	/**
	 * Replaces every row with a single PMS date the given number of days ahead and resumes, so the
	 * fragment redraws for that count.
	 */
	private void retomarCom(int dias) {
		NegocioAlarme.limpar();
		guardarData(0, 0, dias);
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertFaixa(int imagem, int cor) {
		// getCreatedFromResId gives the drawable resource the ImageView was set from.
		assertEquals(imagem, shadowOf(((ImageView) controller.get().findViewById(R.id.imgHumor)).getDrawable()).getCreatedFromResId());
		assertEquals(cor, ((ColorDrawable) controller.get().findViewById(R.id.layoutMain).getBackground()).getColor());
	}

	private void guardarData(int oid, int tipo, int diasAPartirDeHoje) {
		Alarme alarme = new Alarme();
		alarme.setOidAlarme(oid);
		alarme.setTipoAlarme(tipo);
		alarme.setDataAlarme(DateUtil.dateToString(mais(new Date(), diasAPartirDeHoje)));
		NegocioAlarme.inserirAlarme(alarme);
	}

	private String texto(int id) {
		return ((TextView) controller.get().findViewById(id)).getText().toString();
	}
}
