/*
 * Walks the decor view tree depth-first and prints each visible TextView. It then lays the window
 * out at 480 by 800 and draws it into an ARGB bitmap, which it writes as a PNG. Native graphics
 * mode is what makes the drawing produce real pixels.
 */
package com.ixlefen.tpm;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric as a phone would: prints the texts on its screen and saves a
 * picture of it to target/tela.png. Run with: mvn -q test -Dtest=Iniciar
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Iniciar extends TesteBase {

	@Test
	public void mostrarTela() throws Exception {
		MainActivity activity = iniciar();
		View tela = activity.getWindow().getDecorView();
		imprimirTextos(tela);

		// The test window has no real screen size, so it is measured and laid out by hand before
		// it is drawn.
		tela.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		tela.layout(0, 0, 480, 800);
		Bitmap imagem = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		tela.draw(new Canvas(imagem));
		try (FileOutputStream saida = new FileOutputStream("target/tela.png")) {
			imagem.compress(Bitmap.CompressFormat.PNG, 100, saida);
		}
		System.out.println("Imagem da tela: target/tela.png");
	}

	private void imprimirTextos(View view) {
		// Only visible TextViews are printed, but the children of a hidden ViewGroup are still
		// walked.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				imprimirTextos(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
