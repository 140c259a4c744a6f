// Stand-in for Tencent VasSonic (com.tencent.sonic.sdk.SonicCacheInterceptor): supplies cached page data for a
// session, falling back to the next interceptor in the chain.
package com.tencent.sonic.sdk;

public abstract class SonicCacheInterceptor {
    private final SonicCacheInterceptor next;

    public SonicCacheInterceptor(SonicCacheInterceptor next) {
        this.next = next;
    }

    public abstract String getCacheData(SonicSession session);
}
