/*
 * Resolves relative links against a base page URL by splitting that URL into a scheme-host-port
 * root and a directory path. getRelativePath builds on getRootDomainPath and getDirectoryPath, and
 * isRelativeUrlPath decides whether callers need it at all.
 */
package com.solvino.market.appcontainer.utils;

import androidx.annotation.NonNull;

import java.net.URL;

import org.apache.commons.lang3.StringUtils;

/**
 * url处理
 *
 */
public class URLHelper {
    private final static String SIGN_ROOT_DIRECTORY = "/";           // 根目录
    private final static String SIGN_CURRENT_DIRECTORY = "./";       // 当前目录
    private final static String SIGN_PARENT_DIRECTORY = "../";       // 父级目录

    /**
     * 将相对路径转换成绝对路径
     *
     * @param basePath 基准路径
     * @param url      相对路径 ../、./、/或没有分隔符
     * @return 绝对路径
     */
    public static String getRelativePath(String basePath, String url) {
        String urlPath = StringUtils.replace(url, "//", "/");
        String domainPath = getRootDomainPath(basePath);
        if (StringUtils.startsWith(urlPath, SIGN_ROOT_DIRECTORY)) {
            return domainPath + urlPath;
        }
        String tmpPath = getDirectoryPath(basePath);
        while (StringUtils.startsWithAny(urlPath, SIGN_CURRENT_DIRECTORY, SIGN_PARENT_DIRECTORY)) {
            if (StringUtils.startsWith(urlPath, SIGN_CURRENT_DIRECTORY)) {
                urlPath = StringUtils.removeStart(urlPath, SIGN_CURRENT_DIRECTORY);
            } else if (StringUtils.startsWith(urlPath, SIGN_PARENT_DIRECTORY)) {
                urlPath = StringUtils.removeStart(urlPath, SIGN_PARENT_DIRECTORY);
                tmpPath = StringUtils.substring(tmpPath, 0, StringUtils.lastIndexOf(tmpPath, "/"));
            }
        }
        // A separator is added only when the directory doesn't already end in a slash.
        return domainPath + tmpPath + (StringUtils.endsWith(tmpPath, "/") ? "" : "/") + urlPath;
    }

    /**
     * 根据URL地址获取根域名地址，格式protocol://host:port
     *
     * @param urlStr 完整的URL字符串
     * @return 根域名地址
     */
    public static String getRootDomainPath(String urlStr) {
        URL url = null;
        try {
            url = new URL(urlStr);
            String path;
            // getPort returns -1 when the URL names no port, so a port appears only if given
            // explicitly; malformed or null input gives "".
            if (url.getPort() < 0) {
                path = url.getProtocol() + "://" + url.getHost();
            } else {
                path = url.getProtocol() + "://" + url.getHost() + ":" + url.getPort();
            }
            return path;
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 根据URL地址获取当前路径地址
     *
     * @param urlStr 完整的URL字符串
     * @return 路径
     */
    public static String getDirectoryPath(String urlStr) {
        if (StringUtils.isEmpty(urlStr)) {
            return "";
        }

        String domainPath = getRootDomainPath(urlStr);
        if (StringUtils.isEmpty(domainPath)) {
            return "";
        }

        String pathTmp = StringUtils.removeStart(urlStr, domainPath);
        int index = StringUtils.lastIndexOf(pathTmp, "/");
        if (index >= 0) {
            return StringUtils.substring(pathTmp, 0, index);
        } else {
            return "";
        }
    }

    public static String getUrlPath(String urlStr) {
        if (StringUtils.isEmpty(urlStr))
            return urlStr;
        String basePath = getRootDomainPath(urlStr) + getDirectoryPath(urlStr);
        return basePath;
    }

    public static boolean isRelativeUrlPath(@NonNull String url) {
        // Prefix checks are case-sensitive, so any other scheme, or an upper-case one, counts as
        // relative.
        return !StringUtils.startsWith(url, "http://") && !StringUtils.startsWith(url, "https://") && !StringUtils.startsWith(url, "file://");
    }

    public static boolean isHttpUrl(@NonNull String url) {
        return StringUtils.startsWith(url, "http://") || StringUtils.startsWith(url, "https://");
    }

}
