package com.pb.spectrum.productsdk.profiling;

/**
 * Stand-in for the product SDK's aggregator type enum, which cannot be had here. It holds only
 * the constant that the report code calls.
 */
public enum AggregatorType {
	SemanticTypeAggregator
}
