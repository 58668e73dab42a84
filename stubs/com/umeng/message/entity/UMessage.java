// Stand-in for Umeng push's UMessage: the fields of a pushed message the app reads.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public String title;
    public String custom;
    public Map<String, String> extra;
}
