/*
 * A two-button confirmation dialog that uses the dialog_clearn_history layout and the MyDialog
 * style. Texts and callbacks are set on it before it is shown. onCreate sets the content view,
 * then initViews finds the views, updateViews copies the texts in, and setListeners wires the
 * buttons. That order is required, because each step uses the views found before it. Button taps
 * only call the stored listeners; nothing here dismisses the dialog.
 */
package com.smart.app.jijia.novel.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.smart.app.jiudianjiu.xin.overMillionNovel.R;

public class HistoryDialog extends Dialog {

    private OnYesClickListener yesListener;
    private OnNoClickListener noListener;
    /**
     * A null text leaves the layout's own text in place. The one exception is noText, where null
     * hides the no button.
     */
    private String noText, yesText, titleText,messageText;
    private TextView titleView, messageView;
    private Button yesButton, noButton;
    private View dialogView;


    public HistoryDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * Texts are read in onCreate, so they must be set before the dialog is shown; listeners are
     * read at click time.
     */
    public void setMessage(String message) {
        messageText = message;
    }

    /**
     * The text is applied in onCreate. The listener is read on each tap, so it can still be
     * replaced later. A null listener makes the tap do nothing.
     */
    public void setYesOnclickListener(String text, OnYesClickListener listener) {
        yesText = text;
        yesListener = listener;
    }

    /**
     * A non-null text is what makes the no button and view_dialog visible; null hides both.
     */
    public void setNoOnclickListener(String text, OnNoClickListener listener) {
        noText = text;
        noListener = listener;
    }

    /**
     * 初始化界面控件的显示数据
     */
    private void updateViews() {
        // 如果用户自定了title和message
        if (titleText!=null)
            titleView.setText(titleText);
        if (messageText!=null) {
            messageView.setText(messageText);
        }
        // 如果设置按钮的文字
        if (yesText != null) {
            yesButton.setText(yesText);
        }
        if (noText != null) {
            noButton.setVisibility(View.VISIBLE);
            // view_dialog is shown and hidden together with the no button, so the two always
            // match.
            dialogView.setVisibility(View.VISIBLE);
            noButton.setText(noText);
        }else {
            noButton.setVisibility(View.GONE);
            dialogView.setVisibility(View.GONE);
        }
    }

    /**
     * 为按钮设置点击监听
     */
    private void setListeners() {
        yesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                    if(yesListener != null) {
                        yesListener.onYesClick();
                    }

            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(noListener != null) {
                    noListener.onNoClick();
                }
            }
        });
    }

    /**
     * 初始化界面控件
     */
    private void initViews() {
        yesButton = (Button) findViewById(R.id.yes);
        noButton = (Button) findViewById(R.id.no);
        titleView = (TextView) findViewById(androidx.media.R.id.title);
        messageView = (TextView) findViewById(com.bun.miitmdid.R.id.message);
        dialogView = findViewById(R.id.view_dialog);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_clearn_history);
        // A touch outside the window cancels the dialog without calling either listener.
        setCanceledOnTouchOutside(true);
        // The views must be looked up before updateViews and setListeners use them.
        initViews();
        updateViews();
        setListeners();


    }


    public interface OnNoClickListener {
        public void onNoClick();
    }

    public interface OnYesClickListener {
        public void onYesClick();
    }
}
