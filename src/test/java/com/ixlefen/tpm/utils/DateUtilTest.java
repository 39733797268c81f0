/*
 * Under a fixed non-UTC default zone, checks that ticksToDate of NET_MIN_TICKS lands in the same
 * year as MIN_DATE. The default zone is restored after each test.
 */
package com.ixlefen.tpm.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.util.TimeZone;

public class DateUtilTest {

	private final TimeZone fusoOriginal = TimeZone.getDefault();

	@After
	public void restaurarFuso() {
		TimeZone.setDefault(fusoOriginal);
	}

	@Test
	public void ticksMinimosDoNetViram1900() {
		// In São Paulo the .NET minimum falls on a Sunday.
		TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"));
		assertEquals(DateUtil.MIN_DATE.getYear(), DateUtil.ticksToDate(DateUtil.NET_MIN_TICKS).getYear());
	}
}
