/*
 * Builds a bottom-anchored dialog from dialog_normal_layout with an optional title, either a
 * message or a caller-supplied view, and up to two text buttons. The Builder setters only store
 * values. create() inflates the layout, shows or hides each part by whether its value was set,
 * wires button clicks to the stored listeners, and sizes the window to full width. Nothing is
 * built until create() is called, and each call returns a new dialog.
 */
package com.smart.app.jijia.novel.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.DisplayUtil;
import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

public class CustomDialog extends Dialog{
    public CustomDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public CustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String title;
        private CharSequence message;
        private String positiveText;
        private String negativeText;
        private View customView;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        /**
         * Defaults to false, so the dialog is not cancelled by the back key unless
         * setCancelable(true) is called.
         */
        private boolean cancelable;
        //按钮文字大小缩放比例.
        private float textSizeScale = -1;
        //左右按钮宽度的比重
        private float positiveWeight = 1, negativeWeight = 1;
        private OnKeyListener keyListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * The weight becomes this button's layout weight in create(); the overload without one
         * uses 1, which gives both buttons equal width.
         */
        public Builder setPositiveButton(String text, float weight, OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            this.positiveWeight = weight;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener listener) {
            return setPositiveButton(text, 1.0f, listener);
        }

        public Builder setNegativeButton(String text, float weight, OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            this.negativeWeight = weight;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            return setNegativeButton(text, 1.0f, listener);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCustomView(View view) {
            this.customView = view;
            return this;
        }

        public CustomDialog create() {
            // Read once here and used to undo system font scaling when textSizeScale is set.
            float fontScale = context.getResources().getConfiguration().fontScale;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The dialog is created before the listeners so each click wrapper can pass this same
            // instance back to the caller.
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_normal_layout, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            TextView titleView = (TextView) layout.findViewById(androidx.media.R.id.title);
            // Null and empty titles both hide the title view.
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }
            // set the confirm button

            TextView positiveTextView = (TextView) layout.findViewById(R.id.positiveTextView);
            if (positiveText != null) {
                positiveTextView.setText(positiveText);
                // Zero width plus a weight lets the buttons split the row; with weights 2 and 1
                // the positive button gets two thirds of the width left after the negative
                // button's 10 dp margin.
                positiveTextView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, positiveWeight));
                if (positiveListener != null) {
                    // The click passes BUTTON_POSITIVE to the listener but does not dismiss the
                    // dialog, so the listener must do that itself; without a listener the button
                    // shows but does nothing.
                    positiveTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
                // Dividing by fontScale removes the system scaling already in the pixel size, and
                // multiplying applies this scale; 48 px at fontScale 1.5 and scale 1.2 gives 38.4
                // px. The -1 default skips this step.
                if(textSizeScale != -1) {
                    positiveTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, positiveTextView.getTextSize()/fontScale*textSizeScale);
                }
            } else {
                positiveTextView.setVisibility(View.GONE);
            }
            // set the cancel button
            TextView negativeTextView = (TextView) layout.findViewById(R.id.negativeTextView);
            if (negativeText != null) {
                negativeTextView.setText(negativeText);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, negativeWeight);
                params.rightMargin = DisplayUtil.dp2px(context, 10);
                negativeTextView.setLayoutParams(params);
                if (negativeListener != null) {
                    negativeTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
                if(textSizeScale != -1) {
                    negativeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, negativeTextView.getTextSize()/fontScale*textSizeScale);
                }
            } else {
                negativeTextView.setVisibility(View.GONE);
            }
            // hide the button bar when there are no buttons
            LinearLayout buttonLayout = (LinearLayout) layout.findViewById(R.id.button_layout);
            // With neither button set, the whole bar is hidden so no empty row remains.
            if((negativeText == null) && (positiveText == null)){
                buttonLayout.setVisibility(View.GONE);
            }else{
                buttonLayout.requestLayout();
            }
            // set the content message
            if (message != null) {
                TextView messageView = layout.findViewById(com.bun.miitmdid.R.id.message);
                messageView.setText(message);
                // LinkMovementMethod makes link spans in the message respond to taps.
                messageView.setMovementMethod(LinkMovementMethod.getInstance());
                //移除点击后的高亮
                messageView.setHighlightColor(0x00000000);
                if(textSizeScale != -1) {
                    messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageView.getTextSize()/fontScale*textSizeScale);
                }
            } else {
                // A custom view is used only when no message was set; the content container is
                // emptied first so the view replaces the layout's default children.
                if (customView != null) {
                    ViewGroup parent = (ViewGroup) layout.findViewById(com.bun.miitmdid.R.id.content);
                    parent.removeAllViews();
                    parent.addView(customView, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
                }
            }
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            dialog.setOnKeyListener(keyListener);
            Window window = dialog.getWindow();
            // The window is pinned to the bottom and stretched to full width, with its height
            // following the content.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            return dialog;
        }
    }
}
