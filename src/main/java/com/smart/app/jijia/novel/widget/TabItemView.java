/*
 * A vertical, centered tab made of an icon above a label, inflated from a layout. It stores the
 * TabItem it stands for and a pager index. Pressed state is passed down to both children.
 * Selection marks the icon as selected and switches the label between two colors read once from
 * resources.
 */
package com.smart.app.jijia.novel.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import app.common.TabItem;

public class TabItemView extends LinearLayout {
    public TabItem tabItem;
    public ImageView iconView;
    public TextView nameText;
    private int selectedColor;
    private int normalColor;

    /**
     * Stays -1 until setPaperIndex assigns a position.
     */
    public int paperIndex = -1;

    public TabItemView(Context cxt) {
        super(cxt);

        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        setOrientation(VERTICAL);

        LayoutInflater.from(cxt).inflate(R.layout.tab_item_view, this, true);
        nameText = findViewById(R.id.text);
        iconView = findViewById(R.id.image);

        selectedColor = getResources().getColor(R.color.jj_tab_selected_color);
        normalColor = getResources().getColor(R.color.jj_tab_normore_color);
    }

    public TabItem getTabItem() {
        return tabItem;
    }

    public void setName(String name) {
        nameText.setText(name);
    }

    public void setPaperIndex(int paperIndex) {
        this.paperIndex = paperIndex;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);

        // Passes pressed down to both children, so their state-dependent drawables follow a press
        // anywhere on the tab.
        iconView.setPressed(pressed);
        nameText.setPressed(pressed);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        iconView.setSelected(selected);
        // The label color is set directly from the two stored colors instead of a state list, so
        // it only changes when setSelected is called.
        nameText.setTextColor(selected ? selectedColor : normalColor);
    }

    public void setTabItem(TabItem tabItem) {
        this.tabItem = tabItem;
    }
}
