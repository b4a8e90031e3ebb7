/*
 * Holds four nullable user string fields, each null until the caller assigns it.
 */
package com.veldevel.opensdk.beans

/**
 * 功能：用户信息
 */
class UserInfo {
    var userName //用户名称
            : String? = null
    var uid //用户id
            : String? = null
    var group //所在分组
            : String? = null
    var nickName //用户昵称
            : String? = null
}
