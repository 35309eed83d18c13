/*
 * Listens for the system broadcast sent when system dialogs close and turns its reason extra into
 * home-key or recent-apps calls on a SystemUiListener. setListener must come before register,
 * because it creates the receiver that register and unregister act on; until then both do nothing.
 * The registered flag stops the receiver from being registered twice or unregistered twice.
 * Recent-apps events are reported as home-key presses when gesture navigation is on.
 */
package com.welrenex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;

import java.util.concurrent.atomic.AtomicBoolean;

public class SystemDialogMonitor {

	public static final Logger log = LoggerFactory.getLogger(SystemDialogMonitor.class);

	public DialogReceiver receiver;
	public Context context;
	public IntentFilter filter;
	public SystemUiListener listener;

	public AtomicBoolean registered = new AtomicBoolean(false);

	public SystemDialogMonitor(Context inContext) {
		context = inContext;
		filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
	}

	public static Logger getLogger() {
		return log;
	}

	public static SystemUiListener getListener(SystemDialogMonitor d) {
		return d.listener;
	}

	public void unregister() {
		if (receiver != null) {
			if (registered.get()) {
				// The flag is cleared before unregisterReceiver is called, so a second unregister
				// does nothing even if this call throws.
				registered.set(false);
				context.unregisterReceiver(receiver);
			}
		}
	}

	public void setListener(SystemUiListener inListener) {
		listener = inListener;
		receiver = new DialogReceiver();
	}

	public void register() {
		if (receiver != null && !registered.get()) {
			// The flag is set before registerReceiver is called, so unregister will try to remove
			// the receiver even if this registration throws.
			registered.set(true);
			context.registerReceiver(receiver, filter);
		}
	}

	class DialogReceiver extends BroadcastReceiver {
		public final String reasonKey = "reason";
		public final String globalActionsReason = "globalactions";
		public final String recentAppsReason = "recentapps";
		public final String homeKeyReason = "homekey";
		public final String dreamReason = "dream";

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the home-key and recent-apps reasons reach the listener. Other reasons such as
			// global actions or dream are ignored, as is an event with no reason or one that
			// arrives with no listener set.
			if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
				String reason = intent.getStringExtra(reasonKey);
				if (reason != null) {
					if (listener != null) {
						if (reason.equals(homeKeyReason)) {
							listener.onHomeKey();
						} else if (reason.equals(recentAppsReason)) {
							if (isGestureNavigationEnabled(context)) {
								listener.onHomeKey();
							} else {
								listener.onRecentApps();
							}
						}
					}
				}
			}
		}

		public boolean isGestureNavigationEnabled(Context context) {
			// Navigation mode is looked up only on Android 10 (Q) and later; earlier versions
			// report false.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return false;
			boolean isGestureEnabled = false;
			try {
				Resources resources = context.getResources();
				// The framework's integer navigation-mode resource is looked up by name, and an id
				// of 0 means it is absent and yields false. Any exception during the lookup is
				// logged and also yields false.
				int resId =  resources.getIdentifier("config_navBarInteractionMode", "integer", "android");
				if (resId > 0) {
					int mode =  resources.getInteger(resId);
					getLogger().debug("Gesture mode value: " + mode);
					isGestureEnabled = mode == 2; //NAV_BAR_MODE_GESTURAL = 2
				}
				return isGestureEnabled;
			} catch (Exception  e) {
				getLogger().error("isAndroid10GesturesEnabled()", e);
			}
			return false;
		}

	}
}
