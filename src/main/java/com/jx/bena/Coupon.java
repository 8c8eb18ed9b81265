/*
 * Public-field record of one coupon; face_value is a double and the time fields are unparsed
 * strings, so comparing dates needs parsing.
 */
package com.jx.bena;

public class Coupon {

    public String id;
    public String card_name;
    public int status; // 优惠券状态
    public int amount;
    public String add_user;
    public String add_time;
    public String effective_time;
    public String expired_time;
    public int is_used;// 是否已领取
    public double face_value;
    public String aliases;
    public int limit_num;
    public String use_remark;
    public String use_range;
}
