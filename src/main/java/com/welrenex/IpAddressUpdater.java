/*
 * Keeps a process-wide IP address string in a volatile static, fetched through NetworkUtils. start
 * fetches once and schedules repeated refetches on a Timer. getIpAddress returns the cached value
 * and, when the rate limiter allows and a value is already held, first refetches synchronously on
 * the caller's thread.
 */
package com.welrenex;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class IpAddressUpdater {
	public static final Logger log = LoggerFactory.getLogger(IpLogTag.class);
	public static volatile String ipAddress = "";
	public static Timer refreshTimer;
	public static final AtomicBoolean updating = new AtomicBoolean();
	public static final RateLimiter rateLimiter = new RateLimiter(1, 20000);
	
	public static void start() {
		if (NetworkUtils.isEmpty(getIpAddress())) {
			refresh(true);
			refreshTimer = new Timer();
			// The first timed refresh runs 1800000 ms (30 minutes) after start and then repeats at
			// that same period.
			refreshTimer.scheduleAtFixedRate(new TimerTask() {
	
				@Override
				public void run() {
					refresh(true);
				}
				
			}, 1800000, 1800000);
		}
	}
	
	public static void refresh(boolean frequent) {
		// The updating flag lets only one frequent refresh run at a time, while a call with
		// frequent false skips that check and always fetches. A failed fetch is logged and the
		// previous address is kept.
		if (updating.compareAndSet(false, true) || !frequent) {
			ElapsedTimer updateIP = new ElapsedTimer();
			updateIP.start();
			try {
				ipAddress = NetworkUtils.fetchIpAddress();
			} catch (CacheException e) {
				log.error("ERROR:", e);
			}
			updating.set(false);
			log.debug("TIMINGLOGS updateIPaddress: " + updateIP.getElapsed());
		}
	}

	public static String getIpAddress() {
		if (rateLimiter.tryAcquire()) {
			if (!NetworkUtils.isEmpty(ipAddress)) {
				refresh(true);
			}
		}
		return ipAddress;
	}
}
