package com.pb.spectrum.profiling.reporting;

/**
 * One entry of a statistic, read by the subreports as "statKey" and "statValue".
 */
public class StatsData {
	private String statKey;
	/**
	 * Boxed, so an entry may hold null.
	 */
	private Double statValue;

	public String getStatKey() {
		return statKey;
	}

	public void setStatKey(String statKey) {
		this.statKey = statKey;
	}

	public Double getStatValue() {
		return statValue;
	}

	public void setStatValue(Double statValue) {
		this.statValue = statValue;
	}
}
