/*
 * Started service that kills the process whose pid arrives in the pid extra, starts
 * RestartActivity in a new task, and stops itself two seconds later; binding is not supported.
 */
package com.smart.app.jijia.novel;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.smart.app.jijia.novel.activity.RestartActivity;

public class RestartService extends Service {
	private Handler handler;

	private void stopSelfSafely() {
		stopSelf();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new Handler(Looper.getMainLooper());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the pending delayed stop if the service is destroyed first.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent or missing extra yields -1, so nothing is killed or started; the delayed
		// stop is still scheduled.
		int pid = intent != null ? intent.getIntExtra("pid", -1) : -1;
		DebugLogUtil.debug("RestartService", "onStartCommand pid:" + pid);
		if (pid != -1) {
			android.os.Process.killProcess(pid);
			Intent intent2 = new Intent(this, RestartActivity.class);
			intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			startActivity(intent2);
		}
		handler.postDelayed(() -> stopSelfSafely(), 2000);
		return super.onStartCommand(intent, flags, startId);
	}
}
