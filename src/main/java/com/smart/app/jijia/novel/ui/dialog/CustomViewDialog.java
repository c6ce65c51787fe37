/*
 * Wraps a view supplied by the caller in a dialog using the Dialog style. Builder stores the view
 * and the cancelable flag, and create applies them to a new dialog and sizes its window. While
 * wrapWidth is true, the window is as wide as its content at the default gravity; otherwise it
 * takes the full width at the bottom. In both cases the height wraps the content.
 */
package com.smart.app.jijia.novel.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

public class CustomViewDialog extends Dialog {
    public CustomViewDialog(@NonNull Context context) {
        super(context);
    }

    public CustomViewDialog(Context context, int themeResId) {
        super(context,themeResId);
    }


    public static class Builder {

        private Context context;
        private OnKeyListener keyListener;
        private View view;
        /**
         * Defaults to false, so the dialog cannot be cancelled unless setCancelable(true) is
         * called.
         */
        private boolean cancelable;
        private boolean wrapWidth = true;

        public Builder(Context context) {
            this.context = context;
        }

        public CustomViewDialog create(){
            final CustomViewDialog dialog = new CustomViewDialog(context, R.style.Dialog);
            // The view given to setView becomes the dialog's whole content.
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setOnKeyListener(keyListener);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();

            if(!wrapWidth){
                window.setGravity(Gravity.BOTTOM);
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            }else {
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            // The height wraps the content in both width modes.
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            return dialog;
        }

        public Builder setView(View view){
            this.view = view;
            return this;
        }

        public Builder setCancelable(boolean cancelable){
            this.cancelable = cancelable;
            return this;
        }

    }


}
