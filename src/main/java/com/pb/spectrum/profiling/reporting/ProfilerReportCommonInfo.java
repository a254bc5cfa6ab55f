/*
 * Plain holder for a report's summary block. In the test's Excel output these values appear as
 * Profile Name, Data Source, Data Source Type, Model Name, Table Name and Records.
 */
package com.pb.spectrum.profiling.reporting;

/**
 * The summary that a report shows above its rows.
 */
public class ProfilerReportCommonInfo {
	private String profileName;
	private String dataSource;
	private String dataSourceType;
	/**
	 * In the test output, model and table names appear only in table and column reports; the model
	 * report has no such row.
	 */
	private String modelName;
	private String tableName;
	/**
	 * Shown as Records. The test expects 120 for table CUSTOMER, 80 for ORDERS and 200 for the
	 * whole Sales model.
	 */
	private long totalCount;

	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public String getDataSourceType() {
		return dataSourceType;
	}

	public void setDataSourceType(String dataSourceType) {
		this.dataSourceType = dataSourceType;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}
}
