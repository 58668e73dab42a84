package com.solvino.market.appcommon.view.baseview;

/**
 * 滚动文字的数据接口
 */
public interface AutoScrollData<T> {
    /**
     * 标题文字
     */
    public String getTextTitle(T data);

    /**
     * 详情文字
     */
    public String getTextInfo(T data);
}
