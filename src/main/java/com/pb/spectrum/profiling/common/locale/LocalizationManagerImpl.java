/*
 * Looks up localized text in the profiling-messages bundle, which is loaded once per instance for
 * the default locale, and returns null for keys the bundle lacks.
 */
package com.pb.spectrum.profiling.common.locale;

import java.util.ResourceBundle;

/**
 * Localized texts from the resource bundle profiling-messages.
 */
public class LocalizationManagerImpl implements LocalizationManager {
	private final ResourceBundle messages = ResourceBundle.getBundle("profiling-messages");

	@Override
	public String getLocalizedValue(String key) {
		// containsKey comes first because getString throws MissingResourceException for an absent
		// key.
		return messages.containsKey(key) ? messages.getString(key) : null;
	}
}
