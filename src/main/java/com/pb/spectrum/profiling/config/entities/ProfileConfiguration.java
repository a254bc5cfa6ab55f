package com.pb.spectrum.profiling.config.entities;

/**
 * A stored profile configuration. It is read from JSON through its fields, so the JSON keys are
 * the field names.
 */
public abstract class ProfileConfiguration {
	/**
	 * These three fields have no setters, so only reading JSON through the fields fills them.
	 */
	private String name;
	private String dataSource;
	private String dataSourceType;
	/**
	 * Write-only here, since there is no getter.
	 */
	private ProfileType type;

	public String getName() {
		return name;
	}

	public String getDataSource() {
		return dataSource;
	}

	public String getDataSourceType() {
		return dataSourceType;
	}

	public void setType(ProfileType type) {
		this.type = type;
	}
}
