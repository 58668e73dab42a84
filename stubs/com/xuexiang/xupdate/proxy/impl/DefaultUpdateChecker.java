// Stand-in for XUpdate 1.x's DefaultUpdateChecker: the check hooks with nothing of their own to do.
package com.xuexiang.xupdate.proxy.impl;

import com.xuexiang.xupdate.proxy.IUpdateChecker;

public class DefaultUpdateChecker implements IUpdateChecker {
    @Override
    public void onBeforeCheck() {
    }

    @Override
    public void onAfterCheck() {
    }
}
