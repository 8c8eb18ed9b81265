/*
 * Logs a phone number in over HTTP against the test's AppServer, then writes the token, the user
 * info and the login flag into SharedPreferencesUtil. Tests call it first so that screens which
 * read that stored login start out signed in. It returns the token it stored.
 */
package com.jx.activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jx.server.AppServer;
import com.jx.utils.SharedPreferencesUtil;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Signs a seed user in on the server stand-in and stores the login the way LoginController does. */
public final class ShellLogin {

	private ShellLogin() {
	}

	public static String login(AppServer server, String phone) throws Exception {
		// The verify-code request has to come first, because the login form below reads back the
		// code the server issued for this phone through server.sentCode.
		post(server, "mobile/common/verifycode", new FormBody.Builder().add("phone", phone).add("client", "1").add("module", "1").build());
		JsonObject answer = post(server, "mobile/common/login", new FormBody.Builder().add("phone", phone).add("usertype", "1")
				.add("phone_type", "1").add("verify_code", server.sentCode(phone)).build());
		// If the answer has no data object, or data has no token, this line or the next throws,
		// and nothing is stored.
		JsonObject data = answer.getAsJsonObject("data");
		String token = data.get("token").getAsString();
		// All three keys are written: the token, the userInfo object re-serialised as JSON text,
		// and login_state set to true.
		SharedPreferencesUtil.getInstance().putString("token", token);
		SharedPreferencesUtil.getInstance().putString("user_info", new Gson().toJson(data.get("userInfo")));
		SharedPreferencesUtil.getInstance().putBoolean("login_state", true);
		return token;
	}

	/**
	 * Each call builds a new OkHttpClient and runs the request synchronously. The body is read
	 * whole as text and parsed into a JsonObject, so the caller gets the JSON and not the HTTP
	 * status.
	 */
	private static JsonObject post(AppServer server, String path, FormBody body) throws Exception {
		String text = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path).post(body).build())
				.execute().body().string();
		return new Gson().fromJson(text, JsonObject.class);
	}
}
