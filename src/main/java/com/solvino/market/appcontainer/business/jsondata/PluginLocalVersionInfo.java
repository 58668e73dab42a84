/*
 * Plain holder for a locally stored plugin's name, description, id, version and author.
 */
package com.solvino.market.appcontainer.business.jsondata;

public class PluginLocalVersionInfo {
    public String name;
    public String description;
    public String appid;
    public String version;
    public String author;
}
