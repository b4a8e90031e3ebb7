package com.veldevel.opensdk.beans

/**
 * Command codes sent to the service are positive, and callback codes returned to apps are negative
 * except FACE_DATA_TO_APP. Each group sits in its own 0x10-wide block (0x20x head, 0x21x wheel,
 * 0x30x projector). A new code must not reuse a value inside the same group, since only the
 * integer is sent.
 */
object FuncConstant {
    /**
     * Shared log tag for the whole SDK.
     */
    @JvmField val TAG = "opensdk"

    /**
     *
     * robot version
     */
    @JvmField val ROBOT_NORMAL = 1
    @JvmField val ROBOT_LISA = 2
    @JvmField val ROBOT_VERSION = ROBOT_NORMAL

    /**
     *
     * open other apps(packagename)
     */
    @JvmField val OPEN_APP = 0x101

    /**
     *
     * Back to the main ui and launch main service
     */
    @JvmField val GO_HOME = 0x102

    /**
     *
     * switch ui size
     */
    @JvmField val SWITCH_SCREEN = 0x103

    /**
     *
     * get battery status
     */
    @JvmField val GET_BATTERY_MODE = 0x104

    /**
     *
     * Heartbeat
     */
    @JvmField val SCREEN_HEART_BEAT = 0x105

    /**
     *
     * open other apps(packagename)(not to start if has started)
     */
    @JvmField val OPEN_LOCKED_APP = 0x106

    /**
     *
     * get mcu version(string,binary)
     */
    @JvmField val GET_MCU_VERSION_ORDER = 0x108

    /**
     *
     * get the led light level
     */
    @JvmField val GET_LIGHT_BRIGHT = 0x109

    /**
     *
     * switch light
     */
    @JvmField val SWITCH_LIGHT = 0x10A

    /**
     *
     * switch the black shield
     */
    @JvmField val SWITCH_BLACK_SHIELD = 0x10B

    /**
     *
     * set led bright
     */
    @JvmField val SET_WHITE_LIGHT_LEVEL = 0x10C

    /**
     *
     * get locked app info
     */
    @JvmField val GET_LOCKED_APP_INFO = 0x10D

    /**
     *
     * check app launch
     */
    @JvmField val CHECK_APP_LAUNCH = 0x10E

    /**
     *
     * controll the led light
     */
    @JvmField val LED_CONTROLL_WITH_MODE = 0x10F

    /**
     *
     * wake up
     */
    @JvmField val DO_WAKE_UP = 0x110

    /**
     *
     * sleep
     */
    @JvmField val DO_SLEEP = 0x111

    /**
     *
     * reset touch counter
     */
    @JvmField val RESET_COUNTOR = 0x112

    /**
     *
     * check locked app status
     */
    @JvmField val CHECK_APP_LOCK_STATUS = 0x113

    /**
     *
     * controll the led light
     */
    @JvmField val LED_CONTROLL = 0x114

    /**
     *
     * get all app name
     */
    @JvmField val GET_ALL_APP_NAME = 0x115

    /**
     *
     * self checking
     */
    @JvmField val SELF_CHECK = 0x116

    /**
     *
     * get batter status
     */
    @JvmField val GET_BATTERY_STATUS = 0x117

    /**
     *
     * get battery value(0-1)
     */
    @JvmField val GET_BATTERY_VALUE = 0x118

    /**
     *
     * get whether the head has been crashed
     */
    @JvmField val GET_MOTION_STATUS = 0x119

    /**
     *
     * get mcu version(for APP)
     */
    @JvmField val GET_MCU_VERSION_APP = 0x11A

    /**
     *
     * update the mcu version
     */
    @JvmField val UPDATE_LISA_MCU = 0x11B

    /**
     *
     * reboot mcu
     */
    @JvmField val MCU_REBOOT = 0x11C

    /**
     *
     * update mcu version
     */
    @JvmField val MCU_UPDATE = 0x11D

    /**
     *
     * switch keep screen one when open other screenapp
     * Only pad is available
     */
    @JvmField val SWITCH_KEEP_SCREEN_ON = 0x11E

    /**
     *
     * switch whether to send mcu data when charge
     * Only pad is available
     */
    @JvmField val SWITCH_ENABLE_MCU_SEND = 0x11F

    /**
     *
     * send close mcu to mcu
     * Only pad is available
     */
    @JvmField val DESTORY_MCU = 0x120

    /**
     *
     * switch the touch event listener
     */
    @JvmField val SWITCH_TOUCH_EVENT = 0x121

    /**
     *
     * get packagename by app name
     * Only pad is available
     */
    @JvmField val GET_PACKAGE_BY_APPNAME = 0x122

