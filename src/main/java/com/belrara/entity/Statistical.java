/*
 * Carries a set of household counts plus unit, community and building totals as a mutable bean,
 * each value a separate field read and set through its own accessor. No code here derives one
 * count from another, so pairs such as serveHolds and notServeHolds, or inspectHolds and
 * notInspectHolds, hold whatever each setter received and need not add up to holds. equals and
 * hashCode are not declared, so instances compare by identity.
 */
package com.belrara.entity;

/**
 * 本地 Statistical 实体类
 */

public class Statistical {
    private Integer id;
    /**
     * Every count is an Integer, so a count that was never filled is null rather than 0, and
     * adding counts after unboxing throws NullPointerException at the first null.
     */
    private Integer holds;          //总累计户数
    private Integer signHolds;      //签约累计户数
    private Integer joinHolds;      //累计入驾户数
    private Integer serveHolds;     //服务中户数
    private Integer notServeHolds;  //未上门户数
    private Integer qualifiedHolds; //累计合规户数
    private Integer failedHolds;    //累计不合规户数
    private Integer inspectHolds;   //已督导户数
    private Integer notInspectHolds; //未督导户数
    /**
     * unitName and hbName are the only String fields and the only ones toString wraps in quotes.
     */
    private String unitName;        //单位名称

    /**
     * comNum, hbNum and hdNum are independent of holds and the other household counts; nothing
     * here compares hdNum with holds.
     */
    private Integer comNum;        //所属小区数量
    private Integer hbNum;        //楼栋数量
    private Integer hdNum;        //户数
    private String hbName;      //楼栋名称


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getHolds() {
        return holds;
    }

    public void setHolds(Integer holds) {
        this.holds = holds;
    }

    public Integer getSignHolds() {
        return signHolds;
    }

    public void setSignHolds(Integer signHolds) {
        this.signHolds = signHolds;
    }

    public Integer getJoinHolds() {
        return joinHolds;
    }

    public void setJoinHolds(Integer joinHolds) {
        this.joinHolds = joinHolds;
    }

    public Integer getServeHolds() {
        return serveHolds;
    }

    public void setServeHolds(Integer serveHolds) {
        this.serveHolds = serveHolds;
    }

    public Integer getQualifiedHolds() {
        return qualifiedHolds;
    }

    public void setQualifiedHolds(Integer qualifiedHolds) {
        this.qualifiedHolds = qualifiedHolds;
    }

    public Integer getInspectHolds() {
        return inspectHolds;
    }

    public void setInspectHolds(Integer inspectHolds) {
        this.inspectHolds = inspectHolds;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public Integer getComNum() {
        return comNum;
    }

    public void setComNum(Integer comNum) {
        this.comNum = comNum;
    }

    public Integer getHbNum() {
        return hbNum;
    }

    public void setHbNum(Integer hbNum) {
        this.hbNum = hbNum;
    }

    public Integer getHdNum() {
        return hdNum;
    }

    public void setHdNum(Integer hdNum) {
        this.hdNum = hdNum;
    }

    public Integer getNotServeHolds() {
        return notServeHolds;
    }

    public void setNotServeHolds(Integer notServeHolds) {
        this.notServeHolds = notServeHolds;
    }

    public Integer getFailedHolds() {
        return failedHolds;
    }

    public void setFailedHolds(Integer failedHolds) {
        this.failedHolds = failedHolds;
    }

    public String getHbName() {
        return hbName;
    }

    public void setHbName(String hbName) {
        this.hbName = hbName;
    }

    public Integer getNotInspectHolds() {
        return notInspectHolds;
    }

    public void setNotInspectHolds(Integer notInspectHolds) {
        this.notInspectHolds = notInspectHolds;
    }

    @Override
    public String toString() {
        // Output follows field declaration order: an object with only holds set to 12 prints
        // Statistical{id=null, holds=12, signHolds=null, and so on through hbName='null'}.
        return "Statistical{" +
                "id=" + id +
                ", holds=" + holds +
                ", signHolds=" + signHolds +
                ", joinHolds=" + joinHolds +
                ", serveHolds=" + serveHolds +
                ", notServeHolds=" + notServeHolds +
                ", qualifiedHolds=" + qualifiedHolds +
                ", failedHolds=" + failedHolds +
                ", inspectHolds=" + inspectHolds +
                ", notInspectHolds=" + notInspectHolds +
                ", unitName='" + unitName + '\'' +
                ", comNum=" + comNum +
                ", hbNum=" + hbNum +
                ", hdNum=" + hdNum +
                ", hbName='" + hbName + '\'' +
                '}';
    }
}
