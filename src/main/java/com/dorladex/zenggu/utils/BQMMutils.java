package com.dorladex.zenggu.utils;

import com.melink.bqmmsdk.sdk.BQMM;

/**
 * The one emoji-keyboard instance the chat and post screens wire their input, keyboard and send
 * button to.
 */
public class BQMMutils {

    public static BQMM bqmm = BQMM.getInstance();
}
