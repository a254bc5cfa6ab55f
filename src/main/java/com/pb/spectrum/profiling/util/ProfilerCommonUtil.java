package com.pb.spectrum.profiling.util;

import com.fasterxml.jackson.databind.module.SimpleModule;

public final class ProfilerCommonUtil {
	private ProfilerCommonUtil() {
	}

	/**
	 * Jackson module for the Identifiable types of a stored configuration. The configurations
	 * of this library hold none, so it registers no deserializer.
	 */
	public static class IdentifiableDeserializableModule extends SimpleModule {
		private static final long serialVersionUID = 1L;
	}
}
