/*
 * Fixed lookup table of fifteen finger drawable resource ids.
 */
package com.dorladex.zenggu.utils;

import com.dorladex.zenggu.R;

public class FingerUtils {
    /**
     * The order is not numeric: index 1 is finger_view10 and finger_view11 follows finger_view9,
     * so array indexes differ from file numbers.
     */
    public static int[] scannerImg={R.drawable.finger_view1, R.drawable.finger_view10, R.drawable.finger_view2,
            R.drawable.finger_view3, R.drawable.finger_view4, R.drawable.finger_view5,R.drawable.finger_view6
    ,R.drawable.finger_view7,R.drawable.finger_view8,R.drawable.finger_view9,R.drawable.finger_view11
    ,R.drawable.finger_view12,R.drawable.finger_view13,R.drawable.finger_view14,R.drawable.finger_view15};
}
