package com.zallara.yingyingnews.ui.bean;

public class ExposureListBean {
    public static class ArticlesBean {
        /**
         * One picture of a post, built by the editors and sent as JSON in bbsArticlePicDOList.
         */
        public static class BbsArticlePicDOListBean {

            private String picUrl;

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }
        }
    }
}
