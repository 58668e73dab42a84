/*
 * ArrayList of Entry objects that also carries a view name, kept in a plain field and returned
 * unchanged by the Viewable getter and setter.
 */
package com.lanmevio.entry.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 实体列表
 */
public class EntryList extends ArrayList<Entry> implements Serializable, Viewable {

	private static final long serialVersionUID = -1797215192050958113L;

	private String mViewName;

	@Override
	public String getViewName() {
		return mViewName;
	}

	@Override
	public void setViewName(String viewName) {
		this.mViewName = viewName;
	}
}