    /**
     *
     * query obstacle
     * Only Nias is available
     */
    @JvmField val QUERY_OBSTACLE_STATUS = 0x123

    /**
     *
     * switch dance mode
     * Onlt Pad is available
     */
    @JvmField val SWITCH_DANCE_MODE = 0x124

    /**
     *
     * get mainservice version
     */
    @JvmField val GET_MAINSERVICE_VERSION = 0x125

    /**
     *
     * get speech engine status
     */
    @JvmField val GET_SPEECH_STATUS = 0x126

    /**
     *
     * do ir infrared test
     */
    @JvmField val DO_IRSENDER_CHECK = 0x127
    //raw data to the mcu
    @JvmField val RAW_DATA = 0x128
    @JvmField val ELECTRONIC_LOCK = 0x129
    @JvmField val QUERY_PIR_STATUS = 0x12A
    @JvmField val QUERY_ULTRASONIC_STATUS = 0x12B


/**
 * from app
 */

    /**
     *
     * wake status given to app
     */
    @JvmField val WAKE_STATUS_TO_APP = -0x01

    /**
     *
     * speech recognize result given to app
     */
    @JvmField val RECOGNIZE_RESULT_TO_APP = -0x02

    /**
     *
     * speech synthesize fininsh result given to app
     */
    @Deprecated("已被语音合成状态取代")
    @JvmField val SPEECH_FINISH_TO_APP = -0x03

    /**
     *
     * motor check result given to app
     */
    @JvmField val MOTOR_CHECK_TO_APP = -0x04

    /**
     *
     * gyroscope check result given to app
     */
    @JvmField val GYROSCOPE_CHECK_TO_APP = -0x05

    /**
     *
     * infrared receiver check result given to app
     */
    @JvmField val IR_RECEIVER_CHECK_TO_APP = -0x06

    /**
     *
     * touch check result given to app
     */
    @JvmField val TOUCH_CHECK_TO_APP = -0x07

    /**
     *
     * optocoupler check result given to app
     */
    @JvmField val OPTOCOUPLER_CHECK_TO_APP = -0x08

    /**
     *
     * mcu check result given to app
     */
    @JvmField val MCU_CHECK_TO_APP = -0x09

    /**
     *
     * pir check result given to app
     */
    @JvmField val PIR_CHECK_TO_APP = -0x0A

    /**
     *
     * voice locate result given to app
     */
    @JvmField val VOICE_LOCATE_TO_APP = -0x0B

    /**
     *
     * infrared send test result given to app
     */
    @JvmField val IR_SEND_CHECK_TO_APP = -0x0C

    /**
     *
     * gyroscope data given to app
     */
    @JvmField val GYROSCOPE_DATA_TO_APP = -0x0D

    /**
     *
     * receive battery raw data to tell battery percentage
     */
    @JvmField val BATTERY_VALUE_TO_APP = -0x0E

    /**
     *
     * charge status given to app
     */
    @JvmField val CHARGE_STATUS_TO_APP = -0x0F

    /**
     *
     * infrared distance data given to app
     */
    @JvmField val IR_DISTANCE_TO_APP = -0x10

    /**
     *
     * Only lisa projector  expert failure callback
     */
    @JvmField val PROJECTOR_EXPERT_FAIL_TO_APP = -0x12

    /**
     *
     * mcu update result given to app
     * */
    @JvmField val MCU_UPDATE_TO_APP = -0x13

    /**
     *
     * mute status result given to app
     */
    @JvmField val MUTE_STATUS_TO_APP = -0x14

    /**
     *
     * emotion result given to app
     */
    @JvmField val EMOTION_TO_APP = -0x15

    /**
     *
     * query the distance of obstacle
     */
    @JvmField val QUERY_OBSTACLE_TO_APP = -0x17

    /**
     *
     * ganyazi status given to app
     */
    @JvmField val GANYAZI_STATUS_TO_APP = -0x18

    /**
     *
     * speech synthesize percent of data has used
     */
    @Deprecated("已被语音合成状态取代")
    @JvmField val SPEECH_PERCENT_TO_APP = -0x19

    /**
     *
     * zigbee set result given to app
     */
    @JvmField val ZIGBEE_RETURN_RESULT = -0x1A

    /**
     *
     * zigbee status change give to app
     */
    @JvmField val ZIGBEE_STATUS_CHANGE = -0x1B

    /**
     *
     * zigbee return add white list result
     */
    @JvmField val ZIGBEE_RETURN_WHITE_LIST = -0x1C

    /**
     *
     * speech synthesize start result given to app
     */
    @JvmField val SPEECH_START_TO_APP = -0x1D

