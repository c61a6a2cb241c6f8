package com.privivik.three.board.ad;

/**
 * Posted on the default EventBus when the dialog ad closes or fails to load.
 */
public class ADDialogCloseEvent {
}
