package com.mivemex.emenuliveorders.models.update_product;

/**
 * The reply of the menu item update is not read, so no keys are mapped; any JSON object parses.
 */
public class UpateProductResponse {
}
