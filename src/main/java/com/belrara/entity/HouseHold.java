/*
 * Holds one household record as a mutable bean: every field is a boxed type or String that starts
 * as null and is read and written only through its paired getter and setter, with no checks or
 * conversion. The hd-prefixed fields sit beside the bound name and id fields on the same object,
 * and toString renders all of them. No constructor, equals or hashCode is declared, so instances
 * come from the default constructor and compare by identity.
 */
package com.belrara.entity;

/**
 * 本地 HouseHold 实体类
 */

public class HouseHold {
    /**
     * Boxed Integer rather than int, so a record that was never given an id carries null here, and
     * unboxing it, as in int n = h.getId(), throws NullPointerException.
     */
    private Integer id;
    private String hdId;           //用户唯一Id
    private String hdName;         //用户名字
    private String hdIdCard;       //身份证号
    private String hdTel;          //电话号
    /**
     * This flag is an Integer with no range check, so any value, including null, can be stored,
     * and what each value means is not decided in this class; the same holds for every other
     * Integer flag below.
     */
    private Integer hdIsTelCheck;  //是否校验电话号
    private String hdNumber;       //用户编号

    /**
     * hdCuId and the bound cuId are separate fields with no code tying them, so setting one leaves
     * the other unchanged and the two can disagree.
     */
    private String hdCuId;         //所属社区Id
    /**
     * The same applies to hdBuidId and the bound hbId: each keeps whatever its own setter was
     * given.
     */
    private String hdBuidId;       //所属楼栋Id
    private Integer hdLayer;       //第几层
    /**
     * The three amounts are Double and so hold binary floating-point values: adding 0.1 and 0.2
     * gives 0.30000000000000004, and toString prints such digits as they are.
     */
    private Double hdCanReceiveMoney; //已领奖金
    private Double hdEstimateMoney; //预累计奖金
    private Double hdFrozenMoney;   //冻结奖金
    /**
     * Times are stored as Strings and never parsed here, so their format is whatever the caller
     * stored, and comparing two of them compares text, not instants.
     */
    private String hdDateTime;      //注册时间
    private Integer hdState;       //激活状态
    private String hdJoinTime;      //申请时间
    private Integer hdIsPermanent; //是否单位常驻
    private Integer hdIsJoin;        //是否入驾
    private String hdUnitName;   //所属单位名字
    private Integer hdSign;       //是否已签约
    private String hdSignDate;       //签约时间
    private String hdHouseNo;  //房号
    private Integer hdIsPolicy; //是否享受减免政策
    private Integer hdIsGrant;  //是否发放
    private Integer hdIsProposal; //是否有提议者

    //	绑定数据
    private String cuName;  //社区名字
    private String cuId;       //社区ID

    private String hbName;  //楼栋名称
    private String hbId;       //楼栋Id
    private String inChargeName;    //户长
    private String coachName;   //管家名称
    private String inChargeId;    //户长Id
    private Integer hdSettlementType;    //结算方式
    private String hdRemark;  //备注

    /**
     * Like the other flags it has no default, so a freshly built object reports isVisible=null.
     */
    private Integer isVisible;    //是否可见

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, but a null String still
        // prints as 'null' inside quotes: a record with no name shows hdName='null', which reads
        // the same as a name that is the text "null". Every declared field is included, hdIdCard
        // and hdTel among them. The order is not declaration order: hdSettlementType and hdRemark
        // come right after hdIsProposal and before cuName.
        return "HouseHold{" +
                "id=" + id +
                ", hdId='" + hdId + '\'' +
                ", hdName='" + hdName + '\'' +
                ", hdIdCard='" + hdIdCard + '\'' +
                ", hdTel='" + hdTel + '\'' +
                ", hdIsTelCheck=" + hdIsTelCheck +
                ", hdNumber='" + hdNumber + '\'' +
                ", hdCuId='" + hdCuId + '\'' +
                ", hdBuidId='" + hdBuidId + '\'' +
                ", hdLayer=" + hdLayer +
                ", hdCanReceiveMoney=" + hdCanReceiveMoney +
                ", hdEstimateMoney=" + hdEstimateMoney +
                ", hdFrozenMoney=" + hdFrozenMoney +
                ", hdDateTime='" + hdDateTime + '\'' +
                ", hdState=" + hdState +
                ", hdJoinTime='" + hdJoinTime + '\'' +
                ", hdIsPermanent=" + hdIsPermanent +
                ", hdIsJoin=" + hdIsJoin +
                ", hdUnitName='" + hdUnitName + '\'' +
                ", hdSign=" + hdSign +
                ", hdSignDate='" + hdSignDate + '\'' +
                ", hdHouseNo='" + hdHouseNo + '\'' +
                ", hdIsPolicy=" + hdIsPolicy +
                ", hdIsGrant=" + hdIsGrant +
                ", hdIsProposal=" + hdIsProposal +
                ", hdSettlementType=" + hdSettlementType +
                ", hdRemark='" + hdRemark + '\'' +
                ", cuName='" + cuName + '\'' +
                ", cuId='" + cuId + '\'' +
                ", hbName='" + hbName + '\'' +
                ", hbId='" + hbId + '\'' +
                ", inChargeName='" + inChargeName + '\'' +
                ", coachName='" + coachName + '\'' +
                ", inChargeId='" + inChargeId + '\'' +
                ", isVisible=" + isVisible +
                '}';
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getHdId() {
        return hdId;
    }

    public void setHdId(String hdId) {
        this.hdId = hdId;
    }

    public String getHdName() {
        return hdName;
    }

    public void setHdName(String hdName) {
        this.hdName = hdName;
    }

