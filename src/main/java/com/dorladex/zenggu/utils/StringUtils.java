package com.dorladex.zenggu.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits a post's HTML into its text parts and its picture and video tags.
 */
public class StringUtils {
    private static final Pattern MEDIA_TAG = Pattern.compile("<(img|video)\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern SRC = Pattern.compile("src\\s*=\\s*['\"]([^'\"]*)['\"]", Pattern.CASE_INSENSITIVE);

    /**
     * Text before, between and after the img/video tags, with each tag as its own item, in order.
     */
    public static List<String> cutStringByImgTag(String html) {
        List<String> list = new ArrayList<>();
        Matcher matcher = MEDIA_TAG.matcher(html);
        int last = 0;
        while (matcher.find()) {
            if (matcher.start() > last) {
                list.add(html.substring(last, matcher.start()));
            }
            list.add(matcher.group());
            last = matcher.end();
        }
        if (last < html.length()) {
            list.add(html.substring(last));
        }
        return list;
    }

    public static String getImgSrc(String img) {
        return getSrc(img);
    }

    public static String getVideoSrc(String video) {
        return getSrc(video);
    }

    private static String getSrc(String tag) {
        Matcher matcher = SRC.matcher(tag);
        return matcher.find() ? matcher.group(1) : "";
    }
}
