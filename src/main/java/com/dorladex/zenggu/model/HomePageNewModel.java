/*
 * Fetches home-page data over HTTP POST, parses the JSON replies with Gson, and hands each result
 * or a fixed failure message to a BaseCallBack. getHomePageData makes one request and keeps the
 * parsed entity. getAllPlayPageData pages through effect items, and currentPage and effectBeanList
 * carry state from one call to the next. A refresh resets paging to page 1, and later load-more
 * calls build on that state. After each accepted page, the page number and the list are also
 * copied into the RuntimeVariableUtils singleton.
 */
package com.dorladex.zenggu.model;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.dorladex.zenggu.base.BaseCallBack;
import com.dorladex.zenggu.entity.EffectBean;
import com.dorladex.zenggu.entity.HomePageNewEntity;
import com.dorladex.zenggu.interfaces.ClientHttpUtilsCallBack;
import com.dorladex.zenggu.utils.ClientHttpUtils;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.GsonUtils;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * desc    :首页请求数据的model
 * </pre>
 */
public class HomePageNewModel {
    HomePageNewEntity homePageNewEntity;
    /**
     * Holds the next page to request, starting at 1, and it moves forward only after a page
     * returns at least one item.
     */
    private int currentPage = 1;
    /**
     * Sets how many rows are asked for per page, and is sent as the rows parameter.
     */
    private int pageSize = 9;
    private List<EffectBean>effectBeanList = new ArrayList<>();

    public HomePageNewEntity getHomePageNewEntity() {
        return homePageNewEntity;
    }

    public void setHomePageNewEntity(HomePageNewEntity homePageNewEntity) {
        this.homePageNewEntity = homePageNewEntity;
    }

    public void setCurrentPage(int currentPage){
        this.currentPage = currentPage;
    }

    /**
     * Copies the given items into the existing list rather than keeping the caller's list object.
     */
    public void setEffectBeanList(List<EffectBean> effectBeanList) {
        this.effectBeanList.clear();
        this.effectBeanList.addAll(effectBeanList);
    }

    public List<EffectBean> getEffectBeanList() {
        return effectBeanList;
    }

    public void getHomePageData(final BaseCallBack<HomePageNewEntity> baseCallBack){
        HashMap<String, String>params = new HashMap<>();
        ClientHttpUtils.httpPost(Constant.indexContent, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Success needs the msg field to equal OK; a missing field throws and lands in
                    // the catch, so every failure path reports the same message.
                    if(jsonObject.get("msg").getAsString().equals("OK")){
                        HomePageNewEntity homePageNewEntity = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(),HomePageNewEntity.class);
                        if(null!=homePageNewEntity){
                            HomePageNewModel.this.homePageNewEntity = homePageNewEntity;
                            baseCallBack.onSuccess(HomePageNewModel.this.homePageNewEntity);
                        }else{
                            baseCallBack.onFailure("数据获取失败");
                        }
                    }else{
                        baseCallBack.onFailure("数据获取失败");
                    }
                }catch (Exception e){
                    baseCallBack.onFailure("数据获取失败");
                }
            }
            @Override
            public void onError(Response<String> response) {
                baseCallBack.onFailure("数据获取失败");
            }
        });
    }

    /**
     * 获取动效板块数据
     */
    public void getAllPlayPageData(final int reflashType, final BaseCallBack<List<EffectBean>> baseCallBack){
        // A refresh restarts at page 1 and empties the list before the request is sent, so if the
        // request then fails, the list stays empty.
        if (reflashType == Constant.REFLASH){
            currentPage = 1;
            effectBeanList.clear();
        }
        Map<String, String> params = new HashMap<>();
        params.put("page",currentPage+"");
        params.put("rows",pageSize+"");
        params.put("type","allPlay");
        ClientHttpUtils.httpPost(Constant.geteffectByType, params, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Unlike the home-page request, this reply must also carry status 200 to be
                    // accepted.
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt()==200){
                        List<EffectBean> effectBeans = GsonUtils.gson.fromJson(jsonObject.get("data").getAsJsonArray(),new TypeToken<List<EffectBean>>() {}.getType());
                        if (reflashType==Constant.REFLASH){
                            // On refresh, the list object is replaced by the parsed one, so a list
                            // obtained earlier from getEffectBeanList is no longer the one being
                            // updated.
                            effectBeanList = effectBeans;
                        }
                        if (reflashType == Constant.LOADMORE){
                            if (effectBeans.size()>0){
                                effectBeanList.addAll(effectBeans);
                            }
                            // An empty load-more page calls onComplete, then still falls through
                            // to onSuccess with the unchanged list.
                            if (effectBeans.size()<=0){
                                baseCallBack.onComplete();
                            }
                        }
                        // Example: a refresh gets 9 items, so the page goes from 1 to 2; a later
                        // empty load-more leaves it at 2, so the same page is requested again next
                        // time.
                        if (effectBeans.size()>0){
                            currentPage++;
                        }
                        // Publishes the paging state to the shared singleton, so other code can
                        // read the current page and the items.
                        RuntimeVariableUtils.getInstace().currentPage = currentPage;
                        RuntimeVariableUtils.getInstace().homePageEffectBeanList = effectBeanList;
                        baseCallBack.onSuccess(effectBeanList);
                    }else{
                        baseCallBack.onFailure("获取数据失败");
                    }
                }catch (Exception e){
                    baseCallBack.onFailure("数据获取失败");
                }

            }
            @Override
            public void onError(Response<String> response) {
                baseCallBack.onFailure("数据获取失败");
            }
        });
    }
}
