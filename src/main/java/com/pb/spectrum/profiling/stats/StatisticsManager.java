/*
 * Derives display info for one stored column statistic.
 */
package com.pb.spectrum.profiling.stats;

import com.pb.spectrum.profiling.core.stats.persistence.column.ColumnStatisticsEntity;

public interface StatisticsManager {
	StatsInfo getStatsInfo(ColumnStatisticsEntity columnStatisticsEntity);
}
