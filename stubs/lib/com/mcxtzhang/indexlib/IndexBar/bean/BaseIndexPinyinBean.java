// Stands in for IndexBar (com.mcxtzhang.indexlib), written from the app's calls.
package com.mcxtzhang.indexlib.IndexBar.bean;

/**
 * An item the IndexBar sorts: getTarget is the text to index; the bar fills in its pinyin and tag.
 */
public abstract class BaseIndexPinyinBean {

    private transient String baseIndexPinyin;
    private transient String baseIndexTag;

    public abstract String getTarget();

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    /**
     * The upper-case initial, "A" to "Z", or "#" for anything else.
     */
    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }
}
