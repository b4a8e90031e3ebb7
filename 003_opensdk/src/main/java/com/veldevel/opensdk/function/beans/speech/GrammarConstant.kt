/*
 * Groups the fixed string values used for speech grammar topics (TC_), parameter keys (PR_) and
 * actions (AT_). Every member is a String exposed to Java as a static field through @JvmField on
 * the object, so Java callers read GrammarConstant.TC_FAQ directly without going through INSTANCE.
 * Nothing here is computed or checked: any lookup or comparison against these values happens
 * elsewhere and succeeds only when the received string matches the value exactly, including case.
 */
package com.veldevel.opensdk.function.beans.speech

import kotlin.jvm.JvmField

object GrammarConstant {

    /**
     * 固定命令类型
     */
    @JvmField val TC_FAQ = "faq" //问答

    @JvmField val TC_APP = "app" //应用

    @JvmField val TC_BAIKE = "baike"   //百科问答

    @JvmField val TC_CALC = "calc"   // 计算

    @JvmField val TC_COOKBOOK = "cookbook"   // 菜谱

    @JvmField val TC_DATETIME = "datetime"   //日期时间

    @JvmField val TC_FLIGHT = "flight"   //机票信息

    @JvmField val TC_HOTEL = "hotel"   //酒店

    @JvmField val TC_MAP = "map"   //地图

    @JvmField val TC_FINDWAY = "findway"   // 路线

    @JvmField val TC_MUSIC = "music"   // 音乐

    @JvmField val TC_RADIO = "radio"   // 收音机

    @JvmField val TC_RESTAURANT = "restaurant"   //餐馆

    @JvmField val TC_SCHEDULE = "schedule"   // 日程安排

    @JvmField val TC_TRAIN = "train"   //火车信息

    @JvmField val TC_TRANSLATION = "translation"   // 翻译

    @JvmField val TC_TV = "tv"   //电视

    @JvmField val TC_VIDEO = "video"   // 视频

    @JvmField val TC_WEATHER = "weather"   //天气

    @JvmField val TC_WEBSEARCH = "websearch"   //网络搜索

    @JvmField val TC_WEBSITE = "website" // 网址

    @JvmField val TC_WEIBO = "weibo" // 微博

    @JvmField val TC_FLOWER = "flower" // 鲜花预定

    @JvmField val TC_GIFT = "gift" // 礼物赠送

    /**
     * Unlike most topics above, this value and "openQA" use camel case, so a lowercased input
     * would not equal them.
     */
    @JvmField val TC_SHORT_RENT = "shortRent" // 短租交与

    @JvmField val TC_OPENQA = "openQA" // 开放问答

    @JvmField val TC_TELEPHONE = "telephone" // 电话

    @JvmField val TC_MESSAGE = "message" // 短信

    @JvmField val TC_PM25 = "pm25" // PM2.5

    @JvmField val TC_CHAT = "chat" // 聊天

    @JvmField val TC_COME = "come"

    /**
     * From here through TC_TOASTER_SH every value ends in "_smartHome", including TC_HOMEMONITOR,
     * whose name lacks the _SH suffix. A suffix test on the topic string separates these device
     * topics from the plain ones.
     */
    @JvmField val TC_AIRCONDITION_SH = "airControl_smartHome"  //空调

    @JvmField val TC_FAN_SH = "fan_smartHome"   //风扇

    /**
     * Distinct from TC_LIGHT ("light") in the local group below; the two never compare equal.
     */
    @JvmField val TC_LIGHT_SH = "light_smartHome"   //智能灯

    @JvmField val TC_AIRCLEANE_SH = "airCleaner_smartHome"   //空气净化器

    @JvmField val TC_CLEANINGROBOT_SH = "cleaningRobot_smartHome"   //扫地机器人

    /**
     * Several constant names differ from their values: this one is "slot", TC_CLOSESTOOL_SH is
     * "toiletLid", TC_EXHAUSTFAN_SH is "airVent" and TC_SOYMILKMAKER_SH is "soymilk". Matching
     * uses the value, not the name.
     */
    @JvmField val TC_ELECTRICAL_SOCKET_SH = "slot_smartHome"   //智能插座

