package com.veldevel.opensdk.function.beans

/**
 * 人脸识别实体类
 */
class FaceRecognizeBean {

    /**
     * 人名
     */
    var user: String? = null
    /**
     * qq链接
     */
    var qlink: String? = null
    /**
     * 性别
     */
    var gender: String? = null
    /**
     * 生日
     */
    var birthday: String? = null
    /**
     * 年龄
     */
    var age: String? = null
    /**
     * true代表是注册人脸信息
     */
    var isDetec: String? = null
    /**
     * 图片索引
     */
    var frame_id: String? = null
    /**
     * 人脸的左边相对图片的高
     */
    var left: Double = 0.toDouble()
    /**
     * 人脸的右边相对图片的高
     */
    var right: Double = 0.toDouble()
    /**
     * 人脸的上边相对图片的高
     */
    var top: Double = 0.toDouble()
    /**
     * 人脸的下边相对图片的高
     */
    var bottom: Double = 0.toDouble()
    /**
     * 图片的宽
     */
    var w: Int = 0
    /**
     * 图片的高
     */
    var h: Int = 0
    /**
     * 横摆角
     */
    var yaw: Int = 0
    /**
     * 竖摆角
     */
    var pitch: Int = 0
    /**
     * 截面角
     */
    var roll: Int = 0


}
