/*
 * Inflates a single layout and returns it without adding anything to it; the false argument leaves
 * attaching the view to the container up to the fragment manager.
 */
package com.dorladex.zenggu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.base.BaseFragment;

public class ChatRoomFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friend_round, container, false);
        return view;
    }
}
