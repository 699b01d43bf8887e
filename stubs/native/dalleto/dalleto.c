/*
 * Stand-in for the native library "DalleTo" (libDalleTo.so) behind cn.dalleto.DalleTo, whose
 * original image is not available. Built by the Maven build with gcc against the JNI headers.
 *
 * A small in-memory ciphertext store, one record per (owner, name):
 *   insertCiphertext(owner, name, plainText, key, salt)  encrypts plainText with key+salt and keeps
 *                                                        the ciphertext (replaces an earlier record)
 *   getCiphertext(owner, name)                           the kept ciphertext as hex, or null
 *   selectCiphertext(owner, name, key)                   the plain text again if key is the key it
 *                                                        was stored with, else null
 * The cipher XORs the text with a key stream seeded from a 64-bit FNV-1a hash of key and salt.
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

typedef struct record {
    char *owner;
    char *name;
    unsigned char *cipher;
    size_t length;
    char *salt;
    uint64_t check;
    struct record *next;
} record;

static record *records = NULL;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static uint64_t fnv(uint64_t h, const char *s) {
    for (; *s; s++) {
        h ^= (unsigned char) *s;
        h *= 1099511628211ULL;
    }
    return h;
}

static uint64_t seed_of(const char *key, const char *salt) {
    uint64_t h = fnv(14695981039346656037ULL, key);
    h = fnv(h ^ 0xff, salt);
    return h ? h : 1;
}

/* XOR in place with an xorshift64* key stream */
static void crypt_bytes(unsigned char *data, size_t n, uint64_t seed) {
    uint64_t x = seed;
    size_t i;
    for (i = 0; i < n; i++) {
        x ^= x >> 12;
        x ^= x << 25;
        x ^= x >> 27;
        data[i] ^= (unsigned char) ((x * 2685821657736338717ULL) >> 56);
    }
}

static record *find(const char *owner, const char *name) {
    record *r;
    for (r = records; r; r = r->next) {
        if (strcmp(r->owner, owner) == 0 && strcmp(r->name, name) == 0) {
            return r;
        }
    }
    return NULL;
}

static char *dup_utf(JNIEnv *env, jstring s) {
    const char *c;
    char *copy;
    if (s == NULL) {
        return strdup("");
    }
    c = (*env)->GetStringUTFChars(env, s, NULL);
    copy = strdup(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return copy;
}

JNIEXPORT void JNICALL Java_cn_dalleto_DalleTo_insertCiphertext(JNIEnv *env, jclass cls, jstring owner,
        jstring name, jstring plainText, jstring key, jstring salt) {
    char *o = dup_utf(env, owner), *n = dup_utf(env, name), *p = dup_utf(env, plainText);
    char *k = dup_utf(env, key), *s = dup_utf(env, salt);
    record *r;
    uint64_t seed = seed_of(k, s);

    pthread_mutex_lock(&lock);
    r = find(o, n);
    if (r == NULL) {
        r = calloc(1, sizeof(record));
        r->owner = o;
        r->name = n;
        r->next = records;
        records = r;
    } else {
        free(o);
        free(n);
        free(r->cipher);
        free(r->salt);
    }
    r->length = strlen(p);
    r->cipher = (unsigned char *) p;
    crypt_bytes(r->cipher, r->length, seed);
    r->salt = s;
    r->check = fnv(seed, "check");
    pthread_mutex_unlock(&lock);
    free(k);
}

JNIEXPORT jstring JNICALL Java_cn_dalleto_DalleTo_getCiphertext(JNIEnv *env, jclass cls, jstring owner,
        jstring name) {
    static const char hex[] = "0123456789abcdef";
    char *o = dup_utf(env, owner), *n = dup_utf(env, name);
    jstring result = NULL;
    record *r;

    pthread_mutex_lock(&lock);
    r = find(o, n);
    if (r != NULL) {
        char *out = malloc(r->length * 2 + 1);
        size_t i;
        for (i = 0; i < r->length; i++) {
            out[i * 2] = hex[r->cipher[i] >> 4];
            out[i * 2 + 1] = hex[r->cipher[i] & 15];
        }
        out[r->length * 2] = 0;
        result = (*env)->NewStringUTF(env, out);
        free(out);
    }
    pthread_mutex_unlock(&lock);
    free(o);
    free(n);
    return result;
}

JNIEXPORT jstring JNICALL Java_cn_dalleto_DalleTo_selectCiphertext(JNIEnv *env, jclass cls, jstring owner,
        jstring name, jstring key) {
    char *o = dup_utf(env, owner), *n = dup_utf(env, name), *k = dup_utf(env, key);
    jstring result = NULL;
    record *r;

    pthread_mutex_lock(&lock);
    r = find(o, n);
    if (r != NULL) {
        uint64_t seed = seed_of(k, r->salt);
        if (fnv(seed, "check") == r->check) {
            char *plain = malloc(r->length + 1);
            memcpy(plain, r->cipher, r->length);
            crypt_bytes((unsigned char *) plain, r->length, seed);
            plain[r->length] = 0;
            result = (*env)->NewStringUTF(env, plain);
            free(plain);
        }
    }
    pthread_mutex_unlock(&lock);
    free(o);
    free(n);
    free(k);
    return result;
}
