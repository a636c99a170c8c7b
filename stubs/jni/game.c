/*
 * Stand-in for the game's native library "game" (the engine and the game's own C++ code are not
 * part of this project). Each JNI function prints its call and its argument on one line through
 * System.out, so that a run shows, and a test can read, what reached the native side.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void say(JNIEnv *env, const char *name, jstring arg) {
    const char *text = arg ? (*env)->GetStringUTFChars(env, arg, NULL) : "";
    size_t size = strlen(name) + strlen(text) + 3;
    char *line = malloc(size);
    snprintf(line, size, "%s(%s)", name, text);
    if (arg) (*env)->ReleaseStringUTFChars(env, arg, text);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system,
            (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println",
            "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
    free(line);
}

JNIEXPORT void JNICALL Java_com_cyrinix_g1_g1_backToCoverJNI(JNIEnv *env, jclass c) {
    say(env, "backToCoverJNI", NULL);
}

JNIEXPORT void JNICALL Java_com_cyrinix_g1_g1_endDirectorJNI(JNIEnv *env, jclass c) {
    say(env, "endDirectorJNI", NULL);
}

JNIEXPORT void JNICALL Java_com_cyrinix_g1_channel_ChannelUtil_gamePauseJNI(JNIEnv *env, jclass c) {
    say(env, "gamePauseJNI", NULL);
}

JNIEXPORT void JNICALL Java_com_cyrinix_g1_channel_ChannelUtil_gameResumeJNI(JNIEnv *env, jclass c) {
    say(env, "gameResumeJNI", NULL);
}

JNIEXPORT void JNICALL Java_com_cyrinix_g1_channel_ChannelAndroid91Util_showLoginFinishedJNI(
        JNIEnv *env, jclass c, jstring s) {
    say(env, "showLoginFinishedJNI", s);
}

JNIEXPORT void JNICALL Java_com_cyrinix_g1_channel_ChannelAndroid91Util_enterUserCenterFinishedJNI(
        JNIEnv *env, jclass c, jstring s) {
    say(env, "enterUserCenterFinishedJNI", s);
}

JNIEXPORT void JNICALL Java_com_cyrinix_g1_channel_DorrevikUtil_showLoginFinishedJNI(
        JNIEnv *env, jclass c, jstring s) {
    say(env, "showLoginFinishedJNI", s);
}

JNIEXPORT void JNICALL Java_com_cyrinix_g1_channel_DorrevikUtil_showPayFinishedJNI(
        JNIEnv *env, jclass c, jstring s) {
    say(env, "showPayFinishedJNI", s);
}
