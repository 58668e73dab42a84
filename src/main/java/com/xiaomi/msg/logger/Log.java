package com.xiaomi.msg.logger;

/**
 * One entry queued for the log file: level, tag, message and an optional throwable.
 */
public class Log {
    private final int level;
    private final String tag;
    private final String msg;
    private final Throwable throwable;

    public Log(int level, String tag, String msg, Throwable throwable) {
        this.level = level;
        this.tag = tag;
        this.msg = msg;
        this.throwable = throwable;
    }

    public int getLevel() {
        return level;
    }

    public String getTag() {
        return tag;
    }

    public String getMsg() {
        return msg;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
