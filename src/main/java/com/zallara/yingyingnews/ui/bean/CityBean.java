package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class CityBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String nameCn;
        /**
         * Picker state, not sent by the server.
         */
        private boolean select;

        /**
         * Builds the leading "全部地区" entry for the chosen parent area. Only the name is kept;
         * nothing reads the parent's id or name back.
         */
        public ListBean(String parentId, String nameCn, String parentName) {
            this.nameCn = nameCn;
        }

        public String getNameCn() {
            return nameCn;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
