/*
 * A fragment with no logic of its own that shows the fragment_special_effect layout.
 */
package com.dorladex.zenggu.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorladex.zenggu.R;

public class SpecialEffectFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_special_effect, container, false);
        return view;
    }
}
