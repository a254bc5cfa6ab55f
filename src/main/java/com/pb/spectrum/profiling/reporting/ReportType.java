/*
 * Report levels: a whole model, one table, or one column.
 */
package com.pb.spectrum.profiling.reporting;

public enum ReportType {
	Model, Table, Column
}
