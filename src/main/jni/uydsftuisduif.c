/*
 * The app's native library: the addresses of its content server.
 * CONTENT_SERVER is the server's base address, set by the build.
 */
#include <jni.h>

#ifndef CONTENT_SERVER
#define CONTENT_SERVER "http://localhost:8765/"
#endif

/* The folder of the zipper, pendant, wallpaper and mask images */
JNIEXPORT jstring JNICALL
Java_aqua_fairy_zipper_lock_screen_activity_SplashActivity_hbdvygksdbkgsdfop(JNIEnv *env, jclass cls)
{
    return (*env)->NewStringUTF(env, CONTENT_SERVER "app/");
}

/* The theme wallpaper list */
JNIEXPORT jstring JNICALL
Java_aqua_fairy_zipper_lock_screen_activity_SettingActivity_theihjzbldfskj(JNIEnv *env, jclass cls)
{
    return (*env)->NewStringUTF(env, CONTENT_SERVER "list/theme");
}

/* The HD wallpaper list */
JNIEXPORT jstring JNICALL
Java_aqua_fairy_zipper_lock_screen_activity_SettingActivity_hdwohbcuabvil(JNIEnv *env, jclass cls)
{
    return (*env)->NewStringUTF(env, CONTENT_SERVER "list/hd");
}

/* The app list */
JNIEXPORT jstring JNICALL
Java_aqua_fairy_zipper_lock_screen_activity_SettingActivity_adjivbweofboasdl(JNIEnv *env, jclass cls)
{
    return (*env)->NewStringUTF(env, CONTENT_SERVER "list/apps");
}
