/*
 * Sends every regular file in the crash-log directory to the server as a multipart form with the
 * app version and device model, one asynchronous call per file sharing a single OkHttpClient. A
 * file is deleted only when the reply, after CommonUtil.fromtoJson, parses as JSON with resultCode
 * 0, so failed or rejected uploads remain for the next call.
 */
package com.jx.utils;

import android.os.Build;

import com.jx.applocation.AppApplication;
import com.jx.http.HttpUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传 CrashHandler 保存的崩溃日志，上传成功的文件删除
 */
public class UploadCrashFileUtils {

	private static final String UPLOAD_PATH = "mobile/common/uploadCrashFile";

	public static void uploadAllCrashFile() {
		File dir = new File(CrashHandler.getCrashFilePath());
		File[] files = dir.listFiles();
		// listFiles gives null when the directory is missing or unreadable, leaving nothing to
		// send.
		if (files == null) {
			return;
		}
		OkHttpClient client = new OkHttpClient();
		for (final File file : files) {
			// Subdirectories are skipped; only plain files are uploaded.
			if (!file.isFile()) {
				continue;
			}
			RequestBody body = new MultipartBody.Builder()
					.setType(MultipartBody.FORM)
					.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("text/plain"), file))
					.addFormDataPart("version", CommonUtil.getVersionName(AppApplication.getContext()))
					.addFormDataPart("device", Build.MODEL + " " + Build.VERSION.RELEASE)
					.build();
			Request request = new Request.Builder().url(HttpUtils.dynamicBaseUrl() + UPLOAD_PATH).post(body).build();
			client.newCall(request).enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					LogUtil.LogE(UploadCrashFileUtils.class, "上传失败 " + file.getName());
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					String json = CommonUtil.fromtoJson(response.body().string());
					try {
						if (json != null && new JSONObject(json).getInt("resultCode") == 0) {
							file.delete();
						}
					} catch (Exception e) {
						// Unparsable replies or ones without resultCode only log the raw text, and
						// the file is kept.
						LogUtil.LogE(UploadCrashFileUtils.class, json);
					}
				}
			});
		}
	}
}
