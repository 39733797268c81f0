/*
 * Registration screen that replaces the stored person and the stored alarm dates. A calendar
 * dialog, opened when the date field gains focus or when the date icon is tapped, stores the
 * chosen day in mDataSelecionada and shows its date part in the field. salvar checks the inputs,
 * schedules one or two alarms through AlarmManagerBroadcastReceiver, writes 168 Alarme rows
 * through NegocioAlarme and then shows FragmentMain_. Saving works only after a day has been
 * picked and confirmed in the dialog.
 */
package com.ixlefen.tpm;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.ViewById;
import com.ixlefen.tpm.controllers.Alarme;
import com.ixlefen.tpm.controllers.Pessoa;
import com.ixlefen.tpm.model.NegocioAlarme;
import com.ixlefen.tpm.model.NegocioPessoa;
import com.ixlefen.tpm.utils.AlarmManagerBroadcastReceiver;
import com.ixlefen.tpm.utils.Constantes;
import com.ixlefen.tpm.utils.DateUtil;
import com.ixlefen.tpm.utils.MessageUtil;
import com.ixlefen.tpm.utils.ResourceUtil;
import com.squareup.timessquare.CalendarPickerView;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

@EFragment(R.layout.activity_cadastro)
public class CadastrarActivity extends Fragment {

	@ViewById
	EditText edtNome;
	@ViewById
	EditText edtCiclo;
	@ViewById
	EditText edtData;
	@ViewById
	TextView txtInstrucoes;
	
	@ViewById
	Button btnSalvar;

	/**
	 * Set only by the picker's OK button and null until then; salvar uses it as the cycle start.
	 */
	Date mDataSelecionada;
	/**
	 * Created in init once the views are bound, so it exists before any click can reach salvar.
	 */
	private AlarmManagerBroadcastReceiver alarm;
	
