/*
 * Static logging facade that sends each message to a pluggable Logger for printing and, once a
 * save directory is set, to a background thread that appends formatted lines to a file with a size
 * cap. Every public level method funnels into log, which checks the print and save thresholds
 * separately. The file path starts the writer thread on first use and puts a Log record into a
 * bounded queue. The thread formats each record with getPrefixString and getStackTraceString and
 * hands it to Writer, which opens the file on demand, flushes when told to and rotates the file to
 * a single backup once it grows past the size limit. stopMIMCLog enqueues a sentinel that ends the
 * thread after a final flush and close.
 */
package com.xiaomi.msg.logger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class MIMCLog {

    /**
     * Levels are ordered so that a numeric comparison against a threshold filters messages; NONE
     * is larger than every level, so using it as a threshold suppresses that output entirely.
     */
    public static final int DEBUG = 0x01;
    public static final int INFO = 0x02;
    public static final int WARN = 0x03;
    public static final int ERROR = 0x04;
    public static final int NONE = 0x7fffffff;

    /**
     * Volatile because callers set these from their own threads and every log call reads them;
     * both start at INFO, so DEBUG messages are dropped until a threshold is lowered.
     */
    private static volatile int logPrintLevel = INFO;
    private static volatile int logSaveLevel = INFO;
    /**
     * While null nothing is printed; file saving does not depend on this and is controlled only by
     * savePath.
     */
    private static Logger logger = null;
    /**
     * Millisecond-precision timestamp format that getPrefixString puts at the start of every saved
     * line.
     */
    private static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss.SSS");
    /**
     * Fixed rotation target inside savePath; each rotation deletes the previous backup, so only
     * one older file is kept.
     */
    private static final String BACKUP_FILE_NAME = "mimc.bak";

    /**
     * Null until setLogSavePath receives a non-empty path; while it is null or empty, log never
     * enqueues records, so the writer thread is never started.
     */
    private static String savePath = null;
    /**
     * Rotation threshold in bytes, checked against the file length after each append; 20 * 1024 *
     * 1024 = 20971520.
     */
    private static long MAX_FILE_SIZE = 20 * 1024 * 1024; // 20 MB
    /**
     * Read by Writer.saveLogs whenever the file has to be opened, so a new name takes effect only
     * after the next rotation or reopen.
     */
    private static String MIMC_FILE_NAME = "mimc.log";


    /**
     * 设置log打印级别
     *
     * @param level log级别
     */
    public static void setLogPrintLevel(int level) {
        MIMCLog.logPrintLevel = level;
    }

    /**
     * 设置log保存级别
     *
     * @param level log级别
     */
    public static void setLogSaveLevel(int level) {
        MIMCLog.logSaveLevel = level;
    }

    /**
     * 设置logger
     *
     * @param logger 需要打印log的实现
     */
    public static void setLogger(Logger logger) {
        MIMCLog.logger = logger;
    }

    /**
     * 设置存放log文件的目录,没设置前时无效
     *
     * @param path 日志存放的文件夹
     */
    public static void setLogSavePath(String path) {
        // Null or empty paths are ignored, so once a path is set this method cannot clear it.
        if (!isEmpty(path)) {
            savePath = path;
        }
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 设置生成日志文件的大小，默认为20MB
     *
     * @param maxSize 最大size
     */
    public static void setMaxFileSize(long maxSize) {
        MAX_FILE_SIZE = maxSize;
    }

    /**
     * 设置日志文件名，默认mimc.log
     *
     * @param fileName 文件名字
     */
    public static void setFileName(String fileName) {
        MIMC_FILE_NAME = fileName;
    }

    public static void d(String tag, String content) {
        log(DEBUG, tag, content);
    }

    public static void d(String tag, String content, Throwable tr) {
        log(DEBUG, tag, content, tr);
    }

    public static void i(String tag, String content) {
        log(INFO, tag, content);
    }

    public static void i(String tag, String content, Throwable tr) {
        log(INFO, tag, content, tr);
    }

    public static void w(String tag, String content) {
        log(WARN, tag, content);
    }

    public static void w(String tag, String content, Throwable tr) {
        log(WARN, tag, content, tr);
    }

    public static void e(String tag, String content) {
        log(ERROR, tag, content);
    }

    public static void e(String tag, String content, Throwable tr) {
        log(ERROR, tag, content, tr);
    }

    private static void log(int level, String tag, String content) {
        log(level, tag, content, null);
    }

    /**
     * Printing and saving are decided independently: with print level WARN and save level DEBUG, a
     * d() call skips the Logger but is still queued for the file.
     */
    private static void log(int level, String tag, String content, Throwable tr) {
        if (logger != null && level >= logPrintLevel) {
            if (tr == null) {
                switch (level) {
                    case DEBUG:
                        logger.d(tag, content);
                        break;
                    case INFO:
                        logger.i(tag, content);
                        break;
                    case WARN:
                        logger.w(tag, content);
                        break;
                    case ERROR:
                        logger.e(tag, content);
                        break;
                }
            } else {
                switch (level) {
                    case DEBUG:
                        logger.d(tag, content, tr);
                        break;
                    case INFO:
                        logger.i(tag, content, tr);
                        break;
                    case WARN:
                        logger.w(tag, content, tr);
                        break;
                    case ERROR:
                        logger.e(tag, content, tr);
                        break;
                }
            }

        }

        // This check runs on every call because the thread clears started when it exits, so
        // logging after stopMIMCLog starts a new thread on the same task.
        if (!isEmpty(savePath) && level >= logSaveLevel) {
            if (!log2FileTask.isStarted()) {
                log2FileTask.start();
            }

            // offer returns false when 2000 records are already waiting, so extra records are
            // dropped instead of blocking the caller.
            log2FileTask.enqueue(new Log(level, tag, content, tr));
        }
    }

    /**
     * Only enqueues the sentinel: records queued ahead of it are still written, and the thread
     * ends asynchronously.
     */
    public static void stopMIMCLog() {
        log2FileTask.stop();
    }

    private static class Log2FileTask implements Runnable {
        private static final int MAX_QUEUE_CAPACITY = 2000;
        private BlockingQueue<Log> logs = new LinkedBlockingQueue<>(MAX_QUEUE_CAPACITY);
        /**
         * Reused for each record and cleared after every saveLogs call, so it holds at most one
         * record's text.
         */
        private StringBuffer buffer = new StringBuffer();
        private static final int batchSize = 20;
        /**
         * preFlushMs and curLogCnt are read and written only inside run, on the writer thread, and
         * drive the flush policy there.
         */
        private long preFlushMs;
        private long curLogCnt = 0;
        private int MAX_FLUSH_INTERVAL_MS = 5000;

        /**
         * Sentinel instance that ends run when it is dequeued; it is never written to the file.
         */
        private final Log poisonPill = new Log(MIMCLog.ERROR, "", "", null);
        private Writer writer = new Writer();
        /**
         * Guarded by this in isStarted and start and reset in run's finally block, which lets
         * start launch a fresh thread after the previous one ends.
         */
        private volatile boolean started;

        public void enqueue(Log log) {
            logs.offer(log);
        }

        public boolean isStarted() {
            synchronized (this) {
                return started;
            }
        }

        /**
         * The check and the thread launch happen under one lock, so concurrent first log calls
         * start just one thread.
         */
        public void start() {
            synchronized (this) {
                if (started) {
                    return;
                }
                Thread thread = new Thread(this, "MIMC-Log2FileThread");
                thread.start();
                started = true;
            }
        }

        public void stop() {
            enqueue(poisonPill);
        }

        @Override
        public void run() {
            preFlushMs = System.currentTimeMillis();
            try {
                bigLoop:
                while (true) {
                    // The five-second timeout only wakes the loop; a null result is ignored, and
                    // buffered text is not flushed until another record arrives.
                    Log log = logs.poll(5, TimeUnit.SECONDS);
                    if (log != null) {
                        if (log.equals(poisonPill)) {
                            break bigLoop;
                        } else {
                            if (log.getThrowable() != null) {
                                // A record with a throwable gets its message line, then the stack
                                // trace text and one more newline; an empty trace string leaves a
                                // blank line.
                                buffer.append(MIMCLog.getPrefixString(log.getLevel(), log.getTag()))
                                        .append(log.getMsg()).append('\n')
                                        .append(MIMCLog.getStackTraceString(log.getThrowable()))
                                        .append('\n');
                            } else {
                                buffer.append(MIMCLog.getPrefixString(log.getLevel(), log.getTag()))
                                        .append(log.getMsg()).append('\n');
                            }

                            curLogCnt++;

                            boolean flush = false;
                            // Flushes on an ERROR record, on every 20th record, or when more than
                            // 5000 ms have passed since the last flush; for example, 19 INFO
                            // records within a second stay buffered and the 20th flushes them all.
                            // Every flush resets the count, so an ERROR at count 7 restarts
                            // counting from zero.
                            if (log.getLevel() == ERROR || curLogCnt % batchSize == 0
                                    || (System.currentTimeMillis() - preFlushMs)
                                    > MAX_FLUSH_INTERVAL_MS) {
                                flush = true;
                                curLogCnt = 0;
                                preFlushMs = System.currentTimeMillis();
                            }

                            // Writer keeps unflushed text in its BufferedWriter, so a false flush
                            // flag only delays when the data reaches disk.
                            writer.saveLogs(buffer.toString(), flush);
                            buffer.setLength(0);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception, including an interrupted poll, ends the loop; the finally block
                // still flushes, closes and clears started, so the next log call restarts the
                // thread.
                e.printStackTrace();
            } finally {
                writer.flush();
                writer.close();

                synchronized (this) {
                    started = false;
                }
            }
        }
    }

    /**
     * Single shared task; its queue and Writer outlive thread restarts, so records queued after a
     * stop are handled by the next thread.
     */
    private static Log2FileTask log2FileTask = new Log2FileTask();

    /**
     * Owns the open file handle; only the writer thread's run method uses it.
     */
    private static class Writer {
        private File logFile;
        private BufferedWriter bufferedWriter = null;

        public File getFile() {
            return logFile;
        }

        public boolean isOpened() {
            return bufferedWriter != null;
        }

        public boolean shouldBackup() {
            // File.length() counts only bytes already on disk, so text still held in the
            // BufferedWriter is not included until it is flushed.
            return logFile != null && logFile.length() > MAX_FILE_SIZE;
        }

        public boolean open(String fileName) {
            logFile = new File(savePath, fileName);
            if (!logFile.exists()) {
                try {
                    File parent = logFile.getParentFile();
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }

                    // If creating or opening the file fails, logFile is set to null and the writer
                    // stays closed, so saveLogs tries to open it again on the next record.
                    logFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    logFile = null;
                    return false;
                }
            }

            try {
                // Opened in append mode, so an existing file keeps the lines written by earlier
                // runs.
                bufferedWriter = new BufferedWriter(new FileWriter(logFile, true));
            } catch (Exception e) {
                e.printStackTrace();
                logFile = null;
                return false;
            }

            return true;
        }

        public void flush() {
            if (isOpened()) {
                try {
                    bufferedWriter.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed flush or write closes the writer; the next saveLogs reopens the
                    // file, and the text that failed is not retried.
                    close();
                }
            }
        }

        public void append(String content, boolean flush) {
            if (isOpened()) {
                try {
                    bufferedWriter.write(content);
                    if (flush) {
                        flush();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    close();
                }
            }
        }

        public boolean close() {
            if (isOpened()) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                } finally {
                    // Cleared in finally, so even a failed close leaves the writer in the
                    // not-opened state and the next save reopens the file.
                    bufferedWriter = null;
                    logFile = null;
                }

                return true;
            }

            return true;
        }

        /**
         * Opens on demand, appends, then rotates: once the file is larger than MAX_FILE_SIZE, the
         * old backup is deleted, the writer is closed (which writes out any buffered text) and the
         * file is renamed to the backup name, so the next call creates a new log file.
         */
        public void saveLogs(String content, boolean flush) {
            if (!isOpened()) {
                if (!open(MIMC_FILE_NAME)) {
                    return;
                }
            }

            append(content, flush);

            if (shouldBackup()) {
                final File oldFile = new File(savePath, BACKUP_FILE_NAME);
                if (oldFile.exists()) {
                    oldFile.delete();
                }

                // Captured before close because close sets logFile to null.
                final File curFile = getFile();
                close();
                if (curFile.exists()) {
                    curFile.renameTo(oldFile);
                }
            }
        }
    }

    public static String getPrefixString(int level, String tag) {
        // For level WARN and tag Net this gives the timestamp, a space, then "W/Net: ", and the
        // message follows it on the same line.
        return simpleDateFormat.format(new Date()) + ' ' + getLogLevelName(level) + '/'
                + tag + ": ";
    }

    public static String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }

        // Walks the whole cause chain; if any link is an UnknownHostException the trace is left
        // out and an empty string is returned.
        Throwable term = tr;
        while (term != null) {
            if (term instanceof UnknownHostException) {
                return "";
            }
            term = term.getCause();
        }

        StringWriter mLogWriter = new StringWriter();
        PrintWriter logPrintWriter = new PrintWriter(mLogWriter);
        tr.printStackTrace(logPrintWriter);
        logPrintWriter.flush();
        return mLogWriter.toString();
    }

    public static String getLogLevelName(int level) {
        switch (level) {
            case MIMCLog.DEBUG:
                return "D";
            case MIMCLog.INFO:
                return "I";
            case MIMCLog.WARN:
                return "W";
            case MIMCLog.ERROR:
                return "E";
            default:
                // Unknown levels get an empty name, which gives a prefix of the form "timestamp
                // /tag: ".
                return "";
        }
    }
}