    /**
     *
     * zigbee return current device num in network
     */
    @JvmField val ZIGBEE_COUNT_TO_APP = -0x1E

    /**
     *
     * fill light check result given to app
     */
    @JvmField val WHITE_LIGHT_TO_APP = -0x1F

    /**
     *
     * set volume
     */
    @JvmField val RECOGNIZE_VOLUME_TO_APP = -0x20

    /**
     *
     * head motor collision event
     */
    @JvmField val MOTION_EVENT_TO_APP = -0x21

    /**
     *
     * self check result to app
     */
    @JvmField val SELF_CHECK_TO_APP = -0x22

    /**
     *
     * speak status
     */
    @JvmField val SPEAK_STATUS_TO_APP = -0x23

    /**
     *
     * project change result to app
     */
    @JvmField val PROJECT_CHANGE_TO_APP = -0x24

    /**
     *
     * start speech recognize
     */
    @JvmField val START_RECOGNIZE_TO_APP = -0x25

    /**
     *
     * stop recognize
     */
    @JvmField val STOP_RECOGNIZE_TO_APP = -0x26

    /**
     *
     * recognize error
     */
    @JvmField val ERROR_RECOGNIZE_TO_APP = -0x27

    /**
     *
     * recognize text
     */
    @JvmField val RECOGNIZE_TEXT_TO_APP = -0x28

    /**
     *
     * cancel reauest semantics
     */
    @JvmField val CANCEL_SEMANTIC_REQUEST = -0x29

    /**
     *
     * wheel motion
     */
    @JvmField val WHEEL_MOTION_TO_APP = -0x2A

    /** hand status given to app */
    @JvmField val HAND_STATUS_TO_APP = -0x2B

    /** mcu raw data given to app */
    @JvmField val RAW_DATA_TO_APP = -0x2C

    /** key status given to app */
    @JvmField val KEY_STATUS_TO_APP = -0x2D

    /** obstacle status given to app */
    @JvmField val OBSTACLE_STATUS_TO_APP = -0x2E

    /** wheel obstacle status given to app */
    @JvmField val WHEEL_OBSTACLE_STATUS_TO_APP = -0x2F

    /** gravity sensor data given to app */
    @JvmField val GRAVITY_SENSOR_DATA_TO_APP = -0x30

    //face track
    /** face track complete */
    @JvmField val FACE_TRACK_COMPLETE = -0x31

    /** face track start */
    @JvmField val FACE_TRACK_START = -0x32

    /** face track fail */
    @JvmField val FACE_TRACK_FAIL = -0x33

    /** face lost while tracking */
    @JvmField val FACE_TRACK_LOST = -0x34

    /** start finding a face */
    @JvmField val START_FIND_FACE = -0x35

    /** name of the tracked face's user given to app */
    @JvmField val FACE_USER_NAME = -0x36

    /** mcu connect status given to app */
    @JvmField val MCU_CONNECT_STATUE = -0x37

