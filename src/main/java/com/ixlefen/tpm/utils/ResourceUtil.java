package com.ixlefen.tpm.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ResourceUtil {

	/**
	 * Obtem uma string no arquivo strings.xml com placeholder (%s/%d, etc).
	 * <p>
	 *
	 * Example:<br>
	 * strings.xml: {@code <string name="clash_count">%1$d clashes</string>}.<br>
	 * ResourceUtil.getString(R.string.clash_count, 10) returns "10 clashes"
	 *</p>
	 */
	public static String getString(int strId, Object... alterables) {
		return TPMApplication.getContext().getString(strId, alterables);
	}

	/**
	 * Obtem uma string no arquivo strings.xml.
	 */
	public static String getString(int strId) {
		return TPMApplication.getContext().getString(strId);
	}

	/**
	 * Obtem uma string no arquivo strings.xml com placeholder (%s/%d, etc).
	 * <p>
	 *
	 * Example:<br>
	 * strings.xml: {@code <string name="clash_count">%1$d clashes</string>}.<br>
	 * ResourceUtil.getString("clash_count", 10) returns "10 clashes"
	 *</p>
	 * @param key nome do recurso string
	 * @return string encontrada, ou vazio se nao existir
	 */
	public static String getString(String key, Object... alterables) {
		// Returns "" when the key has no string resource, since getIdentifier yields 0 and the
		// lookup's exception is swallowed.
		String rst = "";

		try {
			int strId = TPMApplication.getContext().getResources()
					.getIdentifier(key, "string", TPMApplication.getContext().getPackageName());
			// With no arguments, the plain lookup is used, so a literal '%' in the resource is
			// returned as written instead of being treated as a format specifier.
			if (alterables != null && alterables.length > 0) {
				rst = getString(strId, alterables);
			} else {
				rst = getString(strId);
			}

		} catch (Exception e) {
		}
		return rst;
	}

	public static byte[] getContentArquivo(File file) throws IOException {

		// The buffer is sized from file.length() cast to int. An empty file reads 0 bytes rather
		// than -1, so it returns an empty array.
		byte[] buffer = new byte[(int) file.length()];
		InputStream ios = null;

		try {
			ios = new FileInputStream(file);
			if (ios.read(buffer) == -1) {
				throw new IOException("EOF reached while trying to read the whole file");
			}
		} finally {
			// A failure while closing is ignored, so it cannot replace an exception from the read.
			try {
				if (ios != null) {
					ios.close();
				}
			} catch (IOException e) {
			}
		}

		return buffer;
	}

	public static void salvarArquivoPrivado(byte[] conteudo, String nomeArquivo) throws Exception {

		// MODE_PRIVATE replaces any existing file of that name and keeps it readable only by this
		// app.
		FileOutputStream fos = TPMApplication.getContext().openFileOutput(nomeArquivo, Context.MODE_PRIVATE);

		fos.write(conteudo);
		fos.close();
	}

	public static String recuperarArquivoPrivado(String nomeArquivo) throws Exception {

		FileInputStream fis = TPMApplication.getContext().openFileInput(nomeArquivo);
		InputStreamReader isr = new InputStreamReader(fis);
		BufferedReader bufferedReader = new BufferedReader(isr);
		StringBuilder sb = new StringBuilder();
		String line;

		// readLine strips line terminators, so multi-line content comes back joined with no
		// separators.
		while ((line = bufferedReader.readLine()) != null) {
			sb.append(line);
		}

		fis.close();
		isr.close();
		bufferedReader.close();

		return sb.toString();
	}
	
	public static boolean salvarArquivoFromString(String conteudo, File arquivo){
		try {
			// If the file already exists, createNewFile returns false and FileWriter still
			// truncates it. A failed write is printed and returns false.
			arquivo.createNewFile();
			FileWriter fw = new FileWriter(arquivo);
	        fw.write(conteudo);
	        fw.close();
	        return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
}