    @JvmField val TC_SWITCH_SH = "switch_smartHome"   //开关

    @JvmField val TC_FREEZER_SH = "freezer_smartHome"   //冰箱

    @JvmField val TC_WASHER_SH = "washer_smartHome"   //洗衣机

    @JvmField val TC_CURTAIN_SH = "curtain_smartHome"   //窗帘

    @JvmField val TC_RICECOOKER_SH = "riceCooker_smartHome"   //电饭煲

    @JvmField val TC_HUMIDIFIER_SH = "humidifier_smartHome"   //加湿器

    @JvmField val TC_OVEN_SH = "oven_smartHome"   //烤箱

    @JvmField val TC_ELECTRICKETTLE_SH = "electricKettle_smartHome"   //电热水壶

    @JvmField val TC_HEATER_SH = "heater_smartHome"   //暖风机

    @JvmField val TC_WINDOW_SH = "window_smartHome"   //窗户

    @JvmField val TC_RACKS_SH = "racks_smartHome"   //晾衣架

    @JvmField val TC_CLOSESTOOL_SH = "toiletLid_smartHome"   //马桶盖

    @JvmField val TC_UNDERFLOORHEATING_SH = "underFloorHeating_smartHome"   //地暖

    @JvmField val TC_INDUCTIONSTOVE_SH = "inductionStove_smartHome"   //电磁炉

    @JvmField val TC_AIRCOOLER_SH = "airCooler_smartHome"   //空调扇

    /**
     * Distinct from TC_TV ("tv"), so a plain TV topic and a smart-home TV topic are told apart by
     * the suffix.
     */
    @JvmField val TC_TV_SMARTHOME_SH = "tv_smartHome"   //智能电视

    @JvmField val TC_WEBCAM_SH = "webcam_smartHome"   //摄像头

    @JvmField val TC_TOWELRACK_SH = "towelRack_smartHome"   //毛巾架

    @JvmField val TC_BATHROOMMASTER_SH = "bathroomMaster_smartHome"   //浴霸

    @JvmField val TC_RANGEHOOD_SH = "rangeHood_smartHome"   //油烟机

    @JvmField val TC_MUSICPLAYER_SH = "musicPlayer_smartHome"   //智能音响

    @JvmField val TC_MICROWAVEOVEN_SH = "microwaveOven_smartHome"   //微波炉

    @JvmField val TC_WATERHEATER_SH = "waterHeater_smartHome"   //热水器

    @JvmField val TC_EXHAUSTFAN_SH = "airVent_smartHome"   //排气扇

    @JvmField val TC_HOMEMONITOR = "homeMonitor_smartHome"   //家庭监视器

    @JvmField val TC_DEHUMIDIFIER_SH = "deHumidifier_smartHome"   //除湿机

    @JvmField val TC_COFFEEMAKER_SH = "coffeeMaker_smartHome"   //咖啡机

    @JvmField val TC_COOKSTOVE_SH = "cookStove_smartHome"   //炉灶

    @JvmField val TC_SOYMILKMAKER_SH = "soymilk_smartHome"   //豆浆机

    @JvmField val TC_TOASTER_SH = "toaster_smartHome"   //烤面包机

    /**
     * 本地命令类型
     */

    @JvmField val TC_DANCE = "dance"   // 跳舞

    @JvmField val TC_MOVE = "move"

    @JvmField val TC_SHUTUP = "shutup"   // 闭嘴

    @JvmField val TC_GESTURE = "gesture"   // 姿势

    @JvmField val TC_WANDER = "wander"   // 巡游

    @JvmField val TC_PROJECTOR = "projector"   // 投影仪

    @JvmField val TC_FOLLOW = "follow"   // 跟随

    @JvmField val TC_LIGHT = "light"

    @JvmField val TC_INTRODUCE = "introduce"   // 介绍

    @JvmField val TC_CHARGE = "charge"

