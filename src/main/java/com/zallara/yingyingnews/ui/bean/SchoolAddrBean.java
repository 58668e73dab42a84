package com.zallara.yingyingnews.ui.bean;

/**
 * An area (country or province) of the area pickers.
 */
public class SchoolAddrBean {

    private String areaId;
    private String nameCn;
    /**
     * Picker state, not sent by the server.
     */
    private boolean select;

    /**
     * Builds a leading "all" entry.
     */
    public SchoolAddrBean(String nameCn) {
        this.nameCn = nameCn;
    }

    /**
     * Takes a whole area row; only the values the pickers read are kept.
     */
    public SchoolAddrBean(String areaId, String areaType, String coverUrl, String intro,
            String introDetail, int isForeign, String nameCn, String nameEn, int orderNum,
            String parentId, boolean select) {
        this.areaId = areaId;
        this.nameCn = nameCn;
        this.select = select;
    }

    public String getAreaId() {
        return areaId;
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
