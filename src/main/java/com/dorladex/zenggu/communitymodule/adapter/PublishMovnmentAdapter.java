/*
 * Sets up a single-layout list adapter for MovementEntity items. The caller passes the row layout
 * id, and rows are held in PublishMovnmentHolder. The Context is stored for later use by the
 * adapter.
 */
package com.dorladex.zenggu.communitymodule.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorladex.zenggu.entity.MovementEntity;

import java.util.List;

public class PublishMovnmentAdapter extends BaseQuickAdapter<MovementEntity, PublishMovnmentAdapter.PublishMovnmentHolder>{

    Context context;
    public PublishMovnmentAdapter(Context context, int layoutResId, List data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(final PublishMovnmentHolder helper, final MovementEntity item) {

    }

    /**
     * The holder subclass is used as the adapter's generic holder type and adds no fields or
     * behaviour to BaseViewHolder.
     */
    public  class PublishMovnmentHolder  extends BaseViewHolder {
        public PublishMovnmentHolder(View view) {
            super(view);
        }
    }
}
