/*
 * Names the upload categories and maps each one to the server path segment used for that kind of
 * upload.
 */
package com.zalbemex.base.utils;

/**上传类型**/
public class UploadType {

    /**
     * 上传服务器地址
     **/
    public static final String UPLOAD_URL = "http://upload.example/";
    /**用户图像**/
    public final static String APIUpoadType_userImg = "APIUpoadType_userImg";
    /**上传content**/
    public final static String APIUpoadType_note = "APIUpoadType_note";
    /**上传视频**/
    public final static String APIUpoadType_video = "APIUpoadType_video";



    /**
     * 上传类型对应的上传路径
     */
    public static String uploadTypeName(String uploadType){
        String typeName = "";
        // A null type throws NullPointerException from the string switch; any unmatched type
        // leaves the empty string, e.g. "avatar" returns "".
        switch (uploadType){
            case APIUpoadType_userImg:
                typeName = "upload/user/img";
                break;
            case APIUpoadType_video:
                typeName = "upload/article/video";
                break;
            case APIUpoadType_note:
                typeName = "upload/article/note";
                break;
        }
        return typeName;
    }

}
