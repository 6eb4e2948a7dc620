/*
 * Stand-in for the game's native library (libcocos2dcpp.so): the Cocos2d-x game itself can't be
 * had here. It implements the native methods of TestJni that the Java side calls; each reports its
 * call, the method's name and argument, as one line on Java's System.out, so that a run or a test
 * sees what the game received.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void report(JNIEnv *env, const char *line)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
	jobject out = (*env)->GetStaticObjectField(env, system, outField);
	jclass printStream = (*env)->GetObjectClass(env, out);
	jmethodID println = (*env)->GetMethodID(env, printStream, "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

#define NO_ARG(name) \
	JNIEXPORT void JNICALL Java_com_oblavan_fruitsplash_TestJni_##name(JNIEnv *env, jclass cls) \
	{ report(env, "native " #name "()"); }

#define INT_ARG(name) \
	JNIEXPORT void JNICALL Java_com_oblavan_fruitsplash_TestJni_##name(JNIEnv *env, jclass cls, jint value) \
	{ char line[64]; snprintf(line, sizeof line, "native " #name "(%d)", (int) value); report(env, line); }

NO_ARG(showRemoveAdsLayer)
NO_ARG(paySuccess)
INT_ARG(loginResult)
INT_ARG(addCoin)
INT_ARG(showUpdate)
INT_ARG(shareResult)

JNIEXPORT void JNICALL Java_com_oblavan_fruitsplash_TestJni_inputResult(JNIEnv *env, jclass cls, jstring result)
{
	const char *text = (*env)->GetStringUTFChars(env, result, NULL);
	char *line = malloc(strlen(text) + 32);
	sprintf(line, "native inputResult(%s)", text);
	report(env, line);
	free(line);
	(*env)->ReleaseStringUTFChars(env, result, text);
}
