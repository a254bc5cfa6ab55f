/*
 * Command-line entry point. It wires the JDBC-backed persistence managers, statistics info and
 * localization into a ProfilerReportingManagerImpl, requests a report stream and writes that
 * stream to a file. The argument count picks the level: four gives a model report, five a table
 * report, and six or more a column report. The test builds its manager with the same
 * createReportingManager over an in-memory database.
 */
package com.pb.spectrum.profiling.reporting;

import com.pb.spectrum.profiling.common.locale.LocalizationManagerImpl;
import com.pb.spectrum.profiling.core.stats.persistence.column.ColumnStatisticsPersistenceManagerImpl;
import com.pb.spectrum.profiling.persistence.ProfilerRuntimePersistenceManagerImpl;
import com.pb.spectrum.profiling.stats.StatisticsManagerImpl;

import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.sql.DataSource;
import javax.ws.rs.core.StreamingOutput;

import org.h2.jdbcx.JdbcDataSource;

/**
 * Writes one report of a profile run stored in the H2 database ./profiling to a file.
 * Arguments: run id, type (PDF or EXCEL), output file, model name [, table name [, column name]].
 */
public class ProfilerReportExample {
	/**
	 * Relative H2 file URL, so the database path resolves against the working directory.
	 */
	private static final String JDBC_URL = "jdbc:h2:./profiling";

	public static void main(String[] args) throws Exception {
		JdbcDataSource dataSource = new JdbcDataSource();
		dataSource.setURL(JDBC_URL);
		ProfilerReportingManager reportingManager = createReportingManager(dataSource);

		// A non-numeric id throws NumberFormatException, and any argument count below four ends in
		// ArrayIndexOutOfBoundsException before a report is made.
		long profileRunId = Long.parseLong(args[0]);
		StreamingOutput report;
		// Example: "1 EXCEL out.xls Sales" gives the model report, appending CUSTOMER gives that
		// table's report, and appending CITY after that gives the column report.
		if (args.length == 4) {
			report = reportingManager.getReportStream(profileRunId, args[3], args[1]);
		} else if (args.length == 5) {
			report = reportingManager.getReportStream(profileRunId, args[3], args[4], args[1]);
		} else {
			// Arguments after the sixth are ignored.
			report = reportingManager.getReportStream(profileRunId, args[3], args[4], args[5], args[1]);
		}

		// Writing happens only here; the test shows that an unknown type writes zero bytes, which
		// leaves an empty file.
		try (OutputStream outputStream = new FileOutputStream(args[2])) {
			report.write(outputStream);
		}
	}

	/**
	 * Joins the reporting manager with its JDBC, statistics info and localization collaborators.
	 */
	public static ProfilerReportingManager createReportingManager(DataSource dataSource) {
		// Both persistence managers share the one data source given.
		ProfilerRuntimePersistenceManagerImpl profilerRuntimePersistenceManager = new ProfilerRuntimePersistenceManagerImpl();
		profilerRuntimePersistenceManager.setDataSource(dataSource);
		ColumnStatisticsPersistenceManagerImpl statisticsPersistenceManager = new ColumnStatisticsPersistenceManagerImpl();
		statisticsPersistenceManager.setDataSource(dataSource);

		ProfilerReportingManagerImpl reportingManager = new ProfilerReportingManagerImpl();
		reportingManager.setProfilerRuntimePersistenceManager(profilerRuntimePersistenceManager);
		reportingManager.setStatisticsPersistenceManager(statisticsPersistenceManager);
		// StatisticsManagerImpl and LocalizationManagerImpl load their resource bundles when
		// constructed, so a missing bundle fails here with MissingResourceException.
		reportingManager.setStatisticsManager(new StatisticsManagerImpl());
		reportingManager.setLocalizationManager(new LocalizationManagerImpl());
		return reportingManager;
	}
}
