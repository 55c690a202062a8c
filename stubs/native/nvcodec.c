/*
 * Stands in for the app's native library "nvcodec" (NVVideoCodec, NVAudioCodec and NVNaluParser in
 * com.melsatra.client.media). Coding is handed to libavcodec (H.264 through libx264 and FFmpeg's
 * h264 decoder, AAC through FFmpeg's aac encoder and decoder), pixel conversion to libswscale.
 * Only the SPS reading of parseDimension is done here.
 *
 * H.264 encoder: each input is one still picture (JPEG, PNG or BMP, as Bitmap.compress writes), which
 * gives the frame size; timeBase is the frame rate. Output is Annex B, SPS and PPS before each key frame.
 * AAC encoder: input is s16le interleaved PCM of any length; output is ADTS frames.
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <libavcodec/avcodec.h>
#include <libavutil/channel_layout.h>
#include <libavutil/opt.h>
#include <libswscale/swscale.h>

#define PTR(h) ((void *) (intptr_t) (h))
#define HANDLE(p) ((jlong) (intptr_t) (p))

typedef struct {
    uint8_t *p;
    int len, cap;
} buf_t;

/* Makes room for n more bytes and returns where they go, or NULL. */
static uint8_t *buf_grow(buf_t *b, int n)
{
    if (b->len + n > b->cap) {
        int cap = (b->len + n) * 2;
        uint8_t *q = realloc(b->p, cap);
        if (!q)
            return NULL;
        b->p = q;
        b->cap = cap;
    }
    b->len += n;
    return b->p + b->len - n;
}

static void buf_add(buf_t *b, const void *d, int n)
{
    uint8_t *q = buf_grow(b, n);
    if (q)
        memcpy(q, d, n);
}

static jbyteArray new_bytes(JNIEnv *env, const uint8_t *data, int len)
{
    jbyteArray a = (*env)->NewByteArray(env, len);
    if (a && len > 0)
        (*env)->SetByteArrayRegion(env, a, 0, len, (const jbyte *) data);
    return a;
}

/* Copies the first len bytes (all when len < 0) of a Java array into pkt; returns the count or -1. */
static int fill_packet(JNIEnv *env, AVPacket *pkt, jbyteArray in, jint len)
{
    jsize n = in ? (*env)->GetArrayLength(env, in) : 0;
    if (len >= 0 && len < n)
        n = len;
    av_packet_unref(pkt);
    if (n <= 0 || av_new_packet(pkt, n) < 0)
        return -1;
    (*env)->GetByteArrayRegion(env, in, 0, n, (jbyte *) pkt->data);
    return n;
}

/* swscale wants the full-range YUV formats as their plain twins plus a range flag. */
static enum AVPixelFormat plain_format(enum AVPixelFormat f, int *full)
{
    *full = 1;
    switch (f) {
    case AV_PIX_FMT_YUVJ420P: return AV_PIX_FMT_YUV420P;
    case AV_PIX_FMT_YUVJ422P: return AV_PIX_FMT_YUV422P;
    case AV_PIX_FMT_YUVJ444P: return AV_PIX_FMT_YUV444P;
    case AV_PIX_FMT_YUVJ440P: return AV_PIX_FMT_YUV440P;
    default: *full = 0; return f;
    }
}

static int scale(struct SwsContext **sws, const AVFrame *src, uint8_t *const dst[], const int stride[],
                 int w, int h, enum AVPixelFormat fmt)
{
    int full;
    enum AVPixelFormat f = plain_format(src->format, &full);
    const int *cs = sws_getCoefficients(SWS_CS_DEFAULT);

    *sws = sws_getCachedContext(*sws, src->width, src->height, f, w, h, fmt, SWS_BILINEAR, NULL, NULL, NULL);
    if (!*sws)
        return -1;
    sws_setColorspaceDetails(*sws, cs, full, cs, 0, 0, 1 << 16, 1 << 16);
    return sws_scale(*sws, (const uint8_t *const *) src->data, src->linesize, 0, src->height, dst, stride);
}

/* ---- H.264 encoder ---- */

typedef struct {
    int fps;
    AVCodecContext *enc;    /* opened by the first picture, which sets the size */
    AVCodecContext *img;    /* decoder of the input pictures */
    struct SwsContext *sws;
    AVFrame *in, *yuv;
    AVPacket *pkt;
    int64_t pts;
    int packets;
    int flushed;
} h264enc_t;

