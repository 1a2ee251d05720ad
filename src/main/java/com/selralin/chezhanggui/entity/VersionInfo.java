/*
 * Read-only holder for an integer version number and a download URL.
 */
package com.selralin.chezhanggui.entity;

/**
 * 版本更新信息：最新版本号及安装包地址
 */
public class VersionInfo {

    private int version;
    private String url;

    public int getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
