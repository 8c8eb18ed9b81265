/*
 * Pairs a page of coach day schedules with a page of booking records.
 */
package com.jx.bean.train;

//钟点详细信息
public class CoachBookingBean {
    public CoachBookingDayOuterBean info1;
    public BookingRecordOuterBean info2;
}
