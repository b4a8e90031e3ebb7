package com.veldevel.opensdk.beans

/**
 * 错误码
 */
object ErrorCode {

    /**
     * 接口调用成功
     */
    @JvmField
    val SUCCESS = 0x01;

    /**
     * 接口调用失败：未与主服务建立连接
     */
    @JvmField
    val FAIL_NOT_CONNECT_MAINSERVICE = -1001;

    /**
     * 接口调用失败：与远程连接发生错误
     */
    @JvmField
    val FAIL_REMOTE_ERROR = -1002;

    /**
     * 接口调用失败： app未集成到机器人系统
     */
    @JvmField
    val FAIL_NOT_SYSTEM_APP = -1003;

    /**
     * 接口调用失败： Activity中禁止调用该接口
     */
    @JvmField
    val FAIL_FORBID_IN_ACTIVITY = -1004;

    /**
     * 接口调用失败： 输入的参数有误
     */
    @JvmField
    val FAIL_PARAM_INVALID = -1005;

    /**
     * 接口调用失败： 资源文件不存在
     */
    @JvmField
    val FAIL_ASSETFILE_NOT_EXIST = -1006;

    /**
     * 接口调用失败： Service中禁止调用该接口
     */
    @JvmField
    val FAIL_FORBID_IN_SERVICE = -1007;

    /**
     * 接口调用失败： 无电桩在机器人身后
     */
    @JvmField
    val FAIL_NO_CHARGE_PILE = -1008;

    /**
     * 接口调用失败：服务连接超时
     */
    @JvmField
    val CONNECTION_TIMEOUT = -1009;

    /**
     * 正在介绍中
     */
    @JvmField
    val FAIL_IS_INTRODUCE = -10001;

    /**
     * 充电中
     */
    @JvmField
    val FAIL_IS_CHARGE = -10002;

    /**
     * 底盘锁定状态
     */
    @JvmField
    val FAIL_MOTION_LOCKED = -10003;

    /**
     * 接口调用失败：没有调用此接口的权限
     */
    @JvmField
    val FAIL_NO_PERMISSION = -10004;

    /**
     * 高优先级应用正在运行
     */
    @JvmField
    val FAIL_APP_HAS_LOCKED = -10005;

    /**
     * 该应用在系统中不存在
     */
    @JvmField
    val FAIL_CLIENT_NOT_EXIST = -10006;

    /**
     * 模板名称不在有效列表中
     */
    @JvmField
    val FAIL_TEMPLATE_NAME_INVALID = -10007;

    /**
     * 传入的JSON参数异常，json无法解析
     */
    @JvmField
    val FAIL_JSON_INVALID = -10008;

    /**
     * 该模板若不存在，或者模板存在于父模板未被锁定的子状态中
     */
    @JvmField
    val FAIL_MOTION_TEMLATE_ERROR = -10009;

    /**
     * 投影仪正在打开或关闭
     */
    @JvmField
    val FAIL_PROJECTOR_OPERATING = -10010;

    /**
     * 投影未打开
     */
    @JvmField
    val FAIL_PROJECTOR_NOT_OPEN = -10011;

    /**
     * mcu 被禁止向它发送数据
     */
    @JvmField
    val FAIL_MCU_SEND_FORBID = -10012;

    /**
     * head led 被锁定
     */
    @JvmField
    val FAIL_HEAD_LED_LOCKED = -10013;

    /**
     * ZigBee功能异常
     */
    @JvmField
    val FAIL_ZIGBEE_CMD_ERROR = -10014;
}
