package com.privivik.three.board.entity;

public class ChannelIdConfig {

    /** Same value as the string resource "channel". */
    public static String getValue() {
        return "huawei";
    }
}
