/*
 * Getter and setter pair for a view name string held by implementers.
 */
package com.lanmevio.entry.data;

/**
 * 实体名称查询
 */
public interface Viewable {

	public String getViewName();
	public void setViewName(String viewName);
}