    /**
     * This is positive 0x1000 while every other "to app" code is negative, so a receiver that
     * treats only negative codes as app callbacks will not treat it as one.
     */
    @JvmField val FACE_DATA_TO_APP = 0x1000//++
    /**
     * Negative like the other callback codes but far outside the -0x01 to -0x37 run, so a range
     * check on that run will miss it.
     */
    @JvmField val ALARM_EVENT_TO_APP = -0x1001//++


/*
*
*To move the head and hand, fill in the ID of the motor.
* Calling related functions to operate the motor.
* */
    //head
    @JvmField val HEAD_MOTION_ABSOLUTE_ANGLE = 0x201
    /**
     * Head motion modes are numbered 0x201 to 0x208 in one run. A new head mode should continue at
     * 0x209 so it stays clear of the wheel block at 0x211.
     */
    @JvmField val HEAD_MOTION_CENTER_LOCK = 0x202
    @JvmField val HEAD_MOTION_LOCATE_ABSOLUTE_ANGLE = 0x203
    @JvmField val HEAD_MOTION_LOCATE_RELATIVE_ANGLE = 0x204
    @JvmField val HEAD_MOTION_NO_ANGLE = 0x205
    @JvmField val HEAD_MOTION_RELATIVE_ANGLE = 0x206
    @JvmField val HEAD_MOTION_STOP = 0x207
    @JvmField val HEAD_MOTION_RESET = 0x208
    //wheel
    @JvmField val WHEEL_MOTION_NO_ANGLE = 0x211
    /**
     * Wheel modes 0x211 to 0x213 skip an absolute-angle mode, which the head and hand blocks have.
     */
    @JvmField val WHEEL_MOTION_RELATIVE_ANGLE = 0x212
    @JvmField val WHEEL_MOTION_DISTANCE = 0x213
    //hand
    @JvmField val HAND_MOTION_NO_ANGLE = 0x221
    /**
     * Hand modes 0x221 to 0x226 follow the same 0x10 spacing as head and wheel.
     */
    @JvmField val HAND_MOTION_RELATIVE_ANGLE = 0x222
    @JvmField val HAND_MOTION_ABSOLUTE_ANGLE = 0x223
    @JvmField val HAND_MOTION_STOP = 0x224
    @JvmField val HAND_MOTION_RESET = 0x225
    @JvmField val HAND_MOTION_COMBINATION = 0x226
    //waist
    @JvmField val WAIST_MOTION_NO_ANGLE = 0x231
    @JvmField val WAIST_MOTION_RELATIVE_ANGLE = 0x232
    @JvmField val WAIST_MOTION_ABSOLUTE_ANGLE = 0x233
    @JvmField val WAIST_MOTION_STOP = 0x234
    @JvmField val WAIST_MOTION_RESET = 0x235
    //finger
    @JvmField val FINGER_MOTION_NO_ANGLE = 0x241
    @JvmField val FINGER_MOTION_RELATIVE_ANGLE = 0x242
    @JvmField val FINGER_MOTION_ABSOLUTE_ANGLE = 0x243
    @JvmField val FINGER_MOTION_STOP = 0x244
    @JvmField val FINGER_MOTION_RESET = 0x245
    @JvmField val FINGER_MOTION_COMBINATION = 0x246
    //desktop
    @JvmField val DESKTOP_MOTION_RELATIVE_ANGLE = 0x251
    @JvmField val DESKTOP_MOTION_ABSOLUTE_ANGLE = 0x252
    @JvmField val DESKTOP_MOTION_DORESET = 0x253
    //lock:locking the head
    @JvmField val MOTOR_LOCK = 0x291
    //protect:protect the head
    @JvmField val MOTOR_DEFEND = 0x292


    /**
     *
     * switch projector
     */
    @JvmField val SWITCH_PROJECTOR = 0x301

    /**
     *
     * switch the flip
     */
    @JvmField val PROJECTOR_MIRROR = 0x302

    /**
     *
     * horizontal correct
     */
    @JvmField val PROJECTOR_TRAPEZOID_H = 0x303

    /**
     *
     * vertical correct
     */
    @JvmField val PROJECTOR_TRAPEZOID_V = 0x304

    /**
     *
     * contrast adjust
     */
    @JvmField val PROJECTOR_CONTRAST = 0x305

    /**
     *
     * brightness adjust
     */
    @JvmField val PROJECTOR_BRIGHT = 0x306

    /**
     *
     * color adjust
     */
    @JvmField val PROJECTOR_COLOR = 0x307

    /**
     *
     * saturation adjust
     */
    @JvmField val PROJECTOR_SATURATION = 0x308

    /**
     *
     * sharpness adjust
     */
    @JvmField val PROJECTOR_ACUITY = 0x309

    /**
     *
     * projector mode
     */
    @JvmField val PROJECTOR_MODE = 0x30A

    /**
     *
     * query switch status
     */
    @JvmField val PROJECTOR_QUERY_SWITCH = 0x30B

    /**
     *
     * expert axis
     */
    @JvmField val PROJECTOR_EXPERT_AXIS = 0x30C

    /**
     *
     * expert phase status
     */
    @JvmField val PROJECTOR_EXPERT_PHASE = 0x30D

    /**
     *
     * query projector data
     */
    @JvmField val PROJECTOR_QUERY_DATA = 0x30E


/*关于系统*/
    /**
     *
     * change battery startup or close
     */
    @JvmField val SWITCH_CHARGE = 0x311

    /**
     *
     * get charge status
     */
    @JvmField val GET_CHARGE_STATUS = 0x312


    /**
     *
     * switch wander
     */
    @JvmField val SWITCH_WANDER = 0x321

    /**
     *
     * get wander status
     */
    @JvmField val GET_WANDER_STATUS = 0x322

/*关于系统*/

    /**
     *
     * switch ganyazi
     */
    @JvmField val SWITCH_GANYAZI = 0x331

    /**
     *
     * get ganyazi status
     */
    @JvmField val GET_GANYAZI_STATUS = 0x332


    /**
     *
     * switch no avoidance
     */
    @JvmField val SWITCH_AVOID = 0x341


    /**
     *
     * switch follow
     */
    @JvmField val SWITCH_FOLLOW = 0x351

    /**
     *
     * get follow status
     */
    @JvmField val GET_FOLLOW_STATUS = 0x352

/*
* ************************************************
* 语音相关
* ************************************************
* */

