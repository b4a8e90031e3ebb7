/*
 * Exposes projector controls to callers. Each setter checks its value against a fixed range and,
 * when a user info string is given, checks the caller. It then wraps the value in an Order with a
 * FuncConstant code, passes it to the bound listener's sendCommandToMainService, and returns that
 * call's result unchanged. Queries send an Order whose int field is 0, and queryConfig also puts
 * the config key in the string field. Results that come back as JSON strings go to
 * onExpertModeError and onStatusChange, which parse them and forward them to the two optional
 * listener fields.
 */
package com.veldevel.opensdk.function.unit

import android.content.Context
import android.support.annotation.Keep
import android.text.TextUtils

import com.veldevel.opensdk.base.BindBaseInterface
import com.veldevel.opensdk.beans.ErrorCode
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.beans.OperationResult
import com.veldevel.opensdk.beans.Order
import com.veldevel.opensdk.beans.UserInfo
import com.veldevel.opensdk.mcu.beans.ProjectorExpertMode
import com.veldevel.opensdk.mcu.beans.QueryProjectorSwitch
import com.veldevel.opensdk.utils.GsonUtil
import com.veldevel.opensdk.utils.ResUtils
import com.veldevel.opensdk.utils.SignatureUtil

/**
 * 投影仪功能对外入口
 */
class ProjectorManager(internal var listener: BindBaseInterface) : BaseManager {
    /**
     * Read once from listener.context when the manager is built. Because listener is a var,
     * assigning a new listener later does not change this value, and every error message below is
     * read through it.
     */
    private var context: Context= listener.context

    /**
     * The mirror constants form the inclusive range 0..3 that setMirror accepts, and the mode
     * constants form the range 1..2 that setMode accepts. The CONFIG strings are the keys that
     * queryConfig places in the Order's string field.
     */
    companion object {
        /**
         * 镜像关闭
         */
        const val MIRROR_CLOSE = 0
        /**
         *  左右镜像打开
         */
        const val MIRROR_LR = 1
        /**
         *  上下镜像打开
         */
        const val MIRROR_UD = 2
        /**
         * 全方向镜像打开
         */
        const val MIRROR_ALL = 3
        /**
         *  投影模式：投墙
         */
        const val MODE_WALL = 1
        /**
         *  投影模式：吸顶
         */
        const val MODE_CEILING = 2

        /**
         *  查询配置：投影仪总开关
         */
        const val CONFIG_SWITCH = "projector_switch"
        /**
         *  查询配置：系统梯形H偏移量
         */
        const val CONFIG_TRAPEZOIDH = "projector_trapezoidH"
        /**
         *  查询配置：系统梯形V偏移量
         */
        const val CONFIG_TRAPEZOIDV = "projector_trapezoidV"
        /**
         *  查询配置：对比度
         */
        const val CONFIG_CONTRAST = "projector_contrast"
        /**
         *  查询配置：亮度
         */
        const val CONFIG_BRIGHT = "projector_bright"
        /**
         *  查询配置：色度
         */
        const val CONFIG_COLOR = "projector_color"
        /**
         *  查询配置：饱和度
         */
        const val CONFIG_SATURATION = "projector_saturation"
        /**
         *  查询配置：清晰度
         */
        const val CONFIG_ACUITY = "projector_acuity"
        /**
         *  查询配置：已设置的投影模式
         */
        const val CONFIG_MODE = "projector_mode"
        /**
         *  查询配置：已设置的投影镜像方向
         */
        const val CONFIG_MIRROR = "projector_mirror"
    }

    /**
     * Optional receiver for expert-mode errors. While it is null, onExpertModeError still parses
     * its input, but the result is dropped.
     */
    var projectorListener: ProjectorListener? = null
    /**
     * Optional receiver for open or closed changes. While it is null, onStatusChange still parses
     * the status and then drops it.
     */
    var projectorStatusListener: ProjectorStatusChangeListener? = null

