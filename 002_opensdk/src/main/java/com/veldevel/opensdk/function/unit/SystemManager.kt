package com.veldevel.opensdk.function.unit

import android.content.ContentValues
import android.content.Context
import android.net.Uri

import androidx.annotation.Keep

import com.veldevel.opensdk.base.BindBaseInterface
import com.veldevel.opensdk.beans.ErrorCode
import com.veldevel.opensdk.beans.FuncConstant
import com.veldevel.opensdk.beans.OperationResult
import com.veldevel.opensdk.beans.Order
import com.veldevel.opensdk.function.beans.EmotionsType
import com.veldevel.opensdk.function.beans.system.QueryHideObstacleStatus
import com.veldevel.opensdk.function.unit.interfaces.IDarlingListener
import com.veldevel.opensdk.function.unit.interfaces.system.KeyStatusListener
import com.veldevel.opensdk.function.unit.interfaces.system.ObstacleStatusListener
import com.veldevel.opensdk.function.unit.interfaces.system.WheelObstacleStatusListener
import com.veldevel.opensdk.setting.Setting
import com.veldevel.opensdk.utils.ResUtils


/**
 * Other advanced functions
 */
class SystemManager
/**
 * Instantiation control class
 *
 * @param listener The listener needs to pass in the listener instantiation
 */
