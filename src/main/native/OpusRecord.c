/*
 * libOpusRecord: the native side of valnevel.opusrecord.Native. Voice messages are mono Ogg Opus
 * files (RFC 7845): encode writes one from the recorder, decode turns one into a 16-bit PCM WAV
 * file and durationMillis reads its length. Built on libopus and libogg.
 *
 * The microphone behind startRecorder/stopRecorder is a device: this library has no capture of
 * its own, so its recorder is a plain stand-in that delivers silence in real time between
 * startRecorder and stopRecorder.
 */
#include <jni.h>

#include <ogg/ogg.h>
#include <opus/opus.h>

#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>

#define OPUS_GRANULE_RATE 48000
#define FRAME_MS 20
#define MAX_PACKET 4000
/* the longest Opus frame, 120 ms at 48 kHz */
#define MAX_FRAME_SAMPLES 5760

static pthread_mutex_t recorder_lock = PTHREAD_MUTEX_INITIALIZER;
static volatile int recording = 0;
static int recorder_rate = 16000;

static int valid_rate(int rate) {
    return rate == 8000 || rate == 12000 || rate == 16000 || rate == 24000 || rate == 48000;
}

/* Recorder stand-in: one frame of silence, delivered after the frame's own duration. Returns 0
 * once the recorder is stopped. */
static int capture_frame(opus_int16 *pcm, int samples, int rate) {
    struct timespec frame;
    if (!recording) {
        return 0;
    }
    memset(pcm, 0, sizeof(opus_int16) * (size_t) samples);
    frame.tv_sec = 0;
    frame.tv_nsec = (long) samples * 1000000000L / rate;
    nanosleep(&frame, NULL);
    return 1;
}

static void put_le16(unsigned char *p, int v) {
    p[0] = (unsigned char) (v & 0xff);
    p[1] = (unsigned char) ((v >> 8) & 0xff);
}

static void put_le32(unsigned char *p, unsigned int v) {
    put_le16(p, (int) (v & 0xffff));
    put_le16(p + 2, (int) (v >> 16));
}

static int get_le16(const unsigned char *p) {
    return p[0] | (p[1] << 8);
}

static int write_pages(ogg_stream_state *os, FILE *out, int flush) {
    ogg_page page;
    while (flush ? ogg_stream_flush(os, &page) : ogg_stream_pageout(os, &page)) {
        if (fwrite(page.header, 1, (size_t) page.header_len, out) != (size_t) page.header_len
                || fwrite(page.body, 1, (size_t) page.body_len, out) != (size_t) page.body_len) {
            return -1;
        }
    }
    return 0;
}

static int put_packet(ogg_stream_state *os, FILE *out, unsigned char *data, long len,
        int bos, int eos, ogg_int64_t granule, ogg_int64_t packetno) {
    ogg_packet packet;
    packet.packet = data;
    packet.bytes = len;
    packet.b_o_s = bos;
    packet.e_o_s = eos;
    packet.granulepos = granule;
    packet.packetno = packetno;
    if (ogg_stream_packetin(os, &packet) != 0) {
        return -1;
    }
    return write_pages(os, out, bos || eos);
}

/* Encodes what the recorder delivers until it is stopped. Returns 0, or a negative value when
 * the file or the encoder cannot be set up or written. */
