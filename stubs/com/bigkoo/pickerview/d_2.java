package com.bigkoo.pickerview;

import java.util.Date;

/**
 * Stand-in for the picker library (com.bigkoo.pickerview): the time picker's listener, given the
 * chosen date.
 */
public interface d_2 {

    void a(Date date);
}
