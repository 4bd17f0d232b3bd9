package com.util.game;

import android.os.Build;

import java.util.UUID;

/**
 * Device identity for the game's services.
 */
public class DeviceUtil {

	/**
	 * A stable id for this device, computed from its build fields, so it needs no Context.
	 */
	public static String getDeviceId() {
		String fields = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
				+ Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
		return UUID.nameUUIDFromBytes(fields.getBytes()).toString();
	}
}
