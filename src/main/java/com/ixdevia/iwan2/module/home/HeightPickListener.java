/*
 * Applies a height picked from the list built in HeightClickListener, where options1 indexes that
 * list, e.g. index 70 is 170. The value is stored on the user, the user is marked unsynced, and
 * heightText shows the value followed by the cm text.
 */
package com.ixdevia.iwan2.module.home;

import com.bigkoo.pickerview.b_2;

import java.util.ArrayList;

class HeightPickListener implements b_2 {

    final HeightClickListener parent;
    final ArrayList heights;
    final String cm;

    HeightPickListener(HeightClickListener parent, ArrayList heights, String cm) {
        this.parent = parent;
        this.heights = heights;
        this.cm = cm;
    }

    @Override
    public void a(int options1, int option2, int options3) {
        parent.fragment.user.setSync(false);
        parent.fragment.user.setHeight((Integer) heights.get(options1));
        parent.fragment.heightText.setText(heights.get(options1) + cm);
    }

}
