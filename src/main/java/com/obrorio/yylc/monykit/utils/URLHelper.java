/*
 * Resolves relative links against the current page URL using string work on top of java.net.URL.
 * getRootDomainPath keeps only the scheme, host and any explicit port. getDirectoryPath keeps the
 * path minus its last segment, query and fragment. getRelativePath and getUrlPath both join those
 * two pieces, and the two is- methods classify a string only by its scheme prefix.
 */
package com.obrorio.yylc.monykit.utils;

import androidx.annotation.NonNull;

import java.net.URL;

import org.apache.commons.lang3.StringUtils;

public class URLHelper {

    private static final String SIGN_CURRENT_DIRECTORY = "./";
    private static final String SIGN_PARENT_DIRECTORY = "../";
    private static final String SIGN_ROOT_DIRECTORY = "/";

    /**
     * 根据当前页面地址解析相对路径
     * @param currentPageUrl 当前页面地址
     * @param relativePath 相对路径地址
     */
    public static String getRelativePath(String currentPageUrl, String relativePath) {
        // Doubled slashes are collapsed first, so a leading // becomes a root-relative path.
        String filterPath = StringUtils.replace(relativePath, "//", "/");
        String rootDomainPath = getRootDomainPath(currentPageUrl);
        if (StringUtils.startsWith(filterPath, SIGN_ROOT_DIRECTORY)) {
            return rootDomainPath + filterPath;
        }

        // Leading ./ segments are dropped, and each leading ../ cuts the last directory. With
        // directory /a/b and path ../img/x.png, the directory becomes /a and the result is the
        // root plus /a/img/x.png. Extra ../ segments leave the directory empty, so the result
        // falls back to the domain root.
        String filterCurrentPageUrl = getDirectoryPath(currentPageUrl);
        while (StringUtils.startsWithAny(filterPath, SIGN_CURRENT_DIRECTORY, SIGN_PARENT_DIRECTORY)) {
            if (StringUtils.startsWith(filterPath, SIGN_CURRENT_DIRECTORY)) {
                filterPath = StringUtils.removeStart(filterPath, SIGN_CURRENT_DIRECTORY);
            } else if (StringUtils.startsWith(filterPath, SIGN_PARENT_DIRECTORY)) {
                filterPath = StringUtils.removeStart(filterPath, SIGN_PARENT_DIRECTORY);
                filterCurrentPageUrl = StringUtils.substring(
                        filterCurrentPageUrl,
                        0,
                        StringUtils.lastIndexOf(filterCurrentPageUrl, "/"));
            }
        }
        return rootDomainPath + filterCurrentPageUrl + (StringUtils.endsWith(filterCurrentPageUrl, "/") ? "" : "/") + filterPath;
    }

    /**
     * 获取http 的根域名
     * @param urlString
     * @return
     *   https://host.example:50009/activities/page.html?id=1#top
     * --->
     *   https://host.example:50009
     */
    public static String getRootDomainPath(String urlString) {
        try {
            URL url = new URL(urlString);
            // getPort is -1 when no port is written, so only an explicit port is kept, even a
            // default one such as 443.
            if (url.getPort() < 0) {
                return url.getProtocol() + "://" + url.getHost();
            }
            return url.getProtocol() + "://" + url.getHost() + ":" + url.getPort();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取 url 去掉根域名和文件名后的目录路径
     * @param urlString
     */
    public static String getDirectoryPath(String urlString) {
        if (StringUtils.isEmpty(urlString)) {
            return "";
        }
        String rootDomainPath = getRootDomainPath(urlString);
        if (StringUtils.isEmpty(rootDomainPath)) {
            return "";
        }
        // Example: /aa/bb/page.html?id=1 is cut at the first ? or #, then everything from the last
        // slash is removed, leaving /aa/bb; a URL without a path yields an empty string.
        String rawUrlPath = StringUtils.removeStart(urlString, rootDomainPath);
        int queryIndex = StringUtils.indexOfAny(rawUrlPath, "?#");
        if (queryIndex >= 0) {
            rawUrlPath = StringUtils.substring(rawUrlPath, 0, queryIndex);
        }
        int lastSignIndex = StringUtils.lastIndexOf(rawUrlPath, "/");
        if (lastSignIndex >= 0) {
            return StringUtils.substring(rawUrlPath, 0, lastSignIndex);
        }
        return "";
    }

    /**
     * 获取实际 url 路径
     * @param urlString
     * @return https://host.example:50009/aaa/bbb/page.html?id=1 --> https://host.example:50009/aaa/bbb
     */
    public static String getUrlPath(String urlString) {
        if (StringUtils.isEmpty(urlString)) {
            return urlString;
        }
        return getRootDomainPath(urlString) + getDirectoryPath(urlString);
    }

    /** 是否为相对路劲 */
    public static boolean isRelativeUrlPath(@NonNull String url) {
        // Anything without an http, https or file prefix counts as relative, other schemes
        // included; the check is case-sensitive.
        return !StringUtils.startsWith(url, "http://")
                && !StringUtils.startsWith(url, "https://")
                && !StringUtils.startsWith(url, "file://");
    }

    public static boolean isHttpUrl(@NonNull String url) {
        return StringUtils.startsWith(url, "http://") || StringUtils.startsWith(url, "https://");
    }



}
