/*
 * Builds the recommendation feed from mixed items: module headers from PlateBean, module titles,
 * books and two kinds of ad slot. getItemViewType picks a type from each item's class,
 * onCreateViewHolder inflates the matching layout and holder, and binding goes through the base
 * adapter. Every ad holder shares one adCache, which clearAdCache empties.
 */
package com.smart.app.jijia.novel.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.app.jijia.novel.bean.PlateBean;
import com.smart.app.jijia.novel.reader.bean.BookInfoBean;
import com.smart.app.jijia.novel.ui.viewholder.AdPlaceViewHolder;
import com.smart.app.jijia.novel.ui.viewholder.BaseViewHolder;
import com.smart.app.jijia.novel.ui.viewholder.BookHoriViewHolder;
import com.smart.app.jijia.novel.ui.viewholder.ModuleTitleViewHolder;
import com.smart.app.jijia.novel.ui.viewholder.ModuleViewHolder;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import app.ui.ErrorViewFactory;

import app.novel.model2.AdPlace;
import app.novel.model2.ModuleTitle;

import app.util.DisplayUtil;

public class RecommendModulesAdapter extends BaseMultiItemAdapter {
    /**
     * Shared by both ad row types. The same instance goes into every AdPlaceViewHolder built here.
     */
    private ErrorViewFactory adCache = new ErrorViewFactory(5);

    public RecommendModulesAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        if (viewType == 1) {
            // 模块头部
            final View view = inflater.inflate(R.layout.rv_item_module, parent, false);
            holder = new ModuleViewHolder(context, view, viewType);
        }else if (viewType == 3){
            final View view = inflater.inflate(R.layout.rv_item_ad_place, parent, false);
            holder = new AdPlaceViewHolder(context, view, viewType, adCache,true);
        }else if (viewType == 2){
            // 模块底部广告，底部留出 8 的间距
            final View view = inflater.inflate(R.layout.rv_item_ad_place, parent, false);
            // Only this bottom-of-module variant changes the inflated layout. It sets the ad
            // container's bottom margin to 8 dp, converted to pixels for the screen, and passes
            // false where type 3 passes true.
            View adViewCntr = view.findViewById(R.id.adViewCntr);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)adViewCntr.getLayoutParams();
            marginLayoutParams.bottomMargin = DisplayUtil.dp2px(context, 8);
            holder = new AdPlaceViewHolder(context, view, viewType, adCache,false);
        }
        else if (viewType == 4) {
            // Type 4 is the module title, and type 5 below is the book row. These numbers must
            // match what getItemViewType returns for ModuleTitle and BookInfoBean.
            final View view = inflater.inflate(R.layout.rv_item_module_title, parent, false);
            holder = new ModuleTitleViewHolder(context, view, viewType);
        } else if (viewType == 5) {
            final View view = inflater.inflate(R.layout.rv_item_book, parent, false);
            holder = new BookHoriViewHolder(context, view, viewType);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // Items are matched by class. An object of none of these classes falls back to the base
        // type, for which the base builds an empty row.
        if (item instanceof PlateBean) {

            return 1;
        }
        if (item instanceof AdPlace) {
            // The constant comes first in equals, so an AdPlace whose scene is null gets type 3
            // rather than throwing.
            if ("plateBottom".equals(((AdPlace) item).getAdScene())) {
                return 2;
            }
            // Every other AdPlace, whatever its scene, uses the ad layout without the extra
            // margin.
            return 3;
        }
        if (item instanceof BookInfoBean) {
            return 5;
        } else if (item instanceof ModuleTitle) {
            return 4;
        } else {
            return super.getItemViewType(position);
        }

    }

    /**
     * Empties the cache that every ad holder of this adapter shares.
     */
    public void clearAdCache(){
        adCache.clear();
    }
}
