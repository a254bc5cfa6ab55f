/*
 * Loads column statistics through ProfilerCommonUtil.query, and toEntity turns each result row
 * into a ColumnStatisticsEntity. Both lookups share one base query filtered by the table run id.
 * One appends only an ordering; the other appends a column filter and then the ordering. The data
 * source comes in by setter and must be set before any fetch, because query calls getConnection on
 * it.
 */
package com.pb.spectrum.profiling.core.stats.persistence.column;

import com.pb.spectrum.profiling.common.ProfilingException;
import com.pb.spectrum.profiling.util.ProfilerCommonUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import javax.sql.DataSource;

/**
 * Reads the column statistics of a table run with JDBC, from the tables of profiling-schema.sql.
 */
public class ColumnStatisticsPersistenceManagerImpl implements ColumnStatisticsPersistenceManager {
	/**
	 * Both lookups append clauses to this base, so it has to end at its WHERE condition and carry
	 * no ORDER BY.
	 */
	private static final String SELECT_STATISTICS = "SELECT column_name, statistics_name, aggregator_type, statistics"
			+ " FROM column_statistics WHERE profile_table_runtime_id = ?";
	private DataSource dataSource;

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public List<ColumnStatisticsEntity> fetchStatistics(long profileTableRuntimeId) throws ProfilingException {
		// ORDER BY id keeps statistics in ascending id order, so a report lists them in a stable
		// sequence; an unknown run id gives an empty list.
		return ProfilerCommonUtil.query(dataSource, SELECT_STATISTICS + " ORDER BY id", this::toEntity,
				profileTableRuntimeId);
	}

	@Override
	public List<ColumnStatisticsEntity> fetchStatistics(long profileTableRuntimeId, String columnName)
			throws ProfilingException {
		// Parameters bind in order: the run id fills the first placeholder and the column name the
		// second. A column with no statistics yields an empty list, not null.
		return ProfilerCommonUtil.query(dataSource, SELECT_STATISTICS + " AND column_name = ? ORDER BY id",
				this::toEntity, profileTableRuntimeId, columnName);
	}

	/**
	 * Reads columns by their labels in the SELECT, so renaming a selected column means changing it
	 * here as well.
	 */
	private ColumnStatisticsEntity toEntity(ResultSet resultSet) throws SQLException {
		ColumnStatisticsEntity entity = new ColumnStatisticsEntity();
		entity.setColumnName(resultSet.getString("column_name"));
		entity.setStatisticsName(resultSet.getString("statistics_name"));
		entity.setAggregatorType(resultSet.getString("aggregator_type"));
		entity.setStatisticsAsJSON(resultSet.getString("statistics"));
		return entity;
	}
}
