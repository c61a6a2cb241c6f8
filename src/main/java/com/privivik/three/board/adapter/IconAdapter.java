package com.privivik.three.board.adapter;

import java.util.List;

/** Background pictures (drawable ids) of the drawing board's panel, shown as the home grid shows boards. */
public class IconAdapter extends HomeAdapter {

    public IconAdapter(List<Integer> data) {
        super(data);
    }
}
