/*
 * A mutable data holder for one community record: twenty private fields, each with its own getter
 * and setter, plus a toString that prints all of them. No method computes or checks anything, so
 * any value, including null, is stored exactly as given. Keeping the paired id and name fields
 * (coId/coName, cuId/cuName, neId/neName, stId/stName, inChargeId/inChargeName) consistent is left
 * to the code that fills the object.
 */
package com.belrara.entity;

/**
 * 社区
 * @FileName Community
 */
public class Community {
    /**
     * A boxed Integer, so a freshly constructed object holds null here; a caller that unboxes it
     * to int before it is set gets a NullPointerException.
     */
    private Integer id;         // id自增
    private String coId;        // 记账主体编号
    private String coName;      // 记账主体名称
    private String cuId;        // 社区编号
    private String cuName;      // 社区名称
    private String inChargeId;  // 负责人
    private String inChargeName;    // 负责人姓名
    private String neId;        // 邻委会id
    private String neName;      // 邻委会名称
    private String stId;        // 街道id
    private String stName;      // 街道名称
    /**
     * setIsVisible stores any Integer unchanged, including null or values other than 0 and 1, so
     * readers must decide how to treat such values.
     */
    private Integer isVisible;  // 是否显示（0显示 1隐藏）
    /**
     * The counters from here to toolNumber are independent boxed values, and nothing in this class
     * keeps, for example, signedNum no greater than houseNum. A ratio such as signedNum / houseNum
     * computed elsewhere must therefore guard against both null and zero.
     */
    private Integer houseNum;   // 总户数
    private Integer participateNum; // 已登录数
    private Integer signedNum;  // 已签约数
    private Integer inspectedNum;   // 已巡查数
    private Integer serveNum;       // 已服务数
    private Integer accuracyNum;    // 已完善数
    private Integer hbNum;      // 盒标总数
    private Integer toolNumber; // 工具总数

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

    public Integer getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(Integer isVisible) {
        this.isVisible = isVisible;
    }

    public Integer getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(Integer houseNum) {
        this.houseNum = houseNum;
    }

    public Integer getParticipateNum() {
        return participateNum;
    }

    public void setParticipateNum(Integer participateNum) {
        this.participateNum = participateNum;
    }

    public Integer getSignedNum() {
        return signedNum;
    }

    public void setSignedNum(Integer signedNum) {
        this.signedNum = signedNum;
    }

    public Integer getInspectedNum() {
        return inspectedNum;
    }

    public void setInspectedNum(Integer inspectedNum) {
        this.inspectedNum = inspectedNum;
    }

    public Integer getServeNum() {
        return serveNum;
    }

    public void setServeNum(Integer serveNum) {
        this.serveNum = serveNum;
    }

    public Integer getAccuracyNum() {
        return accuracyNum;
    }

    public void setAccuracyNum(Integer accuracyNum) {
        this.accuracyNum = accuracyNum;
    }

    public Integer getHbNum() {
        return hbNum;
    }

    public void setHbNum(Integer hbNum) {
        this.hbNum = hbNum;
    }

    public Integer getToolNumber() {
        return toolNumber;
    }

    public void setToolNumber(Integer toolNumber) {
        this.toolNumber = toolNumber;
    }

    /**
     * Builds a one-line dump in declaration order, with String fields wrapped in single quotes and
     * Integer fields printed bare.
     */
    @Override
    public String toString() {
        // Because the quotes are literal, a null String prints as coName='null', which looks the
        // same as the text null, while a null Integer prints as houseNum=null. For example, with
        // id 5, cuName set to A and nothing else set, the output starts Community{id=5,
        // coId='null', coName='null', cuId='null', cuName='A', and continues the same way.
        return "Community{" +
                "id=" + id +
                ", coId='" + coId + '\'' +
                ", coName='" + coName + '\'' +
                ", cuId='" + cuId + '\'' +
                ", cuName='" + cuName + '\'' +
                ", inChargeId='" + inChargeId + '\'' +
                ", inChargeName='" + inChargeName + '\'' +
                ", neId='" + neId + '\'' +
                ", neName='" + neName + '\'' +
                ", stId='" + stId + '\'' +
                ", stName='" + stName + '\'' +
                ", isVisible=" + isVisible +
                ", houseNum=" + houseNum +
                ", participateNum=" + participateNum +
                ", signedNum=" + signedNum +
                ", inspectedNum=" + inspectedNum +
                ", serveNum=" + serveNum +
                ", accuracyNum=" + accuracyNum +
                ", hbNum=" + hbNum +
                ", toolNumber=" + toolNumber +
                '}';
    }
}
