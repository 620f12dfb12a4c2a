// Stand-in for DanmakuFlameMaster's SpannedCacheStuffer: the cache stuffer for texts that may be Spanned.
package master.flame.danmaku.danmaku.model.android;

public class SpannedCacheStuffer extends BaseCacheStuffer {
}
