/*
 * Read-only view of aggregation output: a type label and its result map.
 */
package com.pb.spectrum.profiling.common.results;

import java.util.Map;

public interface AggregationResults {
	Map<String, Object> getResults();

	String getType();
}
