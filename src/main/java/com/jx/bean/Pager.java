/*
 * Splits a non-empty list into fixed-size pages numbered from 1 and returns each page as a subList
 * view of the original list.
 */
package com.jx.bean;

import java.util.Collections;
import java.util.List;

/**
 * 用于将大List按一定大小分割,获得指定页数的数据.分页从1开始.
 */
public class Pager<T> {
	/** 大List. */
	private List<T> data;

	/** 每页分组大小. */
	private int pageSize;

	/**
	 * A null or empty list is rejected here, but pageSize is stored without any check.
	 */
	private Pager(List<T> data, int pageSize) {
		if (data == null || data.isEmpty()) {
			throw new IllegalArgumentException("data must be not empty!");
		}

		this.data = data;
		this.pageSize = pageSize;
	}

	/**
	 * 创建分页器.
	 * 
	 * @param data
	 *            大数据.
	 * @param pageSize
	 *            每组大小.
	 * @return 分页器.
	 */
	public static <T> Pager<T> create(List<T> data, int pageSize) {
		return new Pager<T>(data, pageSize);
	}

	public List<T> getData() {
		return data;
	}

	public int getPageSize() {
		return pageSize;
	}

	/**
	 * 指定页数,获取相应的List.
	 * 
	 * @param pageNumber
	 *            页数.
	 * @return 页数上的数据.
	 */
	public List<T> getPagedList(int pageNumber) {
		// With pageSize 10 and 25 items, page 3 gives start 20, and end 30 is clamped to 25, so
		// items 20 to 24 are returned; page 4 starts at 30 and returns an empty list.
		int start = pageSize * (pageNumber - 1);

		if (start >= data.size()) {
			return Collections.emptyList();
		} else {
			int end = pageSize * pageNumber;
			if (end >= data.size()) {
				end = data.size();

			}
			// subList is backed by data, so changes to data show through the returned page.
			return data.subList(start, end);
		}
	}
}
