/*
 * Stand-in for the bridge engine's native library MIRJavaBridges (the engine cannot be had): the
 * native methods of CppBridge and CppLog.
 */
#include "bridgerun.h"

/* CppLog.addMessage: relays a bridge message to the MIRLogger of the Run that the handle points at */
JNIEXPORT void JNICALL Java_MITI_bridges_javabridge_CppLog_addMessage(JNIEnv *env, jclass cls, jlong handle,
	jstring text, jshort level, jstring code, jstring stackTrace)
{
	Run *run = (Run *) (intptr_t) handle;
	jobject logger = run->logger;
	if (level < run->worst)
		run->worst = level;
	jclass eventClass = (*env)->FindClass(env, "MITI/util/log/LogEvent");
	jmethodID init = (*env)->GetMethodID(env, eventClass, "<init>", "(Ljava/lang/String;ILjava/lang/String;Ljava/lang/Object;)V");
	jobject event = (*env)->NewObject(env, eventClass, init, text, (jint) level, code, NULL);
	jclass loggerClass = (*env)->GetObjectClass(env, logger);
	(*env)->CallVoidMethod(env, logger, (*env)->GetMethodID(env, loggerClass, "log", "(LMITI/util/log/LogEvent;)V"), event);
}

/* CppBridge.nativeImport: runs the import bridge class of that name and returns its model */
JNIEXPORT jobject JNICALL Java_MITI_bridges_javabridge_CppBridge_nativeImport(JNIEnv *env, jobject self, jstring name,
	jobject properties, jobject logger)
{
	const char *bridge = (*env)->GetStringUTFChars(env, name, NULL);
	jobject model = run_import(env, bridge, properties, logger);
	(*env)->ReleaseStringUTFChars(env, name, bridge);
	return model;
}