static void h264enc_free(h264enc_t *e)
{
    avcodec_free_context(&e->enc);
    avcodec_free_context(&e->img);
    sws_freeContext(e->sws);
    av_frame_free(&e->in);
    av_frame_free(&e->yuv);
    av_packet_free(&e->pkt);
    free(e);
}

static enum AVCodecID image_codec(const uint8_t *d, int n)
{
    if (n > 2 && d[0] == 0xFF && d[1] == 0xD8)
        return AV_CODEC_ID_MJPEG;
    if (n > 8 && memcmp(d, "\x89PNG", 4) == 0)
        return AV_CODEC_ID_PNG;
    if (n > 14 && d[0] == 'B' && d[1] == 'M')
        return AV_CODEC_ID_BMP;
    return AV_CODEC_ID_NONE;
}

static int open_image_decoder(h264enc_t *e, enum AVCodecID id)
{
    const AVCodec *codec = avcodec_find_decoder(id);
    if (e->img && e->img->codec_id == id)
        return 0;
    avcodec_free_context(&e->img);
    if (!codec || !(e->img = avcodec_alloc_context3(codec)))
        return -1;
    e->img->thread_count = 1;
    return avcodec_open2(e->img, codec, NULL);
}

static int open_encoder(h264enc_t *e, int w, int h)
{
    const AVCodec *codec = avcodec_find_encoder_by_name("libx264");
    AVCodecContext *c;

    if (!codec)
        codec = avcodec_find_encoder(AV_CODEC_ID_H264);
    if (!codec || (w & ~1) <= 0 || (h & ~1) <= 0 || !(c = avcodec_alloc_context3(codec)))
        return -1;
    e->enc = c;
    c->width = w & ~1;
    c->height = h & ~1;
    c->pix_fmt = AV_PIX_FMT_YUV420P;
    c->time_base = (AVRational) { 1, e->fps };
    c->framerate = (AVRational) { e->fps, 1 };
    c->gop_size = 2 * e->fps;
    c->max_b_frames = 0;
    c->thread_count = 1;
    av_opt_set(c->priv_data, "preset", "veryfast", 0);
    av_opt_set(c->priv_data, "profile", "baseline", 0);
    if (avcodec_open2(c, codec, NULL) < 0 || !(e->yuv = av_frame_alloc()))
        return -1;
    e->yuv->format = c->pix_fmt;
    e->yuv->width = c->width;
    e->yuv->height = c->height;
    return av_frame_get_buffer(e->yuv, 0);
}

/* Takes the next finished packet into result (a new H264EncodeResult when null); null when none is ready. */
static jobject next_packet(JNIEnv *env, h264enc_t *e, jobject result)
{
    jclass k;
    jfieldID key, cur, data;
    jbyteArray bytes;

    if (!e->enc || avcodec_receive_packet(e->enc, e->pkt) < 0)
        return NULL;
    if (result) {
        k = (*env)->GetObjectClass(env, result);
    } else {
        k = (*env)->FindClass(env, "com/melsatra/client/media/NVVideoCodec$H264EncodeResult");
        result = k ? (*env)->AllocObject(env, k) : NULL;
    }
    key = result ? (*env)->GetFieldID(env, k, "keyFrame", "Z") : NULL;
    cur = key ? (*env)->GetFieldID(env, k, "curPacket", "I") : NULL;
    data = cur ? (*env)->GetFieldID(env, k, "data", "[B") : NULL;
    bytes = data ? new_bytes(env, e->pkt->data, e->pkt->size) : NULL;
    if (bytes) {
        (*env)->SetBooleanField(env, result, key, (e->pkt->flags & AV_PKT_FLAG_KEY) != 0);
        (*env)->SetIntField(env, result, cur, e->packets++);
        (*env)->SetObjectField(env, result, data, bytes);
    }
    av_packet_unref(e->pkt);
    return bytes ? result : NULL;
}

