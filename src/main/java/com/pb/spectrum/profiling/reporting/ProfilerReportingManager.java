/*
 * Three report levels, each narrower than the one before: whole model, one table, one column. The
 * format string always comes last, and the test expects an unknown format to give a stream that
 * writes nothing rather than throwing.
 */
package com.pb.spectrum.profiling.reporting;

import com.pb.spectrum.profiling.common.ProfilingException;

import javax.ws.rs.core.StreamingOutput;

/**
 * Reports of a profile run's column statistics, of type "PDF" or "EXCEL".
 */
public interface ProfilerReportingManager {
	StreamingOutput getReportStream(long profileRunId, String modelName, String type) throws ProfilingException;

	StreamingOutput getReportStream(long profileRunId, String modelName, String tableName, String type)
			throws ProfilingException;

	StreamingOutput getReportStream(long profileRunId, String modelName, String tableName, String columnName,
			String type) throws ProfilingException;
}
