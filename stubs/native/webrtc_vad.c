/*
 * Stands in for the app's native library "webrtc_vad" (com.belvenix.echocancelling.utils.WebRtcVad).
 * No Debian package does voice activity detection, so this is a small detector of its own: a frame is
 * speech when its RMS energy reaches a threshold and its zero-crossing rate is not that of hiss; both
 * limits tighten with the aggressiveness level (0..3). The Java class has no handle field, so the
 * state of each object lives in a table keyed by a weak reference to it.
 */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdlib.h>

#define MAX_VADS 64

typedef struct {
    jweak owner;
    int sample_rate;
    int level;
} vad_t;

static vad_t vads[MAX_VADS];
static pthread_mutex_t vads_lock = PTHREAD_MUTEX_INITIALIZER;

/* Index of this object's entry, or -1. Entries whose object was collected are freed on the way. */
static int find(JNIEnv *env, jobject thiz)
{
    int i;
    for (i = 0; i < MAX_VADS; i++) {
        if (!vads[i].owner)
            continue;
        if ((*env)->IsSameObject(env, vads[i].owner, NULL)) {
            (*env)->DeleteWeakGlobalRef(env, vads[i].owner);
            vads[i].owner = NULL;
        } else if ((*env)->IsSameObject(env, vads[i].owner, thiz)) {
            return i;
        }
    }
    return -1;
}

JNIEXPORT void JNICALL
Java_com_belvenix_echocancelling_utils_WebRtcVad_create(JNIEnv *env, jobject thiz, jint sampleRate, jint level)
{
    int i;
    pthread_mutex_lock(&vads_lock);
    i = find(env, thiz);
    for (int j = 0; i < 0 && j < MAX_VADS; j++)
        if (!vads[j].owner)
            i = j;
    if (i >= 0) {
        if (!vads[i].owner)
            vads[i].owner = (*env)->NewWeakGlobalRef(env, thiz);
        vads[i].sample_rate = sampleRate > 0 ? sampleRate : 8000;
        vads[i].level = level < 0 ? 0 : level > 3 ? 3 : level;
    }
    pthread_mutex_unlock(&vads_lock);
}

JNIEXPORT void JNICALL
Java_com_belvenix_echocancelling_utils_WebRtcVad_destroy(JNIEnv *env, jobject thiz)
{
    int i;
    pthread_mutex_lock(&vads_lock);
    i = find(env, thiz);
    if (i >= 0) {
        (*env)->DeleteWeakGlobalRef(env, vads[i].owner);
        vads[i].owner = NULL;
    }
    pthread_mutex_unlock(&vads_lock);
}

/* 1 = speech, 0 = not, -1 = not created or no samples. */
JNIEXPORT jint JNICALL
Java_com_belvenix_echocancelling_utils_WebRtcVad_process(JNIEnv *env, jobject thiz, jshortArray in, jint length)
{
    /* per aggressiveness level: least RMS, most zero crossings per second */
    static const double min_rms[4] = { 60, 120, 250, 500 };
    static const double max_zcr[4] = { 1e9, 6000, 5000, 4000 };
    jsize n = in ? (*env)->GetArrayLength(env, in) : 0;
    double sum = 0, rms, zcr;
    int i, crossings = 0, slot;
    jshort *s;
    vad_t *v;

    if (length < n)
        n = length;
    pthread_mutex_lock(&vads_lock);
    slot = find(env, thiz);
    pthread_mutex_unlock(&vads_lock);
    if (slot < 0 || n <= 0)
        return -1;
    v = &vads[slot];

    s = (*env)->GetShortArrayElements(env, in, NULL);
    if (!s)
        return -1;
    for (i = 0; i < n; i++) {
        sum += (double) s[i] * s[i];
        if (i > 0 && (s[i - 1] < 0) != (s[i] < 0))
            crossings++;
    }
    (*env)->ReleaseShortArrayElements(env, in, s, JNI_ABORT);

    rms = sqrt(sum / n);
    zcr = (double) crossings * v->sample_rate / n;
    return rms >= min_rms[v->level] && zcr <= max_zcr[v->level];
}
