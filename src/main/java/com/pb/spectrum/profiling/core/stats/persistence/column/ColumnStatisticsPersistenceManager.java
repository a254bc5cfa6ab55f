package com.pb.spectrum.profiling.core.stats.persistence.column;

import java.util.List;

public interface ColumnStatisticsPersistenceManager {
	List<ColumnStatisticsEntity> fetchStatistics(long profileTableRuntimeId);

	List<ColumnStatisticsEntity> fetchStatistics(long profileTableRuntimeId, String columnName);
}
