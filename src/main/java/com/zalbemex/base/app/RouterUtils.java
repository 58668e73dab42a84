/*
 * Turns navigation targets into router URIs and opens them through Routers. goAct wraps web
 * addresses in the in-app web view route and passes any other string through unchanged.
 * goActByParems builds a detail-page URI from a numeric content type and an id. getTypeStr turns
 * the same kind of type number into a short label, using the static weekMap table, which it fills
 * on its first call. The public constants are ready-made route URIs for the search, topic and
 * exposure-list pages.
 */
package com.zalbemex.base.app;

import android.content.Context;
import android.text.TextUtils;

import com.github.mzule.activityrouter.router.Routers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.EnumMap;

public class RouterUtils {
    public static final String SEARCH = "qutanlu://page/search";
    public static final String TOPIC= "qutanlu://page/topic";
    public static final String EXPOSURE_LIST= "qutanlu://page/exposureList";
    /**
     * getTypeStr maps type n to ITEM_TYPE_n for n in 1 to 7, 9 and 10; ITEM_TYPE_11 is never
     * chosen there.
     */
    public enum ITEM_TYPE{
        ITEM_TYPE_1,//资讯
        ITEM_TYPE_2,//攻略
        ITEM_TYPE_3,//笔记
        ITEM_TYPE_4,//视频
        ITEM_TYPE_5,//爆光
        ITEM_TYPE_6,//回答
        ITEM_TYPE_7,//提问
        ITEM_TYPE_9,//点评
        ITEM_TYPE_10,
        ITEM_TYPE_11
    }
    public static void goAct(Context context, String url, String title) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                try {
                    Routers.open(context, "qutanlu://page/utilWebview?urls="+URLEncoder.encode(url, "UTF-8")+"&tag=1");
                } catch (UnsupportedEncodingException e) {
                    // Java always supports UTF-8, so this branch does not run in practice; if it
                    // did, the raw url would be sent without tag=1.
                    Routers.open(context,"qutanlu://page/utilWebview?urls="+url);
                    e.printStackTrace();
                }
            } else {
                // This runs for every non-empty url that is not a web url.
                Routers.open(context, url);
            }
        }
    }

    public static void goActByParems(Context context, int type, String id) {
        String url = "";
        switch (type) {
            //商品详情
            case 30:
                url = "qutanlu://page/goodsDetail?skuId=" + id;
                break;
            //  档案
            case 21:
            case 22:
                url = "qutanlu://page/darenUser?userId=" + id;
                break;
            case 5:
                url = "qutanlu://page/exposureDetail?articleId=" + id;
                break;
            case 1:
                url = "qutanlu://page/informationDetail?articleId=" + id;
                break;
            case 4:
                url = "qutanlu://page/videoDetail?articleId=" + id;
                break;
            case 9:

                url = "qutanlu://page/assessDetail?articleId=" + id;
                break;
            case 2:
                url = "qutanlu://page/noteDetail?articleId=" + id;
                break;
            case 7:
                url = "qutanlu://page/questionDetail?questionId=" + id;
                break;
            case 3:
                url = "qutanlu://page/noteDetail?articleId=" + id;
                break;
            case 6:
                url = "qutanlu://page/answerDetail?articleId=" + id;
                break;
            case 8://话题
                url = "qutanlu://page/topic?topicId=" + id;
                break;
        }
        Routers.open(context, url);
    }
    /**
     * Labels keyed by ITEM_TYPE, filled lazily by getTypeStr; ITEM_TYPE_10 and ITEM_TYPE_11 never
     * get a label.
     */
    static   EnumMap<ITEM_TYPE,String> weekMap = new EnumMap<ITEM_TYPE,String>(ITEM_TYPE.class);
    /**
     * Returns "了你的" followed by the type's label, or an empty string when the number has no case
     * or its constant has no label. For example, 3 selects ITEM_TYPE_3 and returns the prefix plus
     * its label, while 8, 10 and 11 all return an empty string: 8 and 11 have no case, and
     * ITEM_TYPE_10 has no label.
     */
    public static String getTypeStr(int type){
        String str="";
        // The size check fills the table only while it is empty, so the puts run once unless the
        // map is cleared.
        if (weekMap.size()==0){
            weekMap.put(ITEM_TYPE.ITEM_TYPE_1,"资讯");
            weekMap.put(ITEM_TYPE.ITEM_TYPE_2,"攻略");
            weekMap.put(ITEM_TYPE.ITEM_TYPE_3,"笔记");
            weekMap.put(ITEM_TYPE.ITEM_TYPE_4,"视频");
            weekMap.put(ITEM_TYPE.ITEM_TYPE_5,"爆光");
            weekMap.put(ITEM_TYPE.ITEM_TYPE_6,"回答");
            weekMap.put(ITEM_TYPE.ITEM_TYPE_7,"提问");
            weekMap.put(ITEM_TYPE.ITEM_TYPE_9,"点评");
        }
        ITEM_TYPE item_type=null;
        switch (type){
            case 1:
                item_type=ITEM_TYPE.ITEM_TYPE_1;
                break;
            case 2:
                item_type=ITEM_TYPE.ITEM_TYPE_2;
                break;
            case 3:
                item_type=ITEM_TYPE.ITEM_TYPE_3;
                break;
            case 4:
                item_type=ITEM_TYPE.ITEM_TYPE_4;
                break;
            case 5:
                item_type=ITEM_TYPE.ITEM_TYPE_5;
                break;
            case 6:
                item_type=ITEM_TYPE.ITEM_TYPE_6;
                break;
            case 7:
                item_type=ITEM_TYPE.ITEM_TYPE_7;
                break;
            case 9:
                item_type=ITEM_TYPE.ITEM_TYPE_9;
                break;

            case 10:
                item_type=ITEM_TYPE.ITEM_TYPE_10;
                break;

        }
        if (item_type==null || weekMap.get(item_type)==null){
            return "";
        }
        str="了你的"+weekMap.get(item_type);
        return str;
    }

}
