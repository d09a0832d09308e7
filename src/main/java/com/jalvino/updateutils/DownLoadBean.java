package com.jalvino.updateutils;

import java.io.Serializable;

/**
 * 下载任务：地址、保存目录、文件名和通知标题，作为Intent的"download"传给UpdateService
 */
public class DownLoadBean implements Serializable {
    /**
     * All four fields start null, so callers fill them through the setters before the bean goes
     * into the Intent.
     */
    private String downUrl;
    private String folder;
    private String fileName;
    private String title;

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
