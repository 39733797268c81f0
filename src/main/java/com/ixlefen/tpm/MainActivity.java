/*
 * Hosts the app's screens as fragments swapped into one content frame. The first creation shows
 * FragmentMain_, and each of three options-menu items puts a new instance of its screen in the
 * frame. CadastrarActivity_ is passed to mostrar, which takes a Fragment, so it is a fragment like
 * the others.
 */
package com.ixlefen.tpm;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

public class MainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_main);

		// Runs only on first creation, because after a restart the fragment manager brings back
		// the fragment that was shown.
		if (savedInstanceState == null) {
			mostrar(new FragmentMain_());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_inicio:
				mostrar(new FragmentMain_());
				return true;
			case R.id.menu_cadastro:
				mostrar(new CadastrarActivity_());
				return true;
			case R.id.menu_dicas:
				mostrar(new FragmentDicas_());
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	private void mostrar(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
	}
}
