/*
 * Reads and writes robot settings stored as key/form/value string rows in one content provider
 * table. Constant keys, value strings and form prefixes sit in the nested objects. putString
 * derives a row's form from the key's text before the first underscore, then updates the row
 * matching that key. getString queries by key and returns the literal text "null" when nothing is
 * found, and its overload turns that into a caller default. getForm(resolver, form) hands back a
 * raw cursor for a whole group, which the caller must close.
 */
package com.veldevel.opensdk.setting

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * 设置
 */
object Setting {
    /**
     * Every read and write targets this one URI; the projections and selections below name the
     * provider's columns "key", "form" and "value".
     */
    private val SETTING_CONTENT_URI = Uri.parse("content://com.qihancloud.setting.Provider/setting")

    // ===============key===============
    object Key {

        //===================1.基础设置================
        //===================(1)机器人系统================
        @JvmField val ROBOT_FACE_S = "robot_face" //机器人表情
        @JvmField val ROBOT_NAME_S = "robot_name" //机器人昵称
        @JvmField val ROBOT_VERSION_I = "robot_version" //机器人版本
        @JvmField val ROBOT_LANGUAGE_S = "robot_language" //语言
        @JvmField val ROBOT_SENSIBILITY_I = "robot_sensibility" //唤醒敏感度
        @JvmField val ROBOT_SPEAK_SPEED_I = "robot_speak_speed" //语速
        @JvmField val ROBOT_SPEAK_TONE_I = "robot_speak_tone" //音色
        @JvmField val LED_GRADE_I = "led_grade"//LED灯亮度
        @JvmField val AVOID_OBSTACLE_SWITCH_B = "avoid_obstacle_switch" //避障开关

        //===================(2)机器人状态栏================
        @JvmField val ZIGBEE_STATUE_B = "zigbee_statue"//zigbee开关
        // These keys all start with "zigbee", so putString files them under form "zigbee", which
        // matches Form.ZIGBEE and lets getForm(resolver, Form.ZIGBEE) list them together.
        @JvmField val ZIGBEE_DEVICE_SMOG_B = "zigbee_device_smog"//烟雾设备开关
        @JvmField val ZIGBEE_DEVICE_GAS_B = "zigbee_device_gas"//可燃气体设备开关
        @JvmField val ZIGBEE_DEVICE_DOOR_MAGNET_B = "zigbee_device_door_magnet"//开关门设备
        @JvmField val ZIGBEE_COUNT = "zigbee_count"//zigbee连接数
        @JvmField val BATTERY_QUANTITY_F = "battery_quantity"//电池电量
        @JvmField val BATTERY_STATUE_I = "battery_statue"//电池状态
        @JvmField val BATTERY_RUN_MODE_S = "battery_run_mode"//电池运行模式

        // The private getForm gives this key the form "device", which no Form constant matches.
        @JvmField val DEVICE_ID = "device_id"
        // The stored key string itself ends in "_s", and its derived form is "contact".
        @JvmField val CONTACT_TOKEN_S = "contact_token_s"//通讯录联系人token

        //===================2.软件管理================
        //软件标识
        @JvmField val SOFTWARE_IDENTIFY_I = "software_identify"
        //===================3.机器人管理================
        @JvmField val MACHINE_ROBOT_NAME_S = "machine_robot_name" //机器人名字
        @JvmField val MACHINE_ROBOT_MODEL_S = "machine_robot_model" //机器人型号
        @JvmField val CONTACT_ACCOUNT_S = "contact_account" //联系人账户
        @JvmField val CONTACT_NAME_S = "contact_name"//联系人名字
        @JvmField val CONTACT_UID_I = "contact_uid"//联系人UID

        //===================4.服务器地址================
        @JvmField val ACCESS_IP = "access_ip"
        // The derived forms of these server keys are "access", "p2p" and "file", and none of these
        // has a Form constant.
        @JvmField val P2P_IP = "p2p_ip"
        @JvmField val FILE_IP = "file_ip"
        @JvmField val ACCESS_PORT = "access_port"
        @JvmField val P2P_PORT = "p2p_port"
        @JvmField val FILE_PORT = "file_port"

