/*
 * Wraps a caller-supplied view in a dialog using the R.style.Dialog theme; the Builder stores the
 * view and the cancelable flag, and create() applies both and sets the window size.
 */
package com.smart.app.jijia.novel.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

public class CustomViewDialog  extends Dialog {
    public CustomViewDialog(@NonNull Context context) {
        super(context);
    }


    public CustomViewDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private View contentView;
        /**
         * Defaults to false, so the dialog ignores back presses unless setCancelable(true) is
         * called.
         */
        private boolean cancelable;

        private OnKeyListener keyListener;
        private boolean fullWidth = true;

        public Builder(Context context) {
            this.context = context;
        }



        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public CustomViewDialog create() {
            final CustomViewDialog dialog = new CustomViewDialog(context, R.style.Dialog);
            // The stored view becomes the dialog's whole content; this class adds no title or
            // buttons around it.
            dialog.setContentView(this.contentView);
            dialog.setCancelable(cancelable);
            dialog.setOnKeyListener(keyListener);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            if (fullWidth) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                window.setGravity(Gravity.BOTTOM);
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            // Height always follows the content, whichever width branch ran.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            return dialog;
        }
    }
}
