/*
 * Adds nothing to HeartRequest; it inherits the gv and gt fields and their accessors.
 */
package com.ixdevia.iwan2.common.api.http.entity.request;

public class ExtendedHeartRequest extends HeartRequest {
}
