/*
 * Fragment that only inflates the fragment_catch_wawa layout, keeping BaseFragment's visibility
 * callbacks and analytics page tracking without adding any behavior of its own.
 */
package com.dorladex.zenggu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorladex.zenggu.R;

/**
 * 娃娃机.
 */
public class CatchWaWaFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_catch_wawa, container, false);
    }
}
