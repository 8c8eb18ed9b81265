/*
 * Holds one speech item's number, title and image value. The no-argument constructor leaves both
 * ints at 0 and the title null, and the other constructor sets all three.
 */
package com.jx.bean;

/**
 * 轻快语音对象
 */
public class LightSpeechBean {

    /**
     * 语音题号 用于读取数据库
     */
    public int speechRawId;
    
    /**
     * 语音名称
     */
    public String title;
    
    /**
     * 语音大图
     */
    public int res1;

	public LightSpeechBean() {
		}
	
	public LightSpeechBean(int speechRawId, String title, int res1) {
		this.speechRawId = speechRawId;
		this.title = title;
		this.res1 = res1;
	}
}