    /**
     * 打开/关闭 投影功能
     * @param isOpen 是否打开
     * @param userInfoStr 上层用户信息字符串
     * @return OperationResult result.code-(详见ErrorCode.java)
     */
    @JvmOverloads
    fun switchProjector(isOpen: Boolean, userInfoStr: String = ""): OperationResult? {
        // Rejection needs both conditions: verifySignInfo must return false and userInfoStr must
        // be non-empty. With the default empty string, the command is sent whatever verifySignInfo
        // returns.
        return if (!SignatureUtil.verifySignInfo(context) && !TextUtils.isEmpty(userInfoStr)) {
            OperationResult(ErrorCode.FAIL_NOT_SYSTEM_APP,
                    context.getString(ResUtils.getStringId(context, "fail_not_system_app")))
        } else {
            // True is sent as 1 and false as 0 in the Order's int field. The safe cast as? turns
            // any parse result that is not a UserInfo into null instead of throwing, so
            // sendCommandToMainService may receive a null user.
            listener.sendCommandToMainService(Order(FuncConstant.SWITCH_PROJECTOR, (if (isOpen) 1 else 0), ""), GsonUtil.jsonToObj(userInfoStr, UserInfo::class.java) as? UserInfo)
        }
    }

    /**
     * 设置投影画面的镜像方向
     * @param value 镜像方向值
     * @param userInfoStr 上层用户信息字符串
     * @return OperationResult result.code-(详见ErrorCode.java)
     */
    @JvmOverloads
    fun setMirror(value: Int, userInfoStr: String = ""): OperationResult? {
        // The value is checked before the caller, so an out-of-range value returns
        // FAIL_PARAM_INVALID even for a caller that would also be refused. For example, 3
        // (MIRROR_ALL) passes, while 4 or -1 is rejected.
        if (value < MIRROR_CLOSE || value > MIRROR_ALL) {
            return OperationResult(ErrorCode.FAIL_PARAM_INVALID,
                    context.getString(ResUtils.getStringId(listener.context, "fail_param_invalid")))
        }
        // Same caller rule as switchProjector: refusal happens only for a non-empty userInfoStr
        // when verifySignInfo is false.
        return if (!SignatureUtil.verifySignInfo(context) && !TextUtils.isEmpty(userInfoStr)) {
            OperationResult(ErrorCode.FAIL_NOT_SYSTEM_APP,
                    context.getString(ResUtils.getStringId(context, "fail_not_system_app")))
        } else {
            listener.sendCommandToMainService(Order(FuncConstant.PROJECTOR_MIRROR, value, ""), GsonUtil.jsonToObj(userInfoStr, UserInfo::class.java) as? UserInfo)
        }
    }

    /**
     * 设置 系统梯形改变Hoffset
     * @param value 范围[-30,30] [远离投影仪 - 靠近投影仪]
     * @param userInfoStr 上层用户信息字符串
     * @return OperationResult result.code-(详见ErrorCode.java)
     */
    @JvmOverloads
    fun setTrapezoidH(value: Int, userInfoStr: String = ""): OperationResult? {
        // Both ends are inclusive, so -30 and 30 pass. A value of 31 returns FAIL_PARAM_INVALID
        // without calling sendCommandToMainService.
        if (value < -30 || value > 30) {
            return OperationResult(ErrorCode.FAIL_PARAM_INVALID,
                    context.getString(ResUtils.getStringId(listener.context, "fail_param_invalid")))
        }
        return if (!SignatureUtil.verifySignInfo(context) && !TextUtils.isEmpty(userInfoStr)) {
            OperationResult(ErrorCode.FAIL_NOT_SYSTEM_APP,
                    context.getString(ResUtils.getStringId(context, "fail_not_system_app")))
        } else {
            listener.sendCommandToMainService(Order(FuncConstant.PROJECTOR_TRAPEZOID_H, value, ""), GsonUtil.jsonToObj(userInfoStr, UserInfo::class.java) as? UserInfo)
        }
    }

