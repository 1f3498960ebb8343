package com.bigkoo.pickerview;

/**
 * Stand-in for the picker library (com.bigkoo.pickerview): the options picker's listener, given
 * the chosen index of each column (one column here; the others are 0).
 */
public interface b_2 {

    void a(int options1, int option2, int options3);
}
