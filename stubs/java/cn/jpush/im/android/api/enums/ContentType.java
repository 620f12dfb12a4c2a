// Stand-in for the JMessage IM SDK (cn.jpush.im.android.api.enums.ContentType): the kinds of
// message content the callers tell apart.
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text, image, voice, location, video, eventNotification, custom, unknown, file, prompt
}
