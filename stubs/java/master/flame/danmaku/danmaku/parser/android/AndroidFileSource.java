// Stand-in for DanmakuFlameMaster's AndroidFileSource: an input stream as parser data.
package master.flame.danmaku.danmaku.parser.android;

import java.io.InputStream;

import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.danmaku.util.IOUtils;

public class AndroidFileSource implements IDataSource<InputStream> {
    private InputStream in;

    public AndroidFileSource(InputStream in) {
        this.in = in;
    }

    @Override
    public InputStream data() {
        return in;
    }

    @Override
    public void release() {
        IOUtils.closeQuietly(in);
        in = null;
    }
}
