/*
 * Holds one error log entry as ten private fields, each with a getter and setter, plus a toString;
 * nothing is computed or validated. Apart from id and errSync, every field is a String, including
 * the time and the parameter list. Their formatting is therefore left entirely to whoever fills
 * the object.
 */
package com.belrara.entity;

/**
 * 错误记录表
 * @FileName ErrorOBJ
 */
public class ErrorOBJ {
    private Integer id;         // id自增
    private String errID;       // 识别码
    private String errCode;     // 错误码
    private String errMsg;      // 错误信息
    private String errParams;   // 参数列表
    private String errMethod;   // 方法
    /**
     * Stored as text with no parsing. Ordering entries by this field compares strings, which
     * matches time order only if every writer uses the same fixed-width format.
     */
    private String errTime;     // 记录时间
    private String errPhone;    // 手机识别
    private String errUID;      // 登录用户
    /**
     * An Integer rather than a boolean, so it is null on a new object. setErrSync accepts any
     * integer, not only the 0 and 1 listed.
     */
    private Integer errSync;    // 是否上传（0-否 1-是）


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getErrID() {
        return errID;
    }

    public void setErrID(String errID) {
        this.errID = errID;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getErrParams() {
        return errParams;
    }

    public void setErrParams(String errParams) {
        this.errParams = errParams;
    }

    public String getErrMethod() {
        return errMethod;
    }

    public void setErrMethod(String errMethod) {
        this.errMethod = errMethod;
    }

    public String getErrTime() {
        return errTime;
    }

    public void setErrTime(String errTime) {
        this.errTime = errTime;
    }

    public String getErrPhone() {
        return errPhone;
    }

    public void setErrPhone(String errPhone) {
        this.errPhone = errPhone;
    }

    public String getErrUID() {
        return errUID;
    }

    public void setErrUID(String errUID) {
        this.errUID = errUID;
    }

    public Integer getErrSync() {
        return errSync;
    }

    public void setErrSync(Integer errSync) {
        this.errSync = errSync;
    }

    /**
     * Prints the fields in declaration order. Strings appear quoted even when null, for example
     * errMsg='null', while id and errSync appear bare, for example errSync=0.
     */
    @Override
    public String toString() {
        return "ErrorOBJ{" +
                "id=" + id +
                ", errID='" + errID + '\'' +
                ", errCode='" + errCode + '\'' +
                ", errMsg='" + errMsg + '\'' +
                ", errParams='" + errParams + '\'' +
                ", errMethod='" + errMethod + '\'' +
                ", errTime='" + errTime + '\'' +
                ", errPhone='" + errPhone + '\'' +
                ", errUID='" + errUID + '\'' +
                ", errSync=" + errSync +
                '}';
    }
}