static int encode_file(const char *path, int rate) {
    int err = 0;
    int result = 0;
    int lookahead = 0;
    int frame_samples = rate * FRAME_MS / 1000;
    ogg_int64_t granule = 0;
    ogg_int64_t packetno = 0;
    unsigned char head[19];
    unsigned char tags[64];
    unsigned char held[MAX_PACKET];
    unsigned char packet[MAX_PACKET];
    opus_int16 pcm[MAX_FRAME_SAMPLES];
    int held_len = -1;
    const char *vendor = opus_get_version_string();
    size_t vendor_len = strlen(vendor);
    ogg_stream_state os;
    OpusEncoder *enc;
    FILE *out;

    enc = opus_encoder_create(rate, 1, OPUS_APPLICATION_VOIP, &err);
    if (err != OPUS_OK || enc == NULL) {
        return -1;
    }
    out = fopen(path, "wb");
    if (out == NULL) {
        opus_encoder_destroy(enc);
        return -2;
    }
    opus_encoder_ctl(enc, OPUS_GET_LOOKAHEAD(&lookahead));
    ogg_stream_init(&os, (int) (time(NULL) ^ (long) getpid()));

    /* identification header */
    memcpy(head, "OpusHead", 8);
    head[8] = 1;
    head[9] = 1;
    put_le16(head + 10, lookahead * (OPUS_GRANULE_RATE / rate));
    put_le32(head + 12, (unsigned int) rate);
    put_le16(head + 16, 0);
    head[18] = 0;
    if (vendor_len > sizeof(tags) - 16) {
        vendor_len = sizeof(tags) - 16;
    }
    /* comment header: vendor string, no comments */
    memcpy(tags, "OpusTags", 8);
    put_le32(tags + 8, (unsigned int) vendor_len);
    memcpy(tags + 12, vendor, vendor_len);
    put_le32(tags + 12 + vendor_len, 0);

    if (put_packet(&os, out, head, sizeof(head), 1, 0, 0, packetno++) != 0
            || put_packet(&os, out, tags, (long) (16 + vendor_len), 0, 0, 0, packetno++) != 0) {
        result = -3;
    }

    /* Each packet is held back until the next one exists, so the last one can carry e_o_s. */
    while (result == 0) {
        int captured = capture_frame(pcm, frame_samples, rate);
        if (!captured && held_len >= 0) {
            break;
        }
        if (!captured) {
            /* stopped before the first frame: one frame of silence keeps the file valid */
            memset(pcm, 0, sizeof(opus_int16) * (size_t) frame_samples);
        }
        int len = opus_encode(enc, pcm, frame_samples, packet, MAX_PACKET);
        if (len < 0) {
            result = -4;
            break;
        }
        if (held_len >= 0 && put_packet(&os, out, held, held_len, 0, 0, granule, packetno++) != 0) {
            result = -3;
            break;
        }
        memcpy(held, packet, (size_t) len);
        held_len = len;
        granule += OPUS_GRANULE_RATE * FRAME_MS / 1000;
        if (!captured) {
            break;
        }
    }
    if (result == 0 && put_packet(&os, out, held, held_len, 0, 1, granule, packetno++) != 0) {
        result = -3;
    }

    ogg_stream_clear(&os);
    opus_encoder_destroy(enc);
    if (fclose(out) != 0 && result == 0) {
        result = -3;
    }
    return result;
}

/* Walks the pages of the first logical stream. For each packet the callback gets the packet and
 * returns non-zero to stop. Returns the stream's last granule position, or -1 for a file that is
 * not Ogg or cannot be read. */
typedef int (*packet_fn)(void *ctx, ogg_packet *packet);

static ogg_int64_t read_stream(FILE *in, packet_fn fn, void *ctx) {
    ogg_sync_state oy;
    ogg_stream_state os;
    ogg_page page;
    ogg_packet packet;
    int have_stream = 0;
    int stop = 0;
    ogg_int64_t last_granule = -1;

    ogg_sync_init(&oy);
    while (!stop) {
        while (!stop && ogg_sync_pageout(&oy, &page) == 1) {
            if (!have_stream) {
                ogg_stream_init(&os, ogg_page_serialno(&page));
                have_stream = 1;
            }
            if (ogg_page_serialno(&page) != os.serialno || ogg_stream_pagein(&os, &page) != 0) {
                continue;
            }
            if (ogg_page_granulepos(&page) >= 0) {
                last_granule = ogg_page_granulepos(&page);
            }
            while (!stop && ogg_stream_packetout(&os, &packet) == 1) {
                stop = fn != NULL && fn(ctx, &packet);
            }
        }
        if (stop) {
            break;
        }
        char *buffer = ogg_sync_buffer(&oy, 4096);
        size_t n = fread(buffer, 1, 4096, in);
        if (n == 0) {
            break;
        }
        ogg_sync_wrote(&oy, (long) n);
    }
    if (have_stream) {
        ogg_stream_clear(&os);
    }
    ogg_sync_clear(&oy);
    return have_stream ? last_granule : -1;
}

struct head_info {
    int packets;
    int channels;
    int pre_skip;
    int valid;
};

