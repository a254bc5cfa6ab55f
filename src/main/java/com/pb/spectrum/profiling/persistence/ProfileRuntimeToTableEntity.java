/*
 * One table of a profile run, from profile_runtime_table. profileTableRuntimeId is that row's id,
 * the key for fetching the table's column statistics. recordsProcessed is that table's record
 * count.
 */
package com.pb.spectrum.profiling.persistence;

public class ProfileRuntimeToTableEntity {
	private long profileTableRuntimeId;
	private String tableName;
	private long recordsProcessed;

	public long getProfileTableRuntimeId() {
		return profileTableRuntimeId;
	}

	public void setProfileTableRuntimeId(long profileTableRuntimeId) {
		this.profileTableRuntimeId = profileTableRuntimeId;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public long getRecordsProcessed() {
		return recordsProcessed;
	}

	public void setRecordsProcessed(long recordsProcessed) {
		this.recordsProcessed = recordsProcessed;
	}
}
