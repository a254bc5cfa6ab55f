/*
 * One row of column_statistics as ColumnStatisticsPersistenceManagerImpl reads it: the column and
 * statistic it belongs to, the aggregator that produced it, and the statistic's payload as raw
 * JSON text. StatisticsManagerImpl uses statisticsName as the key for chart types.
 */
package com.pb.spectrum.profiling.core.stats.persistence.column;

public class ColumnStatisticsEntity {
	private String columnName;
	private String statisticsName;
	private String aggregatorType;
	/**
	 * Unparsed JSON text; nothing in this class checks or decodes it, and a NULL database value
	 * leaves it null.
	 */
	private String statisticsAsJSON;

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

	public String getAggregatorType() {
		return aggregatorType;
	}

	public void setAggregatorType(String aggregatorType) {
		this.aggregatorType = aggregatorType;
	}

	public String getStatisticsAsJSON() {
		return statisticsAsJSON;
	}

	public void setStatisticsAsJSON(String statisticsAsJSON) {
		this.statisticsAsJSON = statisticsAsJSON;
	}
}