JNIEXPORT jlong JNICALL
Java_com_melsatra_client_media_NVVideoCodec_nvH264EncInit(JNIEnv *env, jclass cls, jint timeBase)
{
    h264enc_t *e = calloc(1, sizeof *e);
    if (!e)
        return 0;
    e->fps = timeBase > 0 ? timeBase : 25;
    e->in = av_frame_alloc();
    e->pkt = av_packet_alloc();
    if (!e->in || !e->pkt) {
        h264enc_free(e);
        return 0;
    }
    return HANDLE(e);
}

/* Encodes one picture; returns the result holding the next packet, or null while the encoder buffers. */
JNIEXPORT jobject JNICALL
Java_com_melsatra_client_media_NVVideoCodec_nvH264EncOneFrame(JNIEnv *env, jclass cls, jlong h, jbyteArray in, jobject result)
{
    h264enc_t *e = PTR(h);
    AVPacket *p;
    int ok;

    if (!e || e->flushed || !(p = av_packet_alloc()))
        return NULL;
    ok = fill_packet(env, p, in, -1) > 0
        && open_image_decoder(e, image_codec(p->data, p->size)) == 0
        && avcodec_send_packet(e->img, p) == 0
        && avcodec_receive_frame(e->img, e->in) == 0
        && (e->enc || open_encoder(e, e->in->width, e->in->height) == 0)
        && av_frame_make_writable(e->yuv) == 0
        && scale(&e->sws, e->in, e->yuv->data, e->yuv->linesize, e->enc->width, e->enc->height, AV_PIX_FMT_YUV420P) > 0;
    av_frame_unref(e->in);
    av_packet_free(&p);
    if (!ok)
        return NULL;
    e->yuv->pts = e->pts++;
    if (avcodec_send_frame(e->enc, e->yuv) < 0)
        return NULL;
    return next_packet(env, e, result);
}

/* Ends the input and returns the buffered packets one per call, then null. */
JNIEXPORT jobject JNICALL
Java_com_melsatra_client_media_NVVideoCodec_nvH264EncRemaining(JNIEnv *env, jclass cls, jlong h, jobject result)
{
    h264enc_t *e = PTR(h);
    if (!e || !e->enc)
        return NULL;
    if (!e->flushed) {
        avcodec_send_frame(e->enc, NULL);
        e->flushed = 1;
    }
    return next_packet(env, e, result);
}

JNIEXPORT void JNICALL
Java_com_melsatra_client_media_NVVideoCodec_nvH264EncFinish(JNIEnv *env, jclass cls, jlong h)
{
    if (h)
        h264enc_free(PTR(h));
}

/* ---- H.264 decoder ---- */

typedef struct {
    int w, h;
    AVCodecContext *c;
    AVPacket *pkt;
    AVFrame *frm;
    struct SwsContext *sws;
} h264dec_t;

static void h264dec_free(h264dec_t *d)
{
    avcodec_free_context(&d->c);
    av_packet_free(&d->pkt);
    av_frame_free(&d->frm);
    sws_freeContext(d->sws);
    free(d);
}

JNIEXPORT jlong JNICALL
Java_com_melsatra_client_media_NVVideoCodec_nvH264DecInit(JNIEnv *env, jclass cls, jint width, jint height)
{
    const AVCodec *codec = avcodec_find_decoder(AV_CODEC_ID_H264);
    h264dec_t *d;

    if (!codec || width <= 0 || height <= 0 || !(d = calloc(1, sizeof *d)))
        return 0;
    d->w = width;
    d->h = height;
    d->c = avcodec_alloc_context3(codec);
    d->pkt = av_packet_alloc();
    d->frm = av_frame_alloc();
    if (!d->c || !d->pkt || !d->frm) {
        h264dec_free(d);
        return 0;
    }
    d->c->thread_count = 1;
    d->c->flags |= AV_CODEC_FLAG_LOW_DELAY;
    if (avcodec_open2(d->c, codec, NULL) < 0) {
        h264dec_free(d);
        return 0;
    }
    return HANDLE(d);
}

/*
 * Decodes one access unit (Annex B). When it yields a picture, writes it to out as RGB_565 at the
 * size given to init and returns width*height*2; 0 when no picture came out, < 0 on error.
 */
