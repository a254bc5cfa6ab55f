/*
 * Reads a profile run, or its tables, by run id and model name; the shown implementation returns
 * null from the single-item lookups when nothing matches.
 */
package com.pb.spectrum.profiling.persistence;

import com.pb.spectrum.profiling.common.ProfilingException;

import java.util.List;

public interface ProfilerRuntimePersistenceManager {
	ProfileRuntimeEntity getProfileRuntimeEntity(long profileRunId) throws ProfilingException;

	List<ProfileRuntimeToTableEntity> getProfilerRuntimeTableEntities(long profileRunId, String modelName)
			throws ProfilingException;

	ProfileRuntimeToTableEntity getProfilerRuntimeTableEntity(long profileRunId, String modelName, String tableName)
			throws ProfilingException;
}
