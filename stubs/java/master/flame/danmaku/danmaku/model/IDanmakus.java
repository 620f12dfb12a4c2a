// Stand-in for DanmakuFlameMaster's IDanmakus: a time-ordered collection of comment items.
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

public interface IDanmakus {
    boolean addItem(BaseDanmaku item);

    boolean removeItem(BaseDanmaku item);

    int size();

    boolean isEmpty();

    BaseDanmaku first();

    BaseDanmaku last();

    void clear();

    /** A snapshot of the items, ordered by time. */
    Collection<BaseDanmaku> getCollection();
}
