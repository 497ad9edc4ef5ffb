/*
 * Stand-in for the bridge engine's native libraries (the engine cannot be had): the engine's part
 * of running Java bridges, shared by libMIRModelBridge.so and libMIRJavaBridges.so.
 */
#include <jni.h>
#include <stdint.h>

/* A run's CppLog handle points at this: the caller's logger and the most severe level reported */
typedef struct
{
	jobject logger;
	jint worst;
} Run;

/* Logs an error event on the logger */
void log_error(JNIEnv *env, jobject logger, const char *text, const char *name);

/* Runs the import bridge class (a.b.C) with the options; its messages reach the logger.
   Returns its model, NULL when it gives none. */
jobject run_import(JNIEnv *env, const char *bridge, jobject options, jobject logger);

/* Runs the export bridge class on the model with the options; its messages reach the logger.
   Returns false when it cannot be started or reports a message at error level or above. */
jboolean run_export(JNIEnv *env, const char *bridge, jobject model, jobject options, jobject logger);
