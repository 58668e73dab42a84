/*
 * One page of a points log: whether more pages follow, and entries that each give a creation time,
 * point amount, description and type.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class ScoreLogBean {

    /**
     * Kept as text rather than a boolean.
     */
    private String haveNextPage;
    private List<ListBean> list;

    public String getHaveNextPage() {
        return haveNextPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private long gmtCreate;
        /**
         * The amount is text too, so no arithmetic is done on it here.
         */
        private String point;
        private String pointDesc;
        /**
         * "plus" for points gained.
         */
        private String pointType;

        public long getGmtCreate() {
            return gmtCreate;
        }

        public String getPoint() {
            return point;
        }

        public String getPointDesc() {
            return pointDesc;
        }

        public String getPointType() {
            return pointType;
        }
    }
}
