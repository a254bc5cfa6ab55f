/*
 * Checked exception that wraps a lower-level cause; the JDBC query helper wraps each SQLException
 * in it.
 */
package com.pb.spectrum.profiling.common;

public class ProfilingException extends Exception {
	private static final long serialVersionUID = 1L;

	public ProfilingException(Throwable cause) {
		super(cause);
	}
}
