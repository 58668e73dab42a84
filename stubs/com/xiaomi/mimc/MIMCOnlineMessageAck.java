// Stand-in for the Xiaomi MIMC SDK's online message ack (code 200 delivered, 404 target not online).
package com.xiaomi.mimc;

public class MIMCOnlineMessageAck {
    private final String packetId;
    private final int code;
    private final String desc;

    MIMCOnlineMessageAck(String packetId, int code, String desc) {
        this.packetId = packetId;
        this.code = code;
        this.desc = desc;
    }

    public String getPacketId() {
        return packetId;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