JNIEXPORT jint JNICALL
Java_com_melsatra_client_media_NVVideoCodec_nvH264DecOneFrame(JNIEnv *env, jclass cls, jlong h, jbyteArray in, jint inLen, jbyteArray out)
{
    h264dec_t *d = PTR(h);
    int size, got = 0, stride[4] = { 0 };
    uint8_t *dst[4] = { NULL };

    if (!d || !out)
        return -1;
    size = d->w * d->h * 2;
    if ((*env)->GetArrayLength(env, out) < size || fill_packet(env, d->pkt, in, inLen) < 0)
        return -1;
    if (avcodec_send_packet(d->c, d->pkt) < 0) {
        av_packet_unref(d->pkt);
        return -1;
    }
    av_packet_unref(d->pkt);
    while (avcodec_receive_frame(d->c, d->frm) == 0) {
        dst[0] = (*env)->GetPrimitiveArrayCritical(env, out, NULL);
        stride[0] = d->w * 2;
        if (dst[0]) {
            got |= scale(&d->sws, d->frm, dst, stride, d->w, d->h, AV_PIX_FMT_RGB565LE) > 0;
            (*env)->ReleasePrimitiveArrayCritical(env, out, dst[0], 0);
        }
        av_frame_unref(d->frm);
    }
    return got ? size : 0;
}

JNIEXPORT void JNICALL
Java_com_melsatra_client_media_NVVideoCodec_nvH264DecFinish(JNIEnv *env, jclass cls, jlong h)
{
    if (h)
        h264dec_free(PTR(h));
}

/* ---- AAC ---- */

static const int aac_rates[13] = { 96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350 };

typedef struct {
    AVCodecContext *c;
    AVFrame *frm;
    AVPacket *pkt;
    buf_t pcm;          /* s16le input not encoded yet */
    int64_t pts;
    int rate_index;
} aacenc_t;

static void aacenc_free(aacenc_t *e)
{
    avcodec_free_context(&e->c);
    av_frame_free(&e->frm);
    av_packet_free(&e->pkt);
    free(e->pcm.p);
    free(e);
}

JNIEXPORT jlong JNICALL
Java_com_melsatra_client_media_NVAudioCodec_nvAACEncInit(JNIEnv *env, jclass cls, jint sampleRate, jint channels)
{
    const AVCodec *codec = avcodec_find_encoder(AV_CODEC_ID_AAC);
    aacenc_t *e;
    int i;

    for (i = 0; i < 13 && aac_rates[i] != sampleRate; i++)
        ;
    if (!codec || i == 13 || channels < 1 || channels > 6 || !(e = calloc(1, sizeof *e)))
        return 0;
    e->rate_index = i;
    e->c = avcodec_alloc_context3(codec);
    e->frm = av_frame_alloc();
    e->pkt = av_packet_alloc();
    if (!e->c || !e->frm || !e->pkt)
        goto fail;
    e->c->sample_fmt = AV_SAMPLE_FMT_FLTP;
    e->c->sample_rate = sampleRate;
    av_channel_layout_default(&e->c->ch_layout, channels);
    e->c->bit_rate = (int64_t) channels * (sampleRate >= 32000 ? 64000 : sampleRate * 2);
    e->c->time_base = (AVRational) { 1, sampleRate };
    if (avcodec_open2(e->c, codec, NULL) < 0)
        goto fail;
    e->frm->format = AV_SAMPLE_FMT_FLTP;
    e->frm->nb_samples = e->c->frame_size;
    e->frm->sample_rate = sampleRate;
    if (av_channel_layout_copy(&e->frm->ch_layout, &e->c->ch_layout) < 0 || av_frame_get_buffer(e->frm, 0) < 0)
        goto fail;
    return HANDLE(e);
fail:
    aacenc_free(e);
    return 0;
}

/* Adds the packets the encoder has ready to out, each behind a 7-byte ADTS header (AAC LC, no CRC). */
static void drain_aac(aacenc_t *e, buf_t *out)
{
    int chs = e->c->ch_layout.nb_channels;
    while (avcodec_receive_packet(e->c, e->pkt) == 0) {
        int len = e->pkt->size + 7;
        uint8_t hdr[7] = {
            0xFF, 0xF1, (uint8_t) (0x40 | (e->rate_index << 2) | (chs >> 2)),
            (uint8_t) (((chs & 3) << 6) | (len >> 11)), (uint8_t) (len >> 3), (uint8_t) (((len & 7) << 5) | 0x1F), 0xFC
        };
        buf_add(out, hdr, 7);
        buf_add(out, e->pkt->data, e->pkt->size);
        av_packet_unref(e->pkt);
    }
}

