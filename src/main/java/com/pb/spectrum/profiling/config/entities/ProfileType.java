/*
 * Kinds of profile; the stored type column must spell one of these constants exactly.
 */
package com.pb.spectrum.profiling.config.entities;

public enum ProfileType {
	Model, Connection, File
}
