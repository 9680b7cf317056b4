/*
 * Application class whose attachBaseContext first lets the base class attach the context, then
 * passes itself to Initializer.install.
 */
package com.lanteto.pirmi_maroc.applications;

import android.content.Context;

import androidx.annotation.NonNull;

import base.BaseApplication;
import base.Initializer;

public final class MainApplication extends BaseApplication {

    @Override
    protected void attachBaseContext(@NonNull Context context) {
        super.attachBaseContext(context);
        Initializer.install(this);
    }
}