        //===================安心卫士================
        @JvmField val GUARD_STRANGER_FAMILY_VIDEO_STATUE_B = "guard_stranger_family_video_statue"//陌生人出现自动录像
        // Both guard keys get form "guard".
        @JvmField val GUARD_STRANGER_FAMILY_VIDEO = "guard_stranger_family_video" //陌生人录像视频

        //===================5.系统设置================
        //===================(1)电池管理================
        @JvmField val BATTERY_AUTO_CHARGE_B = "battery_auto_charge" //自动充电
        @JvmField val BATTERY_AUTO_CHARGE_DEGREE_I = "battery_auto_charge_degree" //自动充电电量
        //电池条件触发
        @JvmField val BATTERY_INTER_B = "battery_inter" //中断充电广播
        @JvmField val BATTERY_HIGH_PER_B = "battery_high_per" //电量过高广播
        @JvmField val BATTERY_LESS_20_B = "battery_less_20" //小于20
        @JvmField val BATTERY_LESS_5_B = "battery_less_5" //小于5
        //电池小于30 状态联动
        @JvmField val BATTERY_LESS_30_S = "battery_less_30"
        //电池小于10 状态联动
        @JvmField val BATTERY_LESS_10_S = "battery_less_10"
        //按时间充电
        @JvmField val BATTERY_CHARGE_BY_TIME_I = "battery_charge_by_time"
        //===================(2)投影================
        @JvmField val OHP_STATUE_B = "ohp_statue" //投影开关
        @JvmField val OHP_VIDEO_AUTO_OPEN_B = "ohp_video_auto_open"//视频打开时自动开启投影
        @JvmField val OHP_MODE_S = "ohp_mode" //放置模式
        @JvmField val OHP_MIRROR_S = "ohp_mirror" //镜像模式
        @JvmField val OHP_TRAPEZOID_HORIZONTAL_I = "ohp_trapezoid_horizontal"//投影水平梯形
        @JvmField val OHP_TRAPEZOID_VERTICAL_I = "ohp_trapezoid_vertical"//投影垂直梯形
        //投影画质
        @JvmField val OHP_IMAGE_CONTRAST_I = "ohp_image_contrast"//对比度
        @JvmField val OHP_IMAGE_BRIGHT_I = "ohp_image_bright"//亮度
        @JvmField val OHP_IMAGE_COLOR_I = "ohp_image_color"//色调
        @JvmField val OHP_IMAGE_SATURATION_I = "ohp_image_saturation"//饱和度
        @JvmField val OHP_IMAGE_ACUITY_I = "ohp_image_acuity"//锐度
        //===================(3)按键管理================
        @JvmField val BUTTON_LONG_SELECT_S = "button_long_select"
        //按键灯
        @JvmField val BUTTON_CLICK_LIGHT_B = "button_click_light"
        //===================(4)节能模式================
        @JvmField val BRIGHT_MODE_S = "bright_mode"
        @JvmField val BRIGHT_SLEEP_I = "bright_sleep"

        //===================6.云服务================
        //===================(1)信息查看================
        @JvmField val CLOUD_SAVE_B = "cloud_save"
        @JvmField val CLOUD_PUSH_B = "cloud_push"
        //===================(2)信息备份================
        @JvmField val CLOUD_BACKUP_ROBOT_B = "cloud_backup_robot"
        @JvmField val CLOUD_BACKUP_CONTACT_B = "cloud_backup_contact"
        @JvmField val CLOUD_BACKUP_PHOTO_B = "cloud_backup_photo"
        @JvmField val CLOUD_BACKUP_FAMILY_B = "cloud_backup_family"
        @JvmField val CLOUD_BACKUP_VIDEO_B = "cloud_backup_video"
        //===================7.全局设置================
        //音色包
        @JvmField val VOICE_PACKAGE_S = "voice_package"
        //主题
        @JvmField val MACHINE_LAUNCHER_THEME_S = "machine_theme"
        // The key string is "machine_theme_scale_type", so its form is "machine", the same as the
        // other MACHINE_ keys.
        @JvmField val MACHINE_LAUNCHER_THEME_SCALE_I = "machine_theme_scale_type"
    }


