package com.zallara.yingyingnews.util;

import com.zallara.yingyingnews.ui.bean.CheckAddrBean;

import java.util.Comparator;

/**
 * Orders countries by their section letter A-Z, with "#" (names not starting with a letter) last.
 */
public class PinyinComparator implements Comparator<CheckAddrBean.CountryBean> {
    @Override
    public int compare(CheckAddrBean.CountryBean o1, CheckAddrBean.CountryBean o2) {
        if ("#".equals(o1.getLetters()) && !"#".equals(o2.getLetters())) {
            return 1;
        } else if (!"#".equals(o1.getLetters()) && "#".equals(o2.getLetters())) {
            return -1;
        } else {
            return o1.getLetters().compareTo(o2.getLetters());
        }
    }
}
