/*
 * Stand-in for the bridge engine's native library MIRModelBridge (the engine cannot be had): the
 * native methods of MITI.bridges.mimb.MIRModelBridge. The bridges are those of the registry file
 * bridges.txt in the configuration path, one per line: DIRECTION|display name|library|methodology,
 * where DIRECTION is IMPORT or EXPORT and the library is the Java bridge class. Running a bridge
 * is done as bridgerun.c does it; models are handed over as they are, without validation.
 */
#include <stdio.h>
#include <string.h>
#include "bridgerun.h"

static char configurationPath[1024] = ".";
static char language[64] = "en";

typedef struct
{
	char direction[16], displayName[256], library[256], methodology[256];
} Bridge;

static jstring utf(JNIEnv *env, const char *s)
{
	return (*env)->NewStringUTF(env, s);
}

static void copy(JNIEnv *env, jstring from, char *to, size_t size)
{
	const char *s = (*env)->GetStringUTFChars(env, from, NULL);
	snprintf(to, size, "%s", s);
	(*env)->ReleaseStringUTFChars(env, from, s);
}

/* Reads the next registry entry; returns 0 at the end */
static int next_bridge(FILE *registry, Bridge *b)
{
	char line[1024];
	while (fgets(line, sizeof line, registry))
	{
		line[strcspn(line, "\r\n")] = 0;
		if (line[0] == '#' || sscanf(line, "%15[^|]|%255[^|]|%255[^|]|%255[^|]", b->direction, b->displayName, b->library, b->methodology) != 4)
			continue;
		return 1;
	}
	return 0;
}

static FILE *open_registry(void)
{
	char path[1100];
	snprintf(path, sizeof path, "%s/bridges.txt", configurationPath);
	return fopen(path, "r");
}

/* Finds the bridge of that library and direction (any direction for NULL) */
static int find_bridge(JNIEnv *env, jstring library, const char *direction, Bridge *b, jobject logger)
{
	char name[256];
	copy(env, library, name, sizeof name);
	FILE *registry = open_registry();
	int found = 0;
	while (registry && !found && next_bridge(registry, b))
		found = strcmp(b->library, name) == 0 && (direction == NULL || strcmp(b->direction, direction) == 0);
	if (registry)
		fclose(registry);
	if (!found && logger)
		log_error(env, logger, "The bridge %s is not registered.", name);
	return found;
}

JNIEXPORT jboolean JNICALL Java_MITI_bridges_mimb_MIRModelBridge_setConfigurationPath(JNIEnv *env, jobject self, jstring path)
{
	copy(env, path, configurationPath, sizeof configurationPath);
	FILE *registry = open_registry();
	if (registry)
		fclose(registry);
	return registry != NULL;
}

JNIEXPORT jboolean JNICALL Java_MITI_bridges_mimb_MIRModelBridge_setLanguage(JNIEnv *env, jobject self, jstring lang)
{
	copy(env, lang, language, sizeof language);
	return JNI_TRUE;
}

/* Returns the bridge's description as XML, null when it is not registered */
JNIEXPORT jstring JNICALL Java_MITI_bridges_mimb_MIRModelBridge_javaModelBridgeXml(JNIEnv *env, jobject self, jstring library, jobject logger)
{
	Bridge b;
	char xml[2048];
	if (!find_bridge(env, library, NULL, &b, logger))
		return NULL;
	snprintf(xml, sizeof xml, "<Bridge direction=\"%s\" name=\"%s\" library=\"%s\" methodology=\"%s\" language=\"%s\"/>",
		b.direction, b.displayName, b.library, b.methodology, language);
	return utf(env, xml);
}

static jboolean get_info(JNIEnv *env, jstring library, const char *direction, jobject info, jobject logger)
{
	Bridge b;
	if (!find_bridge(env, library, direction, &b, logger))
		return JNI_FALSE;
	jclass infoClass = (*env)->GetObjectClass(env, info);
	(*env)->CallVoidMethod(env, info, (*env)->GetMethodID(env, infoClass, "setDisplayName", "(Ljava/lang/String;)V"), utf(env, b.displayName));
	(*env)->CallVoidMethod(env, info, (*env)->GetMethodID(env, infoClass, "setLibraryName", "(Ljava/lang/String;)V"), utf(env, b.library));
	jclass specsClass = (*env)->FindClass(env, "MITI/bridges/BridgeSpecifications");
	jobject specs = (*env)->NewObject(env, specsClass, (*env)->GetMethodID(env, specsClass, "<init>", "()V"));
	(*env)->SetObjectField(env, specs, (*env)->GetFieldID(env, specsClass, "productMethodology", "Ljava/lang/String;"), utf(env, b.methodology));
	(*env)->CallVoidMethod(env, info, (*env)->GetMethodID(env, infoClass, "setSpecifications", "(LMITI/bridges/BridgeSpecifications;)V"), specs);
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_MITI_bridges_mimb_MIRModelBridge_nativeGetImportBridgeInfo(JNIEnv *env, jobject self, jstring library, jobject info, jobject logger)
{
	return get_info(env, library, "IMPORT", info, logger);
}

JNIEXPORT jboolean JNICALL Java_MITI_bridges_mimb_MIRModelBridge_nativeGetExportBridgeInfo(JNIEnv *env, jobject self, jstring library, jobject info, jobject logger)
{
	return get_info(env, library, "EXPORT", info, logger);
}

/* Adds display name and library of each bridge of the direction to the list */
static jboolean list_bridges(JNIEnv *env, const char *direction, jobject list)
{
	Bridge b;
	FILE *registry = open_registry();
	if (!registry)
		return JNI_FALSE;
	jmethodID add = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, list), "add", "(Ljava/lang/Object;)Z");
	while (next_bridge(registry, &b))
	{
		if (strcmp(b.direction, direction) != 0)
			continue;
		(*env)->CallBooleanMethod(env, list, add, utf(env, b.displayName));
		(*env)->CallBooleanMethod(env, list, add, utf(env, b.library));
	}
	fclose(registry);
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_MITI_bridges_mimb_MIRModelBridge_nativeGetImportBridges(JNIEnv *env, jobject self, jobject list)
{
	return list_bridges(env, "IMPORT", list);
}

JNIEXPORT jboolean JNICALL Java_MITI_bridges_mimb_MIRModelBridge_nativeGetExportBridges(JNIEnv *env, jobject self, jobject list)
{
	return list_bridges(env, "EXPORT", list);
}

/*
 * Runs the registered import bridge with its parameters (bridge options; the Java bridges take
 * their sources as options, so the URLs are not used) and hands its model to the export bridge.
 * Returns false when either is not registered, the import gives no model or the export fails.
 */
JNIEXPORT jboolean JNICALL Java_MITI_bridges_mimb_MIRModelBridge_nativeMIRModelBridge(JNIEnv *env, jobject self,
	jstring importLib, jstring importUrl, jobject importParams, jstring exportLib, jstring exportUrl, jobject exportParams,
	jobject logger, jshort validationLevel)
{
	Bridge importBridge, exportBridge;
	if (!find_bridge(env, importLib, "IMPORT", &importBridge, logger) || !find_bridge(env, exportLib, "EXPORT", &exportBridge, logger))
		return JNI_FALSE;
	jobject model = run_import(env, importBridge.library, importParams, logger);
	if (model == NULL)
		return JNI_FALSE;
	return run_export(env, exportBridge.library, model, exportParams, logger);
}
