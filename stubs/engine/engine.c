/*
 * Stand-in for the game engine's native library (the C++ engine is not part of this project). It
 * implements every native method of the project and reports each call it receives to
 * engine.lib.base.EngineCalls, which prints it, so a run shows what reached the engine.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define TEXT 1024

static void copy(JNIEnv *env, jstring s, char *out) {
    if (s == NULL) {
        strcpy(out, "null");
        return;
    }
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(out, TEXT, "\"%s\"", chars);
    (*env)->ReleaseStringUTFChars(env, s, chars);
}

static void report(JNIEnv *env, const char *call) {
    jclass calls = (*env)->FindClass(env, "engine/lib/base/EngineCalls");
    if (calls == NULL) {
        return;
    }
    jmethodID received = (*env)->GetStaticMethodID(env, calls, "received", "(Ljava/lang/String;)V");
    (*env)->CallStaticVoidMethod(env, calls, received, (*env)->NewStringUTF(env, call));
}

static void report0(JNIEnv *env, const char *name) {
    char call[TEXT];
    snprintf(call, sizeof call, "%s()", name);
    report(env, call);
}

static void reportS(JNIEnv *env, const char *name, jstring a) {
    char s1[TEXT], call[TEXT * 2];
    copy(env, a, s1);
    snprintf(call, sizeof call, "%s(%s)", name, s1);
    report(env, call);
}

static void reportI(JNIEnv *env, const char *name, jint a, jint b) {
    char call[TEXT];
    snprintf(call, sizeof call, "%s(%d, %d)", name, a, b);
    report(env, call);
}

static void reportSI(JNIEnv *env, const char *name, jstring a, jint n) {
    char s1[TEXT], call[TEXT * 2];
    copy(env, a, s1);
    snprintf(call, sizeof call, "%s(%s, %d)", name, s1, n);
    report(env, call);
}

static void reportIS(JNIEnv *env, const char *name, jint n, jstring a) {
    char s1[TEXT], call[TEXT * 2];
    copy(env, a, s1);
    snprintf(call, sizeof call, "%s(%d, %s)", name, n, s1);
    report(env, call);
}

static void reportSS(JNIEnv *env, const char *name, jstring a, jstring b) {
    char s1[TEXT], s2[TEXT], call[TEXT * 3];
    copy(env, a, s1);
    copy(env, b, s2);
    snprintf(call, sizeof call, "%s(%s, %s)", name, s1, s2);
    report(env, call);
}

static void reportSSS(JNIEnv *env, const char *name, jstring a, jstring b, jstring c, const char *tail) {
    char s1[TEXT], s2[TEXT], s3[TEXT], call[TEXT * 5];
    copy(env, a, s1);
    copy(env, b, s2);
    copy(env, c, s3);
    snprintf(call, sizeof call, "%s(%s, %s, %s%s)", name, s1, s2, s3, tail);
    report(env, call);
}

/* game.sdk.data.screenParameterGroup */
JNIEXPORT void JNICALL Java_game_sdk_data_screenParameterGroup_contAss(JNIEnv *env, jclass c, jstring name, jint count) {
    reportSI(env, "contAss", name, count);
}

JNIEXPORT void JNICALL Java_game_sdk_data_screenParameterGroup_clieForBu(JNIEnv *env, jclass c, jstring name, jstring value, jint count) {
    char s1[TEXT], s2[TEXT], call[TEXT * 3];
    copy(env, name, s1);
    copy(env, value, s2);
    snprintf(call, sizeof call, "clieForBu(%s, %s, %d)", s1, s2, count);
    report(env, call);
}

JNIEXPORT void JNICALL Java_game_sdk_data_screenParameterGroup_instanceComponentPare(JNIEnv *env, jclass c, jstring text) {
    reportS(env, "instanceComponentPare", text);
}

JNIEXPORT void JNICALL Java_game_sdk_data_screenParameterGroup_conIdenRest(JNIEnv *env, jclass c, jstring name, jstring value) {
    reportSS(env, "conIdenRest", name, value);
}

/* game.sdk.data.DialogBridge */
JNIEXPORT void JNICALL Java_game_sdk_data_DialogBridge_impExplicitQueu(JNIEnv *env, jclass c, jint dialogId, jint button) {
    reportI(env, "impExplicitQueu", dialogId, button);
}

/* game.sdk.data.AppUtils */
JNIEXPORT jint JNICALL Java_game_sdk_data_AppUtils_temporaryClientAr(JNIEnv *env, jclass c) {
    report0(env, "temporaryClientAr");
    return 0;
}

/* lorvoTo.objectSoftware.paneEquivalentHandle.defineSplitter: the channel SDK's results */
#define SPLITTER(m) Java_lorvoTo_objectSoftware_paneEquivalentHandle_defineSplitter_##m

JNIEXPORT void JNICALL SPLITTER(escaCompiler)(JNIEnv *env, jclass c, jstring gameName, jstring gameCode, jstring paid, jstring appSign) {
    char s4[TEXT], tail[TEXT + 3];
    copy(env, appSign, s4);
    snprintf(tail, sizeof tail, ", %s", s4);
    reportSSS(env, "escaCompiler", gameName, gameCode, paid, tail);
}

JNIEXPORT void JNICALL SPLITTER(deDynamicInt)(JNIEnv *env, jclass c, jstring openId, jstring thirdType, jstring nickName) {
    reportSSS(env, "deDynamicInt", openId, thirdType, nickName, "");
}

JNIEXPORT void JNICALL SPLITTER(biDeferFu)(JNIEnv *env, jclass c) {
    report0(env, "biDeferFu");
}

JNIEXPORT void JNICALL SPLITTER(spPrimBest)(JNIEnv *env, jclass c, jstring orderNo, jstring productId, jstring appCnt, jstring cpOrderNo, jstring extra) {
    char s4[TEXT], s5[TEXT], tail[TEXT * 2 + 5];
    copy(env, cpOrderNo, s4);
    copy(env, extra, s5);
    snprintf(tail, sizeof tail, ", %s, %s", s4, s5);
    reportSSS(env, "spPrimBest", orderNo, productId, appCnt, tail);
}

JNIEXPORT void JNICALL SPLITTER(constantDocumentDis)(JNIEnv *env, jclass c, jint code, jstring msg) {
    reportIS(env, "constantDocumentDis", code, msg);
}

JNIEXPORT void JNICALL SPLITTER(inClone)(JNIEnv *env, jclass c, jint code, jstring msg) {
    reportIS(env, "inClone", code, msg);
}

JNIEXPORT void JNICALL SPLITTER(dialogMulti)(JNIEnv *env, jclass c, jint code, jstring msg) {
    reportIS(env, "dialogMulti", code, msg);
}

JNIEXPORT void JNICALL SPLITTER(destroyExplicitOp)(JNIEnv *env, jclass c, jint code, jstring msg) {
    reportIS(env, "destroyExplicitOp", code, msg);
}

JNIEXPORT void JNICALL SPLITTER(diHeaComp)(JNIEnv *env, jclass c, jint code, jstring msg) {
    reportIS(env, "diHeaComp", code, msg);
}

JNIEXPORT void JNICALL SPLITTER(hySupConcrete)(JNIEnv *env, jclass c) {
    report0(env, "hySupConcrete");
}
