/*
 * Resolves storage directories and file paths: external storage under a JDPay folder when mounted,
 * otherwise the app's internal files directory, and an empty string when no usable directory is
 * found.
 */
package com.talrinor.payment.jdpaysdk.storage.files;

import android.os.Environment;
import android.text.TextUtils;

import com.talrinor.io.DirectoryUtils;
import com.talrinor.payment.jdpaysdk.config.SdkConfig;

import java.io.File;

public class FileStorage {

	private static boolean isExternalMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Returns "" if the lookup throws, for example while SdkConfig.context is unset.
	 */
	public static String getFilesDirPath(){
		String CACHES_FOLDER="";

		try {
			CACHES_FOLDER = SdkConfig.context.getFilesDir().getPath()+File.separator;
		} catch (Exception e) {
		}

		return CACHES_FOLDER;
	}

	/**
	 * "Texts" and textName are joined with no separator, so a name "a.txt" gives
	 * "<dir>Textsa.txt". An empty directory or a failed ensureDirectory gives "".
	 */
	public static String getTextFilePath(String textName ) {
		String directory = getStorageDir();
		if (TextUtils.isEmpty(directory)) {
			return "";
		}

		String file = directory + "Texts" + textName;

		return DirectoryUtils.ensureDirectory(file) ? file : "";
	}

	/**
	 * Falls back to internal storage only when external storage is not mounted; when it is mounted
	 * but the JDPay folder cannot be ensured, or an exception occurs, the result is "".
	 */
	public static String getStorageDir() {
		String path = "";
		if (!isExternalMounted()) {
			path = getFilesDirPath();
			return path;
		}

		try {
			path = Environment.getExternalStorageDirectory().getPath() + File.separator + "JDPay" + File.separator;

			if (DirectoryUtils.ensureDirectory(path)) {
				return path;
			}
		} catch (Exception e) {
		}

		return "";
	}
}
