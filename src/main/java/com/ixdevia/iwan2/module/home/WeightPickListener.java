package com.ixdevia.iwan2.module.home;

import com.bigkoo.pickerview.b_2;

import java.util.ArrayList;

/**
 * Applies a weight picked from the list built in WeightClickListener, where options1 indexes that
 * list, e.g. index 35 is 60. The value is stored on the user, the user is marked unsynced, and
 * weightText shows the value followed by the jin text.
 */
class WeightPickListener implements b_2 {

    final WeightClickListener parent;
    final ArrayList weights;
    final String jin;

    WeightPickListener(WeightClickListener parent, ArrayList weights, String jin) {
        this.parent = parent;
        this.weights = weights;
        this.jin = jin;
    }

    @Override
    public void a(int options1, int option2, int options3) {
        parent.fragment.user.setSync(false);
        parent.fragment.user.setWeight((Integer) weights.get(options1));
        parent.fragment.weightText.setText(weights.get(options1) + jin);
    }

}