    /**
     * 设置 系统梯形改变Voffset
     * @param value 范围[-20,30] [从右往左看-从左往右看]
     * @param userInfoStr 上层用户信息字符串
     * @return OperationResult result.code-(详见ErrorCode.java)
     */
    @JvmOverloads
    fun setTrapezoidV(value: Int, userInfoStr: String = ""): OperationResult? {
        // The range is asymmetric: -25 fails because it is below -20, while 30 passes.
        if (value < -20 || value > 30) {
            return OperationResult(ErrorCode.FAIL_PARAM_INVALID,
                    context.getString(ResUtils.getStringId(listener.context, "fail_param_invalid")))
        }
        return if (!SignatureUtil.verifySignInfo(context) && !TextUtils.isEmpty(userInfoStr)) {
            OperationResult(ErrorCode.FAIL_NOT_SYSTEM_APP,
                    context.getString(ResUtils.getStringId(context, "fail_not_system_app")))
        } else {
            listener.sendCommandToMainService(Order(FuncConstant.PROJECTOR_TRAPEZOID_V, value, ""), GsonUtil.jsonToObj(userInfoStr, UserInfo::class.java) as? UserInfo)
        }
    }

    /**
     * 设置 系统对比度
     * @param value 范围[-15,15]
     * @param userInfoStr 上层用户信息字符串
     * @return OperationResult result.code-(详见ErrorCode.java)
     */
    @JvmOverloads
    fun setContrast(value: Int, userInfoStr: String = ""): OperationResult? {
        // Contrast, color and saturation share the inclusive range -15..15; for example, 15 passes
        // and 16 fails.
        if (value < -15 || value > 15) {
            return OperationResult(ErrorCode.FAIL_PARAM_INVALID,
                    context.getString(ResUtils.getStringId(listener.context, "fail_param_invalid")))
        }
        return if (!SignatureUtil.verifySignInfo(context) && !TextUtils.isEmpty(userInfoStr)) {
            OperationResult(ErrorCode.FAIL_NOT_SYSTEM_APP,
                    context.getString(ResUtils.getStringId(context, "fail_not_system_app")))
        } else {
            listener.sendCommandToMainService(Order(FuncConstant.PROJECTOR_CONTRAST, value, ""), GsonUtil.jsonToObj(userInfoStr, UserInfo::class.java) as? UserInfo)
        }
    }

    /**
     * 设置 系统亮度
     * @param value 范围[-31,31]
     * @param userInfoStr 上层用户信息字符串
     * @return OperationResult result.code-(详见ErrorCode.java)
     */
    @JvmOverloads
    fun setBright(value: Int, userInfoStr: String = ""): OperationResult? {
        // Brightness allows a wider span than the other picture settings: 31 passes and 32 fails.
        if (value < -31 || value > 31) {
            return OperationResult(ErrorCode.FAIL_PARAM_INVALID,
                    context.getString(ResUtils.getStringId(listener.context, "fail_param_invalid")))
        }
        return if (!SignatureUtil.verifySignInfo(context) && !TextUtils.isEmpty(userInfoStr)) {
            OperationResult(ErrorCode.FAIL_NOT_SYSTEM_APP,
                    context.getString(ResUtils.getStringId(context, "fail_not_system_app")))
        } else {
            listener.sendCommandToMainService(Order(FuncConstant.PROJECTOR_BRIGHT, value, ""), GsonUtil.jsonToObj(userInfoStr, UserInfo::class.java) as? UserInfo)
        }
    }

    /**
     * 设置 系统色度
     * @param value 范围[-15,15]
     * @param userInfoStr 上层用户信息字符串
     * @return OperationResult result.code-(详见ErrorCode.java)
     */
    @JvmOverloads
    fun setColor(value: Int, userInfoStr: String = ""): OperationResult? {
        // Same bounds as setContrast, but the Order carries PROJECTOR_COLOR.
        if (value < -15 || value > 15) {
            return OperationResult(ErrorCode.FAIL_PARAM_INVALID,
                    context.getString(ResUtils.getStringId(listener.context, "fail_param_invalid")))
        }
        return if (!SignatureUtil.verifySignInfo(context) && !TextUtils.isEmpty(userInfoStr)) {
            OperationResult(ErrorCode.FAIL_NOT_SYSTEM_APP,
                    context.getString(ResUtils.getStringId(context, "fail_not_system_app")))
        } else {
            listener.sendCommandToMainService(Order(FuncConstant.PROJECTOR_COLOR, value, ""), GsonUtil.jsonToObj(userInfoStr, UserInfo::class.java) as? UserInfo)
        }
    }

