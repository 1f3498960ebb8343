/*
 * Maps stored gender codes to the two values, "1" for MALE and "0" for FEMALE, each paired with a
 * label string resource.
 */
package com.ixdevia.iwan2.common.config;

import com.ixdevia.iwan2.R;

public enum Gender {
    MALE("1", R.string.gender_male),
    FEMALE("0", R.string.gender_female);

    private String code;
    private int labelResId;

    Gender(String code, int labelResId) {
        this.code = code;
        this.labelResId = labelResId;
    }

    public String getCode() {
        return code;
    }

    public static Gender fromCode(String code) {
        if (MALE.code.equals(code)) {
            return MALE;
        } else if (FEMALE.code.equals(code)) {
            return FEMALE;
        } else {
            // Any other code, null included, gives null, so callers must check the result.
            return null;
        }
    }
}
