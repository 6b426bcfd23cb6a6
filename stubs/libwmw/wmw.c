/*
 * Stand-in for libwmw, the native wallet library (Rust, UniFFI) that the bindings in wmw/ load
 * through JNA direct mapping; the real library can't be had. It exports the symbols that
 * wmw.UniFFILib registers. The RustBuffer calls are done here; every other call is handed on
 * through JNI to io.mivezo.stub.wmw.LibWmw (stubs/libwmw/java), which keeps the key-value
 * database and does the Cardano work. The callback interface the app registers
 * (FromForeignLanguage) is reachable from there through LibWmw.foreign.
 * Built by stubs/libwmw/build.sh (run by Maven); the tests point the system property
 * uniffi.component.wmw.libraryOverride at the result.
 */
#define _GNU_SOURCE
#include <dlfcn.h>
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

typedef struct { int32_t capacity; int32_t len; uint8_t *data; } RustBuffer;
typedef struct { int32_t len; const uint8_t *data; } ForeignBytes;
typedef struct { int32_t code; RustBuffer error_buf; } RustCallStatus;
typedef int32_t (*ForeignCallback)(uint64_t handle, int32_t method, RustBuffer args, RustBuffer *out);

static ForeignCallback foreign_callback;
static JavaVM *vm;
static jclass stand_in;
static jmethodID call_method;

static RustBuffer buffer_of(const uint8_t *data, int32_t len) {
    RustBuffer buf = { len, len, malloc(len > 0 ? len : 1) };
    if (len > 0) memcpy(buf.data, data, len);
    return buf;
}

static void buffer_free(RustBuffer buf) { free(buf.data); }

/* A failure of the stand-in itself: code 2 (a panic) with the message, as UniFFI reports one. */
static void panic(RustCallStatus *status, const char *message) {
    status->code = 2;
    status->error_buf = buffer_of((const uint8_t *) message, (int32_t) strlen(message));
}

static JNIEnv *jni_env(void) {
    JNIEnv *env = NULL;
    if (vm == NULL) {
        jint (*created)(JavaVM **, jsize, jsize *) = dlsym(RTLD_DEFAULT, "JNI_GetCreatedJavaVMs");
        if (created == NULL) {
            void *jvm = dlopen("libjvm.so", RTLD_NOW | RTLD_NOLOAD);
            if (jvm != NULL) created = dlsym(jvm, "JNI_GetCreatedJavaVMs");
        }
        jsize count = 0;
        if (created == NULL || created(&vm, 1, &count) != JNI_OK || count < 1) return NULL;
    }
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) return NULL;
    return env;
}

static jbyteArray JNICALL foreign(JNIEnv *env, jclass cls, jlong handle, jint method, jbyteArray args);

/*
 * LibWmw, from the system class loader: like the real library, the stand-in lives outside the
 * app's (Robolectric's) class loader, whose android-all holds another CBOR library than
 * cardano-client-lib's.
 */
static int bind_stand_in(JNIEnv *env) {
    if (stand_in != NULL) return 1;
    jclass loader_class = (*env)->FindClass(env, "java/lang/ClassLoader");
    jobject loader = (*env)->CallStaticObjectMethod(env, loader_class,
        (*env)->GetStaticMethodID(env, loader_class, "getSystemClassLoader", "()Ljava/lang/ClassLoader;"));
    jclass cls = (*env)->CallObjectMethod(env, loader,
        (*env)->GetMethodID(env, loader_class, "loadClass", "(Ljava/lang/String;)Ljava/lang/Class;"),
        (*env)->NewStringUTF(env, "io.mivezo.stub.wmw.LibWmw"));
    if (cls == NULL || (*env)->ExceptionCheck(env)) { (*env)->ExceptionDescribe(env); (*env)->ExceptionClear(env); return 0; }
    JNINativeMethod natives[] = { { "foreign", "(JI[B)[B", (void *) foreign } };
    if ((*env)->RegisterNatives(env, cls, natives, 1) != 0) { (*env)->ExceptionClear(env); return 0; }
    call_method = (*env)->GetStaticMethodID(env, cls, "call", "(Ljava/lang/String;J[[B)[B");
    if (call_method == NULL) { (*env)->ExceptionClear(env); return 0; }
    stand_in = (*env)->NewGlobalRef(env, cls);
    return 1;
}

