/*
 * Builds the app's directories under the external storage root and formats byte counts for
 * display. Each path getter tries to create its directory before returning the path.
 */
package com.jx.utils;

import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 本地文件目录（外部存储 1217/ 下）
 */
public class FileUtils {

	private static String rootPath() {
		return Environment.getExternalStorageDirectory().getPath() + File.separator + Constans.APP_NAME;
	}

	private static String mkdirs(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return path;
	}

	/**
	 * 压缩图片保存目录，以"/"结尾
	 */
	public static String savePath() {
		return mkdirs(rootPath() + Constans.IMAGEDIR_NAME);
	}

	/**
	 * 视频缓存目录，不以"/"结尾
	 */
	public static String videoSavePath() {
		// There is no trailing separator here, unlike the other getters, so callers must add one
		// before a file name.
		return mkdirs(rootPath() + "video");
	}

	/**
	 * 安装包下载目录，以"/"结尾
	 */
	public static String getUpdateSavePath() {
		return mkdirs(rootPath() + "update/");
	}

	/**
	 * 崩溃日志目录，以"/"结尾
	 */
	public static String crashSavePath() {
		return mkdirs(rootPath() + "crash/");
	}

	/**
	 * 文件大小转为 B/K/M/G
	 */
	public static String convertFileSize(long size) {
		long kb = 1024;
		long mb = kb * 1024;
		long gb = mb * 1024;
		DecimalFormat df = new DecimalFormat("0.0");
		// Larger units are checked first: 1536 gives 1.5K and 1023 gives 1023B.
		if (size >= gb) {
			return df.format((float) size / gb) + "G";
		} else if (size >= mb) {
			return df.format((float) size / mb) + "M";
		} else if (size >= kb) {
			return df.format((float) size / kb) + "K";
		}
		return size + "B";
	}
}
