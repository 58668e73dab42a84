/*
 * Holds one callback result tagged with an object's hash code and a type string, and Gson uses the
 * same names for the JSON keys. The message can be set whole in the constructor or built up key by
 * key through putMessage.
 */
package com.solvino.market.appcontainer.data;

import android.util.ArrayMap;

import com.google.gson.annotations.SerializedName;

public class MKResultInfo {

    @SerializedName("hashCode")
    public int hashCode;          //MK对象的HashCode

    @SerializedName("type")
    public String type;   //请求回调的类型

    @SerializedName("message")
    public Object message;       //请求回调的数据

    public MKResultInfo(int hash, String type) {
        this.hashCode = hash;
        this.type = type;
    }

    public MKResultInfo(int hash, String type, Object message) {
        this.hashCode = hash;
        this.type = type;
        this.message = message;
    }

    /**
     * The first call creates an ArrayMap, and a repeated key replaces its earlier value. The
     * message must be null or an ArrayMap here, since any other object set by the constructor
     * makes the cast throw ClassCastException.
     */
    public void putMessage(String key, Object value) {
        if (message == null) {
            message = new ArrayMap<>();
        }
        ((ArrayMap<String, Object>) message).put(key, value);
    }

}
