/*
 * Mutable holder behind AggregationResults; the setters store the given map reference and type as
 * they are, and both getters return null until set.
 */
package com.pb.spectrum.profiling.common.results;

import java.util.Map;

public class AggregationResultsImpl implements AggregationResults {
	private String type;
	private Map<String, Object> results;

	@Override
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public Map<String, Object> getResults() {
		return results;
	}

	public void setResults(Map<String, Object> results) {
		this.results = results;
	}
}
