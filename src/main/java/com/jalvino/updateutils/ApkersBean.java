/*
 * Holds the package name, version code and download URL parsed from the update response.
 */
package com.jalvino.updateutils;

public class ApkersBean{
    @RequestField(reqField = "package")
    public String packageName;//包名
    @RequestField(reqField = "version")
    public int versionCode;//版本号
    @RequestField(reqField = "url")
    public String url;//下载地址
}