    /**
     * 设置 系统饱和度
     * @param value 范围[-15,15]
     * @param userInfoStr 上层用户信息字符串
     * @return OperationResult result.code-(详见ErrorCode.java)
     */
    @JvmOverloads
    fun setSaturation(value: Int, userInfoStr: String = ""): OperationResult? {
        // Same bounds as setContrast, but the Order carries PROJECTOR_SATURATION.
        if (value < -15 || value > 15) {
            return OperationResult(ErrorCode.FAIL_PARAM_INVALID,
                    context.getString(ResUtils.getStringId(listener.context, "fail_param_invalid")))
        }
        return if (!SignatureUtil.verifySignInfo(context) && !TextUtils.isEmpty(userInfoStr)) {
            OperationResult(ErrorCode.FAIL_NOT_SYSTEM_APP,
                    context.getString(ResUtils.getStringId(context, "fail_not_system_app")))
        } else {
            listener.sendCommandToMainService(Order(FuncConstant.PROJECTOR_SATURATION, value, ""), GsonUtil.jsonToObj(userInfoStr, UserInfo::class.java) as? UserInfo)
        }
    }

    /**
     * 设置 系统清晰度
     * @param value 范围[0,6]
     * @param userInfoStr 上层用户信息字符串
     * @return OperationResult result.code-(详见ErrorCode.java)
     */
    @JvmOverloads
    fun setAcuity(value: Int, userInfoStr: String = ""): OperationResult? {
        // Acuity is the only picture setting with no negative values: 0 through 6 pass and -1
        // fails.
        if (value < 0 || value > 6) {
            return OperationResult(ErrorCode.FAIL_PARAM_INVALID,
                    context.getString(ResUtils.getStringId(listener.context, "fail_param_invalid")))
        }
        return if (!SignatureUtil.verifySignInfo(context) && !TextUtils.isEmpty(userInfoStr)) {
            OperationResult(ErrorCode.FAIL_NOT_SYSTEM_APP,
                    context.getString(ResUtils.getStringId(context, "fail_not_system_app")))
        } else {
            listener.sendCommandToMainService(Order(FuncConstant.PROJECTOR_ACUITY, value, ""), GsonUtil.jsonToObj(userInfoStr, UserInfo::class.java) as? UserInfo)
        }
    }

    /**
     * 投影仪 设置专家模式-轴数
     * @param value 轴数
     * @return OperationResult result.code-(详见ErrorCode.java)
     */
    fun setExpertAxis(value: Int): OperationResult? {
        // Unlike the setters above, this sends the value with no range check and no caller check,
        // and it always passes null as the user info.
        return listener.sendCommandToMainService(Order(FuncConstant.PROJECTOR_EXPERT_AXIS, value, ""), null)
    }

    /**
     * 投影仪 设置专家模式-阶数
     * @param value 阶数
     * @return OperationResult result.code-(详见ErrorCode.java)
     */
    fun setExpertPhase(value: Int): OperationResult? {
        // Takes the same path as setExpertAxis: the value is not checked and the user info is
        // null.
        return listener.sendCommandToMainService(Order(FuncConstant.PROJECTOR_EXPERT_PHASE, value, ""), null)
    }

