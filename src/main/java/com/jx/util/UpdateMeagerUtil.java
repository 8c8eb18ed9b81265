/*
 * Checks the server for a newer build of the student app, compares its version code with the one
 * installed here, and then either clears the cached download or offers the update. A forced update
 * goes straight to the download dialog, while a normal one first asks the user through
 * showUpdateDialog. checkNewVersion must run first, because it fills updateInfo and path, which
 * the dialogs and the download thread read. The download thread writes to one fixed file, reports
 * through mHandler with DOWN_UPDATE, DOWN_OVER or DOWN_ERROR, and stops early when interceptFlag
 * is set. installApk passes the file to the system installer only if its package name and
 * signatures match the installed app.
 */
package com.jx.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.jx.activity.R;
import com.jx.bean.UpdateInfo;
import com.jx.utils.CommonUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 检测新版本升级工具类
 */
public class UpdateMeagerUtil {

	/**
	 * Used for dialogs, toasts, package lookups and starting the installer.
	 */
	Context mContext;
	/**
	 * Filled by the last successful checkNewVersion; showUpdateDialog reads VersionContent from
	 * it, so that check must succeed before the dialog is shown.
	 */
	UpdateInfo updateInfo;
	/**
	 * Set by the cancel button of the download dialog; the download loop checks it after each
	 * written chunk and leaves without sending DOWN_OVER, so nothing is installed.
	 */
	boolean interceptFlag = false;
	private static final String TAG = "Update";
	/**
	 * Message codes that the download thread sends to mHandler.
	 */
	private static final int DOWN_UPDATE = 1;
	private static final int DOWN_OVER = 2;
	private static final int DOWN_ERROR = 3;

	/**
	 * One fixed target path shared by the download, the install and the cleanup in
	 * checkNewVersion.
	 */
	private static final String saveFileName = "/sdcard/update/1217jy.apk";
	private static final String savePath = "/sdcard/update/";

	private AlertDialog dialog;
	ProgressBar mProgress;
	Dialog downloadDialog;
	/* 记录进度条数量 */
	int progress;
	/* 下载文件的url */
	String path;

	public UpdateMeagerUtil(Context context) {
		mContext = context;

	}

	// 通知处理刷新界面
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A Handler built with no Looper is bound to the thread that constructs this object,
			// so progress, dialog and toast work runs there rather than on the download thread.
			switch (msg.what) {
			case DOWN_UPDATE:
				// progress is written by the download thread just before each DOWN_UPDATE is sent.
				mProgress.setProgress(progress);
				break;
			case DOWN_OVER:
				// Installing runs before the dialog is dismissed; installApk returns quietly if
				// the file is missing or fails the package check.
				installApk();
				downloadDialog.dismiss();
				break;
			case DOWN_ERROR:
				downloadDialog.dismiss();
				CommonUtil.showToast(mContext, R.string.error_net);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Hands the downloaded file to the system installer through an ACTION_VIEW intent, or deletes
	 * it if it is not a build of this app.
	 */
	final void installApk() {
		File apkFile = new File(saveFileName);
		if (!apkFile.exists()) {
			return;
		}
		// 安装包须与当前应用同包名、同签名
		if (!matchesInstalledPackage(apkFile)) {
			// A file that fails the check is removed, so it stays neither on disk nor in the
			// cache.
			apkFile.delete();
			return;
		}
		// 通过intent 安装APK文件
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("file://" + apkFile.toString()),
				"application/vnd.android.package-archive");
		mContext.startActivity(intent);

	}

	/**
	 * Returns true only if the archive parses, has at least one signature, names the package
	 * com.jx.activity, and carries the same signature set as the installed copy of that package.
	 */
	private boolean matchesInstalledPackage(File apkFile) {
		PackageManager pm = mContext.getPackageManager();
		try {
			PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(),
					PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo("com.jx.activity",
					PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0
					|| installed.signatures == null
					|| !"com.jx.activity".equals(archive.packageName)) {
				return false;
			}
			// The signatures are compared as sets, so order and duplicates do not matter: an
			// archive signed {A} matches an install signed {A}, but {A, B} against {A} does not.
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// If com.jx.activity is not installed, nothing can be matched, so the install is
			// refused.
			return false;
		}
	}

	/**
	 * Shows the non-cancelable progress dialog and starts the download right away; path must
	 * already be set.
	 */
	final void showDownloadDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

