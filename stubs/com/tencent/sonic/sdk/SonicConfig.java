// Stand-in for Tencent VasSonic (com.tencent.sonic.sdk.SonicConfig): engine configuration (no options used).
package com.tencent.sonic.sdk;

public class SonicConfig {
    private SonicConfig() {
    }

    public static class Builder {
        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}