/* Reads the identification header (the first packet). */
static int read_head(struct head_info *info, ogg_packet *packet) {
    if (packet->bytes >= 19 && memcmp(packet->packet, "OpusHead", 8) == 0) {
        info->channels = packet->packet[9];
        info->pre_skip = get_le16(packet->packet + 10);
        info->valid = info->channels == 1 || info->channels == 2;
    }
    return 1;
}

static int head_fn(void *ctx, ogg_packet *packet) {
    return read_head((struct head_info *) ctx, packet);
}

static long duration_millis(const char *path) {
    struct head_info info = {0, 0, 0, 0};
    ogg_int64_t granule;
    FILE *in = fopen(path, "rb");
    if (in == NULL) {
        return -1;
    }
    read_stream(in, head_fn, &info);
    if (!info.valid) {
        fclose(in);
        return -1;
    }
    rewind(in);
    granule = read_stream(in, NULL, NULL);
    fclose(in);
    if (granule < info.pre_skip) {
        return 0;
    }
    return (long) ((granule - info.pre_skip) * 1000 / OPUS_GRANULE_RATE);
}

struct decode_ctx {
    struct head_info head;
    OpusDecoder *dec;
    FILE *out;
    int rate;
    long skip;      /* samples per channel still to drop (pre-skip) */
    long written;   /* samples per channel written */
    int failed;
    opus_int16 pcm[MAX_FRAME_SAMPLES * 2];
};

static int decode_fn(void *vctx, ogg_packet *packet) {
    struct decode_ctx *ctx = (struct decode_ctx *) vctx;
    int err = 0;
    if (ctx->head.packets++ == 0) {
        read_head(&ctx->head, packet);
        if (!ctx->head.valid) {
            ctx->failed = 1;
            return 1;
        }
        ctx->dec = opus_decoder_create(ctx->rate, ctx->head.channels, &err);
        if (err != OPUS_OK || ctx->dec == NULL) {
            ctx->failed = 1;
            return 1;
        }
        ctx->skip = (long) ctx->head.pre_skip * ctx->rate / OPUS_GRANULE_RATE;
        return 0;
    }
    if (ctx->head.packets == 2) {
        return 0; /* comment header */
    }
    int samples = opus_decode(ctx->dec, packet->packet, (opus_int32) packet->bytes, ctx->pcm,
            MAX_FRAME_SAMPLES, 0);
    if (samples < 0) {
        ctx->failed = 1;
        return 1;
    }
    int offset = 0;
    if (ctx->skip > 0) {
        offset = samples < ctx->skip ? samples : (int) ctx->skip;
        ctx->skip -= offset;
    }
    size_t count = (size_t) (samples - offset) * (size_t) ctx->head.channels;
    if (count > 0 && fwrite(ctx->pcm + (size_t) offset * ctx->head.channels, sizeof(opus_int16), count,
            ctx->out) != count) {
        ctx->failed = 1;
        return 1;
    }
    ctx->written += samples - offset;
    return 0;
}

static void wav_header(unsigned char *h, int rate, int channels, unsigned int data_bytes) {
    memcpy(h, "RIFF", 4);
    put_le32(h + 4, 36 + data_bytes);
    memcpy(h + 8, "WAVEfmt ", 8);
    put_le32(h + 16, 16);
    put_le16(h + 20, 1);
    put_le16(h + 22, channels);
    put_le32(h + 24, (unsigned int) rate);
    put_le32(h + 28, (unsigned int) (rate * channels * 2));
    put_le16(h + 32, channels * 2);
    put_le16(h + 34, 16);
    memcpy(h + 36, "data", 4);
    put_le32(h + 40, data_bytes);
}

/* Decodes an Ogg Opus file into a 16-bit PCM WAV file at the given rate. The output ends where
 * the last granule position says the audio ends. Returns 0, or a negative value on failure (the
 * partial output is removed). */
