// Stand-in for Tencent VasSonic (com.tencent.sonic.sdk.SonicSessionConfig): per-session configuration.
package com.tencent.sonic.sdk;

/**
 * Keeps only the cache interceptor, unlike VasSonic's many session options.
 */
public class SonicSessionConfig {
    final SonicCacheInterceptor cacheInterceptor;

    private SonicSessionConfig(SonicCacheInterceptor cacheInterceptor) {
        this.cacheInterceptor = cacheInterceptor;
    }

    public static class Builder {
        private SonicCacheInterceptor cacheInterceptor;

        public Builder setCacheInterceptor(SonicCacheInterceptor cacheInterceptor) {
            this.cacheInterceptor = cacheInterceptor;
            return this;
        }

        public SonicSessionConfig build() {
            return new SonicSessionConfig(cacheInterceptor);
        }
    }
}
