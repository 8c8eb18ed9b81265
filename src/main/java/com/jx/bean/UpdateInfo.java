package com.jx.bean;

public class UpdateInfo {
	public String Url; // 下载apk的地址，如果不下载此项可以不设置
	public String VersionContent; // 更新文件日志，显示于更新界面，没有此项可以不设置
	public String VersionName; // 安装包版本名称
	public String IsForcedUpdate; //这个一定要对应服务端的json数据 是否强制更新 1和true就强制更新，其他任何值不强制更新

	/**
	 * The only numeric field, so it can be compared with the installed code. VersionName is
	 * display text.
	 */
	public int VersionCode; // 安装包版本号，如果服务器版本号与当前版本号一致则不提示更新

}
