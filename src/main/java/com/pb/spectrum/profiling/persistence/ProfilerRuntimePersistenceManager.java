package com.pb.spectrum.profiling.persistence;

import java.util.List;

public interface ProfilerRuntimePersistenceManager {
	ProfileRuntimeEntity getProfileRuntimeEntity(long profileRunId);

	List<ProfileRuntimeToTableEntity> getProfilerRuntimeTableEntities(long profileRunId, String modelName);

	ProfileRuntimeToTableEntity getProfilerRuntimeTableEntity(long profileRunId, String modelName, String tableName);
}
