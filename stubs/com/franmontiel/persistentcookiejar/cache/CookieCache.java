/*
 * Stand-in for PersistentCookieJar's in-memory cookie store (served only by JitPack). Its iterator
 * supports remove().
 */
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

public interface CookieCache extends Iterable<Cookie> {
    void addAll(Collection<Cookie> cookies);
}