/*
 * Hands fn on to LibWmw.call(fn, handle, args): its answer is a status byte (0 ok, 1 the
 * function's error, 2 a panic) followed by the result, or by the error buffer's bytes. The
 * argument buffers are the callee's to free, as in UniFFI.
 */
static RustBuffer call(const char *fn, void *handle, int n, RustBuffer *args, RustCallStatus *status) {
    RustBuffer result = { 0, 0, NULL };
    JNIEnv *env = jni_env();
    if (env == NULL || !bind_stand_in(env)) {
        for (int i = 0; i < n; i++) buffer_free(args[i]);
        panic(status, "libwmw stand-in: io.mivezo.stub.wmw.LibWmw is not reachable");
        return result;
    }
    jclass byte_array = (*env)->FindClass(env, "[B");
    jobjectArray jargs = (*env)->NewObjectArray(env, n, byte_array, NULL);
    for (int i = 0; i < n; i++) {
        jbyteArray arg = (*env)->NewByteArray(env, args[i].len);
        (*env)->SetByteArrayRegion(env, arg, 0, args[i].len, (const jbyte *) args[i].data);
        (*env)->SetObjectArrayElement(env, jargs, i, arg);
        (*env)->DeleteLocalRef(env, arg);
        buffer_free(args[i]);
    }
    jbyteArray answer = (*env)->CallStaticObjectMethod(env, stand_in, call_method,
        (*env)->NewStringUTF(env, fn), (jlong) (intptr_t) handle, jargs);
    if ((*env)->ExceptionCheck(env) || answer == NULL) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
        panic(status, "libwmw stand-in: the call failed");
        return result;
    }
    jsize len = (*env)->GetArrayLength(env, answer);
    jbyte *bytes = (*env)->GetByteArrayElements(env, answer, NULL);
    RustBuffer payload = buffer_of((const uint8_t *) bytes + 1, len - 1);
    int code = bytes[0];
    (*env)->ReleaseByteArrayElements(env, answer, bytes, JNI_ABORT);
    if (code != 0) {
        status->code = code;
        status->error_buf = payload;
        return result;
    }
    return payload;
}

static int64_t call_long(const char *fn, void *handle, int n, RustBuffer *args, RustCallStatus *status) {
    RustBuffer buf = call(fn, handle, n, args, status);
    int64_t value = 0;
    for (int i = 0; i < buf.len && i < 8; i++) value = (value << 8) | buf.data[i];
    buffer_free(buf);
    return value;
}

/* Called by LibWmw: invokes the app's callback interface and gives back what it wrote. */
static jbyteArray JNICALL foreign(JNIEnv *env, jclass cls, jlong handle, jint method, jbyteArray args) {
    (void) cls;
    if (foreign_callback == NULL) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalStateException"), "no callback registered");
        return NULL;
    }
    jsize len = (*env)->GetArrayLength(env, args);
    RustBuffer in = { len, len, malloc(len > 0 ? len : 1) };
    (*env)->GetByteArrayRegion(env, args, 0, len, (jbyte *) in.data);
    RustBuffer out = { 0, 0, NULL };
    int32_t code = foreign_callback((uint64_t) handle, method, in, &out);
    jbyteArray answer = (*env)->NewByteArray(env, out.len + 1);
    jbyte status = (jbyte) code;
    (*env)->SetByteArrayRegion(env, answer, 0, 1, &status);
    if (out.len > 0) (*env)->SetByteArrayRegion(env, answer, 1, out.len, (const jbyte *) out.data);
    free(out.data);
    return answer;
}

void ffi_wmw_34ff_FromForeignLanguage_init_callback(ForeignCallback callback, RustCallStatus *status) {
    (void) status;
    foreign_callback = callback;
}

RustBuffer ffi_wmw_34ff_rustbuffer_alloc(int32_t size, RustCallStatus *status) {
    (void) status;
    RustBuffer buf = { size, 0, calloc(size > 0 ? size : 1, 1) };
    return buf;
}

void ffi_wmw_34ff_rustbuffer_free(RustBuffer buf, RustCallStatus *status) {
    (void) status;
    buffer_free(buf);
}

RustBuffer ffi_wmw_34ff_rustbuffer_from_bytes(ForeignBytes bytes, RustCallStatus *status) {
    (void) status;
    return buffer_of(bytes.data, bytes.len);
}

RustBuffer ffi_wmw_34ff_rustbuffer_reserve(RustBuffer buf, int32_t additional, RustCallStatus *status) {
    (void) status;
    if (buf.capacity - buf.len < additional) {
        buf.capacity = buf.len + additional;
        buf.data = realloc(buf.data, buf.capacity > 0 ? buf.capacity : 1);
    }
    return buf;
}