    /**
     * 设置 投影仪投影模式
     * @param mode 范围[1,2]
     * [MODE_WALL] 投墙
     * [MODE_CEILING] 吸顶
     * @param userInfoStr 上层用户信息字符串
     * @return OperationResult result.code-(详见ErrorCode.java)
     */
    @JvmOverloads
    fun setMode(mode: Int, userInfoStr: String = ""): OperationResult? {
        // Only MODE_WALL (1) and MODE_CEILING (2) pass; 0 or 3 returns FAIL_PARAM_INVALID.
        if (mode < MODE_WALL || mode > MODE_CEILING) {
            return OperationResult(ErrorCode.FAIL_PARAM_INVALID,
                    context.getString(ResUtils.getStringId(listener.context, "fail_param_invalid")))
        }
        return if (!SignatureUtil.verifySignInfo(context) && !TextUtils.isEmpty(userInfoStr)) {
            OperationResult(ErrorCode.FAIL_NOT_SYSTEM_APP,
                    context.getString(ResUtils.getStringId(context, "fail_not_system_app")))
        } else {
            listener.sendCommandToMainService(Order(FuncConstant.PROJECTOR_MODE, mode, ""), GsonUtil.jsonToObj(userInfoStr, UserInfo::class.java) as? UserInfo)
        }
    }


    /**
     * 获取指定配置信息
     * @param configName [CONFIG_SWITCH] 查询配置：投影仪总开关<br></br>
     * [CONFIG_TRAPEZOIDH] 查询配置：系统梯形H偏移量<br></br>
     * [CONFIG_TRAPEZOIDV] 查询配置：系统梯形V偏移量<br></br>
     * [CONFIG_CONTRAST] 查询配置：对比度<br></br>
     * [CONFIG_BRIGHT] 查询配置：亮度<br></br>
     * [CONFIG_COLOR] 查询配置：色度<br></br>
     * [CONFIG_SATURATION] 查询配置：饱和度<br></br>
     * [CONFIG_ACUITY] 查询配置：清晰度<br></br>
     * [CONFIG_MODE] 查询配置：已设置的投影模式<br></br>
     * [CONFIG_MIRROR] 查询配置：已设置的投影镜像方向<br></br>
     * @return OperationResult result.code-(详见ErrorCode.java)
     */
    fun queryConfig(configName: String): OperationResult? {
        // configName is not checked against the CONFIG constants, so any string, including an
        // empty one, goes into the Order's string field with an int of 0. The answer is whatever
        // sendCommandToMainService returns, and no caller check or user info is involved.
        return listener.sendCommandToMainService(Order(FuncConstant.PROJECTOR_QUERY_DATA, 0, configName), null)
    }

    /**
     * 查询投影仪状态
     * @return OperationResult result.code-(详见ErrorCode.java)
     */
    fun queryProjectorSwitch(): OperationResult? {
        // Carries neither a value nor a key. The state is read from the returned OperationResult,
        // while onStatusChange reports changes separately.
        return listener.sendCommandToMainService(Order(FuncConstant.PROJECTOR_QUERY_SWITCH, 0, ""), null)
    }


    /**
     * Assigned to projectorListener; it receives the ProjectorExpertMode that onExpertModeError
     * parses from its JSON string.
     */
    interface ProjectorListener {
        /**
         * 投影仪  专家模式错误
         * @param mode  回调内容
         */
        fun expertModeError(mode: ProjectorExpertMode)

    }

    /**
     * Assigned to projectorStatusListener; it receives the boolean that onStatusChange works out
     * from the parsed status.
     */
    interface ProjectorStatusChangeListener {
        /**
         * 投影仪状态变化
         * @param isOpen
         * 相应变为是否打开
         */
        fun statusChange(isOpen: Boolean)
    }

    @Keep
    protected fun onExpertModeError(content: String) {
        projectorListener?.expertModeError(GsonUtil.jsonToObj(content, ProjectorExpertMode::class.java) as ProjectorExpertMode)
    }

    @Keep
    protected fun onStatusChange(content: String) {
        // The same strict cast applies: content must parse into a QueryProjectorSwitch, or the
        // cast throws before any listener is reached.
        val obj = GsonUtil.jsonToObj(content, QueryProjectorSwitch::class.java) as QueryProjectorSwitch
        // Only a status equal to 1 after toInt() reports open; 0, 2 or any other number reports
        // closed.
        projectorStatusListener?.statusChange(obj.status.toInt() == 1)
    }

}
