/*
 * Builds a dialog anchored to the bottom of the screen and spanning its full width, from a fixed
 * layout with an optional title, a message or a custom view, and up to two buttons. Callers set
 * fields on Builder through its chained setters and then call create. create inflates the layout,
 * shows or hides each part depending on what was set, wires the click listeners to the new dialog,
 * and sizes the window. The dialog is not cancelable unless setCancelable(true) is called, because
 * the flag defaults to false.
 */
package com.smart.app.jijia.novel.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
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

import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

import app.util.DisplayUtil;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static class Builder {

        private Context context;
        private String title;
        private CharSequence message;
        private String positiveText;
        private String negativeText;
        /**
         * -1 means no scaling. Any other value rescales the text of both buttons and of the
         * message in create.
         */
        private float positiveTextScale = -1f;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        private OnKeyListener keyListener;
        private View customView;
        private boolean cancelable;
        /**
         * Layout weights of the two buttons in the button row. With both at 1, the buttons split
         * the row evenly.
         */
        private float positiveWeight = 1;
        private float negativeWeight = 1;

        public Builder(Context context) {
            this.context = context;
        }

        public CustomDialog create() {
            // The user's font scale, used below to undo system scaling before positiveTextScale is
            // applied.
            float fontSize = context.getResources().getConfiguration().fontScale;

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_normal_layout, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView titleTv = (TextView) layout
                    .findViewById(androidx.media.R.id.title);
            // A null title and an empty string both hide the title view.
            if (TextUtils.isEmpty(title)) {
                titleTv.setVisibility(View.GONE);
            } else {
                titleTv.setText(title);
            }

            TextView tvPositiveText = (TextView) layout
                    .findViewById(R.id.positiveTextView);
            if (null != positiveText) {
                tvPositiveText.setText(positiveText);
                // A width of 0 plus a weight lets the LinearLayout share the row between the
                // buttons by their weights. For example, weights of 2 and 1 give the positive
                // button two thirds of the space left after margins.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT,positiveWeight);
                tvPositiveText.setLayoutParams(lp);
                if (positiveListener != null) {
                    tvPositiveText
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The listener field is read at click time and receives this
                                    // dialog with BUTTON_POSITIVE. No click handler is attached if
                                    // the listener was null when create ran.
                                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
                if (positiveTextScale != -1)
                    tvPositiveText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            (tvPositiveText.getTextSize() / fontSize)
                                    * positiveTextScale);
            } else {
                tvPositiveText.setVisibility(View.GONE);
            }

            TextView tvNegativeText = (TextView) layout
                    .findViewById(R.id.negativeTextView);
            if (null != negativeText) {
                tvNegativeText.setText(negativeText);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        negativeWeight);
                // The 10 dp right margin applies only to the negative button, on its right side.
                lp.rightMargin = DisplayUtil.dp2px(context,10);
                tvNegativeText.setLayoutParams(lp);
                if (negativeListener != null) {
                    tvNegativeText
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
                // The negative button is scaled by the same positiveTextScale as the positive one.
                if (positiveTextScale != -1)
                    tvNegativeText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            (tvNegativeText.getTextSize() / fontSize)
                                    * positiveTextScale);
            } else {
                tvNegativeText.setVisibility(View.GONE);
            }

            LinearLayout button_layout = (LinearLayout) layout
                    .findViewById(R.id.button_layout);
            // The whole button row is hidden only when neither button text was set.
            if (negativeText == null && positiveText == null)
                button_layout.setVisibility(View.GONE);
            else
                button_layout.requestLayout();

            // A message takes priority over a custom view. When both are set, the custom view is
            // never added.
            if (message != null) {
                TextView dialogMessage = (TextView) layout
                        .findViewById(com.bun.miitmdid.R.id.message);
                dialogMessage.setText(message);
                // LinkMovementMethod makes links in a spanned message clickable, and the
                // transparent highlight color hides the highlight when they are tapped.
                dialogMessage.setMovementMethod(LinkMovementMethod.getInstance());
                dialogMessage.setHighlightColor(Color.TRANSPARENT);
                if (positiveTextScale != -1)
                    dialogMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            (dialogMessage.getTextSize() / fontSize)
                                    * positiveTextScale);
            } else if (customView != null) {
                ViewGroup content = (ViewGroup) layout
                        .findViewById(com.bun.miitmdid.R.id.content);
                // Whatever the layout put in the content area is removed first, so the custom view
                // fills it alone at full width and height.
                content.removeAllViews();
                content.addView(customView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }

            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            dialog.setOnKeyListener(keyListener);
            Window window = dialog.getWindow();
            // The window sits at the bottom of the screen, spans its width and is as tall as its
            // content.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            return dialog;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Set a custom content view for the Dialog. If a message is set, the
         * contentView is not added to the Dialog...
         */
        public Builder setCustomView(View v) {
            this.customView = v;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Set the negative button text, layout weight and click listener
         */
        public Builder setNegativeButton(String text, float negativeWeight, OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            this.negativeWeight = negativeWeight;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            // Shorthand that gives the negative button the default weight of 1.
            return setNegativeButton(text,1f,listener);
        }

        /**
         * Set the positive button text, layout weight and click listener
         */
        public Builder setPositiveButton(String text, float positiveWeight, OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            this.positiveWeight = positiveWeight;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener listener) {
            // Shorthand that gives the positive button the default weight of 1.
            return setPositiveButton(text, 1f, listener);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }


}
