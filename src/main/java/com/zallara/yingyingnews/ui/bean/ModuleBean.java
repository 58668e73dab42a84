/*
 * Pairs a module heading, held in moduleItem.itemName, with its list of items, each giving a
 * title, a config id and a search type as text. moduleItem and items are null when absent.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class ModuleBean {

    private ModuleItemBean moduleItem;
    private List<ItemsBean> items;

    public ModuleItemBean getModuleItem() {
        return moduleItem;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ModuleItemBean {

        private String itemName;

        public String getItemName() {
            return itemName;
        }
    }

    public static class ItemsBean {

        private String itemTitle;
        private String moduleConfigId;
        private String itemSearchType;

        public String getItemTitle() {
            return itemTitle;
        }

        public String getModuleConfigId() {
            return moduleConfigId;
        }

        public String getItemSearchType() {
            return itemSearchType;
        }
    }
}
