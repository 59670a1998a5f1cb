package com.RenvoBex.Cooksters;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host starts each test's Application as in a new process: ACRA's once-per-process guard,
 * which a real process restart clears, is cleared before the Application is created.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {
	@Override
	public void onSetupApplicationState() {
		try {
			Field application = org.acra.ACRA.class.getDeclaredField("mApplication");
			application.setAccessible(true);
			// The field is static, so the receiver is null; clearing it lets ACRA set up again in
			// the next Application.
			application.set(null, null);
		} catch (ReflectiveOperationException e) {
			// A renamed or missing field fails every test at setup instead of leaving the guard
			// set.
			throw new IllegalStateException(e);
		}
	}
}
