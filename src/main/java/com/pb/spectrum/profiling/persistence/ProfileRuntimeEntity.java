/*
 * A stored profile run: its ProfileType and its configuration as unparsed JSON text, both filled
 * from one profile_runtime row by ProfilerRuntimePersistenceManagerImpl.
 */
package com.pb.spectrum.profiling.persistence;

import com.pb.spectrum.profiling.config.entities.ProfileType;

public class ProfileRuntimeEntity {
	private ProfileType type;
	private String profileConfigurationAsJSON;

	public ProfileType getType() {
		return type;
	}

	public void setType(ProfileType type) {
		this.type = type;
	}

	public String getProfileConfigurationAsJSON() {
		return profileConfigurationAsJSON;
	}

	public void setProfileConfigurationAsJSON(String profileConfigurationAsJSON) {
		this.profileConfigurationAsJSON = profileConfigurationAsJSON;
	}
}
