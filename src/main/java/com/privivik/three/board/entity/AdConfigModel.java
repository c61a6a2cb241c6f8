/*
 * Read-only holder of the config answer. Nothing in this class sets the fields, and obj maps
 * string keys such as appName to string values.
 */
package com.privivik.three.board.entity;

import java.util.Map;

/**
 * Answer of api/queryConfigByKey, e.g. {"code":200,"obj":{"appName":"..."},"closeAd":0,"vacation":2}.
 */
public class AdConfigModel {
    private int code;
    private Map<String, String> obj;
    private int closeAd;
    private int vacation;

    public int getCode() {
        return code;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }
}
