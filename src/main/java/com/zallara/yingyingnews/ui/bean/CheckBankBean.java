/*
 * Holds the bank list to choose from, each entry giving a bank id, a name and an English name;
 * entries have getters only, so they are read as received.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class CheckBankBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String bankId;
        private String bankName;
        private String bankEnName;

        public String getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankEnName() {
            return bankEnName;
        }
    }
}
