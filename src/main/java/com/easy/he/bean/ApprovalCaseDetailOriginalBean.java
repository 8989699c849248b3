/*
 * Holds one raw section as a serializable object, made of a title and its list of
 * ApprovalCaseDetailInfoOriginalBean items. It is the unprocessed counterpart of
 * ApprovalCaseDetailBean's title and info list.
 */
package com.easy.he.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 封装原始数据
 */
public class ApprovalCaseDetailOriginalBean implements Serializable {

    /**
     * Stored by reference and may be null; getData does not create an empty list.
     */
    private List<ApprovalCaseDetailInfoOriginalBean> data;
    private String title;

    public List<ApprovalCaseDetailInfoOriginalBean> getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public void setData(List<ApprovalCaseDetailInfoOriginalBean> data) {
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
