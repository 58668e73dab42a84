/*
 * Resolves relative links against a base URL by string handling alone. getRootDomainPath extracts
 * the scheme, host and optional port with java.net.URL. getDirectoryPath strips that root, any
 * query or fragment, and the last path segment. getRelativePath then joins the root, the directory
 * adjusted for leading ./ and ../ prefixes, and the rest of the link.
 */
package com.solvino.market.appcontainer.util;

import java.net.URL;

import org.apache.commons.lang3.StringUtils;

/**
 * 用于url的处理
 */
public class URLHelper {

    /**处理dir的相对路径**/
    private final static String SIGN_PARENT_DIRECTORY = "../";
    /**处理dir的相对路径**/
    private final static String SIGN_ROOT_DIRECTORY = "/";
    /**处理dir的相对路径**/
    private final static String SIGN_CURRENT_DIRECTORY = "./";

    /**
     * 获取一个相对根路径的url
     * parentUrl 根路径url，必须带http、file等开头，例如http://localhost/
     * url 要获取的相对路径url，例如/image/pig.png,  ../icon/fish.png
     */
    public static String getRelativePath(String parentUrl, String url){
        //将路径中的双斜杠替换为单斜杠
        url = StringUtils.replace(url, "//", "/");
        // The directory is taken from the original parentUrl, so with a trailing slash the last
        // segment of parentUrl is kept as a directory.
        String dirUrl = parentUrl;
        if (StringUtils.endsWith(parentUrl, "/")){
            parentUrl = StringUtils.removeEnd(parentUrl, "/");
        }
        //获取根路径
        String rootDir =  getRootDomainPath(parentUrl);
        if (StringUtils.startsWith(url, SIGN_ROOT_DIRECTORY)){
            return rootDir + url;
        }
        String dir = getDirectoryPath(dirUrl);
        while (StringUtils.startsWithAny(url, SIGN_CURRENT_DIRECTORY, SIGN_PARENT_DIRECTORY)){
            if (StringUtils.startsWith(url, SIGN_CURRENT_DIRECTORY)){
                url = StringUtils.removeStart(url, SIGN_CURRENT_DIRECTORY);
            } else if (StringUtils.startsWith(url, SIGN_PARENT_DIRECTORY)){
                url = StringUtils.removeStart(url, SIGN_PARENT_DIRECTORY);
                dir = StringUtils.substring(dir, 0, StringUtils.lastIndexOf(dir, "/"));
            }
        }
        return rootDir + dir + (StringUtils.endsWith(dir, "/") ? "" : "/") + url;
    }

    /**
     * 获取url的根路径, 例如: http://localhost, http://localhost:4200
     */
    public static String getRootDomainPath(String url){
        try {
            URL urlObj = new URL(url);
            // getPort is -1 when the URL names no port, so the port is appended only when it is
            // written explicitly; an unparsable URL yields an empty string.
            return urlObj.getPort() < 0 ? urlObj.getProtocol() + "://" + urlObj.getHost() : urlObj.getProtocol() + "://" + urlObj.getHost() + ":" + urlObj.getPort();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取url的目录部分, start with '/', end without '/', example: http://localhost:8080/a/b/c/d, return: /a/b/c
     */
    public static String getDirectoryPath(String url){
        if (StringUtils.isEmpty(url)){
            return "";
        }
        String rootPath = getRootDomainPath(url);
        if (StringUtils.isEmpty(rootPath)){
            return "";
        }
        String dir = StringUtils.removeStart(url, rootPath);
        // The query or fragment is cut first so that a slash inside it cannot be taken as the last
        // directory separator.
        int queryIndex = StringUtils.indexOfAny(dir, "?#");
        if (queryIndex >= 0){
            dir = StringUtils.substring(dir, 0, queryIndex);
        }
        int index = StringUtils.lastIndexOf(dir, "/");
        if (index >= 0){
            return StringUtils.substring(dir, 0, index);
        }
        return "";
    }

    /**
     * 获取url的根路径加目录部分
     */
    public static String getUrlPath(String url){
        if (StringUtils.isEmpty(url)){
            return url;
        }
        return getRootDomainPath(url) + getDirectoryPath(url);
    }

}