    // =============value=================
    object Value {
        /**
         * Every value travels as text, so boolean settings are written and compared as these two
         * strings rather than as Kotlin Booleans.
         */
        @JvmField val FALSE = "false"
        @JvmField val TRUE = "true"
        //电池运行模式
        @JvmField val BATTERY_RUN_MODE_PROPERTY = "battery_run_mode_property"//自动模式
        @JvmField val BATTERY_RUN_MODE_POWER = "battery_run_mode_power"//超级省电模式
        //显示模式
        @JvmField val BRIGHT_MODE_NIGHT = "bright_mode_night" //夜晚模式
        @JvmField val BRIGHT_MODE_POWER = "bright_mode_power"//省电模式
        //==================电池=================
        //按时长
        @JvmField val BATTERY_CHARGE_BY_TIME_30 = "30"
        /**
         * Several groups reuse the same digit strings, for example "30" here and in
         * BATTERY_CHARGE_BY_DEGREE_30. The key a value is stored under decides what it means.
         */
        @JvmField val BATTERY_CHARGE_BY_TIME_60 = "60"
        @JvmField val BATTERY_CHARGE_BY_TIME_90 = "90"
        @JvmField val BATTERY_CHARGE_BY_TIME_120 = "120"
        @JvmField val BATTERY_CHARGE_BY_TIME_180 = "180"
        //电量大小
        @JvmField val BATTERY_CHARGE_BY_DEGREE_10 = "10"
        @JvmField val BATTERY_CHARGE_BY_DEGREE_20 = "20"
        @JvmField val BATTERY_CHARGE_BY_DEGREE_30 = "30"
        @JvmField val BATTERY_CHARGE_BY_DEGREE_40 = "40"
        @JvmField val BATTERY_CHARGE_BY_DEGREE_50 = "50"
        @JvmField val BATTERY_CHARGE_BY_DEGREE_60 = "60"
        @JvmField val BATTERY_CHARGE_BY_DEGREE_70 = "70"
        /**
         * These two sit after 70 in the list, so the declaration order is not numeric.
         */
        @JvmField val BATTERY_CHARGE_BY_DEGREE_15 = "15"
        @JvmField val BATTERY_CHARGE_BY_DEGREE_5 = "5"

        //电池小于30时
        @JvmField val BATTERY_LESS_30_CLOSE_SOUNDBOX = "battery_less_30_close_soundbox"
        @JvmField val BATTERY_LESS_30_CLOSE_HEAD = "battery_less_30_close_head"
        @JvmField val BATTERY_LESS_30_CLOSE_OHP = "battery_less_30_close_ohp"

        //电池小于10时
        @JvmField val BATTERY_LESS_10_LOW_WARN = "battery_less_10_low_warn"
        @JvmField val BATTERY_LESS_10_STOP_ACTION = "battery_less_10_stop_action"


        //=================节能模式==============
        //屏幕亮度
        @JvmField val BRIGHT_SLEEP_1 = "1"
        @JvmField val BRIGHT_SLEEP_5 = "5"
        @JvmField val BRIGHT_SLEEP_10 = "10"
        @JvmField val BRIGHT_SLEEP_20 = "20"