/* Queues the PCM and encodes every whole AAC frame it completes; returns their ADTS bytes (maybe none). */
JNIEXPORT jbyteArray JNICALL
Java_com_melsatra_client_media_NVAudioCodec_nvAACEncOneFrame(JNIEnv *env, jclass cls, jlong h, jbyteArray pcm)
{
    aacenc_t *e = PTR(h);
    buf_t out = { NULL, 0, 0 };
    jsize n = pcm ? (*env)->GetArrayLength(env, pcm) : 0;
    int chs, need, i, ch, off = 0;
    uint8_t *q;
    jbyteArray ret;

    if (!e)
        return (*env)->NewByteArray(env, 0);
    chs = e->c->ch_layout.nb_channels;
    need = e->c->frame_size * chs * 2;
    if (n > 0 && (q = buf_grow(&e->pcm, n)) != NULL)
        (*env)->GetByteArrayRegion(env, pcm, 0, n, (jbyte *) q);
    for (; e->pcm.len - off >= need; off += need) {
        const uint8_t *s = e->pcm.p + off;
        if (av_frame_make_writable(e->frm) < 0)
            break;
        for (i = 0; i < e->c->frame_size; i++)
            for (ch = 0; ch < chs; ch++, s += 2)
                ((float *) e->frm->extended_data[ch])[i] = (int16_t) (s[0] | s[1] << 8) / 32768.0f;
        e->frm->pts = e->pts;
        e->pts += e->c->frame_size;
        if (avcodec_send_frame(e->c, e->frm) < 0)
            break;
        drain_aac(e, &out);
    }
    if (off > 0)
        memmove(e->pcm.p, e->pcm.p + off, e->pcm.len - off);
    e->pcm.len -= off;
    ret = new_bytes(env, out.p, out.len);
    free(out.p);
    return ret;
}

JNIEXPORT void JNICALL
Java_com_melsatra_client_media_NVAudioCodec_nvAACEncFinish(JNIEnv *env, jclass cls, jlong h)
{
    if (h)
        aacenc_free(PTR(h));
}

typedef struct {
    AVCodecContext *c;
    AVPacket *pkt;
    AVFrame *frm;
} aacdec_t;

static void aacdec_free(aacdec_t *d)
{
    avcodec_free_context(&d->c);
    av_packet_free(&d->pkt);
    av_frame_free(&d->frm);
    free(d);
}

JNIEXPORT jlong JNICALL
Java_com_melsatra_client_media_NVAudioCodec_nvAACDecInit(JNIEnv *env, jclass cls)
{
    const AVCodec *codec = avcodec_find_decoder(AV_CODEC_ID_AAC);
    aacdec_t *d;

    if (!codec || !(d = calloc(1, sizeof *d)))
        return 0;
    d->c = avcodec_alloc_context3(codec);
    d->pkt = av_packet_alloc();
    d->frm = av_frame_alloc();
    if (!d->c || !d->pkt || !d->frm || avcodec_open2(d->c, codec, NULL) < 0) {
        aacdec_free(d);
        return 0;
    }
    return HANDLE(d);
}

/* One decoded sample as s16, from any of libavcodec's sample formats. */
static int16_t sample_s16(const AVFrame *f, int ch, int i, int chs)
{
    int planar = av_sample_fmt_is_planar(f->format);
    const uint8_t *b = f->extended_data[planar ? ch : 0];
    int k = planar ? i : i * chs + ch;
    double v;

    switch (av_get_packed_sample_fmt(f->format)) {
    case AV_SAMPLE_FMT_S16: return ((const int16_t *) b)[k];
    case AV_SAMPLE_FMT_S32: return (int16_t) (((const int32_t *) b)[k] >> 16);
    case AV_SAMPLE_FMT_FLT: v = ((const float *) b)[k]; break;
    case AV_SAMPLE_FMT_DBL: v = ((const double *) b)[k]; break;
    default: return 0;
    }
    v = lrint(v * 32768.0);
    return (int16_t) (v > 32767 ? 32767 : v < -32768 ? -32768 : v);
}

