/*
 * Main screen, refreshed on each resume from the first stored alarm, the first fertile-period
 * alarm and the first person; if no alarm or no person is stored, it swaps in the registration
 * fragment. Otherwise it shows the name, the days to each alarm date, and a risk image and
 * background chosen from the days to the main alarm. It calls the NegocioAlarme deletions once
 * those dates are far enough in the past.
 */
package com.ixlefen.tpm;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.ViewById;
import com.ixlefen.tpm.controllers.Alarme;
import com.ixlefen.tpm.controllers.Pessoa;
import com.ixlefen.tpm.model.NegocioAlarme;
import com.ixlefen.tpm.model.NegocioLog;
import com.ixlefen.tpm.model.NegocioPessoa;
import com.ixlefen.tpm.struct.TipoLog;
import com.ixlefen.tpm.struct.TipoOrigem;
import com.ixlefen.tpm.utils.DateUtil;
import com.ixlefen.tpm.utils.ResourceUtil;

import java.util.Calendar;
import java.util.List;

@EFragment(R.layout.activity_main)
public class FragmentMain extends Fragment {

	@ViewById
	TextView txtTituloInfernoComeca;
	@ViewById
	TextView txtTituloNivelRisco;
	@ViewById
	ImageView imgHumor;
	@ViewById
	TextView txtPeriodoFertil;
	@ViewById
	TextView txtNome;
	@ViewById
	ImageView imgBaby;
	
	/**
	 * These are fields rather than locals, so when a date calculation throws, the value from the
	 * previous resume, or 0, is shown.
	 */
	int qtdDias = 0, qtdDiasFertilidade = 0;
	
	@Override
	public void onResume() {
		super.onResume();
		
		final List<Alarme> listaAlarmes = NegocioAlarme.getAlarmes();
		final List<Alarme> listaAlarmesFertilidade = NegocioAlarme.getAlarmesFertilidade();
		final List<Pessoa> listaPessoas = NegocioPessoa.getPessoas();
		Alarme alarme = null;

		if(listaAlarmes != null && listaAlarmes.size() > 0) {
			alarme = listaAlarmes.get(0);
		}
		
		Alarme alarmeFertilidade = null;
		
		if(listaAlarmesFertilidade != null && listaAlarmesFertilidade.size() > 0 ) {
			alarmeFertilidade = listaAlarmesFertilidade.get(0);
		} else {
			// With no fertile alarm both fertile views are hidden, and the fertile calculation
			// below then throws on the null alarm and is logged.
			txtPeriodoFertil.setVisibility(View.GONE);
			imgBaby.setVisibility(View.GONE);
		}
		
		if(listaAlarmes == null || listaAlarmes.size() < 1 || listaPessoas == null || listaPessoas.size()<  1) {
			getFragmentManager().beginTransaction().replace(R.id.content_frame, new CadastrarActivity_()).commit();
		} else {
			if(listaPessoas != null) {
				final Pessoa pessoa = listaPessoas.get(0);
				
				txtNome.setText(pessoa.getNomePessoa());
			}
			
			txtTituloInfernoComeca.setTypeface(BaseActivity.mRobotoLight);
			txtTituloNivelRisco.setTypeface(BaseActivity.mRobotoThin);
			txtNome.setTypeface(BaseActivity.mRobotoThin);
			
			try {
				// qtdDias is assigned before the fertile difference is computed, so a failure on
				// the next line still keeps this result.
				qtdDias = DateUtil.getDifferenceDatesInDay(DateUtil.dateToString(Calendar.getInstance().getTime()), alarme.getDataAlarme());
				qtdDiasFertilidade = DateUtil.getDifferenceDatesInDay(DateUtil.dateToString(Calendar.getInstance().getTime()), alarmeFertilidade.getDataAlarme());
			} catch (Exception e) {
				NegocioLog.inserir(TipoLog.Erro, TipoOrigem.ProtocolosApp, e);
			}
			
			txtTituloInfernoComeca.setText(String.format(ResourceUtil.getString(R.string.tempo_restante), qtdDias));
			txtTituloInfernoComeca.setText(getResources().getQuantityString(R.plurals.inicio_inferno, qtdDias, qtdDias));
			
			txtPeriodoFertil.setText(getResources().getQuantityString(R.plurals.inicio_periodo_fertil, qtdDiasFertilidade, qtdDiasFertilidade));
			
			// At zero or fewer days the countdown text is replaced by the current-period message.
			if(qtdDiasFertilidade < 1) {
				txtPeriodoFertil.setText(ResourceUtil.getString(R.string.tempo_periodo_fertil_atual));
			}
			
			// Below -5, that is more than five days past the fertile date,
			// deletarAlertaPeriodoFertil is called; from 0 to -5 the current-period message stays.
			if(qtdDiasFertilidade < -5) {
				NegocioAlarme.deletarAlertaPeriodoFertil();
			}
			
			int corBgNormal = Color.parseColor("#f26149");
			RelativeLayout rl = (RelativeLayout) getActivity().findViewById(R.id.layoutMain);
			
			// Bands of qtdDias: below 1 gives a red background and risco3; 1 to 2 gives risco3,
			// with the tomorrow text at exactly 1; 3 to 7 gives risco2; 8 to 12 gives risco1;
			// above 12 gives risco0. For example, 5 days shows risco2 on the #f26149 background.
			if(qtdDias < 1){
				rl.setBackgroundColor(Color.RED);
				txtTituloInfernoComeca.setText(ResourceUtil.getString(R.string.inferno_atual));
				imgHumor.setImageResource(R.drawable.risco3);
				
				// deletarAlerta is called only at seven or more days past; from 0 to -6 the red
				// state stays.
				if(qtdDias <= -7) {
					NegocioAlarme.deletarAlerta();
				}
				
			} else if(qtdDias <= 2) {
				if(qtdDias == 1) {
					txtTituloInfernoComeca.setText(ResourceUtil.getString(R.string.tempo_restante_amanha));
				}
				rl.setBackgroundColor(corBgNormal);
				imgHumor.setImageResource(R.drawable.risco3);
			} else if(qtdDias > 2 && qtdDias <= 7) {
				rl.setBackgroundColor(corBgNormal);
				imgHumor.setImageResource(R.drawable.risco2);
			} else if(qtdDias > 7 && qtdDias <= 12) {
				rl.setBackgroundColor(corBgNormal);
				imgHumor.setImageResource(R.drawable.risco1);
			} else if(qtdDias > 12) {
				rl.setBackgroundColor(corBgNormal);
				imgHumor.setImageResource(R.drawable.risco0);
			}

		}
		
	}
	
}
