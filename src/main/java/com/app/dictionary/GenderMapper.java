package com.app.dictionary;

import com.market.money.kredit.duit.program.R;

/**
 * Maps a stored gender code to its label string resource.
 */
public class GenderMapper {

    /**
     * Returns 0 for a null or unknown code.
     */
    public static int getNameRes(String code) {
        if ("MALE".equals(code)) {
            return R.string.e4;
        }
        if ("FEMALE".equals(code)) {
            return R.string.e3;
        }
        return 0;
    }
}
