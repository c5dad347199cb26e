/*
 * Holds one building record: its own id and name, the community and parent records it belongs to,
 * the person in charge, and a visibility flag. Each getter only returns what its setter last
 * stored, and nothing checks the values, so every field starts null and may stay null.
 */
package com.belrara.entity;

/**
 * 楼栋
 * @FileName HouseBuild
 */
public class HouseBuild {
    /**
     * Boxed, so it is null until a value is set.
     */
    private Integer id;          // id自增
    private String coId;         // 记账主体编号
    private String coName;       // 记账主体名称
    private String cuId;         // 社区编号
    private String cuName;       // 社区名称
    private String hbId;         // 楼栋编号
    private String hbName;       // 楼栋名称
    private String inChargeId;   // 负责人
    private String inChargeName; // 负责人姓名
    private String neId;         // 邻委会id
    private String neName;       // 邻委会名称
    private String stId;         // 街道id
    private String stName;       // 街道名称
    /**
     * Boxed like id; unboxing a null value into an int throws a NullPointerException.
     */
    private Integer isVisible;   // 是否显示（1显示）

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCoId() {
        return coId;
    }

    public void setCoId(String coId) {
        this.coId = coId;
    }

    public String getCoName() {
        return coName;
    }

    public void setCoName(String coName) {
        this.coName = coName;
    }

    public String getCuId() {
        return cuId;
    }

    public void setCuId(String cuId) {
        this.cuId = cuId;
    }

    public String getCuName() {
        return cuName;
    }

    public void setCuName(String cuName) {
        this.cuName = cuName;
    }

    public String getHbId() {
        return hbId;
    }

    public void setHbId(String hbId) {
        this.hbId = hbId;
    }

    public String getHbName() {
        return hbName;
    }

    public void setHbName(String hbName) {
        this.hbName = hbName;
    }

    public String getInChargeId() {
        return inChargeId;
    }

    public void setInChargeId(String inChargeId) {
        this.inChargeId = inChargeId;
    }

    public String getInChargeName() {
        return inChargeName;
    }

    public void setInChargeName(String inChargeName) {
        this.inChargeName = inChargeName;
    }

    public String getNeId() {
        return neId;
    }

    public void setNeId(String neId) {
        this.neId = neId;
    }

    public String getNeName() {
        return neName;
    }

    public void setNeName(String neName) {
        this.neName = neName;
    }

    public String getStId() {
        return stId;
    }

    public void setStId(String stId) {
        this.stId = stId;
    }

    public String getStName() {
        return stName;
    }

    public void setStName(String stName) {
        this.stName = stName;
    }

    /**
     * Returns null when setIsVisible was never called.
     */
    public Integer getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(Integer isVisible) {
        this.isVisible = isVisible;
    }
}
