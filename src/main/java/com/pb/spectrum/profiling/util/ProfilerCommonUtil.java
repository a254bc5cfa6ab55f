package com.pb.spectrum.profiling.util;

import com.fasterxml.jackson.databind.module.SimpleModule;
import com.pb.spectrum.profiling.common.ProfilingException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

public final class ProfilerCommonUtil {
	private ProfilerCommonUtil() {
	}

	/**
	 * Jackson module for the Identifiable types of a stored configuration. The configurations
	 * of this library hold none, so it registers no deserializer.
	 */
	public static class IdentifiableDeserializableModule extends SimpleModule {
		private static final long serialVersionUID = 1L;
	}

	/**
	 * Maps the current row only. It must not call next, since query advances the result set.
	 */
	public interface RowMapper<T> {
		T mapRow(ResultSet resultSet) throws SQLException;
	}

	/**
	 * Runs the query with the parameters in order and maps every row. SQLException is wrapped in
	 * ProfilingException.
	 */
	public static <T> List<T> query(DataSource dataSource, String sql, RowMapper<T> rowMapper, Object... parameters)
			throws ProfilingException {
		// The result set, statement and connection close on every path, the connection last.
		try (Connection connection = dataSource.getConnection();
				PreparedStatement statement = connection.prepareStatement(sql)) {
			for (int i = 0; i < parameters.length; i++) {
				// JDBC parameters start at 1 and bind in the order the ? marks appear.
				statement.setObject(i + 1, parameters[i]);
			}
			List<T> rows = new ArrayList<>();
			try (ResultSet resultSet = statement.executeQuery()) {
				while (resultSet.next()) {
					rows.add(rowMapper.mapRow(resultSet));
				}
			}
			return rows;
		} catch (SQLException e) {
			// Only SQLException is wrapped, so runtime exceptions from a row mapper pass through
			// unchanged.
			throw new ProfilingException(e);
		}
	}
}
