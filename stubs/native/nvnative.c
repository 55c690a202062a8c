/*
 * Stands in for the app's native library "nvnative" (com.melsatra.client.media.NVNative).
 * Log control goes to libavutil; runFFMPEG hands the command line to Debian's `ffmpeg` program.
 */
#include <jni.h>
#include <errno.h>
#include <spawn.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/wait.h>
#include <libavutil/log.h>

extern char **environ;

JNIEXPORT void JNICALL
Java_com_melsatra_client_media_NVNative_setAVLogEnabled(JNIEnv *env, jclass cls, jboolean enabled, jboolean debug)
{
    av_log_set_level(!enabled ? AV_LOG_QUIET : debug ? AV_LOG_DEBUG : AV_LOG_INFO);
}

/* 1 selects the plain "nvcodec" library. */
JNIEXPORT jint JNICALL
Java_com_melsatra_client_media_NVNative_NVCPUdecision(JNIEnv *env, jclass cls)
{
    return 1;
}

/* An encoder name given after a codec option: Debian's ffmpeg has no libfdk_aac, its own "aac" does the job. */
static const char *map_arg(const char *prev, const char *arg)
{
    if (strcmp(arg, "libfdk_aac") == 0
            && (strcmp(prev, "-c") == 0 || strncmp(prev, "-c:", 3) == 0
                || strstr(prev, "codec") != NULL))
        return "aac";
    return arg;
}

/*
 * Runs `ffmpeg` with argv[1..] and waits for it. argv[0] only names the program. stdin is not read
 * (-nostdin), so an existing output is overwritten only when the command says -y.
 */
JNIEXPORT void JNICALL
Java_com_melsatra_client_media_NVNative_runFFMPEG(JNIEnv *env, jclass cls, jobjectArray commands)
{
    jsize n = commands ? (*env)->GetArrayLength(env, commands) : 0;
    char **argv = calloc((size_t) n + 2, sizeof(char *));
    int argc = 0, i, status = 0;
    int err;
    pid_t pid;

    if (!argv)
        return;
    argv[argc++] = strdup("ffmpeg");
    argv[argc++] = strdup("-nostdin");
    for (i = 1; i < n; i++) {
        jstring s = (jstring) (*env)->GetObjectArrayElement(env, commands, i);
        const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
        argv[argc] = strdup(c ? map_arg(argv[argc - 1], c) : "");
        argc++;
        if (c)
            (*env)->ReleaseStringUTFChars(env, s, c);
        if (s)
            (*env)->DeleteLocalRef(env, s);
    }
    argv[argc] = NULL;

    err = posix_spawnp(&pid, "ffmpeg", NULL, NULL, argv, environ);
    if (err != 0) {
        fprintf(stderr, "nvnative: cannot start ffmpeg: %s\n", strerror(err));
    } else {
        while (waitpid(pid, &status, 0) < 0 && errno == EINTR)
            ;
        if (!WIFEXITED(status) || WEXITSTATUS(status) != 0)
            fprintf(stderr, "nvnative: ffmpeg ended with status %d\n",
                    WIFEXITED(status) ? WEXITSTATUS(status) : -1);
    }
    for (i = 0; i < argc; i++)
        free(argv[i]);
    free(argv);
}
