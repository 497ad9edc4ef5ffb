/*
 * Stand-in for the bridge engine's native libraries (the engine cannot be had): the engine's part
 * of running Java bridges. A bridge gets a CppLog whose handle points at a Run holding a global
 * reference to the MIRLogger the Java caller passed; CppLog.addMessage relays each message to that
 * logger and keeps the most severe level.
 */
#include <stdio.h>
#include <string.h>
#include "bridgerun.h"

static jint error_level(JNIEnv *env)
{
	jclass literal = (*env)->FindClass(env, "MITI/util/text/MessageLiteral");
	return (*env)->GetStaticIntField(env, literal, (*env)->GetStaticFieldID(env, literal, "ERROR", "I"));
}

void log_error(JNIEnv *env, jobject logger, const char *text, const char *name)
{
	char message[1024];
	jint level = error_level(env);
	jclass eventClass = (*env)->FindClass(env, "MITI/util/log/LogEvent");
	jmethodID init = (*env)->GetMethodID(env, eventClass, "<init>", "(Ljava/lang/String;ILjava/lang/String;Ljava/lang/Object;)V");
	snprintf(message, sizeof message, text, name);
	jobject event = (*env)->NewObject(env, eventClass, init, (*env)->NewStringUTF(env, message), level,
		(*env)->NewStringUTF(env, "MIMB"), NULL);
	jclass loggerClass = (*env)->GetObjectClass(env, logger);
	(*env)->CallVoidMethod(env, logger, (*env)->GetMethodID(env, loggerClass, "log", "(LMITI/util/log/LogEvent;)V"), event);
}

/* Creates the bridge object of the class a.b.C, NULL (with an error logged) if there is none */
static jobject new_bridge(JNIEnv *env, const char *bridge, jobject logger, jclass *cls)
{
	char name[512];
	size_t i;
	for (i = 0; bridge[i] && i < sizeof name - 1; i++)
		name[i] = bridge[i] == '.' ? '/' : bridge[i];
	name[i] = 0;
	*cls = (*env)->FindClass(env, name);
	if (*cls == NULL)
	{
		(*env)->ExceptionClear(env);
		log_error(env, logger, "The bridge %s cannot be loaded.", bridge);
		return NULL;
	}
	return (*env)->NewObject(env, *cls, (*env)->GetMethodID(env, *cls, "<init>", "()V"));
}

static jobject new_cpplog(JNIEnv *env, Run *run)
{
	jclass cls = (*env)->FindClass(env, "MITI/bridges/javabridge/CppLog");
	return (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "(J)V"), (jlong) (intptr_t) run);
}

/* After a run, the execution context's logger no longer hands events to the run's CppLog */
static void end_run(JNIEnv *env, Run *run)
{
	jclass cls = (*env)->FindClass(env, "MITI/util/log/MIRLogger");
	jobject context = (*env)->CallStaticObjectMethod(env, cls, (*env)->GetStaticMethodID(env, cls, "getLogger", "()LMITI/util/log/MIRLogger;"));
	(*env)->CallVoidMethod(env, context, (*env)->GetMethodID(env, cls, "removeAllHandlers", "()V"));
	(*env)->DeleteGlobalRef(env, run->logger);
}

jobject run_import(JNIEnv *env, const char *bridge, jobject options, jobject logger)
{
	jclass cls;
	jobject object = new_bridge(env, bridge, logger, &cls);
	if (object == NULL)
		return NULL;
	Run state = {(*env)->NewGlobalRef(env, logger), 0x7fffffff};
	jmethodID run = (*env)->GetMethodID(env, cls, "run", "(Ljava/util/ArrayList;LMITI/util/log/LogEventHandler;)LMITI/sdk/MIRModel;");
	jobject model = (*env)->CallObjectMethod(env, object, run, options, new_cpplog(env, &state));
	if ((*env)->ExceptionCheck(env))
	{
		(*env)->ExceptionClear(env);
		log_error(env, logger, "The bridge %s failed.", bridge);
		model = NULL;
	}
	end_run(env, &state);
	return model;
}

jboolean run_export(JNIEnv *env, const char *bridge, jobject model, jobject options, jobject logger)
{
	jclass cls;
	jobject object = new_bridge(env, bridge, logger, &cls);
	if (object == NULL)
		return JNI_FALSE;
	Run state = {(*env)->NewGlobalRef(env, logger), 0x7fffffff};
	jmethodID run = (*env)->GetMethodID(env, cls, "run", "(LMITI/sdk/MIRModel;Ljava/util/ArrayList;LMITI/util/log/LogEventHandler;)V");
	(*env)->CallVoidMethod(env, object, run, model, options, new_cpplog(env, &state));
	jboolean started = !(*env)->ExceptionCheck(env);
	if (!started)
	{
		(*env)->ExceptionClear(env);
		log_error(env, logger, "The bridge %s failed.", bridge);
	}
	end_run(env, &state);
	return started && state.worst > error_level(env);
}
