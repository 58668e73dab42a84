// Stand-in for the Xiaomi MIMC SDK's message handler (P2P messages, acks and timeouts of one user).
package com.xiaomi.mimc;

import java.util.List;

public interface MIMCMessageHandler {
    void handleMessage(List<MIMCMessage> packets);

    void handleServerAck(MIMCServerAck serverAck);

    void handleSendMessageTimeout(MIMCMessage message);

    void handleOnlineMessage(MIMCMessage message);

    void handleOnlineMessageAck(MIMCOnlineMessageAck onlineMessageAck);
}
