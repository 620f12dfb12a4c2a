/*
 * A card that inflates grid_menu_layout into itself and binds its grid through Butter Knife in
 * either constructor, then fills the grid from a list of icon entries. initDataToGrid sizes each
 * cell from the screen width, hands the list to a GridMenuAdapter and installs a click listener. A
 * click reports the entry's type to MobclickAgent, puts the list into RuntimeVariableUtils and
 * starts MainEffectclassifyActivity with the entry's title as the "typename" extra. Both
 * constructors bind the grid, so it is set before initDataToGrid can run.
 */
package com.dorladex.zenggu.customview;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.MainEffectclassifyActivity;
import com.dorladex.zenggu.adapter.GridMenuAdapter;
import com.dorladex.zenggu.entity.HomePageNewEntity;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.DensityUtil;
import com.dorladex.zenggu.utils.LoggerUtils;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;

import java.util.List;

public class GridMenuView extends CardView {
    protected View contentView;
    protected Context mContext;

    @BindView(R.id.grid_menu)
    MyGridView grid_menu;

    private List<HomePageNewEntity.IconBean> gridMenuEntityLista;
    private int itemWidthAndHeight = 0;

    GridMenuAdapter gridMenuAdapter;

    public GridMenuView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public GridMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    private void initViews() {
        contentView = inflate(mContext, R.layout.grid_menu_layout, this);
        ButterKnife.bind(this, contentView);
    }

    /**
     * grid数据初始化
     *
     * @param gridMenuEntityList
     */
    public void initDataToGrid(final List<HomePageNewEntity.IconBean> gridMenuEntityList) {
        // Null or empty input returns early and leaves any adapter set earlier in place.
        if (gridMenuEntityList == null || gridMenuEntityList.size() == 0) {
            return;
        }
        try {
            this.gridMenuEntityLista = gridMenuEntityList;
            // Four cells share the screen width after seven 10dp gaps are taken off. For example,
            // with SCREENWIDTH 1080 and dip2px(10) at 30, (1080 - 210) / 4 = 217.
            itemWidthAndHeight = (ConfigSetting.SCREENWIDTH - DensityUtil.dip2px(10) * 7) / 4;
            Log.e("GridMenuView", itemWidthAndHeight + "ss");
            gridMenuAdapter = new GridMenuAdapter(mContext, gridMenuEntityLista, itemWidthAndHeight);
            grid_menu.setAdapter(gridMenuAdapter);
            grid_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int j, long l) {
                    try {
                        // j is the clicked position and indexes the list passed in. Any exception
                        // in this handler is caught and dropped, so a failed launch shows nothing.
                        MobclickAgent.onEvent(mContext, gridMenuEntityList.get(j).getType());
                        Intent intent = new Intent();
                        intent.putExtra("typename", gridMenuEntityList.get(j).getTitle());
                        // The full list goes into the RuntimeVariableUtils singleton, and only the
                        // title travels in the intent.
                        RuntimeVariableUtils.getInstace().gridMenuEntityList = gridMenuEntityLista;
                        intent.setClass(mContext, MainEffectclassifyActivity.class);
                        mContext.startActivity(intent);

                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            LoggerUtils.E("initDataToGrid", e.toString());
        }
    }
}
