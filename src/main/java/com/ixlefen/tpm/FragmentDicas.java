package com.ixlefen.tpm;

import android.support.v4.app.Fragment;
import android.text.Html;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EFragment;
import com.googlecode.androidannotations.annotations.ViewById;
import com.ixlefen.tpm.utils.ResourceUtil;

/**
 * Shows a fixed list of tips. The text on screen comes from the R.string.dicas resource.
 */
@EFragment(R.layout.fragment_dicas)
public class FragmentDicas extends Fragment {

	@ViewById
	TextView txtDicas;
	
	@AfterViews
	void init() {
		StringBuilder sb = new StringBuilder();
		sb.append("<p><b>1. Evite assuntos pol\u00eamicos no per\u00edodo:</b> s\u00f3 lembrando que qualquer assunto ser\u00e1 pol\u00eamico, ou seja, n\u00e3o fale. S\u00f3 responda. E sempre dando a raz\u00e3o a ela. E por favor, n\u00e3o entre em brigas se ela quiser uma. Voc\u00ea n\u00e3o vai perder pontos de masculinidade nessa.</p>");
		sb.append("<p><b>2. \u00c9 normal ela n\u00e3o querer sexo:</b> num estudo do Hospital das Cl\u00ednicas com 513 mulheres, 84% afirmaram perder o desejo sexual quando na TPM. Somente 15% mostraram um aumento na vontade de transar. Se sua namorada estiver no primeiro grupo, tenha paci\u00eancia e n\u00e3o insista. Se estiver no segundo, parab\u00e9ns.</p>");
		sb.append("<p><b>3. Nunca diga a ela que ela est\u00e1 na TPM:</b> nenhuma mulher em s\u00e3 consci\u00eancia gosta de ser considerada uma man\u00edaca psicopata na pr\u00e9-menstrua\u00e7\u00e3o e poucas admitem que sejam afetadas por ela. Se voc\u00ea entender que tudo se deve aos horm\u00f4nios (e n\u00e3o \u00e0 personalidade) vai saber que n\u00e3o deve fazer piadas ou coment\u00e1rios a respeito. Finja que nada acontece.</p>");
		sb.append("<p><b>4. Pequenas coisas s\u00e3o superlativadas:</b> fale a verdade, depois de um tempo de relacionamento voc\u00ea j\u00e1 sabe quais s\u00e3o as coisas que irritam a sua amada, portanto na \u00e9poca da TPM essas pequenas manias v\u00e3o ganhar um status de problema de estado. Sendo assim, nada de assento da privada levantado, lou\u00e7a suja na pia, lixo lotado, tolha de banho molhada na cama e outras coisas t\u00e3o explosivas.</p>");
		sb.append("<p><b>5. N\u00e3o fa\u00e7a surpresas:</b> das duas, uma, ou ela estar\u00e1 deprimida ou ansiosa, assim surpreend\u00ea-la com algo grande ou importante pode causar problemas s\u00e9rios. Pequenos agrados como dar flores ou bombons caem bem, mas nem pense em chegar com aquela TV LCD de 42 polegadas que voc\u00eas estavam discutindo se compravam ou n\u00e3o h\u00e1 semanas ou assistir\u00e1 \u00e0 reencena\u00e7\u00e3o do cerco a Stalingrado ali mesmo na sua sala.</p>");
		sb.append("<p><b>6. N\u00e3o estranhe seus h\u00e1bitos alimentares:</b> tem mulheres que durante o per\u00edodo pr\u00e9-menstrual n\u00e3o querem comer absolutamente nada, mas a maioria torna-se um Obelix de saias e sim, consegue devorar um javali sozinha. Mais uma vez ponha a culpa nos horm\u00f4nios e contente-se que de que ela n\u00e3o est\u00e1 gr\u00e1vida ou pediria pizza de sardinha com chantilly.</p>");
		sb.append("<p><b>7. N\u00e3o mencione as espinhas no rosto dela:</b> repita mentalmente por 100 vezes: \"espinhas s\u00e3o charmosas\" e o problema acaba.</p>");
		sb.append("<p><b>8. N\u00e3o tente solucionar o problema da TPM:</b> ela sabe o que \u00e9 bom para combater os sintomas do momento, j\u00e1 que enfrenta isso desde os 13 anos de idade. Ficar oferecendo chazinhos ou rem\u00e9dios n\u00e3o vai adiantar nada, quando a cura s\u00e3o 18 barras de chocolate. Deixe que ela resolva o problema e limite-se a buscar o que ela pedir.</p>");
		sb.append("<p><b>9. N\u00e3o fique desesperado se nada disso funcionar:</b> se ainda n\u00e3o acharam uma solu\u00e7\u00e3o m\u00e9dica-cient\u00edfica para a TPM, ent\u00e3o voc\u00ea n\u00e3o vai querer que n\u00f3s tenhamos a palavra final, n\u00e3o \u00e9?</p>");
		
		// Html.fromHtml turns paragraph and bold markup in the resource into styled text.
		txtDicas.setText(Html.fromHtml(ResourceUtil.getString(R.string.dicas)));
	}
	
}