    /**
     *
     * content speak
     */
    @JvmField val TEXT_SPEAK = 0x361

    /**
     *
     * text analysis
     */
    @JvmField val TEXT_ANALYSIS = 0x362

    /**
     *
     * switch recognize
     */
    @JvmField val SWITCH_RECOGNIZE = 0x363

    /**
     *
     * stop speak
     */
    @JvmField val STOP_SPEAK = 0x364

    /**
     *
     * do recognize event
     */
    @JvmField val DO_RECOGNIZE_EVENT = 0x365

    /**
     *
     * se synthesize status
     */
    @JvmField val GET_SYNTHESIZE_STATUS = 0x366

    /**
     *
     * pause speak
     */
    @JvmField val PAUSE_SPEAK = 0x367

    /**
     *
     * resume speak
     */
    @JvmField val RESUME_SPEAK = 0x368

    /**
     *
     * change recognize language
     */
    @JvmField val CHANGE_RECOGNIZE_LANG = 0x369

/*
* ************************************************
* 体感操控
* ************************************************
* */

    /**
     *
     * switch human controll
     */
    @JvmField val SWITCH_HUMAN_CONTROLL = 0x371

    /**
     *
     * get status
     */
    @JvmField val GET_HUMAN_CONTROLL_STATUS = 0x372

/*
* ************************************************
* 自我介绍
* ************************************************
* */

    /**
     *
     * switch introduce
     */
    @JvmField val SWITCH_INTRODUCE = 0x381

//静音（recognize）
    /**
     *
     * switch mute
     */
    @JvmField val SWITCH_MUTE = 0x391

    /**
     *
     * get mute status
     */
    @JvmField val GET_MUTE_STATUS = 0x392

    /**
     *
     * switch face track and say hello
     */
    @JvmField val SWITCH_FACE_TRACK = 0x3A1
    @JvmField val SWITCH_SAY_HELLO = 0x3A2

//语音定位(recognize)
    /**
     *
     * set voice locate angle
     */
    @JvmField val SET_VOICE_LOCATE_ANGLE = 0x401

    /**
     *
     * get voice locate angle
     */
    @JvmField val GET_VOICE_LOCATE_ANGLE = 0x402

    /**
     *
     * send angle to mcu to use camera
     */
    @JvmField val SEND_ANGLE_TO_MCU = 0x403


    /**
     *
     * airport
     * 机场地图
     */
    @JvmField val AIRPORT_MAP_SEARCH = 0x411

    /**
     *
     * handgesture
     * 手势
     */
    @JvmField val SWITCH_GESTURE = 0x421

    /**
     *
     * get gesture status
     */
    @JvmField val GET_GETSURE_STATUS = 0x422

    /**
     *
     * 音量加大
     */
    @JvmField val TURN_UP_VOLUME = 0x431

    /**
     *
     * turn down
     */
    @JvmField val TURN_DOWN_VOLUME = 0x432

/*\
* ************************************************
* 表情
* ************************************************
* */

    /**
     *
     * SET emotion
     */
    @JvmField val SET_FACE_EMOTION = 0x441

    /**
     *
     * get emotion mode
     */
    @JvmField val GET_EMOTION_MODE = 0x442

    /**
     *
     * show emotion
     */
    @JvmField val SHOW_FACE_EMOTION = 0x443

/*
* 智能家居
* */

    /**
     *
     * get智能家居 list
     */
    @JvmField val ZIGBEE_GET_LIST = 0x451

    /**
     *
     * 发送命令
     */
    @JvmField val ZIGBEE_SEND_CMD = 0x452

    /**
     *
     * 添加白名单
     */
    @JvmField val ZIGBEE_ADD_WHITE_LIST = 0x453

    /**
     *
     * 获取白名单列表
     */
    @JvmField val ZIGBEE_GET_WHITE_LIST = 0x454

    /**
     *
     * 删除白名单
     */
    @JvmField val ZIGBEE_DELETE_WHITE_LIST = 0x455

    /**
     *
     * 开关白名单
     */
    @JvmField val ZIGBEE_SWITCH_WHITE_LIST = 0x456

    /**
     *
     * 清除白名单
     */
    @JvmField val ZIGBEE_CLEAR_WHITE_LIST = 0x457

    /**
     *
     * 打开或关闭允许加入
     */
    @JvmField val ZIGBEE_ALLOW_JOIN = 0x458

    /**
     *
     * 删除设备
     */
    @JvmField val ZIGBEE_DELETE_DEVICE = 0x459

    /**
     *
     * 关闭智能家居模块
     */
    @JvmField val ZIGBEE_CLOSE = 0x45A

