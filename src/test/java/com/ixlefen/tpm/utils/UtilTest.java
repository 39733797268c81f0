/*
 * Grants the phone-state permission in Robolectric and checks that Util.getDeviceId then returns
 * null without throwing.
 */
package com.ixlefen.tpm.utils;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	@Test
	public void aparelhoSemIdNaoQuebra() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		assertNull(Util.getDeviceId());
	}
}