static int decode_file(const char *input, const char *output, int rate) {
    unsigned char header[44];
    ogg_int64_t granule;
    long total;
    struct decode_ctx *ctx;
    FILE *in = fopen(input, "rb");
    if (in == NULL) {
        return -1;
    }
    ctx = (struct decode_ctx *) calloc(1, sizeof(struct decode_ctx));
    if (ctx == NULL) {
        fclose(in);
        return -1;
    }
    ctx->rate = rate;
    ctx->out = fopen(output, "wb");
    if (ctx->out == NULL) {
        fclose(in);
        free(ctx);
        return -2;
    }
    memset(header, 0, sizeof(header));
    fwrite(header, 1, sizeof(header), ctx->out);

    granule = read_stream(in, decode_fn, ctx);
    fclose(in);
    int failed = ctx->failed || !ctx->head.valid || granule < 0;

    if (!failed) {
        total = (long) ((granule - ctx->head.pre_skip) * rate / OPUS_GRANULE_RATE);
        if (total < 0) {
            total = 0;
        }
        if (total > ctx->written) {
            total = ctx->written;
        }
        unsigned int data_bytes = (unsigned int) (total * ctx->head.channels * 2);
        wav_header(header, rate, ctx->head.channels, data_bytes);
        failed = fflush(ctx->out) != 0
                || ftruncate(fileno(ctx->out), (off_t) (44 + data_bytes)) != 0
                || fseek(ctx->out, 0, SEEK_SET) != 0
                || fwrite(header, 1, sizeof(header), ctx->out) != sizeof(header);
    }
    if (fclose(ctx->out) != 0) {
        failed = 1;
    }
    if (ctx->dec != NULL) {
        opus_decoder_destroy(ctx->dec);
    }
    free(ctx);
    if (failed) {
        remove(output);
        return -3;
    }
    return 0;
}

JNIEXPORT void JNICALL Java_valnevel_opusrecord_Native_initAudio(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&recorder_lock);
    recording = 0;
    recorder_rate = 16000;
    pthread_mutex_unlock(&recorder_lock);
}

JNIEXPORT void JNICALL Java_valnevel_opusrecord_Native_startRecorder(JNIEnv *env, jclass cls,
        jint sample_rate) {
    pthread_mutex_lock(&recorder_lock);
    recorder_rate = valid_rate(sample_rate) ? sample_rate : 16000;
    recording = 1;
    pthread_mutex_unlock(&recorder_lock);
}

JNIEXPORT void JNICALL Java_valnevel_opusrecord_Native_stopRecorder(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&recorder_lock);
    recording = 0;
    pthread_mutex_unlock(&recorder_lock);
}

JNIEXPORT jlong JNICALL Java_valnevel_opusrecord_Native_durationMillis(JNIEnv *env, jclass cls,
        jstring file) {
    if (file == NULL) {
        return -1;
    }
    const char *path = (*env)->GetStringUTFChars(env, file, NULL);
    if (path == NULL) {
        return -1;
    }
    long result = duration_millis(path);
    (*env)->ReleaseStringUTFChars(env, file, path);
    return (jlong) result;
}

/* The caller passes the recorder's sample rate; any rate Opus cannot take falls back to the
 * rate given to startRecorder. */
JNIEXPORT jint JNICALL Java_valnevel_opusrecord_Native_encode(JNIEnv *env, jclass cls,
        jstring file, jint compression) {
    if (file == NULL) {
        return -1;
    }
    const char *path = (*env)->GetStringUTFChars(env, file, NULL);
    if (path == NULL) {
        return -1;
    }
    int rate = valid_rate(compression) ? compression : recorder_rate;
    int result = encode_file(path, rate);
    (*env)->ReleaseStringUTFChars(env, file, path);
    return result;
}

JNIEXPORT jint JNICALL Java_valnevel_opusrecord_Native_decode(JNIEnv *env, jclass cls,
        jstring input, jstring output, jint opus_file_format) {
    if (input == NULL || output == NULL) {
        return -1;
    }
    const char *in_path = (*env)->GetStringUTFChars(env, input, NULL);
    const char *out_path = (*env)->GetStringUTFChars(env, output, NULL);
    int result = -1;
    if (in_path != NULL && out_path != NULL) {
        result = decode_file(in_path, out_path,
                valid_rate(opus_file_format) ? opus_file_format : OPUS_GRANULE_RATE);
    }
    if (in_path != NULL) {
        (*env)->ReleaseStringUTFChars(env, input, in_path);
    }
    if (out_path != NULL) {
        (*env)->ReleaseStringUTFChars(env, output, out_path);
    }
    return result;
}
