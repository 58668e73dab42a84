package com.zallara.yingyingnews.ui.bean;

public class ReviewDetailBean {
    public static class ArticleDetailBean {
        /**
         * One picture or video of a review or order comment, built by the editors and sent as JSON
         * in bbsArticlePicDOList.
         */
        public static class BbsArticlePicDOListBean {

            /**
             * "pic" or "video".
             */
            private String fileType;
            private String picUrl;
            private String picHeight;
            private String picWidth;
            private String videoUrl;
            private String videoHeight;
            private String videoWidth;

            public BbsArticlePicDOListBean(String fileType, String picUrl, String picHeight,
                    String picWidth, String videoUrl, String videoHeight, String videoWidth) {
                this.fileType = fileType;
                this.picUrl = picUrl;
                this.picHeight = picHeight;
                this.picWidth = picWidth;
                this.videoUrl = videoUrl;
                this.videoHeight = videoHeight;
                this.videoWidth = videoWidth;
            }
        }
    }
}
