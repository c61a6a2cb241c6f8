package com.privivik.three.board.util;

import com.privivik.three.board.R;

import java.util.ArrayList;
import java.util.Arrays;

public class ThisUtils {

    /** The eight board pictures, a new list on every call. */
    public static ArrayList<Integer> getIcon() {
        return new ArrayList<>(Arrays.asList(R.drawable.board_1, R.drawable.board_2, R.drawable.board_3, R.drawable.board_4,
                R.drawable.board_5, R.drawable.board_6, R.drawable.board_7, R.drawable.board_8));
    }
}