    /**
     *
     * 发送指令至底层
     */
    @JvmField val ZIGBEE_SEND_TO_MCU = 0x45B

    /**
     *
     * get 智能家居短地址，PANID和信道
     */
    @JvmField val ZIGBEE_GET_INFO = 0x45C

    /**
     *
     * get 智能家居准备好了没
     */
    @JvmField val ZIGBEE_GET_NOTIFY_READY = 0x45D

    /**
     *
     * INIT
     */
    @JvmField val ZIGBEE_INIT = 0x45E
    /**
     * This breaks the sequential 0x45x run: the value is 0x46F (decimal 1135), so it is also the
     * highest code below the video block at 0x471.
     */
    @JvmField val ZIGBEE_SEND_BYTE_CMD = 0x46f

/*
* 视频
* */

    /**
     *
     * play video
     */
    @JvmField val VIDEO_START = 0x471

    /**
     *
     * stop video
     */
    @JvmField val VIDEO_STOP = 0x472

    /**
     *
     * resume play
     */
    @JvmField val VIDEO_RESUME = 0x473

    /**
     *
     * pause play
     */
    @JvmField val VIDEO_PAUSE = 0x474

    /*
* 跳舞
* */

    /**
     *
     * 播放舞蹈
     */
    @JvmField val DANCE_START = 0x481

    /**
     *
     * 停止播放舞蹈
     */
    @JvmField val DANCE_STOP = 0x482

    /**
     *
     * 恢复播放
     */
    @JvmField val DANCE_RESUME = 0x483

    /**
     *
     * 暂停播放
     */
    @JvmField val DANCE_PAUSE = 0x484


/*
* 调频
* */

    /**
     *
     * FM播放
     */
    @JvmField val FM_START = 0x491

    /**
     *
     * FM停止播放
     */
    @JvmField val FM_STOP = 0x492

    /**
     *
     * FM恢复播放
     */
    @JvmField val FM_RESUME = 0x493

    /**
     *
     * FM暂停播放
     */
    @JvmField val FM_PAUSE = 0x494
    /*
* 音乐
* */

    /**
     *
     * 音乐播放
     */
    @JvmField val MUSIC_START = 0x501

    /**
     *
     * 音乐停止播放
     */
    @JvmField val MUSIC_STOP = 0x502

    /**
     *
     * 音乐恢复播放
     */
    @JvmField val MUSIC_RESUME = 0x503

    /**
     *
     * 音乐暂停播放
     */
    @JvmField val MUSIC_PAUSE = 0x504

//循环（wheel）
    /**
     *
     * switch cruise
     */
    @JvmField val SWITCH_CRUISE = 0x511

    /**
     *
     * get cruise status
     */
    @JvmField val GET_CRUISE_STATUS = 0x512

//组控(recognize)
    /**
     *
     * switch group control
     */
    @JvmField val SWITCH_GROUP_CONTROL = 0x521

//get group controll status
    @JvmField val GET_GROUPCONTROL_STATUS = 0x522

/*音频输出相关常量(recognize)*/
    /**
     *
     * normal
     */
    @JvmField val ROUTE_NORMAL = 1


    /**
     *
     * voice piece
     */
    @JvmField val ROUNTE_VOICE = 2

    /**
     *
     * network
     */
    @JvmField val ROUTE_NETWORK = 3

    /**
     * These strings are Android package names used to address other apps on the robot. They must
     * match the installed packages exactly, so a spelling change here breaks the lookup.
     */
    @JvmField val FC_MAINSERVICE = "com.sylarel.main"//MAIN function..

    /**
     * This is a function key, not a package name, unlike its neighbours in this group.
     */
    @JvmField val FC_MAINSERVICE_VOICE = "mainservice.voice"//蓝牙耳机是否连接函数
    @JvmField val FC_INTRODUCE = "com.sylarel.introduce"

