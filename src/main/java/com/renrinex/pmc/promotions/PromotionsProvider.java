/*
 * Subclasses FileProvider without overriding anything; all behaviour is inherited.
 */
package com.renrinex.pmc.promotions;

import androidx.core.content.FileProvider;

public class PromotionsProvider extends FileProvider {
}
