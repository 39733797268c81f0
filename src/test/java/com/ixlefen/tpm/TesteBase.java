package com.ixlefen.tpm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.ixlefen.tpm.utils.DBHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * Each test gets a new Application and data folder; DBHelper's singleton is static, so it is
 * dropped here to open the new test's database.
 */
public abstract class TesteBase {

	protected ActivityController<MainActivity> controller;

	@Before
	@After
	public void limparBanco() throws Exception {
		Field instance = DBHelper.class.getDeclaredField("instance");
		instance.setAccessible(true);
		if (instance.get(null) != null) {
			((DBHelper) instance.get(null)).close();
		}
		instance.set(null, null);
	}

	/** Starts MainActivity as a phone would and runs its fragment transactions. */
	protected MainActivity iniciar() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	/** Picks an item of the options menu and runs the fragment transaction it starts. */
	protected void escolher(int item) {
		assertTrue(shadowOf(controller.get()).clickMenuItem(item));
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected Fragment fragmentAtual() {
		return controller.get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}
}
