/*
 * A flat mutable record that puts a resident's details (the hd fields), copied community,
 * box-label and inspector names, and one inspection task's state (the it fields) into a single
 * object. It has a getter and setter for each field and a toString. No method derives one field
 * from another or checks a value, so consistency between repeated identifiers such as hdCuId and
 * cuId depends entirely on the code that fills it. Flags are boxed Integer codes rather than
 * booleans, and money and reward amounts are Double.
 */
package com.belrara.entity;

public class HoldInspects {
    /**
     * Null on a freshly built object, like every boxed field here; unboxing any of them in a
     * caller before it is set throws a NullPointerException.
     */
    private Integer id;                // id自增
    private String hdId;               // uuid
    private String hdName;             // 居民姓名
    /**
     * hdIdCard and hdTel are kept as String, which preserves leading zeros and any letters. No
     * format check happens when they are set.
     */
    private String hdIdCard;           // 身份证号
    private String hdTel;              // 联系方式
    private Integer hdIsTelCheck;      // 是否登记(0否 1是)
    private String hdNumber;           // 编号
    /**
     * Both hdCuId and the later cuId hold a community identifier, and they are set independently;
     * nothing here keeps them equal.
     */
    private String hdCuId;             // 社区id
    private String hdBuidId;           // 幢id
    private Integer hdLayer;           // 生活垃圾楼层
    /**
     * The three money fields are Double, so sums of yuan amounts can carry binary rounding error;
     * for example, 0.1 + 0.2 gives 0.30000000000000004. The setters store values exactly as
     * passed, without rounding to two decimals.
     */
    private Double hdCanReceiveMoney;   // 可获得收入(元)
    private Double hdEstimateMoney;     // 预估收入(元)
    private Double hdFrozenMoney;       // 冻结金额(元)
    /**
     * This field, hdJoinTime, hdSignDate and itInspectTime are plain Strings with no parsing.
     * Comparing them orders text, which matches time order only when all writers use one
     * fixed-width format.
     */
    private String hdDateTime;         // 时间
    /**
     * Deletion is recorded as a flag value rather than by dropping the object, and nothing in this
     * class filters on it, so readers must check it themselves.
     */
    private Integer hdState;           // 是否删除(0否 1是)
    private String hdJoinTime;          // 入村时间
    private Integer hdIsPermanent;      // 是否常住人口
    /**
     * hdIsJoin and hdUnitName are set independently, so a unit name can be present while the flag
     * says there is none, or the reverse.
     */
    private Integer hdIsJoin;           // 是否有工作单位
    private String hdUnitName;          // 工作单位名称
    /**
     * Setting hdSign does not touch hdSignDate, so a signed flag with a null date, or a date with
     * an unsigned flag, can occur.
     */
    private Integer hdSign;             // 是否签约
    private String hdSignDate;          // 签约时间
    private String hdHouseNo;           // 房证号
    private Integer hdIsPolicy;         // 政策跳转
    private Integer hdIsGrant;          // 是否发证（0否1是）
    /**
     * The polarity is the reverse of the neighbouring flags: 0 means the household has an
     * objection and 1 means it has none. Reading 1 as yes inverts the meaning.
     */
    private Integer hdIsProposal;       // 对户有无意见（0有 1无）
    /**
     * Code 2 means both channels rather than a third one. A test for WeChat settlement must
     * therefore accept 0 or 2, and a test for Alipay must accept 1 or 2.
     */
    private Integer hdSettlementType;   // 结算方式0微信 1支付宝 2两者
    private String hdRemark;            // 备注
    /**
     * From here to inChargeId, the names and ids are plain copies held in this object, not
     * lookups. They keep whatever value was set, even if the source record later changes.
     */
    private String cuName;              // 社区名称
    private String cuId;                // 社区编号
    private String hbName;              // 盒标编号
    private String hbId;                // 盒标ID
    private String inChargeName;        // 社区巡查者名称
    private String coachName;           // 专干名称
    private String inChargeId;          // 社区巡查者id
    /**
     * There is only one set of task fields per object, so one object carries the data for at most
     * one inspection task.
     */
    private String itId;                // 任务id
    private String itUId;               // 巡查记录id
    private String itUiId;              // 巡查层记录id
    private String itTkId;              // 任务层id
    private String itHdId;              // 巡查人员id
    private String itTrashId;           // 垃圾id
    private String itInspectTime;        // 巡查时间
    private String itBelowGrade;         // 当前品位
    private String itRemark;            // 巡查备注
    /**
     * The codes are not in quality order (0 poor, 1 excellent, 2 good, 3 medium). A numeric
     * comparison such as itCheckClient > 1 picks good and medium, not the better ratings, so map
     * each code explicitly.
     */
    private Integer itCheckClient;      // 巡查体验（0差 1优 2良 3中）
    private String itGeogra;            // 巡查地点
    /**
     * The listed codes run from -1 to 4 and skip 0, but setItState accepts any Integer. Under the
     * listed codes, a test such as itState >= 2 selects inspected, completed and over-grade (2, 3
     * and 4), but it does not hold for values outside that list.
     */
    private Integer itState;            // 任务完成状态（-1本月未完成任务 1未巡查(默认) 2已巡查 3已完善 4超品位）
    /**
     * The two-decimal limit is not enforced by setItTaskReward. A value such as 1.005 is stored as
     * the nearest double, so any rounding to cents must happen in the caller.
     */
    private Double itTaskReward;        // 任务奖励（小数点后最多两位）
    private Integer itIsOk;             // 是否有盒标盒子（0无 1有）
    /**
     * In Community.isVisible the listed meaning is 0 for shown, but here it is 1 for shown, so the
     * same number means opposite things in the two classes.
     */
    private Integer isVisible;          // 是否显示(0否 1是）
    private Integer itSync;             // 是否同步(0否 1是)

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

    public String getItId() {
        return itId;
    }

    public void setItId(String itId) {
        this.itId = itId;
    }

    public String getItUId() {
        return itUId;
    }

    public void setItUId(String itUId) {
        this.itUId = itUId;
    }

    public String getItUiId() {
        return itUiId;
    }

    public void setItUiId(String itUiId) {
        this.itUiId = itUiId;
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

    public Integer getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(Integer isVisible) {
        this.isVisible = isVisible;
    }

    public Integer getItSync() {
        return itSync;
    }

    public void setItSync(Integer itSync) {
        this.itSync = itSync;
    }

    /**
     * Dumps all fields in declaration order, including hdIdCard and hdTel. Strings are wrapped in
     * literal quotes, so a null one prints as hdName='null', while numeric fields print bare, for
     * example itState=null.
     */
    @Override
    public String toString() {
        // Double fields print through Double.toString. A value of 12.5 appears as 12.5, but
        // 10000000.0 or more switches to scientific notation, so hdCanReceiveMoney=10000000.0
        // prints as 1.0E7.
        return "HoldInspects{" +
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
                ", isVisible=" + isVisible +
                ", itSync=" + itSync +
                '}';
    }
}
