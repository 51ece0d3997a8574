/*
 * At process start, runs a_2.Y then a_2.a0 with true, without BootReceiver's preference check.
 */
package com.dallevan.app;

import A.a_2;

import android.app.Application;

public final class OnceApp extends Application {
    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        a_2.Y(this);
        a_2.a0(this, true);
    }
}
