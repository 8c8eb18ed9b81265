/*
 * Wraps one page of booking records with its page size, page number and total.
 */
package com.jx.bean.train;

import java.util.List;

//预约记录信息外部
public class BookingRecordOuterBean {
    public int pageSize;
    public int pageNo;
    public int total;
    public List<BookingRecordBean> elements;
}
