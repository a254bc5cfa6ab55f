/*
 * Concrete ProfileConfiguration with no fields of its own, so its JSON fills only the inherited
 * fields.
 */
package com.pb.spectrum.profiling.config.entities;

public class ModelProfileConfiguration extends ProfileConfiguration {
}