    /**
     * The trailing notes say which robot types ship the package, so it is absent on the other
     * type.
     */
    @JvmField val FC_FACE = "com.qihancloud.face"//PAD
    /**
     * Only present on LISA, matching the LISA-only projector callback.
     */
    @JvmField val FC_PROJECTOR = "com.qh.openprojector"//LISA
    @JvmField val FC_FOLLOW = "com.qihan.HumanFollow"//PAD
    @JvmField val FC_HARDWARE_TEST = "com.qihancloud.hardwaredetection"//PAD and LISA
    @JvmField val FC_FIRST_OPEN = "com.qihancloud.firstopen"//PAD and LISA
    @JvmField val FC_CHARGE = "com.qihancloud.changebattery"//PAD and LISA
    @JvmField val FC_WANDER = "com.qihancloud.wander"//PAD and LISA
    /**
     * This value also appears as BR_GANYAZI. One string serves as both a package name and a
     * broadcast action.
     */
    @JvmField val FC_GANYAZI = "com.qihancloud.hidepeople"//PAD and LISA
    @JvmField val FC_ACCOUNT_MANAGER = "com.qihancloud.accountmanager"
    @JvmField val FC_DANCE = "com.qihancloud.sanbodance"
    @JvmField val FC_MUSIC = "com.qihancloud.music"
    @JvmField val FC_VIDEO = "com.qihancloud.video"
    @JvmField val FC_FM = "com.qihancloud.fm"
    @JvmField val FC_AIRPORTMAP = "com.qihancloud.airportmap"
    @JvmField val FC_GESTURE = "com.qihancloud.handgesture"
    @JvmField val FC_FLOATBAR = "com.qihancloud.floatbar"
    @JvmField val FC_ZIGBEE = "com.qihancloud.zigbee"
    @JvmField val FC_MOTION = "com.qihancloud.movecontroll"
    @JvmField val FC_CONNECTOR = "com.qihancloud.contact"
    @JvmField val FC_CRUISE = "com.qihancloud.cruise"
    @JvmField val FC_IDARLING = "com.sylarel.idarling"

    //广播
    @JvmField val BR_SCREEN_HEARTBEAT = "QhPowerManagerService"//重置休眠时间
    @JvmField val BR_BATTERY = "com.sylarel.battery"
    @JvmField val BR_MCU_RECEIVER = "com.qihan.MCUReceive"
    @JvmField val BR_DANCE = "com.qihan.SanboDance.Play"
    /**
     * Same text as FC_GANYAZI.
     */
    @JvmField val BR_GANYAZI = "com.qihancloud.hidepeople"
    @JvmField val BR_TAKE_PHOTO = "com.qihancloud.opentakephoto"
    @JvmField val BR_VOLUME_CHANGE = "com.qihancloud.FloatService.voiceChange"
    @JvmField val BR_STRANGER = "com.hfis.message.stranger"
    @JvmField val BR_FACE_RECOGNIZE = "com.hfis.message.result"
    @JvmField val BR_ALARM_SAFETY = "com.qihancloud.alarmBroadcast2"

    //操作类型列表
    @JvmField val HW_LOCKAPP = 0x1  //锁定应用
    @JvmField val HW_QUERY_STATUS = 0x2  //查询状态
    @JvmField val HW_QUERY_MCU_VERSION = 0x3  //查询mcu版本号
    @JvmField val HW_UPDATE_LISA_MCU = 0x4  //更新mcu
    @JvmField val HW_INIT_ZIGBEE = 0x5;   //初始化zigbee

    //操作类型列表
    @JvmField val HW_CHARGE_HINT_LATER = 0x1  //充电时稍候
    @JvmField val HW_CHARGE_CLICK = 0x2  //充电时点击
    @JvmField val HW_GOTO_CHARGE_TIMEOUT = 0x3  //充电超时

    //操作类型列表
    @JvmField val HW_STOP_WHEEL_MOVE = 0x4  //停止底盘移动
    @JvmField val HW_VOICE_LOCATE_STOP = 0x5  //中断语音定位

    //操作类型列表
    @JvmField val HW_MOVE_FRONT = 0x01  //前进
    @JvmField val HW_RECOVER_POSITION = 0x02  //对正回位


    //操作类型列表和生效的智能家居（1.智能接收机）
    @JvmField val HW_RESET_EMOTION_MODE = 0x01  //重置表情模式
    @JvmField val HW_RESET_LED_HAND_MODE = 0x01  //重置手部模式

    /*-- MSG type .for FC_FOLLOW  --*/
    @JvmField val HW_SOCKET_CONNECTED = 0x1  //建立连接
    @JvmField val HW_SOCKET_MSG_HANDLE = 0x2  //处理消息
    @JvmField val HW_SOCKET_RECONNECT = 0x3  //重新连接
    @JvmField val HW_SOCKET_HEART_BEAT = 0x4 //heartbeat


    /**
     * The system level is numbered above the normal level, 3 against 2.
     */
    @JvmField val VOICE_LEVEL_SYSTEM = 0x03
    @JvmField val VOICE_LEVEL_NORMAL = 0x02

