/*
 * Shows a list of effect categories, each with its name, an expand arrow and a nested grid of
 * effects. convert picks the category's full effect list when it is open and its three-item list
 * otherwise, builds a fresh TeXiaoItemAdapter for the grid and records it by row position. Arrow
 * taps go to the CommentListener with the row position. Grid taps go to the HomePageEffectListener
 * with the row and item positions, so both listeners have to be set before the user can tap.
 */
package com.dorladex.zenggu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.custormview.MyGridView;
import com.dorladex.zenggu.entity.HomePageEntity;
import com.dorladex.zenggu.interfaces.CommentListener;
import com.dorladex.zenggu.interfaces.HomePageEffectListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能图片
 */

public class FunctionClassifyAdapter extends BaseQuickAdapter<HomePageEntity, FunctionClassifyAdapter.FunctionClassifyViewHolder> {
    List<HomePageEntity> newsEntityList;
    Context context;
    CommentListener clickListener;
    HomePageEffectListener homePageEffectListener;
    /**
     * Nested grid adapters keyed by the row's adapter position as a string; rebinding a row
     * overwrites its entry.
     */
    Map<String, TeXiaoItemAdapter> adapterMap;
    /**
     * Holds the last nested adapter created by convert, for whichever row was bound most recently.
     */
    TeXiaoItemAdapter teXiaoItemAdapter;
    public static Boolean isScroll = false;
    public FunctionClassifyAdapter(Context context, int layoutResId, List newsEntityList) {
        super(layoutResId, newsEntityList);
        this.newsEntityList = newsEntityList;
        this.context = context;
        adapterMap = new HashMap<>();
    }

    /**
     * Keeps the new list and hands it to replaceData, which resets the rows shown.
     */
    public void refalshData(List<HomePageEntity> newsEntityList) {
        this.newsEntityList = newsEntityList;
        replaceData(newsEntityList);
    }


    public void setOpenClickListener(CommentListener commentListener){
        clickListener = commentListener;
    }

    public void setMyOnItemClickListener(HomePageEffectListener homePageEffectListener){
        this.homePageEffectListener = homePageEffectListener;
    }

    @Override
    protected void convert(final FunctionClassifyViewHolder helper, HomePageEntity item) {
        // Open rows show the up arrow and every effect; closed rows show the down arrow and only
        // the three-item list.
        if(item.getOpen()){
            helper.open_function.setImageResource(R.mipmap.up_jiantou);
            teXiaoItemAdapter = new TeXiaoItemAdapter(item.getTeXiaoActionEntityList(),context);
        }else{
            helper.open_function.setImageResource(R.mipmap.down_jiantou);
            teXiaoItemAdapter = new TeXiaoItemAdapter(item.getThreeActionEntityList(),context);
        }
        adapterMap.put(String.valueOf(helper.getAdapterPosition()),teXiaoItemAdapter);
        helper.all_function_grid.setAdapter(teXiaoItemAdapter);
        helper.name.setText(item.getActionName());



        helper.open_function.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it matches the row even after items move.
                clickListener.commentClick(helper.getAdapterPosition());
            }
        });

        helper.all_function_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Passes the category row first and the tapped cell within its grid second.
                homePageEffectListener.onItemClick(helper.getAdapterPosition(),position);
            }
        });

    }

    public class FunctionClassifyViewHolder extends BaseViewHolder {
        public FunctionClassifyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields below from the row view.
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.all_function_grid)
        MyGridView all_function_grid;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.open_function)
        ImageView open_function;
    }
}
