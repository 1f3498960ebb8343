/*
 * Reuses HeartEntity's gv and gt fields as a request type without adding any members.
 */
package com.ixdevia.iwan2.common.api.http.entity.request;

import com.ixdevia.iwan2.common.api.http.entity.response.HeartEntity;

public class HeartRequest extends HeartEntity {
}