    /**
     * Each STATUS_* key has a matching MN_* name below with the "status_" prefix removed. When
     * adding a key, keep both in step, except for the in, out, heartbeat and sdk-version keys,
     * which have no MN_ partner.
     */
    @JvmField val STATUS_IN = "status_in"
    @JvmField val STATUS_OUT = "status_out"
    @JvmField val STATUS_HEART_BEAT = "status_heart_beat"
    @JvmField val STATUS_SDK_VERSION = "status_sdk_version"
    @JvmField val STATUS_CONFIG_RECORD = "status_config_record"  //配置通道
    @JvmField val STATUS_RECOGNIZE_MODE = "status_recognize_mode"  //配置识别模式
    @JvmField val STATUS_FORBID_TOUCH = "status_forbid_touch"  //触摸
    @JvmField val STATUS_FORBID_PIR = "status_forbid_pir"  //人体检测
    @JvmField val STATUS_FORBID_WAKE_RESPONSE = "status_forbid_wake_response"  //唤醒响应
    @JvmField val STATUS_SPEECH_MODE = "status_speech_mode"  //语音播放模式(语音、WIFI)
    @JvmField val STATUS_SELF_CHECK = "status_self_check"  //自检
    @JvmField val STATUS_MISTAKENLY_IDENTIFIED = "status_mistakenly_identified"  //误识别
    /**
     * The text ends in "semantics" while the constant name says SEMANTIC. Match against the string
     * value, not the name.
     */
    @JvmField val STATUS_FORBID_REQUEST_SEMANTIC = "status_forbid_request_semantics"//下发语义


    /**
     * These are intent action and service class names used to start components in other packages.
     */
    @JvmField val IA_FM = "com.qihancloud.fm.MAIN"
    @JvmField val IA_INTRODUCE = "com.sylarel.main.IntroduceService"

    /**
     * Tells callers whether a wake came from the microphone or from touch.
     */
    @JvmField val WAKE_TYPE_VOICE = 0x01
    @JvmField val WAKE_TYPE_TOUCH = 0x02

    /**
     * Keys used to look up the individual manager objects. They must match the registered names
     * character for character.
     */
    @JvmField val ZIGBEE_MANAGER = "zigbee_manager"
    @JvmField val PROJECTOR_MANAGER = "projector_manager"
    @JvmField val HANDMOTION_MANAGER = "handmotion_manager"
    @JvmField val HEADMOTION_MANAGER = "headmotion_manager"
    /**
     * The text is "wheelmotin_manager", without the second "o". Any lookup must use this exact
     * spelling, not the constant name.
     */
    @JvmField val WHEELMOTION_MANAGER = "wheelmotin_manager"
    @JvmField val SYSTEM_MANAGER = "system_manager"
    @JvmField val SPEECH_MANAGER = "speech_manager"
    @JvmField val HARDWARE_MANAGER = "hardware_manager"
    @JvmField val MODULARMOTION_MANAGER = "modularmotion_manager"
    @JvmField val MEDIA_MANAGER = "media_manager"
    @JvmField val HDCAMERA_MANAGER = "hd_camera_manager"
    @JvmField val WAIST_MANAGER = "waist_manager"
    @JvmField val FINGER_MANAGER = "finger_manager"
    @JvmField val FACETRACK_MANAGER = "facetrack_manager"
    @JvmField val DESKTOPMOTION_MANAGER = "desktopmotion_manager"
    @JvmField val WINGMOTION_MANAGER = "wingmotion_manager"

    /**
     * Service action strings used when binding to the main service and the face detection service.
     */
    @JvmField val SA_MAINSERVICE = "com.sylarel.MainService"
    @JvmField val SA_HFISON = "com.hfisone.FaceDetectService"

    /**
     * Config names sent with settings. Each one pairs with the STATUS_* key of the same suffix
     * above.
     */
    @JvmField val MN_CONFIG_RECORD = "config_record"  //配置通道
    @JvmField val MN_RECOGNIZE_MODE = "recognize_mode"  //配置识别模式（唤醒识别、非唤醒识别）
    @JvmField val MN_FORBID_TOUCH = "forbid_touch"  //禁止触摸唤醒
    @JvmField val MN_FORBID_PIR = "forbid_pir"  //禁止人体感应
    @JvmField val MN_FORBID_WAKE_RESPONSE = "forbid_wake_response"  //禁止唤醒效果
    @JvmField val MN_SPEECH_MODE = "speech_mode"  //语音播放模式（语音、WIFI）
    @JvmField val MN_SELF_CHECK = "self_check"  //自检
    @JvmField val MN_MISTAKENLY_IDENTIFIED = "mistakenly_identified"  //误识别
    @JvmField val MN_FORBID_REQUEST_SEMANTIC = "forbid_request_semantics"//下发语义

    /**
     * Battery view themes
     */
    object THEME {
        @JvmField val WHITE = 0
        @JvmField val GRAY = 1
    }
}
