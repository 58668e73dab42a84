package com.xiaomi.msg.logger;

/**
 * Receives the entries MIMCLog prints, one method per level, with and without a throwable.
 */
public interface Logger {
    void d(String tag, String content);

    void d(String tag, String content, Throwable tr);

    void i(String tag, String content);

    void i(String tag, String content, Throwable tr);

    void w(String tag, String content);

    void w(String tag, String content, Throwable tr);

    void e(String tag, String content);

    void e(String tag, String content, Throwable tr);
}