    public String getHdIdCard() {
        return hdIdCard;
    }

    public void setHdIdCard(String hdIdCard) {
        this.hdIdCard = hdIdCard;
    }

    public String getHdTel() {
        return hdTel;
    }

    public void setHdTel(String hdTel) {
        this.hdTel = hdTel;
    }

    public Integer getHdIsTelCheck() {
        return hdIsTelCheck;
    }

    public void setHdIsTelCheck(Integer hdIsTelCheck) {
        this.hdIsTelCheck = hdIsTelCheck;
    }

    public String getHdNumber() {
        return hdNumber;
    }

    public void setHdNumber(String hdNumber) {
        this.hdNumber = hdNumber;
    }

    public String getHdCuId() {
        return hdCuId;
    }

    public void setHdCuId(String hdCuId) {
        this.hdCuId = hdCuId;
    }

    public String getHdBuidId() {
        return hdBuidId;
    }

    public void setHdBuidId(String hdBuidId) {
        this.hdBuidId = hdBuidId;
    }

    public Integer getHdLayer() {
        return hdLayer;
    }

    public void setHdLayer(Integer hdLayer) {
        this.hdLayer = hdLayer;
    }

    /**
     * Returns the stored Double itself; Double is immutable, so a caller cannot change the amount
     * through the returned value and must call the setter instead.
     */
    public Double getHdCanReceiveMoney() {
        return hdCanReceiveMoney;
    }

    public void setHdCanReceiveMoney(Double hdCanReceiveMoney) {
        this.hdCanReceiveMoney = hdCanReceiveMoney;
    }

    public Double getHdEstimateMoney() {
        return hdEstimateMoney;
    }

    public void setHdEstimateMoney(Double hdEstimateMoney) {
        this.hdEstimateMoney = hdEstimateMoney;
    }

    public Double getHdFrozenMoney() {
        return hdFrozenMoney;
    }

    public void setHdFrozenMoney(Double hdFrozenMoney) {
        this.hdFrozenMoney = hdFrozenMoney;
    }

    public String getHdDateTime() {
        return hdDateTime;
    }

    public void setHdDateTime(String hdDateTime) {
        this.hdDateTime = hdDateTime;
    }

    public Integer getHdState() {
        return hdState;
    }

    public void setHdState(Integer hdState) {
        this.hdState = hdState;
    }

    public String getHdJoinTime() {
        return hdJoinTime;
    }

    public void setHdJoinTime(String hdJoinTime) {
        this.hdJoinTime = hdJoinTime;
    }

    public Integer getHdIsPermanent() {
        return hdIsPermanent;
    }

    public void setHdIsPermanent(Integer hdIsPermanent) {
        this.hdIsPermanent = hdIsPermanent;
    }

    public Integer getHdIsJoin() {
        return hdIsJoin;
    }

    public void setHdIsJoin(Integer hdIsJoin) {
        this.hdIsJoin = hdIsJoin;
    }

    public String getHdUnitName() {
        return hdUnitName;
    }

    public void setHdUnitName(String hdUnitName) {
        this.hdUnitName = hdUnitName;
    }

    public Integer getHdSign() {
        return hdSign;
    }

    public void setHdSign(Integer hdSign) {
        this.hdSign = hdSign;
    }

    public String getHdSignDate() {
        return hdSignDate;
    }

    public void setHdSignDate(String hdSignDate) {
        this.hdSignDate = hdSignDate;
    }

    public String getHdHouseNo() {
        return hdHouseNo;
    }

    public void setHdHouseNo(String hdHouseNo) {
        this.hdHouseNo = hdHouseNo;
    }

    public Integer getHdIsPolicy() {
        return hdIsPolicy;
    }

    public void setHdIsPolicy(Integer hdIsPolicy) {
        this.hdIsPolicy = hdIsPolicy;
    }

    public Integer getHdIsGrant() {
        return hdIsGrant;
    }

    public void setHdIsGrant(Integer hdIsGrant) {
        this.hdIsGrant = hdIsGrant;
    }

    public Integer getHdIsProposal() {
        return hdIsProposal;
    }

    public void setHdIsProposal(Integer hdIsProposal) {
        this.hdIsProposal = hdIsProposal;
    }

    public Integer getHdSettlementType() {
        return hdSettlementType;
    }

    public void setHdSettlementType(Integer hdSettlementType) {
        this.hdSettlementType = hdSettlementType;
    }

    public String getHdRemark() {
        return hdRemark;
    }

    public void setHdRemark(String hdRemark) {
        this.hdRemark = hdRemark;
    }

    public String getCuName() {
        return cuName;
    }

    public void setCuName(String cuName) {
        this.cuName = cuName;
    }

    public String getCuId() {
        return cuId;
    }

    public void setCuId(String cuId) {
        this.cuId = cuId;
    }

    public String getHbName() {
        return hbName;
    }

    public void setHbName(String hbName) {
        this.hbName = hbName;
    }

    public String getHbId() {
        return hbId;
    }

    public void setHbId(String hbId) {
        this.hbId = hbId;
    }

    public String getInChargeName() {
        return inChargeName;
    }

    public void setInChargeName(String inChargeName) {
        this.inChargeName = inChargeName;
    }

    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public String getInChargeId() {
        return inChargeId;
    }

    public void setInChargeId(String inChargeId) {
        this.inChargeId = inChargeId;
    }

    /**
     * The getter takes its name from the field isVisible, so under bean naming rules the property
     * is called isVisible, not visible.
     */
    public Integer getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(Integer isVisible) {
        this.isVisible = isVisible;
    }
}
