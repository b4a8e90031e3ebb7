package com.veldevel.opensdk.function.beans

class FaceRecognizeBean {
    /**
     * user : (user name)
     * gender : male
     * birthday : (date)
     * qlink : Android:share_app
     * left : 0.681313294171539
     * right : 0.29255992626687246
     * top : 0.1437985976736606
     * bottom : 0.9441690378191389
     * w : 320
     * h : 240
     */
    var user: String? = null
    var gender: String? = null
    var birthday: String? = null
    var qlink: String? = null
    /**
     * The sample values lie between 0 and 1, which suggests fractions of the w by h frame rather
     * than pixels.
     */
    var left: Double = 0.toDouble()
    var right: Double = 0.toDouble()
    var top: Double = 0.toDouble()
    var bottom: Double = 0.toDouble()
    var w: Int = 0
    var h: Int = 0
}
