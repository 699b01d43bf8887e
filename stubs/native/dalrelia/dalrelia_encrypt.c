/*
 * Stand-in for the native part of cn.dalrelia.smk.DalreLiaEncrypt (the keyboard SDK's library
 * that NativeLibLoader copies from the assets DalreLia_X32 / DalreLia_X64; it can't be had).
 * The build compiles this file with gcc for the machine it runs on and puts the library into
 * the assets under both names. Written from the Java declarations and their callers:
 *
 *   makeKey()               makes a fresh random session key; 0 on success, -1 if none could be read
 *   getKey()                the session key as hex (one is made first if there is none)
 *   Encrypt(text, pos)      the UTF-8 bytes of text, XORed with the session key stream from byte
 *                           position pos, as hex; Decrypt(hex, pos) turns it back
 *   Decrypt2(hex)           Decrypt(hex, 0): the per-character ciphers of positions 0, 1, 2... joined
 *   getCipherText(hex, key) the text held in hex (as Decrypt2) encrypted with key, as hex: the same
 *                           text and key always give the same cipher, and the key turns it back
 *   passlevel(text)         {level 0..3, length, digits, lower case, upper case, others}
 *   getMd5(text)            MD5 of the UTF-8 bytes, 32 lower-case hex digits
 *
 * Key stream: block j = MD5(key bytes || j as 4 big-endian bytes), bytes taken in order.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <stdint.h>

/* ---- MD5 (RFC 1321) ---- */

typedef struct {
    uint32_t state[4];
    uint64_t count;
    unsigned char buffer[64];
} md5_ctx;

static const uint32_t md5_k[64] = {
    0xd76aa478, 0xe8c7b756, 0x242070db, 0xc1bdceee, 0xf57c0faf, 0x4787c62a, 0xa8304613, 0xfd469501,
    0x698098d8, 0x8b44f7af, 0xffff5bb1, 0x895cd7be, 0x6b901122, 0xfd987193, 0xa679438e, 0x49b40821,
    0xf61e2562, 0xc040b340, 0x265e5a51, 0xe9b6c7aa, 0xd62f105d, 0x02441453, 0xd8a1e681, 0xe7d3fbc8,
    0x21e1cde6, 0xc33707d6, 0xf4d50d87, 0x455a14ed, 0xa9e3e905, 0xfcefa3f8, 0x676f02d9, 0x8d2a4c8a,
    0xfffa3942, 0x8771f681, 0x6d9d6122, 0xfde5380c, 0xa4beea44, 0x4bdecfa9, 0xf6bb4b60, 0xbebfbc70,
    0x289b7ec6, 0xeaa127fa, 0xd4ef3085, 0x04881d05, 0xd9d4d039, 0xe6db99e5, 0x1fa27cf8, 0xc4ac5665,
    0xf4292244, 0x432aff97, 0xab9423a7, 0xfc93a039, 0x655b59c3, 0x8f0ccc92, 0xffeff47d, 0x85845dd1,
    0x6fa87e4f, 0xfe2ce6e0, 0xa3014314, 0x4e0811a1, 0xf7537e82, 0xbd3af235, 0x2ad7d2bb, 0xeb86d391
};

static const unsigned char md5_r[64] = {
    7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22,
    5, 9, 14, 20, 5, 9, 14, 20, 5, 9, 14, 20, 5, 9, 14, 20,
    4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23,
    6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21
};

static void md5_block(md5_ctx *c, const unsigned char *p)
{
    uint32_t w[16], a = c->state[0], b = c->state[1], cc = c->state[2], d = c->state[3];
    int i;
    for (i = 0; i < 16; i++)
        w[i] = (uint32_t)p[i * 4] | ((uint32_t)p[i * 4 + 1] << 8)
             | ((uint32_t)p[i * 4 + 2] << 16) | ((uint32_t)p[i * 4 + 3] << 24);
    for (i = 0; i < 64; i++) {
        uint32_t f, t;
        int g;
        if (i < 16) { f = (b & cc) | (~b & d); g = i; }
        else if (i < 32) { f = (d & b) | (~d & cc); g = (5 * i + 1) & 15; }
        else if (i < 48) { f = b ^ cc ^ d; g = (3 * i + 5) & 15; }
        else { f = cc ^ (b | ~d); g = (7 * i) & 15; }
        t = d;
        d = cc;
        cc = b;
        f = a + f + md5_k[i] + w[g];
        b = b + ((f << md5_r[i]) | (f >> (32 - md5_r[i])));
        a = t;
    }
    c->state[0] += a; c->state[1] += b; c->state[2] += cc; c->state[3] += d;
}

static void md5_init(md5_ctx *c)
{
    c->state[0] = 0x67452301; c->state[1] = 0xefcdab89;
    c->state[2] = 0x98badcfe; c->state[3] = 0x10325476;
    c->count = 0;
}

static void md5_update(md5_ctx *c, const unsigned char *data, size_t len)
{
    size_t used = (size_t)(c->count & 63);
    c->count += len;
    while (len > 0) {
        size_t n = 64 - used < len ? 64 - used : len;
        memcpy(c->buffer + used, data, n);
        used += n; data += n; len -= n;
        if (used == 64) { md5_block(c, c->buffer); used = 0; }
    }
}

