// Stand-in for the JMessage IM SDK (cn.jpush.im.android.api.content.ImageContent): a picture body.
// The sender holds the picture file; sending uploads a copy into the in-process store
// (cn.jpush.im.android.local.ImStore), and a receiver downloads its thumbnail or original from there.
package cn.jpush.im.android.api.content;

import java.io.File;
import java.io.FileNotFoundException;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.local.ImStore;

public class ImageContent extends MessageContent {

    private String localPath;
    private String localThumbnailPath;
    /** Where the store keeps the uploaded copy; null until sent. */
    private String mediaPath;

    public ImageContent(File file) throws FileNotFoundException {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(file == null ? "null" : file.getPath());
        }
        localPath = file.getAbsolutePath();
        // The sender already has the picture, so it serves as its own thumbnail.
        localThumbnailPath = localPath;
    }

    private ImageContent() {
    }

    /** The receiver's copy: it knows only the uploaded file, nothing local yet. */
    public ImageContent copyForReceiver() {
        ImageContent copy = new ImageContent();
        copy.mediaPath = mediaPath;
        copy.stringExtras.putAll(stringExtras);
        copy.booleanExtras.putAll(booleanExtras);
        return copy;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getLocalThumbnailPath() {
        return localThumbnailPath;
    }

    /** The uploaded picture's address, or null before it is sent. */
    public String getImg_link() {
        return mediaPath == null ? null : new File(mediaPath).toURI().toString();
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public void downloadThumbnailImage(Message message, final DownloadCompletionCallback callback) {
        ImStore.get().download(this, message, "thumb", new DownloadCompletionCallback() {
            @Override
            public void onComplete(int code, String desc, File file) {
                if (code == 0) {
                    localThumbnailPath = file.getAbsolutePath();
                }
                callback.onComplete(code, desc, file);
            }
        });
    }

    public void downloadOriginImage(Message message, final DownloadCompletionCallback callback) {
        ImStore.get().download(this, message, "origin", new DownloadCompletionCallback() {
            @Override
            public void onComplete(int code, String desc, File file) {
                if (code == 0) {
                    localPath = file.getAbsolutePath();
                }
                callback.onComplete(code, desc, file);
            }
        });
    }

    @Override
    public ContentType getContentType() {
        return ContentType.image;
    }
}
