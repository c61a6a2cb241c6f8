/*
 * Empty Fragment base type with no added behaviour.
 */
package com.privivik.three.board.base;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
}
