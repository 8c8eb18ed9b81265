/*
 * Public-field record where every value is a String, including myOrder, so sorting as text puts
 * "10" before "9".
 */
package com.jx.bena;

public class GeXingXueChe {
    public String id;
    public String courseName;
    public String summary;
    public String courseDesc;
    public String isHot;
    public String isRecommend;
    public String courseUrl; //链接地址
    public String picUrl;
    public String status;
    public String addTime;
    public String addUser;
    public String province;
    public String city;
    public String myOrder;
}
