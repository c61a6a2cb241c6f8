package com.privivik.three.board.base;

import android.app.Application;
import android.content.Context;

import rxhttp.wrapper.param.RxHttp;

public class App extends Application {

    public static Context context;

    /**
     * Base URL of the config and policy server (ends with '/'); read again at every request.
     */
    public static String serverUrl = "http://203.0.113.10/";

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        RxHttp.setBaseUrl(() -> serverUrl);
    }
}
