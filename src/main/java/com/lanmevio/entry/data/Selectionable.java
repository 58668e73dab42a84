/*
 * Getter and setter pair for a boxed Boolean selection state, which may be null.
 */
package com.lanmevio.entry.data;

/**
 * 实体选择行为
 */
public interface Selectionable {

	Boolean getSelection();
	void setSelection(Boolean selection);

}
