/*
 * Describes one time slot in a coach's day and whether it can still be booked. The constructor
 * fills the server fields only, so time_hhmm and tempDate stay null until a caller sets them.
 */
package com.jx.bean.train;

//钟点详细信息
public class CoachBookingDayDetailsBean {
    //服务器返回的数据
    public String id; //钟点id
    public String time; //钟点时间,004-00
    public String status; //钟点状态
    public String subject; //钟点科目编号
    public String is_trainarrange;//是否可预约 0：不可预约 ，1：可预约
    public String reducible_num; //可约人数
    public String add_user;//登记人id
    public String city;//登记城市id
    //根据时间转换过来的数据
    public String time_hhmm;//05:00-05:29
    public String tempDate;
    public CoachBookingDayDetailsBean(){}
    /**
     * Assigns the eight server fields one to one in parameter order, keeping counts and flags as
     * strings.
     */
    public CoachBookingDayDetailsBean(String id,String time,String status,String subject,
                                      String is_trainarrange,
                                      String reducible_num,String add_user,String city){
        this.id=id;
        this.time=time;
        this.status=status;
        this.subject=subject;
        this.is_trainarrange=is_trainarrange;
        this.reducible_num=reducible_num;
        this.add_user=add_user;
        this.city=city;
    }
}
