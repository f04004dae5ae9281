/*
 * Stand-in for violet's native C++ game engine (libviolet), which is not rebuilt here.
 * It implements only the JNI functions that NostalgiaSurface calls. Each one logs its name
 * and its arguments through android.util.Log under the tag "VioletEngine", so that what
 * reaches the engine can be seen. It draws nothing and calls nothing else.
 */
#include <jni.h>
#include <stdio.h>

#define SURFACE(name) Java_com_dalvoza_violet_sk_NostalgiaSurface_##name

static void engine_log(JNIEnv *env, const char *line)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d",
            "(Ljava/lang/String;Ljava/lang/String;)I");
    jstring tag = (*env)->NewStringUTF(env, "VioletEngine");
    jstring msg = (*env)->NewStringUTF(env, line);

    (*env)->CallStaticIntMethod(env, log, d, tag, msg);
    (*env)->DeleteLocalRef(env, msg);
    (*env)->DeleteLocalRef(env, tag);
    (*env)->DeleteLocalRef(env, log);
}

JNIEXPORT void JNICALL SURFACE(nativeInit)(JNIEnv *env, jobject thiz)
{
    engine_log(env, "nativeInit");
}

JNIEXPORT void JNICALL SURFACE(nativeResize)(JNIEnv *env, jobject thiz, jint w, jint h)
{
    char line[64];
    snprintf(line, sizeof line, "nativeResize %d %d", w, h);
    engine_log(env, line);
}

JNIEXPORT void JNICALL SURFACE(nativeRender)(JNIEnv *env, jobject thiz, jfloat delta)
{
    char line[64];
    snprintf(line, sizeof line, "nativeRender %.1f", delta);
    engine_log(env, line);
}

JNIEXPORT void JNICALL SURFACE(nativeEvent1)(JNIEnv *env, jobject thiz, jint type, jint x, jint y)
{
    char line[64];
    snprintf(line, sizeof line, "nativeEvent1 %d %d %d", type, x, y);
    engine_log(env, line);
}

JNIEXPORT void JNICALL SURFACE(nativeEvent2)(JNIEnv *env, jobject thiz, jint type,
        jint x1, jint y1, jint x2, jint y2)
{
    char line[96];
    snprintf(line, sizeof line, "nativeEvent2 %d %d %d %d %d", type, x1, y1, x2, y2);
    engine_log(env, line);
}

JNIEXPORT void JNICALL SURFACE(nativePause)(JNIEnv *env, jobject thiz)
{
    engine_log(env, "nativePause");
}

JNIEXPORT void JNICALL SURFACE(nativeResume)(JNIEnv *env, jobject thiz)
{
    engine_log(env, "nativeResume");
}

JNIEXPORT void JNICALL SURFACE(nativeIMEText)(JNIEnv *env, jobject thiz, jbyteArray bytes)
{
    jsize size = (*env)->GetArrayLength(env, bytes);
    char line[1100] = "nativeIMEText ";
    size_t start = sizeof "nativeIMEText " - 1;

    if (size > (jsize) (sizeof line - start - 1))
        size = sizeof line - start - 1;
    (*env)->GetByteArrayRegion(env, bytes, 0, size, (jbyte *) line + start);
    line[start + size] = '\0';
    engine_log(env, line);
}

JNIEXPORT void JNICALL SURFACE(nativeUserEvent)(JNIEnv *env, jobject thiz, jint type,
        jint pid, jint value)
{
    char line[64];
    snprintf(line, sizeof line, "nativeUserEvent %d %d %d", type, pid, value);
    engine_log(env, line);
}
