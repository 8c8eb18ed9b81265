/*
 * Global uncaught-exception handler. It writes the app version, device model, SDK level and stack
 * trace to a new file in the crash directory, then passes the exception to the handler that was
 * installed before it. Nothing is caught until init installs it, and the context given there is
 * used for the version lookups.
 */
package com.jx.utils;

import android.content.Context;
import android.os.Build;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理：把崩溃信息写入 getCrashFilePath() 目录，再交给系统默认处理
 * （目录中的文件由 UploadCrashFileUtils 上传）
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler instance;

	/**
	 * The handler that was installed before this one. If it is null, the crash goes no further
	 * once the log is written.
	 */
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	private Context mContext;

	private CrashHandler() {
	}

	public static synchronized CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init(Context context) {
		mContext = context;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// 重复 init 时不把自己当成系统默认处理
		if (current != this) {
			mDefaultHandler = current;
		}
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 崩溃日志目录
	 */
	public static String getCrashFilePath() {
		return FileUtils.crashSavePath();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		saveCrashInfo(ex);
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}

	private void saveCrashInfo(Throwable ex) {
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		printWriter.println("versionName=" + CommonUtil.getVersionName(mContext));
		printWriter.println("versionCode=" + CommonUtil.getVersionCode(mContext));
		printWriter.println("model=" + Build.MODEL);
		printWriter.println("sdk=" + Build.VERSION.SDK_INT);
		ex.printStackTrace(printWriter);
		printWriter.close();
		String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date());
		// The millisecond suffix keeps two crashes in the same second from sharing a file name.
		String fileName = "crash-" + time + "-" + System.currentTimeMillis() + ".log";
		// Plain concatenation relies on crashSavePath ending in a separator.
		try (FileWriter fw = new FileWriter(getCrashFilePath() + fileName)) {
			fw.write(writer.toString());
		} catch (Exception e) {
			LogUtil.LogE(CrashHandler.class, "保存崩溃日志失败 " + e);
		}
	}
}
