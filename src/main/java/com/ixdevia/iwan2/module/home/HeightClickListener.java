/*
 * Opens an option picker for the user's height in UserInfoView. On the first click the picker is
 * built with the integers 100 to 250, stored in the fragment's birthPicker field, and given a
 * HeightPickListener that shares the same list. Each click then seeds it from the current height
 * text.
 */
package com.ixdevia.iwan2.module.home;

import android.view.View;

import com.bigkoo.pickerview.a_2;
import com.ixdevia.iwan2.R;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;

class HeightClickListener implements View.OnClickListener {

    final UserInfoView fragment;

    HeightClickListener(UserInfoView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final String cm = fragment.getResources().getString(R.string.cm);
        if (fragment.birthPicker == null) {
            fragment.birthPicker = new a_2<>(fragment.activity);
            ArrayList<Integer> list = new ArrayList<>();
            for (int i = 100; i <= 250; i++) {
                list.add(i);
            }
            fragment.birthPicker.a(list);
            fragment.birthPicker.b(true);
            fragment.birthPicker.a(true);
            fragment.birthPicker.b(fragment.getResources().getString(R.string.select_height));
            fragment.birthPicker.a(cm);
            fragment.birthPicker.a(new HeightPickListener(this, list, cm));
        }
        // The cm text is stripped before parsing, so 175 followed by that text gives 175 and index
        // 75. A blank field uses 170, which gives index 70.
        int height = Integer.valueOf((StringUtils.isBlank(fragment.heightText.getText()) ? "170" : fragment.heightText.getText().toString()).replace(cm, ""));
        // the list starts at 100 cm
        fragment.birthPicker.a(height - 100);
        fragment.birthPicker.d();
    }

}
