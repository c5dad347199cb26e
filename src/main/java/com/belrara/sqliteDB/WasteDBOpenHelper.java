/*
 * Creates the app's local SQLite database and its five tables, which hold communities, buildings,
 * households, inspection records and error reports. SQLiteOpenHelper opens or creates the file on
 * first access and calls onCreate only when the file does not exist yet, so the schema below
 * applies to fresh installs; the version number passed to it decides when onUpgrade runs instead.
 * Every table has its own autoincrement id next to a text column for the server-side id, so local
 * rows and server records are keyed separately. No table references another by foreign key; links
 * such as a household's building or community are plain text id columns.
 */
package com.belrara.sqliteDB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WasteDBOpenHelper extends SQLiteOpenHelper{

    /**
     * Passed to the superclass in the constructor. SQLiteOpenHelper stores it in the database file
     * and calls onUpgrade when an existing file carries a lower number, so raising it is how
     * schema changes reach installed copies.
     */
    private static int DB_VERSION = 1;
    /**
     * This is the file name inside the app's private databases directory; renaming it would open a
     * new, empty database instead of the existing one.
     */
    private static final String DB_NAME="wasterTest.db";

    /**
     * Table names are public constants so code outside the helper can build queries against the
     * same names that onCreate uses.
     */
    public static final String COMMUNITY_TABLE ="community_table";
    public static final String HOUSEBUILD_TABLE ="houseBuild_table";
    public static final String HOUSEHOLD_TABLE ="houseHold_table";  //保存用户信息
    public static final String INSPECT_TABLE ="inspect_table";  //保存巡检信息
    public static final String ERROR_TABLE ="error_table";  //保存出错信息
    /**
     * The constructor does not open the file; creation and onCreate happen on the first
     * getWritableDatabase or getReadableDatabase call.
     */
    public WasteDBOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * SQLiteOpenHelper runs this inside a transaction, so if any statement throws, none of the
     * five tables is kept and onCreate runs again on the next open.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // SQLite has no boolean type, so yes/no fields such as error_sync are stored as integer
        // columns. Times such as error_time are text because SQLite has no separate date type.
        String errorTable = "create table if not exists "+
                ERROR_TABLE +
                " (id integer primary key autoincrement, error_id text," +  //后台id
                " error_code text," +                                       //错误代码
                " error_msg text," +                                        //错误信息
                " error_param text," +                                      //错误参数
                " error_method text," +                                     //错误方法
                " error_time text," +                                       //错误时间
                " error_phone text," +                                      //手机信息
                " error_uId text," +                                        //用户id
                " error_sync integer)";                                     //是否已处理

        //保存小区列表
        String communityTable = "create table if not exists "+
                COMMUNITY_TABLE +
                " (id integer primary key autoincrement, co_id text," +                         //后台id
                " co_name text," +                                                              //小区名字
                " cu_id text," +                                                                //所属城市id
                " cu_name text," +                                                              //所属城市name
                " inChargeId text," +                                                           //负责人id
                " inChargeName text," +                                                         //负责人name
                " ne_id text," +                                                                //所属街道id
                " ne_name text," +                                                              //所属街道name
                " st_id text," +                                                                //所属站点id
                " st_name text," +                                                              //所属站点name
                " tool_number integer," +                                                        //成员数量
                " is_visible integer)";                                                        //是否可见

        //保存楼栋列表
        String houseBuildTable = "create table if not exists "+
                HOUSEBUILD_TABLE +
                " (id integer primary key autoincrement, co_id text," +                         //小区id
                " co_name text," +                                                              //小区name
                " cu_id text," +                                                                //城市id
                " cu_name text," +                                                              //城市name
                " hb_id text," +                                                                //后台id
                " hb_name text," +                                                              //楼栋名字
                " inChargeId text," +                                                           //负责人id
                " inChargeName text," +                                                         //负责人name
                " ne_id text," +                                                                //所属街道id
                " ne_name text," +                                                              //所属街道name
                " st_id text," +                                                                //所属站点id
                " st_name text," +                                                              //所属站点name
                " is_visible integer)";   //是否可见

        //保存用户列表
        String houseHoldTable = "create table if not exists "+
                HOUSEHOLD_TABLE +
                " (id integer primary key autoincrement, hd_id text," +          //后台id
                " hd_name text," +                                               //名字
                "hd_idCard text," +                                              //身份证
                " hd_tel text," +                                                //手机号码
                " hd_isTelCheck integer," +                                      //手机号码是否验证
                " hd_number text," +                                             //编码
                " hd_cuId text," +                                               //小区Id
                " hd_buildId text," +                                            //楼栋Id
                " hd_layer integer," +                                           //层level
                " hd_canReceiveMoney real," +                                    //可领取现金
                " hd_estimateMoney real," +                                      //预计可领
                " hd_frozenMoney real," +                                        //财务冻结
                " hd_dateTime text," +                                           //上次登记时间
                " hd_state integer," +                                           //用户状态
                " hd_joinTime text," +                                           //入住时间
                " hd_isPermanent integer," +                                     //是否常驻
                " hd_isJoin integer," +                                          //是否参与
                " hd_unitName text," +                                           //单位名称
                " hd_sign integer," +                                            //生日标识
                " hd_signDate text," +                                           //最近查询时间
                " hd_houseNo text," +                                            //门牌号
                " hd_isPolicy integer," +                                        //是否符合拆迁安置政策
                " hd_isGrant integer," +                                         //是否已享受安置补助政策
                " hd_isProposal integer," +                                      //是否加装垃圾分类设施提议
                " hd_settlementType integer," +                                  //结算类型
                " hd_remark text," +                                             //备注
                " cu_name text," +                                               //小区name
                " cu_id text," +                                                 //小区id
                " hb_name text," +                                               //楼栋name
                " hb_id text," +                                                 //楼栋id
                " inChargeName text," +                                              //负责人name
                " coachName text," +                                              //执行教练name
                " inChargeId text," +                                            //负责人id
                " is_visible integer)";                                          //是否可见

        //保存巡检列表
        String inspectTable = "create table if not exists "+
                INSPECT_TABLE +
                " (id integer primary key autoincrement, it_Id text," +                 //后台id
                " it_uId text," +                                                       //用户id
                " it_uiId text," +                                                      //登记员
                " it_tkId text," +                                                      //任务id
                " it_hdId text," +                                                      //对应用户id
                " it_trashId text," +                                                   //桶码
                " it_inspectTime text," +                                               //巡检时间
                " it_belowGrade text," +                                                //低于评分点
                " it_remark text," +                                                    //备注
                " it_checkClient integer," +                                            //登记信息
                " it_geogra text," +                                                    //经纬度
                " it_state integer," +                                                  //状态
                " it_taskReward integer," +                                             //任务奖励
                " it_isOk integer," +                                                   //是否可用
                " it_sync integer)";                                                    //是否同步

        // Each table is created by its own call because execSQL runs a single SQL statement. The
        // five tables have no foreign keys between them, so the order of creation does not matter.
        db.execSQL(errorTable);
        // Community rows repeat the names of their city, street, station and person in charge
        // beside the matching ids, so a row can be listed without reading another table.
        db.execSQL(communityTable);
        // Building rows carry the same copied city, street, station and person-in-charge fields
        // plus the community id and name, with hb_id holding the server id of the building itself.
        db.execSQL(houseBuildTable);
        // Household money amounts are real columns, which SQLite stores as floating point, so sums
        // may show rounding error. A household has two column pairs for its community and
        // building: hd_cuId and hd_buildId, and cu_id and hb_id.
        db.execSQL(houseHoldTable);
        // Inspection rows hold the position in it_geogra as a single text value rather than
        // separate numeric columns, so any distance or range query must parse it first.
        db.execSQL(inspectTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