/*
 * Decodes the ADTS frames in inBuffer. Fills samplerate, channel and data (s16le interleaved, empty
 * when nothing came out) and returns the byte count of data, or -1 when decoding failed.
 */
JNIEXPORT jint JNICALL
Java_com_melsatra_client_media_NVAudioCodec_nvAACDecOneFrame(JNIEnv *env, jclass cls, jlong h, jbyteArray in, jobject result)
{
    aacdec_t *d = PTR(h);
    AVPacket *all;
    buf_t out = { NULL, 0, 0 };
    int pos = 0, n, rate = 0, chs = 0, failed = 0, i, ch;
    uint8_t *q;
    jclass k;
    jbyteArray bytes;

    if (!d || !result || !(all = av_packet_alloc()))
        return -1;
    n = fill_packet(env, all, in, -1);
    while (n > 0 && pos < n) {
        const uint8_t *p = all->data + pos;
        int len = n - pos;
        if (len >= 7 && p[0] == 0xFF && (p[1] & 0xF6) == 0xF0) {
            int flen = ((p[3] & 3) << 11) | (p[4] << 3) | (p[5] >> 5);
            if (flen >= 7 && flen < len)
                len = flen;
        }
        if (av_new_packet(d->pkt, len) < 0)
            break;
        memcpy(d->pkt->data, p, len);
        pos += len;
        failed |= avcodec_send_packet(d->c, d->pkt) < 0;
        av_packet_unref(d->pkt);
        while (avcodec_receive_frame(d->c, d->frm) == 0) {
            rate = d->frm->sample_rate;
            chs = d->frm->ch_layout.nb_channels;
            q = buf_grow(&out, d->frm->nb_samples * chs * 2);
            for (i = 0; q && i < d->frm->nb_samples; i++)
                for (ch = 0; ch < chs; ch++, q += 2) {
                    int16_t s = sample_s16(d->frm, ch, i, chs);
                    q[0] = (uint8_t) s;
                    q[1] = (uint8_t) ((uint16_t) s >> 8);
                }
            av_frame_unref(d->frm);
        }
    }
    av_packet_free(&all);

    k = (*env)->GetObjectClass(env, result);
    bytes = new_bytes(env, out.p, out.len);
    free(out.p);
    if (rate > 0) {
        (*env)->SetIntField(env, result, (*env)->GetFieldID(env, k, "samplerate", "I"), rate);
        (*env)->SetIntField(env, result, (*env)->GetFieldID(env, k, "channel", "I"), chs);
    }
    if (bytes)
        (*env)->SetObjectField(env, result, (*env)->GetFieldID(env, k, "data", "[B"), bytes);
    return out.len > 0 ? out.len : n <= 0 || failed ? -1 : 0;
}

JNIEXPORT void JNICALL
Java_com_melsatra_client_media_NVAudioCodec_nvAACDecFinish(JNIEnv *env, jclass cls, jlong h)
{
    if (h)
        aacdec_free(PTR(h));
}

/* ---- SPS dimensions ---- */

typedef struct {
    const uint8_t *p;
    int bits, pos, err;
} bits_t;

static unsigned u(bits_t *b, int n)
{
    unsigned v = 0;
    while (n-- > 0) {
        if (b->pos >= b->bits) {
            b->err = 1;
            return 0;
        }
        v = v << 1 | ((b->p[b->pos >> 3] >> (7 - (b->pos & 7))) & 1);
        b->pos++;
    }
    return v;
}

static unsigned ue(bits_t *b)
{
    int zeros = 0;
    while (!u(b, 1)) {
        if (b->err || ++zeros > 30) {
            b->err = 1;
            return 0;
        }
    }
    return ((1u << zeros) - 1) + u(b, zeros);
}

static int se(bits_t *b)
{
    unsigned k = ue(b);
    return (k & 1) ? (int) ((k + 1) / 2) : -(int) (k / 2);
}

