package stubs.face

import com.qihancloud.hfisone.IFaceInfoBinder
import com.qihancloud.hfisone.IFaceInfoNotification
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO

/**
 * STAND-IN for the robot's face service (package com.hfisone, action FuncConstant.SA_HFISON),
 * which is not part of this project: keeps the registered callbacks, sends them face results as
 * JSON, and hands out the current face image as PNG bytes.
 */
class FaceServiceStub(private val faceWidth: Int = 32, private val faceHeight: Int = 24) : IFaceInfoBinder.Stub() {
    val notifications = CopyOnWriteArrayList<IFaceInfoNotification>()

    override fun register(notification: IFaceInfoNotification) {
        notifications.add(notification)
    }

    override fun unregister(notification: IFaceInfoNotification) {
        notifications.remove(notification)
    }

    override fun getFaceBitmap(): ByteArray {
        val image = BufferedImage(faceWidth, faceHeight, BufferedImage.TYPE_INT_RGB)
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        return out.toByteArray()
    }

    /** Sends a face result, a JSON list of FaceRecognizeBean, to every registered app. */
    fun sendFaceInfo(json: String) {
        notifications.forEach { it.faceInfo(json) }
    }

    companion object {
        const val PACKAGE = "com.hfisone"
    }
}
