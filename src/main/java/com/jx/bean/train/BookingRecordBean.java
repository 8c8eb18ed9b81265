/*
 * Holds one booking record with its date, time, subject, status, coach phone and evaluation state,
 * all as public mutable strings.
 */
package com.jx.bean.train;

//预约记录信息
public class BookingRecordBean {
    public String date;// 日期 2017-04-13
    public String time;//时间
    public String subject;//科目
    public String train_status;//训练状态
    public String coachphone;//电话
    public String id;//预约评论id
    public String input_order_time;
    public String is_evaluate;//1已评论;2:学员未评论;3:教练未评论
    public String train_arrange_id;//训练id
    public String user_id;//用户id
    public String time_hhmm;//05-09
    public BookingRecordBean(){}
    /**
     * Fills only date, time, subject and train_status; every other field stays null until it is
     * set directly.
     */
    public BookingRecordBean(String date,String time,String subject,
                             String train_status){
        this.date=date;
        this.time=time;
        this.subject=subject;
        this.train_status=train_status;
    }
}
