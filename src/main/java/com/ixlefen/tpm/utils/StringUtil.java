package com.ixlefen.tpm.utils;

import java.util.List;

public final class StringUtil {

	private StringUtil() { }

	/**
	 * Junta os itens com o separador; uma lista vazia dá "".
	 */
	public static String join(String separator, List<String> items) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < items.size(); i++) {
			if (i > 0) {
				sb.append(separator);
			}
			sb.append(items.get(i));
		}
		return sb.toString();
	}
}
