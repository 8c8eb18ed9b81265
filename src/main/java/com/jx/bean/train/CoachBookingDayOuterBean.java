/*
 * Wraps one page of coach day schedules with its size, number and total.
 */
package com.jx.bean.train;

import java.util.List;

//钟点详细信息
public class CoachBookingDayOuterBean {
    public int pageSize;
    public int pageNo;
    public int total;
    public List<CoachBookingDayBean> elements;
}
