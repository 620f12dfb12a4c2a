// Stand-in for the JMessage IM SDK (cn.jpush.im.android.api.content.MessageContent): the body of a
// message, with the string/boolean extras a sender may attach.
package cn.jpush.im.android.api.content;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.im.android.api.enums.ContentType;

public abstract class MessageContent {

    protected final Map<String, String> stringExtras = new HashMap<>();
    protected final Map<String, Boolean> booleanExtras = new HashMap<>();

    public abstract ContentType getContentType();

    /** The extra under key, or null when none was attached. */
    public String getStringExtra(String key) {
        return stringExtras.get(key);
    }

    /** The extra under key, or null when none was attached. */
    public Boolean getBooleanExtra(String key) {
        return booleanExtras.get(key);
    }
}
