/*
 * STAND-IN for the robot's UVC camera driver (libUvcNative), which is not part of this project.
 * Gives the three JNI functions that MediaManager calls: Init; Open hands out a handle and delivers
 * a blank video frame (NV21) and a silent audio buffer through MediaManager.showVideo/showAudio;
 * Close releases the handle.
 */
#include <jni.h>

#define MAX_HANDLES 64
#define WIDTH 64
#define HEIGHT 48
#define AUDIO_BYTES 320

static int opened[MAX_HANDLES];

JNIEXPORT jint JNICALL Java_com_veldevel_opensdk_function_unit_MediaManager_Init(JNIEnv *env, jobject self) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_veldevel_opensdk_function_unit_MediaManager_Open(JNIEnv *env, jobject self,
        jint channel, jint hardDecode, jint justIframe) {
    jint handle = 1;
    while (handle < MAX_HANDLES && opened[handle]) handle++;
    if (handle == MAX_HANDLES) return -1;
    opened[handle] = 1;

    jclass cls = (*env)->GetObjectClass(env, self);
    jint frameBytes = WIDTH * HEIGHT * 3 / 2;
    jbyteArray frame = (*env)->NewByteArray(env, frameBytes);
    jmethodID showVideo = (*env)->GetMethodID(env, cls, "showVideo", "(I[BIIIII)V");
    (*env)->CallVoidMethod(env, self, showVideo, handle, frame, WIDTH, HEIGHT, frameBytes, 1, 0);
    jbyteArray audio = (*env)->NewByteArray(env, AUDIO_BYTES);
    jmethodID showAudio = (*env)->GetMethodID(env, cls, "showAudio", "(I[BII)V");
    (*env)->CallVoidMethod(env, self, showAudio, handle, audio, AUDIO_BYTES, 0);
    return handle;
}

JNIEXPORT jint JNICALL Java_com_veldevel_opensdk_function_unit_MediaManager_Close(JNIEnv *env, jobject self, jint handle) {
    if (handle <= 0 || handle >= MAX_HANDLES || !opened[handle]) return -1;
    opened[handle] = 0;
    return 0;
}
