package com.veldevel.opensdk.beans

/**
 * 功能：所有的错误码路径
 */
object ErrorCode {
    /**
     * SUCCESS is the only positive code; every failure code is negative, so callers can test the
     * sign.
     */
    @JvmField val SUCCESS = 1       //成功（操作成功）
    /**
     * Codes from -1001 to -1008 describe the caller's own setup, such as connection, app kind,
     * component or parameters.
     */
    @JvmField val FAIL_NOT_CONNECT_MAINSERVICE = -1001  //失败（未连接到主服务）
    @JvmField val FAIL_REMOTE_ERROR = -1002         //失败（远程处理错误）
    @JvmField val FAIL_NOT_SYSTEM_APP = -1003       //失败（非系统应用）
    @JvmField val FAIL_FORBID_IN_ACTIVITY = -1004   //失败（请使用service接口进行该操作）
    @JvmField val FAIL_PARAM_INVALID = -1005        //失败（参数错误）
    @JvmField val FAIL_ASSETFILE_NOT_EXIST = -1006  //失败（assets文件不存在）
    @JvmField val FAIL_FORBID_IN_SERVICE = -1007    //失败（请使用activity接口进行该操作）
    @JvmField val FAIL_NO_CHARGE_PILE = -1008      //失败（没有第三方充电桩存在）

    /**
     * Codes from -10001 upward in magnitude describe the robot's current state or locks, and are
     * kept apart from the -100x setup group.
     */
    @JvmField val FAIL_IS_INTRODUCE = -10001       //失败（机器人正在进行介绍，请稍后再试）
    @JvmField val FAIL_IS_CHARGE = -10002          //失败（机器人正在自动充电，请稍后再试）
    @JvmField val FAIL_MOTION_LOCKED = -10003      //失败（机器人运动指令已锁定，请稍后再试）
    @JvmField val FAIL_NO_PERMISSION = -10004      //失败（无权限操作该接口）
    @JvmField val FAIL_APP_HAS_LOCKED = -10005     //失败（其他应用已锁定该接口）
    @JvmField val FAIL_CLIENT_NOT_EXIST = -10006    //失败（没有找到相关客户端，请检查函数是否已被订阅）
    @JvmField val FAIL_TEMPLATE_NAME_INVALID = -10007  //失败（模板名称无效，很可能模板不存在）
    @JvmField val FAIL_JSON_INVALID = -10008       //失败（JSON格式无效）
    @JvmField val FAIL_MOTION_TEMLATE_ERROR = -10009 //失败（模板存在错误，无法执行）

    @JvmField val FAIL_PROJECTOR_OPERATING = -10010  //失败（投影仪正在操作中，请稍后再试）
    @JvmField val FAIL_PROJECTOR_NOT_OPEN = -10011  //失败（投影仪没有打开）
    @JvmField val FAIL_MCU_SEND_FORBID = -10012    //失败（MCUService已禁止发送消息）
    @JvmField val FAIL_HEAD_LED_LOCKED = -10013    //失败（头部灯已被锁定）
    @JvmField val FAIL_ZIGBEE_CMD_ERROR = -10014    //失败（Zigbee的命令无法执行）
}
