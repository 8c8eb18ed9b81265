/*
 * Plain holder for one event: its type, content and timestamp text.
 */
package com.pay.model;

/**
 * 上传信息实体类
 *
 */
public class UploadItem
{
	public String type;
	public String content;
	public String timestamp;
}