        //=================投影==================
        //放置模式
        @JvmField val OHP_MODE_WALL = "ohp_mode_wall"
        /**
         * The stored text is "ohp_mode_cell". Comparisons must use this constant, because a
         * typed-in "ohp_mode_ceil" would not match.
         */
        @JvmField val OHP_MODE_CEIL = "ohp_mode_cell"
        //镜像模式
        @JvmField val OHP_MIRROR_LEFT_TOP = "left_top"
        @JvmField val OHP_MIRROR_RIGHT_TOP = "right_top"
        @JvmField val OHP_MIRROR_LEFT_BOTTOM = "left_bottom"
        @JvmField val OHP_MIRROR_RIGHT_BOTTOM = "right_bottom"
        //==================机器人===============
        //表情
        @JvmField val ROBOT_FACE_BOY = "robot_face_boy"//帅哥
        @JvmField val ROBOT_FACE_GIRL = "robot_face_girl" //美女
        @JvmField val ROBOT_FACE_CAT = "robot_face_cat" //喵~
        @JvmField val ROBOT_FACE_HEART = "robot_face_heart"//爱心
        @JvmField val ROBOT_FACE_FLOWER = "robot_face_flower"//花朵
        @JvmField val ROBOT_FACE_CHOWHOUND = "chowhound" //吃货
        @JvmField val ROBOT_FACE_SKY = "sky"//萌新
        @JvmField val ROBOT_FACE_HEALTH = "robot_face_health"//健康
        @JvmField val ROBOT_FACE_PEACE = "robot_face_peace"//平和
        //语言
        @JvmField val ROBOT_LANGUAGE_CARTOON = "robot_language_cartoon"//萌娃
        @JvmField val ROBOT_LANGUAGE_SICHUANG = "robot_language_sichuang"//四川话
        @JvmField val ROBOT_LANGUAGE_YUEYU = "robot_language_yueyu"//粤语
        @JvmField val ROBOT_LANGUAGE_GUANGDONG = "robot_language_guangdong"//广东话
        @JvmField val ROBOT_LANGUAGE_DONGBEI = "robot_language_dongbei"//东北话
        @JvmField val ROBOT_LANGUAGE_STANDARD_MALE = "robot_language_standard_male"//标准男声

        //==================长按设置===============
        @JvmField val BUTTON_LONG_SELECT_ADD = "button_long_add" //长按加
        @JvmField val BUTTON_LONG_SELECT_OPEN_OHP = "button_long_open_ohp"//打开投影
        @JvmField val BUTTON_LONG_SELECT_OPEN_LIGHT = "button_long_open_light"//打开探照灯
        @JvmField val BUTTON_LONG_SELECT_REBOOT = "button_long_reboot"//重启机器人
        @JvmField val BUTTON_LONG_SELECT_OPEN_CAMERA = "button_long_open_camera"//开启监控
        //==================LED 灯=================
        @JvmField val LED_GRADE_1 = "1"
        @JvmField val LED_GRADE_2 = "2"
        @JvmField val LED_GRADE_3 = "3"
        //音色包
        @JvmField val VOICE_PACKAGE_MAN = "voice_package_man"
        @JvmField val VOICE_PACKAGE_WOMAN = "voice_package_woman"
        @JvmField val VOICE_PACKAGE_MANDARIN = "voice_package_mandarin"//普通话
        @JvmField val VOICE_PACKAGE_DIALET = "voice_package_dialet"//方言
    }

    // ===============key前缀===============
    object Form {
        /**
         * Each entry equals the first underscore-separated segment of a group of keys. For example
         * "button_long_select" and "button_click_light" both fall under BUTTON_STRATEGY, "button".
         */
        @JvmField val ZIGBEE = "zigbee"
        //投影
        @JvmField val OHP = "ohp"
        //按键设置
        @JvmField val BUTTON_STRATEGY = "button"
        //显示模式
        @JvmField val BRIGHT = "bright"
        //机器人
        @JvmField val ROBOT = "robot"
        //云服务
        @JvmField val CLOUD = "cloud"
        //电池管理
        @JvmField val BATTERY = "battery"
    }

