/*
 * Holds the three values of an update check, filled one by one through the setters; version and
 * url can be read back, while description has only a setter here.
 */
package com.sms.nationpartbuild.bean;

/**
 * The server's version.xml: latest version name, package url and description.
 */
public class UpdataInfo {
    private String version;
    private String url;
    private String description;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
