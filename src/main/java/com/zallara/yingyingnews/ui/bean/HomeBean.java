/*
 * Holds the home page reply: a slogan, hot search terms, an exposure preview, the module list, one
 * module item, and a data view carrying the first page of a list module. HotSearchBean is the one
 * type here with a constructor, so hot terms can also be built in code; the rest have getters
 * only.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeBean {

    private String slogan;
    private List<HotSearchBean> hotSearch;
    /**
     * The nested HomeBean.ExposureBean, not the top-level ExposureBean of the package; it holds a
     * list of short entries without text or pictures.
     */
    private ExposureBean exposure;
    private List<ModulesBean> modules;
    private ModuleBean.ModuleItemBean moduleItem;
    private DataViewBean dataView;

    public String getSlogan() {
        return slogan;
    }

    public List<HotSearchBean> getHotSearch() {
        return hotSearch;
    }

    public ExposureBean getExposure() {
        return exposure;
    }

    public List<ModulesBean> getModules() {
        return modules;
    }

    public ModuleBean.ModuleItemBean getModuleItem() {
        return moduleItem;
    }

    public DataViewBean getDataView() {
        return dataView;
    }

    public static class HotSearchBean {

        private String hotName;
        private int hotType;

        public HotSearchBean(String hotName, int hotType) {
            this.hotName = hotName;
            this.hotType = hotType;
        }

        public String getHotName() {
            return hotName;
        }

        public int getHotType() {
            return hotType;
        }
    }

    public static class ExposureBean {

        /**
         * Declared as ArrayList rather than List, so it can be handed on where an ArrayList is
         * required without copying.
         */
        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String articleId;
            private int articleType;
            private String articleName;
            private int likeCount;
            private String nickName;
            private String userImgUrl;

            public String getArticleId() {
                return articleId;
            }

            public int getArticleType() {
                return articleType;
            }

            public String getArticleName() {
                return articleName;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public String getNickName() {
                return nickName;
            }

            public String getUserImgUrl() {
                return userImgUrl;
            }
        }
    }

    /**
     * The first page of a list module, sent with the page so the list needs no request of its own.
     */
    public static class DataViewBean {

        /**
         * Same type as the data of a HomeGridBean reply, so this first page and later pages
         * fetched as HomeGridBean share one shape.
         */
        private HomeGridBean.DataBean pageData;

        public HomeGridBean.DataBean getPageData() {
            return pageData;
        }
    }
}
