package com.zallara.yingyingnews.ui.bean;

/**
 * The bound card. bankInfo is null while no card is bound.
 */
public class BankInfoBeans {

    private String cardNo;
    private BankInfoBean bankInfo;

    public String getCardNo() {
        return cardNo;
    }

    public BankInfoBean getBankInfo() {
        return bankInfo;
    }

    public static class BankInfoBean {

        private String bankName;
        private String bankLogo;
        /**
         * 1 is a debit card, anything else a credit card.
         */
        private int cardType;

        public String getBankName() {
            return bankName;
        }

        public String getBankLogo() {
            return bankLogo;
        }

        public int getCardType() {
            return cardType;
        }
    }
}
