/*
 * Display info for a statistic; chartType stays null when no chart type is configured.
 */
package com.pb.spectrum.profiling.stats;

public class StatsInfo {
	private String chartType;

	public String getChartType() {
		return chartType;
	}

	public void setChartType(String chartType) {
		this.chartType = chartType;
	}
}
