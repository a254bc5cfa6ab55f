package com.pb.spectrum.profiling.common.locale;

/**
 * The source of the texts that reports show, looked up by key.
 */
public interface LocalizationManager {
	/**
	 * Returns the localized text of the key, or null where there is none.
	 */
	String getLocalizedValue(String key);
}
