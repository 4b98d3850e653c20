/*
 * Stand-in for libzennorio_arm, the streaming client of the game server (which is not rebuilt):
 * a plain JNI library for com.zennorio.mobile.GameActivity. startGame reads the allocated game
 * server from the GlobalInfo and answers with the client's start-up steps through
 * GameActivity.MsgFromC; the input, volume and bitrate handed to it are only kept.
 */
#include <jni.h>

static int pads[4][7], mouse[4], key[2], window[4], avc[3], bitrate, started;
static float volume;

static void msg(JNIEnv *env, jobject thiz, int major, int minor, const char *text)
{
	jclass cls = (*env)->GetObjectClass(env, thiz);
	jmethodID msgFromC = (*env)->GetMethodID(env, cls, "MsgFromC", "(IILjava/lang/String;)V");
	(*env)->CallVoidMethod(env, thiz, msgFromC, major, minor, (*env)->NewStringUTF(env, text));
}

static jobject field(JNIEnv *env, jobject info, const char *name)
{
	return (*env)->GetObjectField(env, info, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, info), name, "Ljava/lang/String;"));
}

static jint intField(JNIEnv *env, jobject info, const char *name)
{
	return (*env)->GetIntField(env, info, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, info), name, "I"));
}

JNIEXPORT jint JNICALL Java_com_zennorio_mobile_GameActivity_initClient(JNIEnv *env, jobject thiz, jstring type, jint mediacodec, jint ffmpeg)
{
	return type == NULL ? -1 : 0;
}

JNIEXPORT void JNICALL Java_com_zennorio_mobile_GameActivity_initRender(JNIEnv *env, jobject thiz, jobject surface, jint w, jint h)
{
}

JNIEXPORT jint JNICALL Java_com_zennorio_mobile_GameActivity_startGame(JNIEnv *env, jobject thiz, jobject info)
{
	jstring token = field(env, info, "gsm_token");
	char step[2] = "1";

	bitrate = intField(env, info, "video_bitrate");
	msg(env, thiz, 1, 64, "");
	if (field(env, info, "gs_ip") == NULL || intField(env, info, "gs_tcp_port") <= 0) {
		msg(env, thiz, 1, 65, "");
		return -1;
	}
	msg(env, thiz, 1, 66, "");
	if (token == NULL || (*env)->GetStringLength(env, token) == 0) {
		msg(env, thiz, 4, 33, "3");
		return 0;
	}
	msg(env, thiz, 4, 32, "");
	for (; step[0] <= '8'; step[0]++)
		msg(env, thiz, 3, 129, step);
	started = 1;
	msg(env, thiz, 3, 128, "");
	return 0;
}

JNIEXPORT jint JNICALL Java_com_zennorio_mobile_GameActivity_stopGame(JNIEnv *env, jobject thiz)
{
	started = 0;
	return 0;
}

JNIEXPORT void JNICALL Java_com_zennorio_mobile_GameActivity_onMouseMove(JNIEnv *env, jobject thiz, jint x, jint y)
{
	mouse[0] = x;
	mouse[1] = y;
}

JNIEXPORT void JNICALL Java_com_zennorio_mobile_GameActivity_onMouseClick(JNIEnv *env, jobject thiz, jint x, jint y, jint button, jint down)
{
	mouse[0] = x;
	mouse[1] = y;
	mouse[2] = button;
	mouse[3] = down;
}

JNIEXPORT void JNICALL Java_com_zennorio_mobile_GameActivity_onKeyEvent(JNIEnv *env, jobject thiz, jint code, jint down)
{
	key[0] = code;
	key[1] = down;
}

JNIEXPORT void JNICALL Java_com_zennorio_mobile_GameActivity_setVideoWindow(JNIEnv *env, jobject thiz, jint x, jint y, jint w, jint h)
{
	window[0] = x;
	window[1] = y;
	window[2] = w;
	window[3] = h;
}

JNIEXPORT void JNICALL Java_com_zennorio_mobile_GameActivity_switchAVC(JNIEnv *env, jobject thiz, jboolean enable, jboolean wifi, jboolean speaker)
{
	avc[0] = enable;
	avc[1] = wifi;
	avc[2] = speaker;
}

JNIEXPORT void JNICALL Java_com_zennorio_mobile_GameActivity_setVolume(JNIEnv *env, jobject thiz, jfloat v)
{
	volume = v;
}

JNIEXPORT jint JNICALL Java_com_zennorio_mobile_GameActivity_resetVideoBitrate(JNIEnv *env, jobject thiz, jint kbps)
{
	bitrate = kbps;
	return 0;
}

JNIEXPORT void JNICALL Java_com_zennorio_mobile_GameActivity_onGamePadEvent(JNIEnv *env, jobject thiz, jint user, jint buttons, jint l2, jint r2, jint lx, jint ly, jint rx, jint ry)
{
	if (user < 0 || user > 3)
		return;
	pads[user][0] = buttons;
	pads[user][1] = l2;
	pads[user][2] = r2;
	pads[user][3] = lx;
	pads[user][4] = ly;
	pads[user][5] = rx;
	pads[user][6] = ry;
}
