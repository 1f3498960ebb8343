package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Stand-in for the picker library (com.bigkoo.pickerview): the options picker, one column of
 * items on a NumberPicker followed by a unit label. OK hands the chosen index to its b_2.
 */
public class a_2<T> extends PickerDialog {

    private final NumberPicker picker;
    private final TextView unit;
    private b_2 listener;

    public a_2(Context context) {
        super(context);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        unit = new TextView(context);
        body.addView(picker);
        body.addView(unit);
    }

    /** setPicker: the items shown, by their text. */
    public void a(ArrayList<T> items) {
        String[] names = new String[items.size()];
        for (int n = 0; n < names.length; n++) {
            names[n] = String.valueOf(items.get(n));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
    }

    /** setCyclic */
    public void b(boolean cyclic) {
        picker.setWrapSelectorWheel(cyclic);
    }

    /** setTitle */
    public void b(String title) {
        titleView.setText(title);
    }

    /** setLabels: the unit shown after the items. */
    public void a(String label) {
        unit.setText(label);
    }

    /** setOnoptionsSelectListener */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** setSelectOptions: the index shown first. */
    public void a(int option) {
        picker.setValue(option);
    }

    @Override
    void confirm() {
        if (listener != null) {
            listener.a(picker.getValue(), 0, 0);
        }
    }
}
