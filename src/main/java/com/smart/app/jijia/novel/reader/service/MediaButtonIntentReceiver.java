/*
 * Turns headset and media keys into read-aloud commands for the reader. onReceive passes each
 * broadcast to handleMediaButton, which maps the key code to one of three action strings. It acts
 * only on key-down events. openReaderForAction then either launches ReadBookActivity or, if that
 * activity is already in ActivityStack, posts the action on RxBus under the "media_button" tag.
 */
package com.smart.app.jijia.novel.reader.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.smart.app.jijia.novel.reader.view.activity.ReadBookActivity;

import manager.ActivityStack;

import com.hwangjr.rxbus.RxBus;

public class MediaButtonIntentReceiver extends BroadcastReceiver {

    public static final String TAG = MediaButtonIntentReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // abortBroadcast only applies to ordered broadcasts, so the isOrderedBroadcast check keeps
        // it from running on normal ones; a handled key then stops lower-priority receivers.
        if (handleMediaButton(context, intent) && isOrderedBroadcast()) {
            abortBroadcast();
        }
    }

    /**
     * Returns true only for a media-button intent that carries a key event, has a mapped key code
     * and is a key-down; every other case returns false without side effects.
     */
    public static boolean handleMediaButton(Context context, Intent intent) {
        String intentAction = intent.getAction();
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
            return false;
        }

        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (event == null) {
            return false;
        }

        int keycode = event.getKeyCode();
        int action = event.getAction();
        // Stays null for any key code not listed below, which makes the method return false.
        String readAloudAction = null;

        // 将媒体按键映射为朗读操作
        switch (keycode) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_STOP:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                readAloudAction = "mediaBtnPlay";
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                readAloudAction = "mediaBtnNext";
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                readAloudAction = "mediaBtnPrev";
                break;
        }

        // Key-up events return false, so one press and release triggers the action once.
        if (readAloudAction != null && action == KeyEvent.ACTION_DOWN) {
            openReaderForAction(context, readAloudAction);
            return true;
        } else {
            return false;
        }
    }

    // 阅读页未打开时启动阅读页，否则将按键事件发送给阅读页
    private static void openReaderForAction(Context context, String readAloudAction) {
        // The reader is launched with read-aloud requested instead of being sent the key, because
        // no open reader would be registered to receive the bus event.
        if (!ActivityStack.getInstance().contains(ReadBookActivity.class)) {
            Intent i = new Intent(context, ReadBookActivity.class);
            i.putExtra("openFrom", 1);
            i.putExtra("readAloud", true);
            // FLAG_ACTIVITY_NEW_TASK is needed because the context here is a receiver context, not
            // an activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            RxBus.get().post("media_button", readAloudAction);
        }
    }

}
