package com.lanmevio.entry.widget;

/**
 * Usage for entry populate to view, and keep a default constructor should be
 * implemented.
 * <p/>
 * 实体数据填充视图行为
 */
public interface Populatable<E> {

	/**
	 * The entry's data to be populated.
	 *
	 * @param entry
	 */
	void populate(E entry);
}
