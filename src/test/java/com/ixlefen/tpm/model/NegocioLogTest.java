/*
 * Tests the log store. A repeated insert error is logged once and then counted on that same row,
 * which keeps its id and first date. Queries filter by origin, type and message, and both null and
 * an empty Log return everything. Deletion removes only the listed ids.
 */
package com.ixlefen.tpm.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixlefen.tpm.TesteBase;
import com.ixlefen.tpm.controllers.Alarme;
import com.ixlefen.tpm.controllers.Log;
import com.ixlefen.tpm.struct.TipoLog;
import com.ixlefen.tpm.struct.TipoOrigem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NegocioLogTest extends TesteBase {

	@Test
	public void erroRepetidoSomaOcorrenciasNaMesmaLinha() {
		Alarme alarme = new Alarme();
		alarme.setOidAlarme(0);
		alarme.setDataAlarme("01/01/2026");
		alarme.setTipoAlarme(0);
		// The first insert succeeds, so only the repeats below can produce a log row.
		NegocioAlarme.inserirAlarme(alarme);
		// The same id again: insertOrThrow fails and NegocioAlarme logs the error.
		NegocioAlarme.inserirAlarme(alarme);

		List<Log> logs = NegocioLog.obtenerLog(null);
		assertEquals(1, logs.size());
		Log log = logs.get(0);
		assertEquals(TipoLog.Erro.getTipoLog(), log.getCodTipoLog());
		assertEquals(TipoOrigem.ProtocolosApp.getTipoOrigem(), log.getCodOrigen());
		// The stored message names the alarm key column.
		assertTrue(log.getDesMensaje(), log.getDesMensaje().contains(Alarme.C_OID_ALARME));
		assertEquals(1, log.getNumCantOcurrencias());
		assertNotNull(log.getFecPrimeraOcurrencia());
		// On a first occurrence the first and last dates are the same value.
		assertEquals(log.getFecPrimeraOcurrencia(), log.getFecUltimaOcurrencia());

		NegocioAlarme.inserirAlarme(alarme);
		logs = NegocioLog.obtenerLog(null);
		assertEquals(1, logs.size());
		// Same id, a count of 2 and the first date kept: a repeat updates the row instead of
		// adding one.
		assertEquals(log.getOidLog(), logs.get(0).getOidLog());
		assertEquals(2, logs.get(0).getNumCantOcurrencias());
		assertEquals(log.getFecPrimeraOcurrencia(), logs.get(0).getFecPrimeraOcurrencia());
	}

	@Test
	public void filtrosEExclusao() {
		NegocioLog.inserir(TipoLog.Aviso, TipoOrigem.ExportacaoLog, "a");
		NegocioLog.inserir(TipoLog.Erro, TipoOrigem.ExportacaoLog, "a");
		NegocioLog.inserir(TipoLog.Aviso, TipoOrigem.DownloadArchivos, "b");
		NegocioLog.inserir(TipoLog.Aviso, TipoOrigem.DownloadArchivos, "c");
		assertEquals(4, NegocioLog.obtenerLog(new Log()).size());

		Log filtro = new Log();
		filtro.setCodOrigen(TipoOrigem.ExportacaoLog.getTipoOrigem());
		assertEquals(2, NegocioLog.obtenerLog(filtro).size());
		// Filters combine, so origin and type together leave only the single error row.
		filtro.setCodTipoLog(TipoLog.Erro.getTipoLog());
		List<Log> erros = NegocioLog.obtenerLog(filtro);
		assertEquals(1, erros.size());
		assertEquals("a", erros.get(0).getDesMensaje());
		filtro = new Log();
		filtro.setDesMensaje("b");
		List<Log> b = NegocioLog.obtenerLog(filtro);
		assertEquals(1, b.size());

		// An empty id list deletes nothing.
		NegocioLog.excluirLog(Collections.<String>emptyList());
		assertEquals(4, NegocioLog.obtenerLog(null).size());
		// Deletes the error row and the "b" row, which leaves the two warnings "a" and "c".
		NegocioLog.excluirLog(Arrays.asList(erros.get(0).getOidLog(), b.get(0).getOidLog()));
		List<Log> restantes = NegocioLog.obtenerLog(null);
		assertEquals(2, restantes.size());
		for (Log log : restantes) {
			assertEquals(TipoLog.Aviso.getTipoLog(), log.getCodTipoLog());
			assertTrue(!"b".equals(log.getDesMensaje()));
		}
	}
}