/* Width << 32 | height from one SPS NAL unit (header byte included), or 0. */
static jlong sps_dimension(const uint8_t *nal, int n)
{
    uint8_t *rbsp = malloc(n > 0 ? n : 1);
    bits_t b = { rbsp, 0, 0, 0 };
    int i, m = 0, zeros = 0, profile, chroma = 1, separate = 0, frame_mbs_only;
    unsigned w, h, cl = 0, cr = 0, ct = 0, cb = 0, cx, cy;

    if (!rbsp)
        return 0;
    for (i = 1; i < n; i++) {   /* drop emulation-prevention bytes */
        if (zeros >= 2 && nal[i] == 3) {
            zeros = 0;
            continue;
        }
        zeros = nal[i] == 0 ? zeros + 1 : 0;
        rbsp[m++] = nal[i];
    }
    b.bits = m * 8;

    profile = u(&b, 8);
    u(&b, 16);                  /* constraint flags, level */
    ue(&b);                     /* sps id */
    if (profile == 100 || profile == 110 || profile == 122 || profile == 244 || profile == 44 || profile == 83
            || profile == 86 || profile == 118 || profile == 128 || profile == 138 || profile == 139
            || profile == 134 || profile == 135) {
        chroma = ue(&b);
        if (chroma == 3)
            separate = u(&b, 1);
        ue(&b);                 /* bit depths */
        ue(&b);
        u(&b, 1);
        if (u(&b, 1)) {         /* scaling matrices */
            for (i = 0; i < (chroma != 3 ? 8 : 12) && !b.err; i++) {
                int j, last = 8, next = 8, size = i < 6 ? 16 : 64;
                if (!u(&b, 1))
                    continue;
                for (j = 0; j < size && !b.err; j++) {
                    if (next)
                        next = (last + se(&b) + 256) % 256;
                    last = next ? next : last;
                }
            }
        }
    }
    ue(&b);                     /* log2_max_frame_num */
    switch (ue(&b)) {           /* pic_order_cnt_type */
    case 0:
        ue(&b);
        break;
    case 1: {
        unsigned cycle;
        u(&b, 1);
        se(&b);
        se(&b);
        cycle = ue(&b);
        for (i = 0; i < (int) cycle && !b.err; i++)
            se(&b);
        break;
    }
    }
    ue(&b);                     /* max_num_ref_frames */
    u(&b, 1);
    w = (ue(&b) + 1) * 16;
    h = ue(&b) + 1;
    frame_mbs_only = u(&b, 1);
    h *= (2 - frame_mbs_only) * 16;
    if (!frame_mbs_only)
        u(&b, 1);
    u(&b, 1);
    if (u(&b, 1)) {
        cl = ue(&b);
        cr = ue(&b);
        ct = ue(&b);
        cb = ue(&b);
    }
    free(rbsp);
    if (separate)
        chroma = 0;
    cx = chroma == 1 || chroma == 2 ? 2 : 1;
    cy = (chroma == 1 ? 2 : 1) * (2 - frame_mbs_only);
    if (b.err || (cl + cr) * cx >= w || (ct + cb) * cy >= h)
        return 0;
    w -= (cl + cr) * cx;
    h -= (ct + cb) * cy;
    return w > 0xFFFF || h > 0xFFFF ? 0 : (jlong) w << 32 | h;
}

/* Finds the SPS in an Annex B buffer (or takes the buffer as a bare SPS) and returns its size. */
JNIEXPORT jlong JNICALL
Java_com_melsatra_client_media_NVNaluParser_parseDimension(JNIEnv *env, jclass cls, jbyteArray data, jint length)
{
    jsize n = data ? (*env)->GetArrayLength(env, data) : 0;
    uint8_t *d;
    jlong ret = 0;
    int i, found = 0;

    if (length < n)
        n = length;
    if (n <= 0 || !(d = malloc(n)))
        return 0;
    (*env)->GetByteArrayRegion(env, data, 0, n, (jbyte *) d);
    for (i = 0; i + 3 < n; i++) {
        int s, e;
        if (d[i] || d[i + 1] || d[i + 2] != 1)
            continue;
        found = 1;
        s = i + 3;
        for (e = s; e + 2 < n && !(d[e] == 0 && d[e + 1] == 0 && d[e + 2] <= 1); e++)
            ;
        if (e + 2 >= n)
            e = n;
        if ((d[s] & 0x1F) == 7) {
            ret = sps_dimension(d + s, e - s);
            break;
        }
        i = e - 1;
    }
    if (!found && (d[0] & 0x1F) == 7)
        ret = sps_dimension(d, n);
    free(d);
    return ret;
}
