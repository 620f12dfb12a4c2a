package com.dorladex.zenggu.wxapi;

import com.umeng.socialize.h.b.a_2;

public class WXEntryActivity extends a_2 {

}
