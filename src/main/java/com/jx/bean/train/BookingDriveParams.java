/*
 * Carries the fields a booking request sends: user, date, time slot, subject, coach and training
 * arrangement.
 */
package com.jx.bean.train;

//预约登录
public class BookingDriveParams{
    public String user_id;      //用户ID
    public String mDate;//2017-04-13
    public String mTime;//05:00-05:59
    public String mSubject;//1//科目
    public String coach_id;//教练id
    public String arrange_id;//1	//训练安排id
    public String time_hhmm;//05-09
}
