/*
 * Upload payload that carries the app info fields plus a list of events and a signature.
 */
package com.pay.model;

import java.util.List;

/**
 * 上传请求实体类
 *
 */
public class UploadRequest extends AppInfo
{
	public List<UploadItem> items;
	public String signature;
}
