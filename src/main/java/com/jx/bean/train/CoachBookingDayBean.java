package com.jx.bean.train;

import java.util.List;

//钟点详细信息
public class CoachBookingDayBean {
    public String coach_id;//教练id
    public String coach_name;//教练名字
    public String date;//日期 2017-04-13
    /**
     * Per-slot details for this coach on this date.
     */
    public List<CoachBookingDayDetailsBean> infos;//详细
}