		final LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.progress, null);
		mProgress = (ProgressBar) v.findViewById(R.id.progress);
		dialog = builder
				.setTitle("软件版本更新")
				.setView(v)
				.setCancelable(false)
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								interceptFlag = true;

							}
						}).create();

		// Built from the same builder as dialog, so it has the same title, the same non-cancelable
		// setting and the same cancel button that sets interceptFlag.
		downloadDialog = builder.create();
		downloadDialog.show();
		downloadNewApk();
		dialog.dismiss();

	}

	/**
	 * @param showToast
	 *            用于提示更新信息
	 */
	public void checkNewVersion(final Boolean showToast) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams reqParams = new RequestParams();
		// A retry count of zero means one attempt only; a failure goes straight to onFailure.
		httpUtils.configRequestRetryCount(0);
		httpUtils.send(HttpMethod.POST,
				com.jx.http.HttpUtils.dynamicBaseUrl() + "mobile/common/index/getStudentVersion",
				reqParams, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						// The network toast appears only when the caller asked for feedback, for
						// example on a manual check, and not on a silent background check.
						if (showToast) {
							CommonUtil.showToast(mContext, R.string.error_net);
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// A null result from fromtoJson ends the check with no message.
						String json = CommonUtil.fromtoJson(responseInfo.result);
						if (json != null) {
							JSONObject obj = JSON.parseObject(json,
									JSONObject.class);
							int resultCode = obj.getInteger("resultCode");
							String message = obj.getString("resultInfo");
							// Any non-zero resultCode is dropped without a toast.
							if (resultCode == 0) {
								String data = obj.getString("data");
								updateInfo = JSONObject.parseObject(data,
										UpdateInfo.class);
								if (updateInfo != null) {
									// getVersionCode returns 0 when the lookup fails, so in that
									// case any positive server VersionCode counts as newer.
									// Example: server 12 and installed 12 means no update, while
									// server 13 leads to a dialog.
									if (updateInfo.VersionCode <= getVersionCode(mContext)) {

										File updateDir = new File(savePath);
										if (updateDir.exists()) {
											// The apk is deleted before its folder, since
											// File.delete removes a directory only when it is
											// empty.
											new File(saveFileName).delete();
											updateDir.delete(); // 删除缓存更新文件
										}

										if (showToast) {
											CommonUtil.showToast(mContext, "当前已是最新版本，无需升级");
										}
									} else {
										// IsForcedUpdate is compared as the string "1"; any other
										// value, null included, gives the optional prompt.
										if ("1"
												.equals(updateInfo.IsForcedUpdate)) {
											// 强制更新显示下载
											path = updateInfo.Url;
											showDownloadDialog();
										} else {
											// 普通更新显示提示
											path = updateInfo.Url;
											showUpdateDialog();
										}
									}
								}
							}

						}

					}
				});

	}

	// 下载文件,并安装
	public void downloadNewApk() {
		// When external storage is not mounted, nothing is downloaded and no message is shown.
		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			Thread thread = new Thread() {
				@Override
				public void run() {
					HttpURLConnection conn = null;
					InputStream is = null;
					FileOutputStream fos = null;
					try {
						// path is the update URL stored by checkNewVersion just before a dialog
						// opens.
						URL url = new URL(path);
						conn = (HttpURLConnection) url
								.openConnection();
						conn.connect();
						// getContentLength gives the total bytes the server declared, and is the
						// divisor for the percentage below.
						int length = conn.getContentLength();
						is = conn.getInputStream();
						File file = new File(savePath);
						if (!file.exists()) {
							// mkdir creates only the last folder in the path.
							file.mkdir();
						}
						File apkFile = new File(saveFileName);
						fos = new FileOutputStream(apkFile);
						int count = 0;
						byte buf[] = new byte[1024];
						do {
							int numread = is.read(buf);
							count += numread;
							// The percentage is taken over the bytes read so far, for example
							// 512000 of 1024000 bytes gives 50.
							progress = (int) (((float) count / length) * 100);
							// 更新进度
							mHandler.sendEmptyMessage(DOWN_UPDATE);
							// read returns -1 at the end of the stream; that counts as done and
							// triggers the install message.
							if (numread <= 0) {
								// 下载完成通知安装
								mHandler.sendEmptyMessage(DOWN_OVER);
								break;
							}
							fos.write(buf, 0, numread);
						} while (!interceptFlag);// 点击取消就停止下载.

						// After a normal finish or a cancel, the streams are closed here; the
						// finally block below closes them again and also covers the exception
						// paths.
						fos.close();
						is.close();
					} catch (MalformedURLException e) {
						e.printStackTrace();
						// A bad URL and an I/O failure both go to DOWN_ERROR, which closes the
						// dialog and shows the network toast.
						mHandler.sendEmptyMessage(DOWN_ERROR);
					} catch (IOException e) {
						e.printStackTrace();
						mHandler.sendEmptyMessage(DOWN_ERROR);
					} finally {
						try {
							if (fos != null) {
								fos.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
						try {
							if (is != null) {
								is.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
						// disconnect releases the connection in every case, even when the
						// connection failed before any stream was opened.
						if (conn != null) {
							conn.disconnect();
						}
					}

				}
			};
			thread.start();
		}
	}

	/**
	 * 获取版本Code
	 */
	public int getVersionCode(Context context) {
		// Stays 0 when com.jx.activity is not found, which checkNewVersion then treats as the
		// oldest version.
		int versionCode = 0;
		try {
			// 获取软件版本号，对应AndroidManifest.xml下android:versionCode
			versionCode = context.getPackageManager().getPackageInfo(
					"com.jx.activity", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 获取版本名称
	 */
	public String getVersionName(Context context) {
		// Stays empty when the package lookup fails.
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(
					"com.jx.activity", 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 用于显示普通下载提示框
	 */
	public void showUpdateDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("更新提示");
		// Shows the release notes from updateInfo, so checkNewVersion must have parsed them first.
		builder.setMessage(updateInfo.VersionContent);
		// Not cancelable, so the back key cannot close it; the user must pick one of the two
		// buttons.
		builder.setCancelable(false);
		builder.setPositiveButton("立刻升级", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Upgrading opens the progress dialog, which starts the download at once.
				showDownloadDialog();
			}
		});
		builder.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		AlertDialog ad = builder.create();
		ad.show();
	}

}
