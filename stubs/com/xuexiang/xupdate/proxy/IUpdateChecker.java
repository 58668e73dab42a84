// Stand-in for XUpdate 1.x's IUpdateChecker: hooks run before the check request and after its reply.
package com.xuexiang.xupdate.proxy;

public interface IUpdateChecker {
    void onBeforeCheck();

    void onAfterCheck();
}
