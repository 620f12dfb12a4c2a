/*
 * Callbacks through which the home page screen receives its data, a refreshed effect list,
 * loading-state changes, load errors and completion.
 */
package com.dorladex.zenggu.view;

import com.dorladex.zenggu.base.BaseView;
import com.dorladex.zenggu.entity.EffectBean;
import com.dorladex.zenggu.entity.HomePageNewEntity;

import java.util.List;

public interface HomePageNewView extends BaseView {
    void showHomePageData(HomePageNewEntity homePageEntity);

    void notifyDataSetChangedList(List<EffectBean> exSearchResultEntities);

    void changeLoadingStatus();

    void dataGetError();

    void allComplete();
}
