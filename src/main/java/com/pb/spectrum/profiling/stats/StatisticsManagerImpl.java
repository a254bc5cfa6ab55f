/*
 * Looks up a statistic's chart type by its statisticsName in the statistics-chart-types bundle,
 * loaded once per instance. A statistic with no entry still gets a StatsInfo, with chartType left
 * null.
 */
package com.pb.spectrum.profiling.stats;

import com.pb.spectrum.profiling.core.stats.persistence.column.ColumnStatisticsEntity;

import java.util.ResourceBundle;

/**
 * Chart types of the statistics, by statistics name, from statistics-chart-types.properties.
 */
public class StatisticsManagerImpl implements StatisticsManager {
	private final ResourceBundle chartTypes = ResourceBundle.getBundle("statistics-chart-types");

	@Override
	public StatsInfo getStatsInfo(ColumnStatisticsEntity columnStatisticsEntity) {
		StatsInfo statsInfo = new StatsInfo();
		// containsKey avoids MissingResourceException; a null statistics name throws
		// NullPointerException here.
		if (chartTypes.containsKey(columnStatisticsEntity.getStatisticsName())) {
			statsInfo.setChartType(chartTypes.getString(columnStatisticsEntity.getStatisticsName()));
		}
		return statsInfo;
	}
}
