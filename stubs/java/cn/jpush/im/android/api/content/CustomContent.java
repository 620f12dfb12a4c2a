// Stand-in for the JMessage IM SDK (cn.jpush.im.android.api.content.CustomContent): a body made of
// the sender's own key/value pairs.
package cn.jpush.im.android.api.content;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.im.android.api.enums.ContentType;

public class CustomContent extends MessageContent {

    private final Map<String, String> stringValues = new HashMap<>();
    private final Map<String, Boolean> booleanValues = new HashMap<>();

    public void setAllValues(Map<? extends String, ? extends String> values) {
        stringValues.putAll(values);
    }

    public String getStringValue(String key) {
        return stringValues.get(key);
    }

    /** The boolean under key, or null when the sender set none. */
    public Boolean getBooleanValue(String key) {
        return booleanValues.get(key);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.custom;
    }
}
