/*
 * Shows one card with a name-and-icon header, a three-column grid of effects and a two-column list
 * of zhuangbi items, all inflated and bound to fields when the view is built. Callers fill it
 * through initDataToGrid or initALLView, which create the adapters and click listeners.
 * reflashEffect and reflashZhuangBi then swap data into those adapters. A click stores the
 * position, list or chosen item in the RuntimeVariableUtils singleton and starts a screen with a
 * shared-element transition, casting mContext to Activity, so the view needs an Activity context.
 */
package com.dorladex.zenggu.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.EffectDetailsActivity;
import com.dorladex.zenggu.activity.ZhuangBiCreatActivity;
import com.dorladex.zenggu.activity.ZhuangBiImgCreatActivity;
import com.dorladex.zenggu.adapter.GridEffectAdapter;
import com.dorladex.zenggu.adapter.ZhuangBiAdapter;
import com.dorladex.zenggu.entity.EffectBean;
import com.dorladex.zenggu.entity.ZhuangbiBean;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.DensityUtil;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.LoggerUtils;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;
import com.dorladex.zenggu.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GridEffectView extends CardView {
    protected Context mContext;
    protected View contentView;
    @BindView(R.id.grid_menu)
    MyGridView grid_menu;
    @BindView(R.id.zhuangbi_effect)
    RecyclerView zhuangbi_effect;
    @BindView(R.id.model_icon)
    ImageView model_iconl;
    @BindView(R.id.model_name)
    TextView model_name;
    private GridLayoutManager linearLayoutManager;

    GridEffectAdapter gridMenuAdapter;
    ZhuangBiAdapter modelZBListAdapter;
    /**
     * The side length in pixels handed to GridEffectAdapter. It stays 0 until a fill computes it.
     */
    private int itemWidthAndHeight = 0;
    /**
     * One shared instance, so each fill can remove it before adding it, and repeated fills never
     * stack the spacing.
     */
    private final SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(10);
    /**
     * The list listeners and openEffectActivity read this at click time, so a click opens an item
     * from whatever reflashZhuangBi stored last.
     */
    List<ZhuangbiBean> listZhuangbi;
    List<EffectBean> effectListBeans;

    public GridEffectView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public GridEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    /**
     * Inflating with this as root attaches grid_effect_layout to the card. ButterKnife.bind must
     * come next, so the fields are set before setNumColumns or any later method uses them.
     */
    private void initViews() {
        contentView = inflate(mContext, R.layout.grid_effect_layout, this);
        ButterKnife.bind(this, contentView);
        grid_menu.setNumColumns(3);
    }

    /**
     * Updates only the header and leaves the grid and list as they are.
     */
    public void setNameAndIcon(String name, String icon) {
        model_name.setText(name);
        ImageLoadUtils.glideDefaultIcon(mContext, icon, model_iconl);
    }

    /**
     * Fills the header, then fills each section only when its list is non-empty. A null or empty
     * list leaves that section's visibility and previous adapter untouched. Any exception is
     * logged and skips the rest of the fill.
     */
    public void initDataToGrid(String name, String icon, List<EffectBean> gridMenuEntityList, List<ZhuangbiBean> listZhuangbi) {
        try {
            model_name.setText(name);
            ImageLoadUtils.glideDefaultIcon(mContext, icon, model_iconl);
            // Screen width less six 10dp gaps, split over three columns. With SCREENWIDTH 1080 and
            // dip2px(10) giving 30, (1080 - 180) / 3 = 300.
            itemWidthAndHeight = (ConfigSetting.SCREENWIDTH - DensityUtil.dip2px(10) * 6) / 3;
            if (gridMenuEntityList != null && gridMenuEntityList.size() > 0) {
                grid_menu.setVisibility(VISIBLE);
                gridMenuAdapter = new GridEffectAdapter(mContext, gridMenuEntityList, itemWidthAndHeight);
                grid_menu.setAdapter(gridMenuAdapter);
                grid_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        try {
                            // The clicked child's image and name become the shared elements of the
                            // transition.
                            TextView effectName = grid_menu.getChildAt(position).findViewById(R.id.action_name);
                            ImageView effectImg = grid_menu.getChildAt(position).findViewById(R.id.action_img);
                            // The detail Intent carries no extras, so the position and this call's
                            // list are passed through the singleton.
                            RuntimeVariableUtils.getInstace().currentPosition = position;
                            RuntimeVariableUtils.getInstace().effectBeanList = gridMenuEntityList;
                            openEffectActivity(effectImg, effectName);
                        } catch (Exception e) {
                            LoggerUtils.E("initDataToGrid跳转", e.toString());
                        }
                    }
                });
            }

            if (listZhuangbi != null && listZhuangbi.size() > 0) {
                this.listZhuangbi = listZhuangbi;
                zhuangbi_effect.setVisibility(VISIBLE);
                modelZBListAdapter = new ZhuangBiAdapter(mContext, R.layout.zhuangbi_list_item_layout, listZhuangbi);
                linearLayoutManager = new GridLayoutManager(mContext, 2);

                zhuangbi_effect.setLayoutManager(linearLayoutManager);
                zhuangbi_effect.setAdapter(modelZBListAdapter);
                // Removing first keeps a single spacing decoration even when this method runs
                // again on the same view.
                zhuangbi_effect.removeItemDecoration(spaceItemDecoration);
                zhuangbi_effect.addItemDecoration(spaceItemDecoration);
                modelZBListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Only this listener reports the click through addCountZhuangbi, using the
                        // id of the item at that position, before opening it.
                        PublicFunction.getIstance().addCountZhuangbi(GridEffectView.this.listZhuangbi.get(position).getId());
                        openActivity(position);
                    }
                });
            }
        } catch (Exception e) {
            LoggerUtils.E("GridMenuSecond", e.toString());
        }
    }
    //初始化默认的view
    public void initALLView() {

    try{
        effectListBeans = new ArrayList<>();
        grid_menu.setVisibility(VISIBLE);
        itemWidthAndHeight = (ConfigSetting.SCREENWIDTH - DensityUtil.dip2px(10) * 6) / 3;
        gridMenuAdapter = new GridEffectAdapter(mContext, new ArrayList<EffectBean>(), itemWidthAndHeight);
        grid_menu.setAdapter(gridMenuAdapter);
        grid_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                TextView effectName = grid_menu.getChildAt(position).findViewById(R.id.action_name);
                ImageView effectImg = grid_menu.getChildAt(position).findViewById(R.id.action_img);
                RuntimeVariableUtils.getInstace().currentPosition = position;
                // Reads the field rather than a captured list, so the detail screen gets whatever
                // reflashEffect stored last.
                RuntimeVariableUtils.getInstace().effectBeanList = effectListBeans;
                openEffectActivity(effectImg, effectName);
            }
        });


            zhuangbi_effect.setVisibility(VISIBLE);
            listZhuangbi = new ArrayList<>();
            modelZBListAdapter = new ZhuangBiAdapter(mContext, R.layout.zhuangbi_list_item_layout, listZhuangbi);
            linearLayoutManager = new GridLayoutManager(mContext, 2);
            zhuangbi_effect.setLayoutManager(linearLayoutManager);
            zhuangbi_effect.setAdapter(modelZBListAdapter);
            zhuangbi_effect.removeItemDecoration(spaceItemDecoration);
            zhuangbi_effect.addItemDecoration(spaceItemDecoration);
            // Opens the item without the count call that the four-argument initDataToGrid makes.
            modelZBListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    openActivity(position);
                }
            });
        }catch (Exception e){

        }
    }

    //刷新Effect
    public void reflashEffect(List<EffectBean> gridMenuEntityList) {
        // Does nothing until initALLView or initDataToGrid has created the grid adapter. The new
        // list is also stored in the field and the singleton.
        if (gridMenuAdapter != null) {
            gridMenuAdapter.reflash(gridMenuEntityList);
            effectListBeans = gridMenuEntityList;
            RuntimeVariableUtils.getInstace().effectBeanList = gridMenuEntityList;
        }
    }

    //刷新ZHuangbi
    public void reflashZhuangBi(List<ZhuangbiBean> listZhuangbi) {

        // Does nothing until a list adapter exists. The list must be non-null because its size is
        // logged. setNewData replaces the adapter's data, and loadMoreComplete ends its load-more
        // state.
        if (modelZBListAdapter != null) {
            LoggerUtils.E("刷新装逼", listZhuangbi.size()+"ss");
            this.listZhuangbi = listZhuangbi;

            modelZBListAdapter.setNewData(this.listZhuangbi);
            modelZBListAdapter.loadMoreComplete();


        }
    }

    /**
     * Same fill as the four-argument version, without the header and without the click count. A
     * null or empty list again leaves that section as it was.
     */
    public void initDataToGrid(List<EffectBean> gridMenuEntityList, List<ZhuangbiBean> listZhuangbi) {
        try {
            itemWidthAndHeight = (ConfigSetting.SCREENWIDTH - DensityUtil.dip2px(10) * 6) / 3;
            if (gridMenuEntityList != null && gridMenuEntityList.size() > 0) {
                grid_menu.setVisibility(VISIBLE);
                gridMenuAdapter = new GridEffectAdapter(mContext, gridMenuEntityList, itemWidthAndHeight);
                grid_menu.setAdapter(gridMenuAdapter);
                grid_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        TextView effectName = grid_menu.getChildAt(position).findViewById(R.id.action_name);
                        ImageView effectImg = grid_menu.getChildAt(position).findViewById(R.id.action_img);
                        RuntimeVariableUtils.getInstace().currentPosition = position;
                        // Captures this call's list, so a list set by a later reflashEffect holds
                        // in the singleton only until the next click resets it to this one.
                        RuntimeVariableUtils.getInstace().effectBeanList = gridMenuEntityList;
                        openEffectActivity(effectImg, effectName);
                    }
                });
            }

            if (listZhuangbi != null && listZhuangbi.size() > 0) {
                this.listZhuangbi = listZhuangbi;
                zhuangbi_effect.setVisibility(VISIBLE);
                modelZBListAdapter = new ZhuangBiAdapter(mContext, R.layout.zhuangbi_list_item_layout, listZhuangbi);
                linearLayoutManager = new GridLayoutManager(mContext, 2);
                zhuangbi_effect.setLayoutManager(linearLayoutManager);
                zhuangbi_effect.setAdapter(modelZBListAdapter);
                zhuangbi_effect.removeItemDecoration(spaceItemDecoration);
                zhuangbi_effect.addItemDecoration(spaceItemDecoration);
                modelZBListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        openActivity(position);
                    }
                });
            }
        } catch (Exception e) {
            LoggerUtils.E("GridMenuSecond", e.toString());
        }

    }


    /**
     * findViewHolderForAdapterPosition gives null for an item that is not laid out. The resulting
     * exception is caught and logged, and nothing opens.
     */
    public void openActivity(int position) {

        try {
            RecyclerView.ViewHolder holder = zhuangbi_effect.findViewHolderForAdapterPosition(position);
            openEffectActivity(position, (ImageView) holder.itemView.findViewById(R.id.zhuangbi_img), (TextView) holder.itemView.findViewById(R.id.zhuangbi_name));
        } catch (Exception e) {
            LoggerUtils.E("openActivity", e.toString());
        }

    }

    /**
     * Stores the item at position as the current entity, then picks the screen by style. A style
     * of exactly "img" opens ZhuangBiImgCreatActivity; null or any other style opens
     * ZhuangBiCreatActivity. A bad index or a non-Activity context is logged and nothing starts.
     */
    public void openEffectActivity(int position, View effectImg, View effectName) {
        try {
            Intent detailIntent = new Intent();
            RuntimeVariableUtils.getInstace().currentZhuangbiEntity = listZhuangbi.get(position);
            if (listZhuangbi.get(position).getStyle() != null && listZhuangbi.get(position).getStyle().equals("img")) {
                detailIntent.setClass(mContext, ZhuangBiImgCreatActivity.class);
            } else {
                detailIntent.setClass(mContext, ZhuangBiCreatActivity.class);
            }
            // Each view is paired with a transition name, and both pairs animate together into the
            // new screen.
            Pair<View, String> shareElement = Pair.create(effectImg, "effect_img");
            Pair<View, String> shareElement2 = Pair.create(effectName, "text");
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext, shareElement, shareElement2);
            ActivityCompat.startActivity(mContext, detailIntent, options.toBundle());

        } catch (Exception e) {
            LoggerUtils.E("openEffectActivity", e.toString());
        }
    }

    /**
     * Starts EffectDetailsActivity with no extras, after callers have set the singleton fields.
     * Exceptions are not caught here, so they reach the calling listener.
     */
    public void openEffectActivity(View effectImg, View effectName) {

        Pair<View, String> shareElement = Pair.create(effectImg, "effect_img");
        Pair<View, String> shareElement2 = Pair.create(effectName, "text");
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext, shareElement, shareElement2);
        ActivityCompat.startActivity(mContext, new Intent(mContext, EffectDetailsActivity.class), options.toBundle());

    }

    /**
     * Shares only the given text view, under the name "text". It opens ZhuangBiCreatActivity
     * without setting currentZhuangbiEntity.
     */
    public void scaleUpAnim(TextView v) {
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation((Activity) mContext, new Pair<View, String>(v, "text"));
        ActivityCompat.startActivity(mContext, new Intent(mContext, ZhuangBiCreatActivity.class), options.toBundle());
    }
}