static void md5_final(md5_ctx *c, unsigned char out[16])
{
    unsigned char pad[72];
    uint64_t bits = c->count * 8;
    size_t used = (size_t)(c->count & 63), padlen = used < 56 ? 56 - used : 120 - used;
    int i;
    memset(pad, 0, sizeof pad);
    pad[0] = 0x80;
    md5_update(c, pad, padlen);
    for (i = 0; i < 8; i++) pad[i] = (unsigned char)(bits >> (8 * i));
    md5_update(c, pad, 8);
    for (i = 0; i < 16; i++) out[i] = (unsigned char)(c->state[i / 4] >> (8 * (i % 4)));
}

/* ---- helpers ---- */

static unsigned char session_key[16];
static int have_session_key = 0;

static int make_session_key(void)
{
    FILE *f = fopen("/dev/urandom", "rb");
    size_t n = 0;
    if (f != NULL) {
        n = fread(session_key, 1, sizeof session_key, f);
        fclose(f);
    }
    if (n != sizeof session_key) return -1;
    have_session_key = 1;
    return 0;
}

/* XORs data with the key stream of key, starting at byte position pos of the stream. */
static void key_stream_xor(const unsigned char *key, size_t keylen, size_t pos, unsigned char *data, size_t len)
{
    unsigned char *buf = (unsigned char *)malloc(keylen + 4);
    unsigned char block[16];
    uint32_t blockno = (uint32_t)-1;
    size_t i;
    if (buf == NULL) return;
    if (keylen > 0) memcpy(buf, key, keylen);
    for (i = 0; i < len; i++) {
        size_t p = pos + i;
        if ((uint32_t)(p / 16) != blockno) {
            md5_ctx c;
            blockno = (uint32_t)(p / 16);
            buf[keylen] = (unsigned char)(blockno >> 24);
            buf[keylen + 1] = (unsigned char)(blockno >> 16);
            buf[keylen + 2] = (unsigned char)(blockno >> 8);
            buf[keylen + 3] = (unsigned char)blockno;
            md5_init(&c);
            md5_update(&c, buf, keylen + 4);
            md5_final(&c, block);
        }
        data[i] ^= block[p % 16];
    }
    free(buf);
}

static char *to_hex(const unsigned char *data, size_t len)
{
    static const char digits[] = "0123456789abcdef";
    char *out = (char *)malloc(len * 2 + 1);
    size_t i;
    if (out == NULL) return NULL;
    for (i = 0; i < len; i++) {
        out[i * 2] = digits[data[i] >> 4];
        out[i * 2 + 1] = digits[data[i] & 15];
    }
    out[len * 2] = 0;
    return out;
}

static int hex_value(char ch)
{
    if (ch >= '0' && ch <= '9') return ch - '0';
    if (ch >= 'a' && ch <= 'f') return ch - 'a' + 10;
    if (ch >= 'A' && ch <= 'F') return ch - 'A' + 10;
    return -1;
}

/* Parses hex into a new buffer; returns NULL (and sets *len to 0) when hex is not valid. */
static unsigned char *from_hex(const char *hex, size_t *len)
{
    size_t n = strlen(hex), i;
    unsigned char *out;
    *len = 0;
    if (n % 2 != 0) return NULL;
    out = (unsigned char *)malloc(n / 2 + 1);
    if (out == NULL) return NULL;
    for (i = 0; i < n / 2; i++) {
        int hi = hex_value(hex[i * 2]), lo = hex_value(hex[i * 2 + 1]);
        if (hi < 0 || lo < 0) { free(out); return NULL; }
        out[i] = (unsigned char)(hi * 16 + lo);
    }
    *len = n / 2;
    return out;
}

static void throw_illegal_argument(JNIEnv *env, const char *msg)
{
    jclass cls = (*env)->FindClass(env, "java/lang/IllegalArgumentException");
    if (cls != NULL) (*env)->ThrowNew(env, cls, msg);
}

/* Copies a Java string into a new NUL-terminated buffer (modified UTF-8, the same as UTF-8 for the keys). */
static char *copy_string(JNIEnv *env, jstring s, size_t *len)
{
    const char *chars;
    char *out;
    if (s == NULL) {
        throw_illegal_argument(env, "null");
        return NULL;
    }
    chars = (*env)->GetStringUTFChars(env, s, NULL);
    if (chars == NULL) return NULL;
    *len = strlen(chars);
    out = (char *)malloc(*len + 1);
    if (out != NULL) memcpy(out, chars, *len + 1);
    (*env)->ReleaseStringUTFChars(env, s, chars);
    return out;
}

static jstring hex_string(JNIEnv *env, const unsigned char *data, size_t len)
{
    char *hex = to_hex(data, len);
    jstring result;
    if (hex == NULL) return NULL;
    result = (*env)->NewStringUTF(env, hex);
    free(hex);
    return result;
}

