/*
 * Runs parameterized SELECTs through ProfilerCommonUtil.query. Rows become ProfileRuntimeEntity
 * through an inline mapper and ProfileRuntimeToTableEntity through toTableEntity. Single-row
 * lookups take the first mapped row, or null when none comes back. The data source is injected by
 * setter and must be set before any call.
 */
package com.pb.spectrum.profiling.persistence;

import com.pb.spectrum.profiling.common.ProfilingException;
import com.pb.spectrum.profiling.config.entities.ProfileType;
import com.pb.spectrum.profiling.util.ProfilerCommonUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import javax.sql.DataSource;

/**
 * Reads profile runs and their tables with JDBC, from the tables of profiling-schema.sql.
 */
public class ProfilerRuntimePersistenceManagerImpl implements ProfilerRuntimePersistenceManager {
	/**
	 * Filters by run and model. Callers append either ORDER BY or a further table filter, so the
	 * string must end at a condition.
	 */
	private static final String SELECT_TABLES = "SELECT id, table_name, records_processed FROM profile_runtime_table"
			+ " WHERE profile_runtime_id = ? AND model_name = ?";
	private DataSource dataSource;

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public ProfileRuntimeEntity getProfileRuntimeEntity(long profileRunId) throws ProfilingException {
		List<ProfileRuntimeEntity> entities = ProfilerCommonUtil.query(dataSource,
				"SELECT type, configuration FROM profile_runtime WHERE id = ?", resultSet -> {
					ProfileRuntimeEntity entity = new ProfileRuntimeEntity();
					// valueOf needs an exact constant name. Any other text, lowercase included,
					// throws IllegalArgumentException, and NULL throws NullPointerException;
					// neither is a SQLException, so neither reaches callers as ProfilingException.
					entity.setType(ProfileType.valueOf(resultSet.getString("type")));
					entity.setProfileConfigurationAsJSON(resultSet.getString("configuration"));
					return entity;
				}, profileRunId);
		// An unknown run id gives null rather than an exception.
		return entities.isEmpty() ? null : entities.get(0);
	}

	@Override
	public List<ProfileRuntimeToTableEntity> getProfilerRuntimeTableEntities(long profileRunId, String modelName)
			throws ProfilingException {
		// Tables come back in ascending id order, and an unknown run or model gives an empty list.
		return ProfilerCommonUtil.query(dataSource, SELECT_TABLES + " ORDER BY id", this::toTableEntity, profileRunId,
				modelName);
	}

	@Override
	public ProfileRuntimeToTableEntity getProfilerRuntimeTableEntity(long profileRunId, String modelName,
			String tableName) throws ProfilingException {
		List<ProfileRuntimeToTableEntity> entities = ProfilerCommonUtil.query(dataSource,
				SELECT_TABLES + " AND table_name = ?", this::toTableEntity, profileRunId, modelName, tableName);
		return entities.isEmpty() ? null : entities.get(0);
	}

	private ProfileRuntimeToTableEntity toTableEntity(ResultSet resultSet) throws SQLException {
		ProfileRuntimeToTableEntity entity = new ProfileRuntimeToTableEntity();
		entity.setProfileTableRuntimeId(resultSet.getLong("id"));
		entity.setTableName(resultSet.getString("table_name"));
		entity.setRecordsProcessed(resultSet.getLong("records_processed"));
		return entity;
	}
}
