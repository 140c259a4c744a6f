// Stand-in for Tencent VasSonic (com.tencent.sonic.sdk.SonicRuntime): the host's runtime given to SonicEngine;
// this stand-in only keeps its context.
package com.tencent.sonic.sdk;

import android.content.Context;

public abstract class SonicRuntime {
    protected final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