/* Session-key decryption of hex from position pos; returns a NUL-terminated buffer or NULL (exception set). */
static char *session_decrypt(JNIEnv *env, jstring hexText, jint pos)
{
    size_t hexlen, len;
    char *hex = copy_string(env, hexText, &hexlen);
    unsigned char *data;
    if (hex == NULL) return NULL;
    data = from_hex(hex, &len);
    free(hex);
    if (data == NULL) {
        throw_illegal_argument(env, "not a cipher");
        return NULL;
    }
    if (pos < 0) {
        free(data);
        throw_illegal_argument(env, "negative position");
        return NULL;
    }
    if (!have_session_key) make_session_key();
    key_stream_xor(session_key, sizeof session_key, (size_t)pos, data, len);
    data[len] = 0;
    return (char *)data;
}

/* ---- JNI entry points ---- */

JNIEXPORT jint JNICALL Java_cn_dalrelia_smk_DalreLiaEncrypt_makeKey(JNIEnv *env, jclass cls)
{
    return make_session_key();
}

JNIEXPORT jstring JNICALL Java_cn_dalrelia_smk_DalreLiaEncrypt_getKey(JNIEnv *env, jclass cls)
{
    if (!have_session_key && make_session_key() != 0) return NULL;
    return hex_string(env, session_key, sizeof session_key);
}

JNIEXPORT jstring JNICALL Java_cn_dalrelia_smk_DalreLiaEncrypt_Encrypt(JNIEnv *env, jclass cls, jstring text, jint pos)
{
    size_t len;
    char *data = copy_string(env, text, &len);
    jstring result;
    if (data == NULL) return NULL;
    if (pos < 0) {
        free(data);
        throw_illegal_argument(env, "negative position");
        return NULL;
    }
    if (!have_session_key) make_session_key();
    key_stream_xor(session_key, sizeof session_key, (size_t)pos, (unsigned char *)data, len);
    result = hex_string(env, (unsigned char *)data, len);
    free(data);
    return result;
}

JNIEXPORT jstring JNICALL Java_cn_dalrelia_smk_DalreLiaEncrypt_Decrypt(JNIEnv *env, jclass cls, jstring hexText, jint pos)
{
    char *plain = session_decrypt(env, hexText, pos);
    jstring result;
    if (plain == NULL) return NULL;
    result = (*env)->NewStringUTF(env, plain);
    free(plain);
    return result;
}

JNIEXPORT jstring JNICALL Java_cn_dalrelia_smk_DalreLiaEncrypt_Decrypt2(JNIEnv *env, jclass cls, jstring hexText)
{
    return Java_cn_dalrelia_smk_DalreLiaEncrypt_Decrypt(env, cls, hexText, 0);
}

JNIEXPORT jstring JNICALL Java_cn_dalrelia_smk_DalreLiaEncrypt_getCipherText(JNIEnv *env, jclass cls, jstring hexText, jstring key)
{
    size_t keylen, len;
    char *plain = session_decrypt(env, hexText, 0);
    char *k;
    jstring result;
    if (plain == NULL) return NULL;
    k = copy_string(env, key, &keylen);
    if (k == NULL) {
        free(plain);
        return NULL;
    }
    len = strlen(plain);
    key_stream_xor((unsigned char *)k, keylen, 0, (unsigned char *)plain, len);
    result = hex_string(env, (unsigned char *)plain, len);
    free(k);
    free(plain);
    return result;
}

JNIEXPORT jintArray JNICALL Java_cn_dalrelia_smk_DalreLiaEncrypt_passlevel(JNIEnv *env, jclass cls, jstring text)
{
    size_t len, i;
    char *s = copy_string(env, text, &len);
    jint counts[6] = {0, 0, 0, 0, 0, 0};
    jintArray result;
    int classes = 0, k;
    if (s == NULL) return NULL;
    counts[1] = (jint)len;
    for (i = 0; i < len; i++) {
        char ch = s[i];
        if (ch >= '0' && ch <= '9') counts[2]++;
        else if (ch >= 'a' && ch <= 'z') counts[3]++;
        else if (ch >= 'A' && ch <= 'Z') counts[4]++;
        else counts[5]++;
    }
    free(s);
    for (k = 2; k < 6; k++)
        if (counts[k] > 0) classes++;
    /* 0: shorter than 6; then 1 for one kind of character, 2 for two, 3 for three or more */
    counts[0] = len < 6 ? 0 : (classes >= 3 ? 3 : classes);
    result = (*env)->NewIntArray(env, 6);
    if (result != NULL) (*env)->SetIntArrayRegion(env, result, 0, 6, counts);
    return result;
}

JNIEXPORT jstring JNICALL Java_cn_dalrelia_smk_DalreLiaEncrypt_getMd5(JNIEnv *env, jclass cls, jstring text)
{
    size_t len;
    char *s = copy_string(env, text, &len);
    unsigned char digest[16];
    md5_ctx c;
    if (s == NULL) return NULL;
    md5_init(&c);
    md5_update(&c, (unsigned char *)s, len);
    md5_final(&c, digest);
    free(s);
    return hex_string(env, digest, sizeof digest);
}
