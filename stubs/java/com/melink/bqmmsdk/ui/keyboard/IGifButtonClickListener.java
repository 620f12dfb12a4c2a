// Stand-in for the BQMM emoji SDK's IGifButtonClickListener: the GIF tab of the emoji keyboard was tapped.
package com.melink.bqmmsdk.ui.keyboard;

public interface IGifButtonClickListener {
    void didClickGifTab();
}
