/*
 * Holds one inspection record as a mutable bean whose fields start as null and are read and set
 * only through paired getters and setters, with no validation, conversion or cross-field check.
 * equals and hashCode are not declared, so two records with the same itId are still different
 * objects to a HashSet or to List.contains.
 */
package com.belrara.entity;

/**
 * 本地 Inspect 实体类
 */

public class Inspect {
    private Integer id;
    private String itId;        //督导Id
    /**
     * itUId and itUiId differ only in the case of one letter and are independent fields with their
     * own accessors, getItUId and getItUiId, so passing a value to the wrong one still compiles.
     */
    private String itUId;       //用户Id
    private String itUiId;      //巡检点Id
    private String itTkId;      //巡检器Id
    /**
     * Stored as a plain String; no code here links it to any HouseHold object.
     */
    private String itHdId;     //hdId
    private String itTrashId; //清运ID
    /**
     * A String that is never parsed here, so its format is whatever the caller stored.
     */
    private String itInspectTime; //巡检时间
    /**
     * Kept as a String rather than a number, so comparing two values compares text.
     */
    private String itBelowGrade; //低于级别
    private String itRemark;      //添加备注
    private Integer itCheckClient;//检查端
    private String itGeogra; //定位
    private Integer itState;       //督导状态
    /**
     * A Double, so a reward such as 0.1 is stored as the nearest binary value and repeated sums
     * can drift in the last digits.
     */
    private Double itTaskReward;   //任务奖励

    /**
     * Both flags are boxed Integers with no default: a new Inspect returns null from getItIsOk and
     * getItSync, and assigning that to an int throws NullPointerException.
     */
    private Integer itIsOk;         //是否合规
    private Integer itSync;         //是否同步

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getItUId() {
        return itUId;
    }

    public void setItUId(String itUId) {
        this.itUId = itUId;
    }

    public String getItTkId() {
        return itTkId;
    }

    public void setItTkId(String itTkId) {
        this.itTkId = itTkId;
    }

    public String getItHdId() {
        return itHdId;
    }

    public void setItHdId(String itHdId) {
        this.itHdId = itHdId;
    }

    public String getItTrashId() {
        return itTrashId;
    }

    public void setItTrashId(String itTrashId) {
        this.itTrashId = itTrashId;
    }

    public String getItInspectTime() {
        return itInspectTime;
    }

    public void setItInspectTime(String itInspectTime) {
        this.itInspectTime = itInspectTime;
    }

    public String getItBelowGrade() {
        return itBelowGrade;
    }

    public void setItBelowGrade(String itBelowGrade) {
        this.itBelowGrade = itBelowGrade;
    }

    public String getItRemark() {
        return itRemark;
    }

    public void setItRemark(String itRemark) {
        this.itRemark = itRemark;
    }

    public Integer getItCheckClient() {
        return itCheckClient;
    }

    public void setItCheckClient(Integer itCheckClient) {
        this.itCheckClient = itCheckClient;
    }

    public String getItGeogra() {
        return itGeogra;
    }

    public void setItGeogra(String itGeogra) {
        this.itGeogra = itGeogra;
    }

    public Integer getItState() {
        return itState;
    }

    public void setItState(Integer itState) {
        this.itState = itState;
    }

    public Double getItTaskReward() {
        return itTaskReward;
    }

    public void setItTaskReward(Double itTaskReward) {
        this.itTaskReward = itTaskReward;
    }

    public Integer getItIsOk() {
        return itIsOk;
    }

    public void setItIsOk(Integer itIsOk) {
        this.itIsOk = itIsOk;
    }

    public Integer getItSync() {
        return itSync;
    }

    public void setItSync(Integer itSync) {
        this.itSync = itSync;
    }

    public String getItId() {
        return itId;
    }

    public void setItId(String itId) {
        this.itId = itId;
    }

    public String getItUiId() {
        return itUiId;
    }

    public void setItUiId(String itUiId) {
        this.itUiId = itUiId;
    }

    @Override
    public String toString() {
        // Fields print in declaration order; unset Strings show inside quotes, as itRemark='null',
        // while unset numbers show bare, as itState=null.
        return "Inspect{" +
                "id=" + id +
                ", itId='" + itId + '\'' +
                ", itUId='" + itUId + '\'' +
                ", itUiId='" + itUiId + '\'' +
                ", itTkId='" + itTkId + '\'' +
                ", itHdId='" + itHdId + '\'' +
                ", itTrashId='" + itTrashId + '\'' +
                ", itInspectTime='" + itInspectTime + '\'' +
                ", itBelowGrade='" + itBelowGrade + '\'' +
                ", itRemark='" + itRemark + '\'' +
                ", itCheckClient=" + itCheckClient +
                ", itGeogra='" + itGeogra + '\'' +
                ", itState=" + itState +
                ", itTaskReward=" + itTaskReward +
                ", itIsOk=" + itIsOk +
                ", itSync=" + itSync +
                '}';
    }
}
