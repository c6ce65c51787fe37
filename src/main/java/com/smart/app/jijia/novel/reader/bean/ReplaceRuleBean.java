/*
 * Holds a replace rule's id, its on/off flag and its position in the rule order. All three fields
 * are boxed, so each may be null, and each getter returns whatever the constructor or the matching
 * setter last stored, unchecked.
 */
package com.smart.app.jijia.novel.reader.bean;

/**
 * Text replace rule. Rules are read in serialNumber order; only enabled ones are applied.
 */
public class ReplaceRuleBean {
    private Long id;
    private Boolean enable;
    private Integer serialNumber;

    public ReplaceRuleBean(Long id, Boolean enable, Integer serialNumber) {
        this.id = id;
        this.enable = enable;
        this.serialNumber = serialNumber;
    }

    public Long getId() {
        return id;
    }

    public Boolean getEnable() {
        return enable;
    }

    public Integer getSerialNumber() {
        return serialNumber;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setSerialNumber(Integer serialNumber) {
        this.serialNumber = serialNumber;
    }
}
