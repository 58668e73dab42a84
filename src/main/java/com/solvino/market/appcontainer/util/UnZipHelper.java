/*
 * Extracts zip archives and reports the outcome through OnUnZipListener. The static unzipAssets
 * reads an asset with ZipInputStream into a given directory and can skip files that already exist.
 * upZip uses ZipFile to extract a file into a sibling folder named after the archive, skipping
 * entries that would resolve outside it. cancelUnZip can stop upZip through the shared volatile
 * isCancel flag. When extraction is started through the start methods, listener callbacks run on
 * the new worker thread, not on the caller's thread.
 */
package com.solvino.market.appcontainer.util;

import android.content.Context;

import com.solvino.market.appcommon.utils.FileHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Description:
 * 解压zip文件
 */
public class UnZipHelper {

    /**
     * 异步解压Assets中的一个zip文件
     *
     * @param fileName       Assets中的zip文件名
     * @param outPutPath     解压后的输出目录
     */
    public void startUnzipAssets(final Context context, final String fileName, final String outPutPath,
                                 final OnUnZipListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // isReWrite is always true here, so existing files under outPutPath are
                // overwritten, and cancelUnZip has no effect on this path.
                UnZipHelper.unzipAssets(context, fileName, outPutPath, true, listener);
            }
        }).start();
    }

    /**
     * 解压Assets中的zip文件
     *
     * @param assetName  要解压的zip文件名
     * @param outputDirectory 要解压到哪个目录
     * @param isReWrite  是否覆盖已存在的文件
     */
    public static void unzipAssets(Context context, String assetName,
                                   String outputDirectory, boolean isReWrite, OnUnZipListener listener) {

        ZipInputStream zipInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // 创建解压目标目录
            File file = new File(outputDirectory);
            // 如果目标目录不存在，则创建
            if (!file.exists()) {
                file.mkdirs();
            }
            // 打开压缩文件
            InputStream inputStream = context.getAssets().open(assetName);
            zipInputStream = new ZipInputStream(inputStream);
            // 读取一个进入点
            ZipEntry zipEntry = zipInputStream.getNextEntry();
            byte[] buff = new byte[204800];
            // 解压项目
            while (zipEntry != null) {
                // 如果是目录
                if (zipEntry.isDirectory()) {
                    // 得到目录名
                    String dirName = zipEntry.getName();
                    String tempDir = outputDirectory + File.separator + dirName;
                    File dir = new File(tempDir);
                    if (isReWrite || !dir.exists())
                        dir.mkdir();
                } else // 如果是文件
                {
                    // 得到文件的完整路径和文件名
                    String fileName = zipEntry.getName();
                    File fileNew = new File(outputDirectory + File.separator + fileName);
                    // With isReWrite false an existing file is left untouched, and getNextEntry
                    // below moves past its unread data.
                    if (isReWrite || !fileNew.exists()) {
                        fileNew.createNewFile();
                        // 创建文件输出流
                        fileOutputStream = new FileOutputStream(fileNew);
                        int len = 0;
                        // 将压缩文件内容写入到这个文件中
                        while ((len = zipInputStream.read(buff)) > 0) {
                            fileOutputStream.write(buff, 0, len);
                        }
                        // 关闭文件输出流
                        fileOutputStream.close();
                    }
                }
                // 定位到下一个文件入口
                zipEntry = zipInputStream.getNextEntry();
            }
            // 关闭压缩文件输入流
            zipInputStream.close();
            if (listener != null)
                listener.onUnZipSucc(outputDirectory);
        } catch (IOException ioe) {
            // Any IOException, from opening the asset to writing a file, ends extraction and
            // reports failure; files written before it stay on disk.
            if (listener != null)
                listener.onUnZipFail();
        } finally {
            closeQuietly(fileOutputStream);
            closeQuietly(zipInputStream);
        }
    }

    /** 是否取消解压 **/
    private volatile boolean isCancel = false;

    /**
     * 开启一个线程开始解压
     *
     * @param f              需要解压的文件
     */
    public void startUnZip(final File f, final OnUnZipListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                upZip(f, listener);
            }
        }).start();
    }

    /**
     * 解压缩 必须在子线程中执行
     *
     * @param f              需要解压的文件
     */
    private void upZip(File f, OnUnZipListener listener) {
        String zipFileName = f.getName();
        // Example: /sdcard/dl/web.zip extracts into /sdcard/dl/web.
        String folderName = zipFileName.substring(0, zipFileName.lastIndexOf('.'));
        File outPutFile = new File(f.getParent() + "/" + folderName);// 输出解压文件夹
        ZipFile zf = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            zf = new ZipFile(f);
            Enumeration em = zf.entries();
            int BUFF_SIZE = 1024;
            byte[] buffer = new byte[BUFF_SIZE];
            // The trailing separator makes the prefix test exact. A path such as /sdcard/dl/web2/x
            // does not match the root /sdcard/dl/web/, and an entry named ../x resolves to
            // /sdcard/dl/x and is skipped.
            String outPutRoot = outPutFile.getCanonicalPath() + File.separator;
            // The flag is checked only between entries, so after a cancel the current entry
            // finishes copying before the loop stops.
            while (em.hasMoreElements() && !isCancel) {
                ZipEntry zipEntry = (ZipEntry) em.nextElement();
                String outPutFilePath = outPutFile.getPath() + "/" + zipEntry.getName();
                File file = new File(outPutFilePath);
                // 跳过解压后会落在输出目录之外的条目
                if (!file.getCanonicalPath().startsWith(outPutRoot)) {
                    continue;
                }
                if (zipEntry.isDirectory()) {
                    file.mkdirs();
                    continue;
                } else {
                    file.getParentFile().mkdirs();
                }
                outputStream = new BufferedOutputStream(new
                        FileOutputStream(outPutFilePath));
                inputStream = new BufferedInputStream(zf.getInputStream(zipEntry));
                int readLen = 0;
                while ((readLen = inputStream.read(buffer, 0, BUFF_SIZE)) != -1) {
                    outputStream.write(buffer, 0, readLen);
                }
                inputStream.close();
                outputStream.close();
            }
            zf.close();
            // On cancel the whole output folder is deleted, including entries that had finished,
            // and the flag is reset so the same instance can extract again.
            if (isCancel) {
                // 取消解压,删除文件
                FileHelper.deleteFile(outPutFile);
                if (listener != null)
                    listener.onUnZipCancel();
                isCancel = false;
                return;
            }
            if (listener != null)
                listener.onUnZipSucc(outPutFile.getPath());
        } catch (Exception e) {
            if (listener != null)
                listener.onUnZipFail();
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
            closeQuietly(zf);
        }
    }

    /**
     * Lets the finally blocks close streams that were already closed in the try or never opened:
     * null is ignored and IOException is swallowed.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null)
            return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /** 取消正在解压的任务 **/
    public void cancelUnZip() {
        isCancel = true;
    }

    /**
     * 解压zip回调
     */
    public interface OnUnZipListener {
        //解压成功
        void onUnZipSucc(String outPutPath);
        //解压失败
        void onUnZipFail();
        //解压取消 并删除文件夹
        void onUnZipCancel();
    }

}
