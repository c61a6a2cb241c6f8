package com.privivik.three.board.ad;

/**
 * Posted on the default EventBus when a video ad closes, fails to load or is skipped by pacing.
 */
public class ADCloseEvent {
}