    @JvmField val TC_GO_AWAY = "goaway"

    /**
     * The name says volume but the stored value is "voice"; an incoming topic must equal "voice"
     * to match this constant.
     */
    @JvmField val TC_VOLUME = "voice"

    @JvmField val TC_GANYAZI = "ganyazi"

    @JvmField val TC_TAKEPHOTO = "takephoto"

    @JvmField val TC_XIMALAYA = "ximalaya"

    @JvmField val TC_NOANSWER = "noanswer"

    @JvmField val TC_CALL_ROBOT = "call_robot"

    @JvmField val TC_MEDIA_CONTROLL = "media_controll"

    /**
     * 参数
     */

    @JvmField val PR_ANSWER = "answer"

    @JvmField val PR_LOCATION = "location"

    @JvmField val PR_SONG = "song"

    @JvmField val PR_ARTIST = "artist"

    @JvmField val PR_ALBUM = "album"

    @JvmField val PR_CATEGORY = "category"

    @JvmField val PR_NAME = "name"

    @JvmField val PR_CODE = "code"

    @JvmField val PR_WAVEBAND = "waveband"

    @JvmField val PR_TARGET = "target"

    @JvmField val PR_SOURCE = "source"

    @JvmField val PR_CONTENT = "content"

    /**
     * The value is plural ("keywords") while the constant name is singular, so a params map keyed
     * with "keyword" would not be found through this constant.
     */
    @JvmField val PR_KEYWORD = "keywords"

    @JvmField val PR_ACTOR = "actor"

    @JvmField val PR_DIRECTOR = "director"

    @JvmField val PR_CITY = "city"

    @JvmField val PR_DATE = "date"

    /**
     * 指令参数
     */

    @JvmField val AT_ANSWER = "ANSWER"

    /**
     * The first group of AT_ values, from ANSWER through PLAY, is uppercase, while the movement
     * and device values from AT_MOVE_AHEAD onward are lowercase. An exact comparison must use the
     * matching case.
     */
    @JvmField val AT_LAUNCH = "LAUNCH"

    @JvmField val AT_UNINSTALL = "UNINSTALL"

    @JvmField val AT_DOWNLOAD = "DOWNLOAD"

    @JvmField val AT_QUERY = "QUERY"

    @JvmField val AT_EXIT = "EXIT"

    @JvmField val AT_SEARCH = "SEARCH"

    @JvmField val AT_PLAY = "PLAY"

    /**
     * The stored value is "movehead", so an action string is matched against that spelling, not
     * against the constant's name.
     */
    @JvmField val AT_MOVE_AHEAD = "movehead"

    @JvmField val AT_MOVE_RIGHT = "moveright"

    @JvmField val AT_MOVE_LEFT = "moveleft"

    /**
     * This constant and AT_STOP further down both hold "stop". A received "stop" action therefore
     * equals both, and the string alone does not say which group it came from.
     */
    @JvmField val AT_MOVE_STOP = "stop"

    @JvmField val AT_HANDS_UP = "handsup"

    @JvmField val AT_MOVE_BACK = "moveback"

    @JvmField val AT_HEAD_UP = "headup"

    @JvmField val AT_ADD = "add"

    @JvmField val AT_SUB = "sub"

    @JvmField val AT_FORBIDDEN = "forbidden"

    @JvmField val AT_START = "start"

    @JvmField val AT_STOP = "stop"

    @JvmField val AT_OPEN = "open"

    @JvmField val AT_CLOSE = "close"

    //音乐
    @JvmField val AT_CONTINUE = "continue"
    @JvmField val AT_PAUSE = "pause"
    @JvmField val AT_PREVIOUS = "previous"
    @JvmField val AT_NEXT = "next"
    /**
     * Together with AT_CONTINUE, AT_PAUSE, AT_PREVIOUS and AT_NEXT, this forms the
     * playback-control group. It differs from AT_EXIT ("EXIT") in both spelling and case.
     */
    @JvmField val AT_QUIT = "quit"
}
