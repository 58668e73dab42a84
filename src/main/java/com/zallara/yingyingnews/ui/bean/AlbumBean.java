/*
 * Gson model of one page of album entries, each holding a picture url and a video url.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class AlbumBean {

    /**
     * A string, the same as the page flag of AddFandsBean, not a boolean.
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

        /**
         * "video" for a video, anything else for a picture.
         */
        private String fileType;
        /**
         * Which url a row uses depends on fileType.
         */
        private String picUrl;
        private String videoUrl;

        public String getFileType() {
            return fileType;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
