/*
 * Static helpers send play, pause and resume intents to the service, and its onStartCommand acts
 * on them one by one. A play request splits the chapter text into non-blank lines, finds the line
 * that holds the start offset, and queues that line and every later one with the TextToSpeech
 * engine, using the line's index as the utterance id. The engine's progress callbacks are posted
 * to the main thread, where they move current forward and post progress to the bus. Speech can
 * only begin once the engine reports ready, so a play request that comes earlier only records
 * PLAY, and onTtsInit starts the reading later. Stopping the service shuts the engine down and
 * posts STOP as its last status.
 */
package com.smart.app.jijia.novel.reader.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaSession;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hwangjr.rxbus.RxBus;
import com.smart.app.jijia.novel.DebugLogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads one chapter aloud with the system's TextToSpeech, paragraph by paragraph, and tells the
 * reader on the bus: "aloud_state" (Status), "audioSize" (the chapter's length),
 * "readAloudStart"/"readAloudNumber" (where the paragraph being read starts and how long it is)
 * and "audioDur" (how far it has read). At the chapter's end it posts Status.NEXT; the reader then
 * hands it the next chapter. While it runs, its media session passes the media buttons to
 * MediaButtonIntentReceiver.
 */
public class ReadAloudService extends Service {
    private static final String TAG = "ReadAloudService";

    private static final String ACTION_PLAY = "play";
    private static final String ACTION_PAUSE = "pause";
    private static final String ACTION_RESUME = "resume";

    public enum Status {
        PLAY, PAUSE, STOP, NEXT
    }

    /**
     * Utterance callbacks arrive on the engine's own thread; posting them through this main-looper
     * handler means current and status are only touched on the main thread, where onStartCommand
     * also runs.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Start and end of each paragraph in the content. */
    private final List<int[]> paragraphs = new ArrayList<>();
    private TextToSpeech tts;
    /**
     * Stays false until onTtsInit reports SUCCESS; until then play() only sets PLAY.
     */
    private boolean ttsReady;
    private MediaSession mediaSession;
    private String content = "";
    /**
     * Index into paragraphs of the line being read or read next; a value equal to
     * paragraphs.size() means the chapter is done.
     */
    private int current;
    private Status status = Status.STOP;

    /** Reads a chapter's text from the paragraph that holds the offset start on. */
    public static void play(Context context, String content, int start) {
        context.startService(new Intent(context, ReadAloudService.class)
                .setAction(ACTION_PLAY)
                .putExtra("content", content)
                .putExtra("start", start));
    }

    public static void pause(Context context) {
        context.startService(new Intent(context, ReadAloudService.class).setAction(ACTION_PAUSE));
    }

    public static void resume(Context context) {
        context.startService(new Intent(context, ReadAloudService.class).setAction(ACTION_RESUME));
    }

    public static void stop(Context context) {
        // stopService leads to onDestroy, which is where STOP is posted, so callers learn of the
        // stop through the bus.
        context.stopService(new Intent(context, ReadAloudService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tts = new TextToSpeech(this, this::onTtsInit);
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                // The utterance id is the paragraph index turned into a string by play(), so it
                // parses back to an index into paragraphs.
                handler.post(() -> onParagraphStart(Integer.parseInt(utteranceId)));
            }

            @Override
            public void onDone(String utteranceId) {
                handler.post(() -> onParagraphDone(Integer.parseInt(utteranceId)));
            }

            @Override
            public void onError(String utteranceId) {
                // Any speech error ends the whole service; onDestroy then posts STOP.
                handler.post(() -> stopSelf());
            }
        });
        mediaSession = new MediaSession(this, TAG);
        mediaSession.setCallback(new MediaSession.Callback() {
            @Override
            public boolean onMediaButtonEvent(@NonNull Intent mediaButtonIntent) {
                return MediaButtonIntentReceiver.handleMediaButton(ReadAloudService.this, mediaButtonIntent);
            }
        });
        // The session must be active for media button events to reach the callback above.
        mediaSession.setActive(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an unknown action changes nothing and only returns START_NOT_STICKY.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_PLAY.equals(action)) {
            setContent(intent.getStringExtra("content"));
            int start = intent.getIntExtra("start", 0);
            current = 0;
            // This skips every paragraph that ends at or before start. With paragraphs [0,5] and
            // [6,20], a start of 10 or of 5 skips the first one and gives current = 1. A start
            // past the last end gives current = size, and play() then posts NEXT at once.
            while (current < paragraphs.size() && paragraphs.get(current)[1] <= start) {
                current++;
            }
            // Posted before play() so the reader knows the scale that later audioDur values are
            // measured in, both counted in characters of content.
            RxBus.get().post("audioSize", content.length());
            play();
        } else if (ACTION_PAUSE.equals(action)) {
            if (status == Status.PLAY) {
                // stop() clears the engine's queue. Resume re-queues from current, which was set
                // when the cut-off paragraph started, so that paragraph is read again from its
                // beginning.
                tts.stop();
                setStatus(Status.PAUSE);
            }
        } else if (ACTION_RESUME.equals(action)) {
            if (status == Status.PAUSE) {
                play();
            }
        }
        return START_NOT_STICKY;
    }

    private void setContent(String text) {
        // A null text becomes empty, which yields no paragraphs; play() then posts NEXT straight
        // away.
        content = text == null ? "" : text;
        paragraphs.clear();
        int start = 0;
        while (start < content.length()) {
            int end = content.indexOf('\n', start);
            if (end < 0) {
                end = content.length();
            }
            // A line made only of whitespace or of U+3000 ideographic spaces counts as blank and
            // is skipped, yet offsets of later lines still count its characters.
            if (!content.substring(start, end).trim().replace("\u3000", "").isEmpty()) {
                paragraphs.add(new int[]{start, end});
            }
            // Moves past the '\n'; when end is content.length(), start goes past the end and the
            // loop stops.
            start = end + 1;
        }
    }

    private void play() {
        // PLAY is set before the readiness check so onTtsInit can tell that reading was asked for.
        setStatus(Status.PLAY);
        if (!ttsReady) {
            // Speaks once the engine is ready (onTtsInit).
            return;
        }
        if (current >= paragraphs.size()) {
            setStatus(Status.NEXT);
            return;
        }
        // QUEUE_FLUSH on the first paragraph drops anything still queued, such as the previous
        // chapter, and each later paragraph is appended with QUEUE_ADD.
        for (int i = current; i < paragraphs.size(); i++) {
            int[] range = paragraphs.get(i);
            tts.speak(content.substring(range[0], range[1]),
                    i == current ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD,
                    null, String.valueOf(i));
        }
    }

    private void onTtsInit(int initStatus) {
        DebugLogUtil.debugFormat(TAG, "onTtsInit status[%d]", initStatus);
        if (initStatus == TextToSpeech.SUCCESS) {
            ttsReady = true;
            // Starts only when a play or resume request came while the engine was starting up.
            if (status == Status.PLAY) {
                play();
            }
        } else {
            // No engine: nothing can be read.
            stopSelf();
        }
    }

    private void onParagraphStart(int index) {
        // Start callbacks are ignored unless status is PLAY; the index is also checked against the
        // current paragraph list before it is used.
        if (status != Status.PLAY || index >= paragraphs.size()) {
            return;
        }
        current = index;
        int[] range = paragraphs.get(index);
        RxBus.get().post("readAloudStart", range[0]);
        RxBus.get().post("readAloudNumber", range[1] - range[0]);
        // audioDur is the paragraph's start offset, so progress moves in whole paragraphs, in the
        // same character units as audioSize.
        RxBus.get().post("audioDur", range[0]);
    }

    private void onParagraphDone(int index) {
        // Done callbacks that arrive after a pause are ignored, so current keeps pointing at the
        // paragraph that resume will read again.
        if (status != Status.PLAY) {
            return;
        }
        current = index + 1;
        if (current >= paragraphs.size()) {
            // Progress is set to the full length so the player shows the chapter as finished
            // before NEXT asks for the next one.
            RxBus.get().post("audioDur", content.length());
            setStatus(Status.NEXT);
        }
    }

    private void setStatus(Status status) {
        this.status = status;
        // Each call posts, even when the status has not changed, so listeners may see repeats.
        RxBus.get().post("aloud_state", status);
    }

    @Override
    public void onDestroy() {
        // Drops callbacks still waiting in the handler, so none of them run against the engine
        // after shutdown.
        handler.removeCallbacksAndMessages(null);
        tts.stop();
        tts.shutdown();
        mediaSession.release();
        setStatus(Status.STOP);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service is only ever started through intents.
        return null;
    }
}