internal constructor(
    //该监听实例用于发送命令
    internal var listener: BindBaseInterface
) : BaseManager {

    internal var context: Context = listener.context

    /**
     * Call the robot to return to the base
     *
     * @return Acknowledge command or not
     */
    fun doHomeAction(): OperationResult? {
        return listener.sendCommandToMainService(Order(FuncConstant.GO_HOME, 0, ""), null)
    }

    /**
     * Get robot device id
     *
     * @return The current device id
     */
    val deviceId: String
        get() = Setting.getString(context.contentResolver, Setting.Key.DEVICE_ID, "")

    /**
     * Control panel control emotion graph display
     *
     * @param emotion Expression of emotion to be changed
     * @return Acknowledge command or not
     */
    fun showEmotion(emotion: EmotionsType): OperationResult? {
        return listener.sendCommandToMainService(
            Order(
                FuncConstant.SHOW_FACE_EMOTION,
                emotion.data,
                ""
            ), null
        )
    }

    /**
     * Get current power
     *
     * @return Return to current power
     */
    fun getBatteryValue(): Int {
        val cr = listener.context.contentResolver
        return Setting.getString(cr, Setting.Key.BATTERY_QUANTITY_F, "0").toFloat().toInt()
    }

    /**
     * Get current charging status
     *
     * @return Battery is charging or discharging
     */
    fun getBatteryStatus(): Int {
        val resolver = listener.context.contentResolver
        // Missing value defaults to "1", which matches STATUS_NORMAL. A non-numeric stored value
        // throws NumberFormatException.
        return Integer.parseInt(Setting.getString(resolver, Setting.Key.BATTERY_STATUE_I, "1"))
    }

    /**
     * Set smart comprehensive management listener
     *
     * @param iDarlingListener Smart Comprehensive Management Listener
     */
    fun setOnIDarlingListener(iDarlingListener: IDarlingListener) {
        this.iDarlingListener = iDarlingListener
    }

    /**
     * Update notification
     *
     * @return Acknowledge command or not
     */
    fun mcuUpdateStatus(): OperationResult? {
        return listener.sendCommandToMainService(
            Order(FuncConstant.MCU_UPDATE_TO_APP, 0, ""), null
        )
    }

    internal var iDarlingListener: IDarlingListener? = null

    /**
     * Get the current robot MainService version
     *
     * @return MainService Version
     */
    fun getMainServiceVersion(): String? {
        val result = listener.sendCommandToMainService(
            Order(
                FuncConstant.GET_MAINSERVICE_VERSION,
                0,
                ""
            ), null
        )
        // Null when the command returns no OperationResult.
        return result?.result
    }

    /**
     * Switch FloatBar status
     *
     * @param isShow    Is it displayed?
     * @param className Current Application Class Name
     */
    fun switchFloatBar(isShow: Boolean, className: String): OperationResult {
        val values = ContentValues()
        values.put("className", className)
        // The provider stores the inverse of the argument: "0" means shown and "1" means hidden.
        values.put("isHide", if (isShow) "0" else "1")
        var result = -1

        try {
            // Updates the row whose key is "hide_floatbar". Success is reported only when exactly
            // one row changed, as in switchFloatBarInApplication.
            result = context.contentResolver.update(
                FLOATBAR_URI, values, "key=?",
                arrayOf("hide_floatbar")
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return if (result == 1) OperationResult(
            ErrorCode.SUCCESS,
            context.getString(ResUtils.getStringId(context, "success_cmd_operation"))
        ) else OperationResult(ErrorCode.FAIL_PARAM_INVALID, context.getString(ResUtils.getStringId(context, "fail_operation")))
    }

    /**
     * Call this interface in your own application to turn off FloatBar
     *
     * @param isShow Is it displayed?
     */
    fun switchFloatBarInApplication(isShow: Boolean): OperationResult {
        val values = ContentValues()
        // Uses this application's own package name as the className, so the caller cannot pick
        // another class.
        val className = context.applicationContext.packageName
        values.put("className", className)
        values.put("isHide", if (isShow) "0" else "1")

        var result = -1

        try {
            // Only the "packageName" row is targeted. Success is reported only when exactly one
            // row changed; zero rows, several rows, or a thrown exception all report
            // FAIL_PARAM_INVALID.
            result = context.contentResolver.update(
                FLOATBAR_URI, values, "key=?",
                arrayOf("packageName")
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return if (result == 1) {
            OperationResult(
                ErrorCode.SUCCESS,
                context.getString(ResUtils.getStringId(context, "success_cmd_operation"))
            )
        } else {
            OperationResult(
                ErrorCode.FAIL_PARAM_INVALID,
                context.getString(ResUtils.getStringId(context, "fail_operation"))
            )
        }

    }

    /**
     * Call this interface in your own application, if you want to hide it, pass in false, and if you want to display it, pass in true
     *
     * @param isShow Is it displayed?
     */
    fun showVoluneViewInApplication(isShow: Boolean) {
        val values = ContentValues()
        val className = context.applicationContext.packageName
        values.put("className", className)
        values.put("isHide", if (isShow) "0" else "1")
        values.put("key", "volumeView")

        try {
            // Inserts instead of updating, with key "volumeView". The outcome is never reported,
            // and exceptions are only printed.
            context.contentResolver.insert(FLOATBAR_URI, values)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Intelligent alarm
     *
     * @param type Alarm Type
     */
    @Keep
    fun onAlarm(type: Int) {
        if (iDarlingListener != null) {
            iDarlingListener!!.onAlarm(type)
        }
    }

    private var keyStatusListener: KeyStatusListener? = null

    fun setKeyStatusListener(keyStatusListener: KeyStatusListener) {
        this.keyStatusListener = keyStatusListener
    }

    @Keep
    fun onKeyStatus(type: Int, status: String?) {
        if (keyStatusListener != null) {
            keyStatusListener!!.onKeyStatus(type, status)
        }
    }

    private var obstacleStatusListener: ObstacleStatusListener? = null
    private var wheelObstacleStatusListener: WheelObstacleStatusListener? = null


    /**
     * Set up obstacle avoidance listener events
     *
     * @param obstacleStatusListener Robot obstacle avoidance listener events
     */
    fun setOnObstacleStatusListener(obstacleStatusListener: ObstacleStatusListener) {
        this.obstacleStatusListener = obstacleStatusListener
    }

    /**
     * Set the collision avoidance listener for the universal wheel
     *
     * @param wheelObstacleStatusListener Collision avoidance listener events for robot universal wheels
     */
    fun setOnWheelObstacleStatusListener(wheelObstacleStatusListener: WheelObstacleStatusListener) {
        this.wheelObstacleStatusListener = wheelObstacleStatusListener

    }

    @Keep
    fun onObstacleStatus(queryHideObstacleStatus: QueryHideObstacleStatus?) {
        if (null !== queryHideObstacleStatus) {
            val which = queryHideObstacleStatus.which
            val status = queryHideObstacleStatus.status.toInt()
            // status is a bit mask, and each set bit from 0x01 up to 0x40 gives its own callback
            // with code 1 to 7. For example, status 0x05 calls onObstacleStatus with code 1 and
            // then code 3, both with the same which.
            if (status and 0x01 == 1 && obstacleStatusListener != null) {
                obstacleStatusListener!!.onObstacleStatus(which, 1)
            }
            if (status and 0x02 == 2 && obstacleStatusListener != null) {
                obstacleStatusListener!!.onObstacleStatus(which, 2)
            }
            if (status and 0x04 == 0x04 && obstacleStatusListener != null) {
                obstacleStatusListener!!.onObstacleStatus(which, 3)
            }
            if (status and 0x08 == 0x08 && obstacleStatusListener != null) {
                obstacleStatusListener!!.onObstacleStatus(which, 4)
            }
            if (status and 0x10 == 0x10 && obstacleStatusListener != null) {
                obstacleStatusListener!!.onObstacleStatus(which, 5)
            }
            if (status and 0x20 == 0x20 && obstacleStatusListener != null) {
                obstacleStatusListener!!.onObstacleStatus(which, 6)
            }
            if (status and 0x40 == 0x40 && obstacleStatusListener != null) {
                obstacleStatusListener!!.onObstacleStatus(which, 7)
            }
            // Code 0 is sent only when the low byte is entirely clear. Status 0x80 alone therefore
            // sends no callback at all.
            if (status and 0xff == 0 && obstacleStatusListener != null) {
                obstacleStatusListener!!.onObstacleStatus(which, 0)
            }
        }

    }

    @Keep
    fun onWheelObstacleStatus(status: Int, subStatus: Int) {
        if (wheelObstacleStatusListener != null) {
            wheelObstacleStatusListener!!.onWheelObstacleStatus(status, subStatus)
        }
    }

    companion object {

        val FLOATBAR_URI = Uri.parse("content://com.qihancloud.floatbar/t_setting")

        @JvmField
        val STATUS_NORMAL = 1
        @JvmField
        val STATUS_CHARGE_PILE = 2
        @JvmField
        val STATUS_CHARGE_LINE = 3
    }
}
