package com.ixlefen.tpm.utils;

import android.text.TextUtils;

import java.util.List;

public final class StringUtil {

	private StringUtil() { }

	/**
	 * Junta os itens com o separador; uma lista vazia dá "".
	 */
	public static String join(String separator, List<String> items) {
		return TextUtils.join(separator, items);
	}
}
