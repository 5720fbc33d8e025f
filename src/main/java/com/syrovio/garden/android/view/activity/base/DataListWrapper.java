/*
 * A serializable holder for a parsed list response with a code, a message and the list of items;
 * BaseRecyclerFragment reads only the list, treating null as no data.
 */
package com.syrovio.garden.android.view.activity.base;

import java.io.Serializable;
import java.util.List;

public class DataListWrapper<T> implements Serializable {
	private int code;
	private String msg;
	private List<T> data;

	public void setCode(final int code) {
		this.code = code;
	}

	public void setData(final List<T> data) {
		this.data = data;
	}

	public void setMsg(final String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}

	public int getCode() {
		return code;
	}

	public List<T> getData() {
		return data;
	}

}