void ffi_wmw_34ff_KVDatabase_object_free(void *handle, RustCallStatus *status) {
    buffer_free(call("KVDatabase_object_free", handle, 0, NULL, status));
}

void ffi_wmw_34ff_Wapi_object_free(void *handle, RustCallStatus *status) {
    buffer_free(call("Wapi_object_free", handle, 0, NULL, status));
}

void *wmw_34ff_KVDatabase_new(RustBuffer config, RustCallStatus *status) {
    return (void *) (intptr_t) call_long("KVDatabase_new", NULL, 1, &config, status);
}

void *wmw_34ff_KVDatabase_load_config(RustBuffer key, RustCallStatus *status) {
    return (void *) (intptr_t) call_long("KVDatabase_load_config", NULL, 1, &key, status);
}

void wmw_34ff_KVDatabase_add_address(void *handle, RustBuffer key, RustBuffer value, RustCallStatus *status) {
    RustBuffer args[] = { key, value };
    buffer_free(call("KVDatabase_add_address", handle, 2, args, status));
}

void wmw_34ff_KVDatabase_add_utxo(void *handle, RustBuffer key, RustBuffer value, RustCallStatus *status) {
    RustBuffer args[] = { key, value };
    buffer_free(call("KVDatabase_add_utxo", handle, 2, args, status));
}

RustBuffer wmw_34ff_KVDatabase_addresses(void *handle, RustCallStatus *status) {
    return call("KVDatabase_addresses", handle, 0, NULL, status);
}

RustBuffer wmw_34ff_KVDatabase_utxos(void *handle, RustCallStatus *status) {
    return call("KVDatabase_utxos", handle, 0, NULL, status);
}

void wmw_34ff_KVDatabase_delete_address(void *handle, RustBuffer key, RustCallStatus *status) {
    buffer_free(call("KVDatabase_delete_address", handle, 1, &key, status));
}

void wmw_34ff_KVDatabase_delete_utxo(void *handle, RustBuffer key, RustCallStatus *status) {
    buffer_free(call("KVDatabase_delete_utxo", handle, 1, &key, status));
}

RustBuffer wmw_34ff_KVDatabase_get_address_value(void *handle, RustBuffer key, RustCallStatus *status) {
    return call("KVDatabase_get_address_value", handle, 1, &key, status);
}

RustBuffer wmw_34ff_KVDatabase_get_utxo_value(void *handle, RustBuffer key, RustCallStatus *status) {
    return call("KVDatabase_get_utxo_value", handle, 1, &key, status);
}

void *wmw_34ff_Wapi_new(int64_t callback_handle, RustCallStatus *status) {
    uint8_t bytes[8];
    for (int i = 0; i < 8; i++) bytes[i] = (uint8_t) ((uint64_t) callback_handle >> (56 - 8 * i));
    RustBuffer arg = buffer_of(bytes, 8);
    return (void *) (intptr_t) call_long("Wapi_new", NULL, 1, &arg, status);
}

RustBuffer wmw_34ff_Wapi_check_and_add_address_batch(void *handle, RustBuffer addresses, RustBuffer db_path, RustCallStatus *status) {
    RustBuffer args[] = { addresses, db_path };
    return call("Wapi_check_and_add_address_batch", handle, 2, args, status);
}

void wmw_34ff_Wapi_populate_utxos(void *handle, RustBuffer db_path, RustCallStatus *status) {
    buffer_free(call("Wapi_populate_utxos", handle, 1, &db_path, status));
}

RustBuffer wmw_34ff_decode_tx(RustBuffer tx_hex, RustCallStatus *status) {
    return call("decode_tx", NULL, 1, &tx_hex, status);
}

RustBuffer wmw_34ff_sign_tx(RustBuffer root, RustBuffer tx_hex, RustBuffer db_path, RustCallStatus *status) {
    RustBuffer args[] = { root, tx_hex, db_path };
    return call("sign_tx", NULL, 3, args, status);
}

int64_t wmw_34ff_min_utxo(RustBuffer output, RustCallStatus *status) {
    return call_long("min_utxo", NULL, 1, &output, status);
}

int64_t wmw_34ff_sum_min_utxo(RustBuffer outputs, RustCallStatus *status) {
    return call_long("sum_min_utxo", NULL, 1, &outputs, status);
}
