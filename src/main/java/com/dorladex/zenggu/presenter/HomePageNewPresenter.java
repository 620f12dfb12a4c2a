/*
 * Connects the new home page view to HomePageNewModel. The view calls getHomePageData and
 * getAllPlayData, the model runs the requests and answers through BaseCallBack, and the callbacks
 * pass results or errors back to the view. Paging state, such as the current page and the loaded
 * EffectBean list, lives in the model. The getters and setters here only pass through to it, so
 * the view and the presenter read one shared copy.
 */
package com.dorladex.zenggu.presenter;

import com.dorladex.zenggu.base.BaseCallBack;
import com.dorladex.zenggu.base.BaseContextPresenter;
import com.dorladex.zenggu.entity.EffectBean;
import com.dorladex.zenggu.entity.HomePageNewEntity;
import com.dorladex.zenggu.model.HomePageNewModel;
import com.dorladex.zenggu.view.HomePageNewView;

import java.util.List;

public class HomePageNewPresenter extends BaseContextPresenter<HomePageNewView> {
    /**
     * Created with the presenter and kept for its whole life, so the effect list and page number
     * it stores last between requests.
     */
    HomePageNewModel homePageNewModel = new HomePageNewModel();

    public HomePageNewEntity getHomePageNewEntity() {
        return homePageNewModel.getHomePageNewEntity();
    }

    public void setEffectBeanList(List<EffectBean> effectBeanList) {
        homePageNewModel.setEffectBeanList(effectBeanList);
    }

    public void setCurrentPage(int currentPage) {
        homePageNewModel.setCurrentPage(currentPage);
    }

    public List<EffectBean> getEffectBeanList() {
        return homePageNewModel.getEffectBeanList();
    }

    public void getHomePageData() {
        homePageNewModel.getHomePageData(new BaseCallBack<HomePageNewEntity>() {
            @Override
            public void onSuccess(HomePageNewEntity t) {
                // Every callback checks isViewAttached first because the answer can arrive after
                // the view has been detached.
                if (isViewAttached()) {
                    getView().showHomePageData(t);
                }
            }

            // A failure and an error are handled the same way: show the message, then tell the
            // view the load failed. onComplete does nothing for this request.
            @Override
            public void onFailure(String message) {
                if (isViewAttached()) {
                    getView().showMessageTips(message);
                    getView().dataGetError();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().showMessageTips(message);
                    getView().dataGetError();
                }
            }
        });
    }


    public void getAllPlayData(int page) {
        homePageNewModel.getAllPlayPageData(page, new BaseCallBack<List<EffectBean>>() {
            @Override
            public void onSuccess(List<EffectBean> t) {
                if (isViewAttached()) {
                    getView().notifyDataSetChangedList(t);
                    // Every branch of this callback ends with changeLoadingStatus, so the loading
                    // state is reset on success, failure, error and completion alike. Only
                    // onComplete calls allComplete, just before that reset.
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) {
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().allComplete();
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().changeLoadingStatus();
                }
            }
        });
    }
}
