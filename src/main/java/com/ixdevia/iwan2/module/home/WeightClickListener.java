/*
 * Opens an option picker for the user's weight in UserInfoView. On the first click the picker is
 * built with the integers 25 to 200, stored in the fragment's heightPicker field, and given a
 * WeightPickListener that shares the same list. Each click then seeds it from the current weight
 * text.
 */
package com.ixdevia.iwan2.module.home;

import android.view.View;

import com.bigkoo.pickerview.a_2;
import com.ixdevia.iwan2.R;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;

class WeightClickListener implements View.OnClickListener {

    final UserInfoView fragment;

    WeightClickListener(UserInfoView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final String jin = fragment.getResources().getString(R.string.jin);
        if (fragment.heightPicker == null) {
            fragment.heightPicker = new a_2<>(fragment.activity);
            ArrayList<Integer> list = new ArrayList<>();
            for (int i = 25; i <= 200; i++) {
                list.add(i);
            }
            fragment.heightPicker.a(list);
            fragment.heightPicker.b(true);
            fragment.heightPicker.a(true);
            fragment.heightPicker.b(fragment.getResources().getString(R.string.select_weight));
            fragment.heightPicker.a(jin);
            fragment.heightPicker.a(new WeightPickListener(this, list, jin));
        }
        // The jin text is stripped before parsing, so 72 followed by that text gives 72 and index
        // 47. A blank field uses 60, which gives index 35.
        int height = Integer.valueOf((StringUtils.isBlank(fragment.weightText.getText()) ? "60" : fragment.weightText.getText().toString()).replace(jin, ""));
        // the list starts at 25
        fragment.heightPicker.a(height - 25);
        fragment.heightPicker.d();
    }

}
