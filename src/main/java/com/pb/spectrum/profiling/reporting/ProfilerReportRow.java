/*
 * Plain holder for one report detail row: the table, column and statistic it describes, plus two
 * separate StatsData lists, stats and chartStats, that are set independently.
 */
package com.pb.spectrum.profiling.reporting;

import java.util.List;

/**
 * One statistic of a column, a detail row of the report.
 */
public class ProfilerReportRow {
	/**
	 * The test's model report shows this under a Table Name header; table and column reports show
	 * no such header.
	 */
	private String tableName;
	/**
	 * Shown under a Column Name header in model and table reports; the column report names the
	 * column in its title instead.
	 */
	private String columnName;
	/**
	 * Displayed name. The test shows localized text such as Value Frequency, and the raw
	 * RangeBucket where the bundle has no entry.
	 */
	private String statisticsName;
	private List<StatsData> stats;
	private List<StatsData> chartStats;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getStatisticsName() {
		return statisticsName;
	}

	public void setStatisticsName(String statisticsName) {
		this.statisticsName = statisticsName;
	}

	public List<StatsData> getStats() {
		return stats;
	}

	public void setStats(List<StatsData> stats) {
		this.stats = stats;
	}

	public List<StatsData> getChartStats() {
		return chartStats;
	}

	public void setChartStats(List<StatsData> chartStats) {
		this.chartStats = chartStats;
	}
}
