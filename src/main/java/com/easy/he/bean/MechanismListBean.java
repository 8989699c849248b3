/*
 * Serializable entry of a mechanism list. Instances are built through the three-argument
 * constructor from mechanismId, merchanismPid and mechanismName. The other fields are filled only
 * by setters. Because the only constructor takes arguments, Java supplies no no-argument
 * constructor for this class.
 */
package com.easy.he.bean;

import java.io.Serializable;

/**
 * 产学研-机构列表
 */
public class MechanismListBean implements Serializable {

    /**
     * children is typed Object, so callers must check or cast its runtime type before use. It is
     * null unless setChildren is called.
     */
    private Object children;
    private String id;
    private int  isDeleted;
    private String label;
    private String mechanismId;
    private String mechanismName;
    private String merchanismPid;

    /**
     * The constructor sets only these three fields; id, label and children stay null and isDeleted
     * stays 0.
     */
    public MechanismListBean(String mechanismId, String merchanismPid, String mechanismName){
        this.mechanismId = mechanismId;
        this.merchanismPid = merchanismPid;
        this.mechanismName = mechanismName;
    }

    public Object getChildren() {
        return children;
    }

    public String getId() {
        return id;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public String getLabel() {
        return label;
    }

    public String getMechanismId() {
        return mechanismId;
    }

    public String getMechanismName() {
        return mechanismName;
    }

    public String getMerchanismPid() {
        return merchanismPid;
    }

    public void setChildren(Object children) {
        this.children = children;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMechanismId(String mechanismId) {
        this.mechanismId = mechanismId;
    }

    public void setMechanismName(String mechanismName) {
        this.mechanismName = mechanismName;
    }

    public void setMerchanismPid(String merchanismPid) {
        this.merchanismPid = merchanismPid;
    }
}
