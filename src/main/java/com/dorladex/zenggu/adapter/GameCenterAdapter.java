/*
 * Shows a list of store apps, handing each item entirely to the row's DownLoadGameAPPView, which
 * draws and handles it. refalshData keeps a reference to the new list and replaces the displayed
 * rows with it.
 */
package com.dorladex.zenggu.adapter;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.custormview.DownLoadGameAPPView;
import com.dorladex.zenggu.entity.APPStoreEntity;

import java.util.List;
import java.util.Random;

public class GameCenterAdapter extends BaseQuickAdapter<APPStoreEntity, GameCenterAdapter.OneViewHolder> {

    List<APPStoreEntity> newsEntityList;
    Context context;
    private View mHeaderView;
    public GameCenterAdapter(Context context, int layoutResId, List list) {
        super(layoutResId, list);
        this.context = context;
    }

    public void refalshData(List<APPStoreEntity> newsEntityList) {
        this.newsEntityList = newsEntityList;
        replaceData(newsEntityList);
    }

    @Override
    protected void convert(GameCenterAdapter.OneViewHolder helper, APPStoreEntity item) {
        helper.downLoadGameAPPView.setData(item);
    }

    /**
     * Returns a value from 10000 to 11000. nextInt(11000) gives 0–10999, modulo 1001 folds that to
     * 0–1000, and 10000 is added; e.g. 5000 % 1001 = 996, giving 10996.
     */
    public int getRumdom(){
        Random random=new Random();
        int ran1=(random.nextInt(11000)%(1000+1) + 10000);
        return  ran1;
    }

    public class OneViewHolder extends BaseViewHolder {
        public OneViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.download_app_game)
        DownLoadGameAPPView downLoadGameAPPView;

    }
}
