/*
 * Converts a JSON response of pulled peer-to-peer chat history into a list of chat Message
 * objects. Each entry's Base64 payload is decoded and, if it parses as a Msg with a payload,
 * unwrapped. The result is then read as a SendMsgBean, whose content is Base64- and URL-decoded to
 * choose an image or a text body. If that step fails, a fallback builds the body from the payload
 * using the entry's bizType.
 */
package com.zallara.yingyingnews.util.im;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.mimc.Msg;
import com.zallara.yingyingnews.ui.mimc.bean.ImageMsgBody;
import com.zallara.yingyingnews.ui.mimc.bean.Message;
import com.zallara.yingyingnews.ui.mimc.bean.MsgType;
import com.zallara.yingyingnews.ui.mimc.bean.SendMsgBean;
import com.zallara.yingyingnews.ui.mimc.bean.TextMsgBody;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseJson {


    /*******************************************************************消息**********************************************************************************/
    /*批量拉取的消息*/
    public static List<Message> parseP2PHistoryJson(Context mContext,String data, String params) {

        // Null or empty input gives an empty list instead of a JSON parse error.
        if (data == null || data.isEmpty()) {
            return new ArrayList<>();
        }

        List<Message> messages = new ArrayList<>();
        // A JSONException here, such as a missing data, row or messages key, stops the loop, but
        // messages already added are still returned.
        try {
            JSONObject jobj = new JSONObject(data);
            JSONObject jdata = jobj.getJSONObject("data");

            String rspBody = "";

            rspBody += mContext.getString(R.string.pull_rows) + Integer.toString(jdata.getInt("row")) + "条" + "\n\n";

            JSONArray messageArray = jdata.getJSONArray("messages");

            for (int i = 0; i < messageArray.length(); ++i) {
                JSONObject entity = messageArray.getJSONObject(i);
                rspBody += mContext.getString(R.string.to_account) + entity.getString("toAccount") + "\n";
                rspBody += mContext.getString(R.string.from_account) + entity.getString("fromAccount") + "\n";
                rspBody += mContext.getString(R.string.p2p_sequence) + entity.getString("sequence") + "\n";

                String msg_payload = new String(android.util.Base64.decode(entity.getString("payload"), android.util.Base64.DEFAULT));

                Msg msg = null;
                // A failure to parse the Msg is ignored, and the decoded payload is used
                // unchanged.
                try {
                    msg = JSON.parseObject(msg_payload, Msg.class);
                } catch (Exception e) {
                }
                if (msg != null && msg.getPayload() != null) {
                    msg_payload = new String(msg.getPayload());
                }

                Message chatMessage = new Message();

                // Each call makes a random UUID, so pulling the same history twice gives different
                // IDs.
                chatMessage.setUuid(UUID.randomUUID()+"");//消息ID

                try {

                    SendMsgBean bean = new Gson().fromJson(msg_payload,SendMsgBean.class);

                    chatMessage.setSenderImg(bean.getAvatarUrl());
                    chatMessage.setTargetImg(bean.getTargetAvatarUrl());

                    chatMessage.setSenderId(entity.getString("fromAccount"));
                    chatMessage.setTargetId(entity.getString("toAccount"));

                    chatMessage.setSentTime(entity.getLong("ts"));
                    chatMessage.setSequence(entity.getString("sequence"));

                    chatMessage.setPayload(msg_payload);

                    // The content is Base64 first and URL-encoded inside that, so content that
                    // decodes to "a%20b" becomes "a b". Null content throws here and drops to the
                    // fallback, with the avatar fields already set.
                    String decodedMsg = new String(Base64.decode(bean.getContent().getBytes(), Base64.DEFAULT));
                    String newMsg = URLDecoder.decode(decodedMsg, "UTF-8");

                    // This picks an image when bizType is IMAGE or when the decoded text contains
                    // .png, .jpg or .jpeg anywhere, so a text that mentions "photo.jpg" is shown
                    // as an image. A missing bizType key throws here and goes to the fallback.
                    if ((entity.getString("bizType") != null && entity.getString("bizType").equals("IMAGE")) || newMsg.contains(".png") || newMsg.contains(".jpg") || newMsg.contains(".jpeg")) {//图片

                        chatMessage.setMsgType(MsgType.IMAGE);
                        ImageMsgBody body = new ImageMsgBody();
                        body.setThumbUrl(newMsg);
                        chatMessage.setBody(body);

                    } else {//文字
                        chatMessage.setMsgType(MsgType.TEXT);
                        TextMsgBody body = new TextMsgBody();
                        body.setMessage(newMsg);
                        chatMessage.setBody(body);
                    }

                } catch (Exception e) {

                    e.getLocalizedMessage();

                    // The fallback sets only the accounts, the type and the body, so sent time and
                    // sequence stay unset. bizType is read with opt, so a missing key leads to the
                    // image branch.
                    chatMessage.setSenderId(entity.getString("fromAccount"));
                    chatMessage.setTargetId(entity.getString("toAccount"));
                    if ("TEXT".equals(entity.opt("bizType"))) {//文字

                        chatMessage.setMsgType(MsgType.TEXT);
                        TextMsgBody body = new TextMsgBody();
                        body.setMessage(msg_payload);
                        chatMessage.setBody(body);
                    } else {//图片

                        chatMessage.setMsgType(MsgType.IMAGE);
                        ImageMsgBody body = new ImageMsgBody();
                        body.setThumbUrl(msg_payload);
                        chatMessage.setBody(body);
                    }
                }

                // Each message is added, whichever branch built it.
                messages.add(chatMessage);

            }
        }  catch (JSONException e) {
            e.printStackTrace();
        }
        return messages;
    }
}
