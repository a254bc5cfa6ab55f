/*
 * Fetches the stored statistics of one profiled table run, for all of its columns or for one
 * column; failures surface as ProfilingException.
 */
package com.pb.spectrum.profiling.core.stats.persistence.column;

import com.pb.spectrum.profiling.common.ProfilingException;

import java.util.List;

public interface ColumnStatisticsPersistenceManager {
	List<ColumnStatisticsEntity> fetchStatistics(long profileTableRuntimeId) throws ProfilingException;

	List<ColumnStatisticsEntity> fetchStatistics(long profileTableRuntimeId, String columnName)
			throws ProfilingException;
}
