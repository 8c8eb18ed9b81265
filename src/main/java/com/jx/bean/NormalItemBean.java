/*
 * Plain item holder. Its only constructor sets title and cover, and hist, id and url stay null
 * until assigned.
 */
package com.jx.bean;

/**
 * item数据
 */
public class NormalItemBean{
    public String title;

    public NormalItemBean(String title, String cover) {
        this.title = title;
        this.cover = cover;
    }

    public String cover;
    public String hist;
    public String id;
    public String url;


}
