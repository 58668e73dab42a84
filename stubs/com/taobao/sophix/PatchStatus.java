// Stand-in for Sophix's PatchStatus: the codes a patch load reports.
package com.taobao.sophix;

public class PatchStatus {
    public static final int CODE_LOAD_SUCCESS = 1;
    public static final int CODE_REQ_NOUPDATE = 6;
    public static final int CODE_LOAD_RELAUNCH = 12;
}
