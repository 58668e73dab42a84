// Stand-in for the Xiaomi MIMC SDK's MIMCConstant (online status values).
package com.xiaomi.mimc.common;

public class MIMCConstant {
    public enum OnlineStatus {
        OFFLINE, ONLINE
    }
}
