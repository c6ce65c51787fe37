/*
 * Binds a module's title text to its header row and marks the row with Boolean.FALSE under the
 * view_tag_rv_divider tag key.
 */
package com.smart.app.jijia.novel.ui.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.app.jijia.JJFreeNovel.databinding.RvItemModuleTitleBinding;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import app.novel.model2.ModuleTitle;

public class ModuleTitleViewHolder extends BaseViewHolder<ModuleTitle> {

    final RvItemModuleTitleBinding binding;

    public ModuleTitleViewHolder(Context context, @NonNull View asView, int viewType) {
        super(context, asView, viewType);

        binding = RvItemModuleTitleBinding.bind(asView);
        asView.setTag(R.id.view_tag_rv_divider, Boolean.FALSE);
    }

    @Override
    public void bind(ModuleTitle data, int position) {
        super.bind(data, position);

        binding.title.setText(data.getTitle());
    }
}
