// Stand-in for the BQMM emoji SDK's BQMMMessageHelper: turns what was typed (text and stickers) into the
// message string and into the JSON item list [content, type] (type "0" = text, "1" = sticker).
package com.melink.bqmmsdk.sdk;

import com.melink.bqmmsdk.bean.Emoji;

import org.json.JSONArray;

import java.util.List;

public class BQMMMessageHelper {
    static final String TYPE_TEXT = "0";
    static final String TYPE_STICKER = "1";

    public static String getMixedMessageString(List<Object> mixedList) {
        StringBuilder text = new StringBuilder();
        for (Object item : mixedList) {
            if (item instanceof Emoji) {
                text.append('[').append(((Emoji) item).getEmoText()).append(']');
            } else {
                text.append(item);
            }
        }
        return text.toString();
    }

    public static JSONArray getMixedMessageData(List<Object> mixedList) {
        JSONArray data = new JSONArray();
        for (Object item : mixedList) {
            if (item instanceof Emoji) {
                data.put(item(((Emoji) item).getGuid(), TYPE_STICKER));
            } else {
                data.put(item(String.valueOf(item), TYPE_TEXT));
            }
        }
        return data;
    }

    public static JSONArray getFaceMessageData(Emoji emoji) {
        JSONArray data = new JSONArray();
        data.put(item(emoji.getGuid(), TYPE_STICKER));
        return data;
    }

    private static JSONArray item(String content, String type) {
        JSONArray item = new JSONArray();
        item.put(content);
        item.put(type);
        return item;
    }
}