	@AfterViews
	void init() {
		alarm = new AlarmManagerBroadcastReceiver();
		txtInstrucoes.setTypeface(BaseActivity.mRobotoMedium);
		txtInstrucoes.setText(
				String.format(
						ResourceUtil.getString(R.string.instrucoes), 
						ResourceUtil.getString(R.string.app_name))
			);
		
		edtNome.setTypeface(BaseActivity.mRobotoLight);
		
		// Returning false leaves each key unconsumed, so typed text still goes into the field.
		edtData.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				return false;
			}
			
		});
		
		edtData.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus) {
					try {
						final Calendar dataMaxima = Calendar.getInstance();
						final Calendar dataMinima = Calendar.getInstance();
						
						// The range runs from two months back to one day ahead, which is narrower
						// than the icon picker's one year ahead.
						dataMaxima.add(Calendar.DAY_OF_YEAR, 1);
						dataMinima.add(Calendar.MONTH, -2);
						
						final CalendarPickerView dialogView = (CalendarPickerView) getActivity().getLayoutInflater().inflate(R.layout.dialog, null, false);
						dialogView.init(dataMinima.getTime(), dataMaxima.getTime());
						
						new AlertDialog.Builder(getActivity())
					    .setTitle(ResourceUtil.getString(R.string.selecione_uma_data))
					    .setView(dialogView)
					    .setNeutralButton("OK", new DialogInterface.OnClickListener() {
					         public void onClick(DialogInterface dialog, int id) {
					        	 try {
					        		 if (dialogView != null) {
					        			 // Pressing OK with no day picked just dismisses the
					        			 // dialog and leaves mDataSelecionada and the field
					        			 // unchanged.
					        			 if(dialogView.getSelectedDate() != null) {
					        				 final Date dataSelecionada = new Date(dialogView.getSelectedDate().getTime());
					        				 
					        				 mDataSelecionada = dataSelecionada;
					        				 
					        				 if(dataSelecionada != null) {
					        					 Format format = new SimpleDateFormat();
					        					 // SimpleDateFormat() uses the locale's short
					        					 // date-and-time pattern, and the text before the
					        					 // first space is kept as the date.
					        					 final String textoData = format.format(dataSelecionada).split(" ")[0];
					        					 
					        					 edtData.setText(textoData);
					        				 }
					        			 }
					        			 
					        			 dialog.dismiss();
						            }
								} catch (Exception e) {
									e.printStackTrace();
								}
					         }
					    })
					    .create()
					    .show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		
	}
	
	/**
	 * Opens the same dialog as the focus listener, but the upper bound is one year ahead.
	 */
	@Click({R.id.icData})
	void selecionarData() {
		try {
			final Calendar dataMaxima = Calendar.getInstance();
			final Calendar dataMinima = Calendar.getInstance();

			dataMaxima.add(Calendar.YEAR, 1);
			dataMinima.add(Calendar.MONTH, -2);

			final CalendarPickerView dialogView = (CalendarPickerView) getActivity().getLayoutInflater().inflate(R.layout.dialog, null, false);
			dialogView.init(dataMinima.getTime(), dataMaxima.getTime());

			new AlertDialog.Builder(getActivity())
			.setTitle(ResourceUtil.getString(R.string.selecione_uma_data))
			.setView(dialogView)
			.setNeutralButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					try {
						if (dialogView != null) {
							if(dialogView.getSelectedDate() != null) {
								final Date dataSelecionada = new Date(dialogView.getSelectedDate().getTime());

								mDataSelecionada = dataSelecionada;

								if(dataSelecionada != null) {
									Format format = new SimpleDateFormat();
									final String textoData = format.format(dataSelecionada).split(" ")[0];

									edtData.setText(textoData);
								}
							}

							dialog.dismiss();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			})
			.create()
			.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Every check runs before NegocioPessoa.limpar and NegocioAlarme.limpar, so a rejected save
	 * leaves the stored data untouched.
	 */
	@Click({R.id.btnSalvar})
	void salvar() {
		final String nome = edtNome.getText().toString();
		final String data = edtData.getText().toString();
		
		final Pessoa pessoa = new Pessoa();
		pessoa.setOidPessoa(UUID.randomUUID().toString());
		pessoa.setNomePessoa(nome);
		
		// An empty date field fails here even when a day was picked and its text was erased
		// afterwards.
		if(nome.isEmpty() || data.isEmpty() || edtCiclo.getText().toString().isEmpty()) {
			MessageUtil.showError(getActivity(), R.string.preencha_todos_os_campos);
			return;
		}
		
		// Parsed before the saved data is replaced, so a cycle that is not an int leaves it.
		final int qtdDiasCiclo;
		try {
			qtdDiasCiclo = Integer.valueOf(edtCiclo.getText().toString());
		} catch (NumberFormatException e) {
			MessageUtil.showError(getActivity(), R.string.erro_ciclo_invalido);
			return;
		}
		
		// A date typed by hand leaves no picked date, and then the saved data stays.
		if (alarm != null && mDataSelecionada != null) {		
			// limpar runs before the insert, and FragmentMain reads only the first stored person.
			NegocioPessoa.limpar();
			
			NegocioPessoa.inserirPessoa(pessoa);
			
			alarm.cancelarAlarm(getActivity());
			
			// Both calendars start at the picked date: calendario steps through the stored dates,
			// and calendarioAlarme is passed to the scheduling calls.
			Calendar calendario = Calendar.getInstance();
			final Calendar calendarioAlarme = Calendar.getInstance();
			calendario.setTime(mDataSelecionada);
			calendarioAlarme.setTime(mDataSelecionada);
			
			alarm.agendarAlarmeCiclo(getActivity(), calendarioAlarme, qtdDiasCiclo, Constantes.TIPO_NOTIFICACAO_TPM); //setar o primeiro alarme
			
			if(qtdDiasCiclo >= 28 && qtdDiasCiclo <= 30) { //setar um segundo alarme caso o periodo do ciclo seja entre 28 e 30 dias
				// Reset to the picked date so the offset counts from the start, whatever the first
				// call did with this shared calendar; 11 plus 6 gives day 17.
				calendarioAlarme.setTime(mDataSelecionada);
				calendarioAlarme.add(Calendar.DAY_OF_YEAR, 11);
				calendarioAlarme.add(Calendar.DAY_OF_YEAR, 6); //Periodo fertil
				alarm.agendarAlarmeCiclo(getActivity(), calendarioAlarme, qtdDiasCiclo, Constantes.TIPO_NOTIFICACAO_PERIODO_FERTIL);
			}
			
			NegocioAlarme.limpar();
			
			// Writes 84 type-0 rows with ids 0 to 83. The first step is one week short of a cycle
			// and each later step is a full cycle, so a 28-day cycle gives days 21, 49, 77 and so
			// on after the picked date.
			for(int i=0;i<84;i++) {
				final Alarme alarme = new Alarme();
				alarme.setOidAlarme(i);
				
				if(i == 0) {
					calendario.add(Calendar.DAY_OF_YEAR, qtdDiasCiclo - 7);
				} else {
					calendario.add(Calendar.DAY_OF_YEAR, qtdDiasCiclo);
				}
				
				alarme.setDataAlarme(DateUtil.dateToString(calendario.getTime(), DateUtil.DATE_PATTERN));
				alarme.setTipoAlarme(0);

				NegocioAlarme.inserirAlarme(alarme);
			}
			
			
			// Restarts at the picked date plus 10 days. Each type-1 row, with ids 84 to 167, adds
			// one cycle before it is saved, so a 28-day cycle gives days 38, 66, 94 and so on.
			calendario = Calendar.getInstance();
			calendario.setTime(mDataSelecionada);
			calendario.add(Calendar.DAY_OF_YEAR, 10);
			
			for(int i=84;i<168;i++) {
				calendario.add(Calendar.DAY_OF_YEAR, qtdDiasCiclo);

				final Alarme alarme = new Alarme();
				alarme.setOidAlarme(i);
				alarme.setDataAlarme(DateUtil.dateToString(calendario.getTime(), DateUtil.DATE_PATTERN));
				alarme.setTipoAlarme(1);

				NegocioAlarme.inserirAlarme(alarme);
			}
			
			Toast.makeText(getActivity(), ResourceUtil.getString(R.string.cadastro_realizado_com_sucesso), Toast.LENGTH_LONG).show();
			
			getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new FragmentMain_()).commit();
		} else {
			MessageUtil.showError(getActivity(), R.string.erro_selecione_uma_data);
			return;
		}
	}
	
}
