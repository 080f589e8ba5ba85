package com.mivemex.emenuliveorders.models.promo_code;

/**
 * The reply of updatePromocode is not read, so no keys are mapped; any JSON object parses.
 */
public class UpdatePromoCodeResponse {
}