    /**
     * 通过key前缀获取该所有的key
     */
    @JvmStatic
    fun getForm(resolver: ContentResolver, form: String): Cursor {
        // The filter is on the form column, and the cursor's columns come in key, form, value
        // order. Nothing here catches exceptions, and the cursor is returned open, so the caller
        // owns it and must close it.
        val cursor = resolver
                .query(SETTING_CONTENT_URI, arrayOf("key", "form", "value"),
                        "form=?", arrayOf(form), null)
        return cursor
    }


    /**
     * 保存值
     */
    @JvmStatic
    fun putString(resolver: ContentResolver, key: String, value: String): Int {
        // -1 remains only when update throws. If no row matches the key, the update returns 0
        // instead.
        var result = -1
        val values = ContentValues()
        values.put("key", key)
        // The form comes from the key, for example "ohp_image_bright" gives "ohp". This call runs
        // before the try block, so a failure in it is thrown out of putString.
        values.put("form", getForm(key))
        values.put("value", value)
        try {
            // This only updates an existing row matched on key; nothing here inserts, so a key
            // with no row stays absent. Exceptions are swallowed, leaving -1; otherwise the number
            // of rows changed is returned.
            result = resolver.update(SETTING_CONTENT_URI, values, "key=?", arrayOf(key))
        } catch (e: Exception) {
            // A plain Exception is printed here. A Throwable that is not an Exception is caught by
            // the next branch and dropped without any output.
            e.printStackTrace()
        } catch (throwable: Throwable) {
        }

        // The caller gets the provider's changed-row count, 0 for an unknown key, or -1 after a
        // caught failure.
        return result
    }

    /**
     * 获取值
     */
    @JvmStatic
    fun getString(resolver: ContentResolver, key: String): String {
        // The sentinel is the four-letter string "null", not a Kotlin null. A value actually
        // stored as "null" therefore looks the same as a missing key.
        var result = "null"
        try {
            val cursor = resolver.query(SETTING_CONTENT_URI,
                    arrayOf("key", "value"), "key=?", arrayOf(key), null)
            // use closes the cursor even if reading throws. A null cursor skips the block and
            // leaves the sentinel in place.
            cursor?.use {
                // If more than one row shares the key, each pass overwrites result, so the last
                // row returned wins.
                while (cursor.moveToNext()) {
                    // Index 1 is "value" because the projection lists "key" first.
                    result = cursor.getString(1)
                }
            }
        } catch (e: Exception) {
            // Query failures are printed, and getString still returns the "null" sentinel, so
            // callers cannot tell an error from a missing key.
            e.printStackTrace()
        } catch (throwable: Throwable) {
        }

        return result
    }

    /**
     * This overload swaps the sentinel for the caller's default. For example, an absent
     * "led_grade" gives "null" from the inner call, and the caller then gets defaultValue such as
     * "2".
     */
    @JvmStatic
    fun getString(resolver: ContentResolver, key: String, defaultValue: String): String {
        var result = getString(resolver, key)
        if ("null" == result) {
            result = defaultValue
        }
        return result
    }

    /**
     * This returns true when the provider answers a one-column query with a non-null cursor, and
     * it closes that cursor at once. Exceptions from query are not caught here, unlike in
     * getString.
     */
    private fun checkUri(resolver: ContentResolver): Boolean {
        val cursor = resolver.query(SETTING_CONTENT_URI, arrayOf("key"), null, null, null)
        if (cursor != null) {
            cursor.close()
            return true
        }
        return false
    }

    //按"_"拆分key，取第一段作为前缀
    private fun getForm(key: String): String {
        // The key is split on "_" and trailing empty pieces are dropped, so "zigbee_count" gives
        // ["zigbee", "count"] and "robot_" gives ["robot"]. A key with no underscore is returned
        // whole. An empty key leaves an empty array, so token[0] throws.
        val token = key.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // A key that starts with "_" gives "" as its form, because the first piece is empty and
        // only trailing empty pieces were dropped.
        return token[0]
    }
}
