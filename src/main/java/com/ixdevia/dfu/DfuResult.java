/*
 * Outcome posted on the default EventBus by DfuController's succeed and fail.
 */
package com.ixdevia.dfu;

public enum DfuResult {
	SUCCESS, FAILURE;
}
