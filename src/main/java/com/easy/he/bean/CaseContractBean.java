package com.easy.he.bean;

import java.io.Serializable;

/**
 * A contract file of a case; filePath is the server path, or a local path before upload.
 */
public class CaseContractBean implements Serializable {

    private String id;
    private String fileName;
    private String filePath;
    private long fileSize;
    private long updatedAt;

    public String getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }
}
