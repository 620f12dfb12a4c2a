package com.caltenex.broken.media;

import android.graphics.Color;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Reads a danmaku file in the XML form BiliDanmakuLoader reads: one {@code <d p="time,type,size,color,...">text</d>}
 * per comment (time in seconds, type 1 = scrolling, size in sp-like units, colour as decimal RGB).
 */
public class DanmakuParser extends BaseDanmakuParser {

    @Override
    protected IDanmakus parse() {
        Danmakus result = new Danmakus();
        if (mDataSource == null || !(mDataSource.data() instanceof InputStream)) {
            return result;
        }
        try {
            XmlPullParser xml = Xml.newPullParser();
            xml.setInput((InputStream) mDataSource.data(), "UTF-8");
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event != XmlPullParser.START_TAG || !"d".equals(xml.getName())) {
                    continue;
                }
                String[] p = xml.getAttributeValue(null, "p").split(",");
                String text = xml.nextText();
                int type = Integer.parseInt(p[1]);
                BaseDanmaku item = mContext.mDanmakuFactory.createDanmaku(type, mContext);
                if (item == null) {
                    continue;
                }
                item.setTime((long) (Float.parseFloat(p[0]) * 1000));
                item.textSize = Float.parseFloat(p[2]) * (getDisplayer().getDensity() - 0.6f);
                int color = (int) (Long.parseLong(p[3]) | 0xFF000000L);
                item.textColor = color;
                item.textShadowColor = color <= Color.BLACK ? Color.WHITE : Color.BLACK;
                item.text = text;
                result.addItem(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
