/*
 * Shows a card holding a three-column grid of activity entries, inflated and bound when the view
 * is built. initDataToGrid installs the adapter and a click listener. The listener sends an
 * analytics event and opens the screen that matches the entry's type. A null or empty list returns
 * early and leaves any earlier adapter in place.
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
import com.dorladex.zenggu.activity.CommunityStarsActivity;
import com.dorladex.zenggu.activity.HuoDongActivity;
import com.dorladex.zenggu.activity.QuWeiTestActivity;
import com.dorladex.zenggu.adapter.GridMenuSecondAdapter;
import com.dorladex.zenggu.entity.HomePageEntity;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.DensityUtil;
import com.dorladex.zenggu.utils.LoggerUtils;

import java.util.List;

public class GridMenuSecondView extends CardView {
    protected Context mContext;
    protected View contentView;
    @BindView(R.id.grid_menu)
    MyGridView grid_menu;

    GridMenuSecondAdapter gridMenuAdapter;
    /**
     * The side length in pixels handed to GridMenuSecondAdapter. It stays 0 until the first
     * non-empty fill.
     */
    private int itemWidthAndHeight = 0;



    public GridMenuSecondView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public GridMenuSecondView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    /**
     * Binding must follow inflation so that grid_menu is set before setNumColumns runs.
     */
    private void initViews() {
        contentView = inflate(mContext, R.layout.grid_menu_layout, this);
        ButterKnife.bind(this, contentView);
        grid_menu.setNumColumns(3);
    }

    public void initDataToGrid(List<HomePageEntity.ActivityBean> gridMenuEntityList) {
        // Returning before the try means a null or empty list changes nothing, not even the stored
        // size.
        if(gridMenuEntityList==null||gridMenuEntityList.size()==0){
            return;
        }
        try {
            // Full width less four 10dp gaps, divided by the column count. If SCREENWIDTH is
            // 1080 and dip2px(10) gives 30, then (1080 - 120) / 3 = 320.
            itemWidthAndHeight = (ConfigSetting.SCREENWIDTH - DensityUtil.dip2px(10) * 4) / 3;
            Log.e("GridMenuSecondView", itemWidthAndHeight + "ss");
            gridMenuAdapter = new GridMenuSecondAdapter(mContext, gridMenuEntityList, itemWidthAndHeight);
            grid_menu.setAdapter(gridMenuAdapter);
            // The listener reads the list passed to this call, so clicks match the shown entries
            // until the next fill replaces the adapter.
            grid_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    try {
                        // The Intent carries only a target class and no extras.
                        Intent intent = new Intent();
                        // Unknown types do nothing. A null type makes the String switch throw, and
                        // that exception is logged like any other here.
                        switch (gridMenuEntityList.get(position).getType()) {
                            case "quwei":
                                // Each known type sends its own MobclickAgent event before its
                                // screen starts, so the event is recorded even if startActivity
                                // then throws.
                                MobclickAgent.onEvent(mContext,"quweiceshi");
                                intent.setClass(mContext, QuWeiTestActivity.class);
                                mContext.startActivity(intent);
                                break;
                            case "star":
                                MobclickAgent.onEvent(mContext,"suiyouquanstart");
                                intent.setClass(mContext, CommunityStarsActivity.class);
                                mContext.startActivity(intent);
                                break;
                            case "activitypage":
                                MobclickAgent.onEvent(mContext,"huodong");
                                intent.setClass(mContext, HuoDongActivity.class);
                                mContext.startActivity(intent);
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        LoggerUtils.E("GridMenuSecond", e.toString());
                    }
                }
            });
        } catch (Exception e) {
            LoggerUtils.E("GridMenuSecond", e.toString());
        }

    }



}
