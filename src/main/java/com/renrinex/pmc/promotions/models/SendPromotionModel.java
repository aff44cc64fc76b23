/*
 * Wraps a list of Promotion objects, which is null until set and is returned by reference without
 * copying.
 */
package com.renrinex.pmc.promotions.models;

import java.util.List;

public class SendPromotionModel {
	private List<Promotion> Promotion;

	public List<Promotion> getPromotion() {
		return Promotion;
	}

	public void setPromotion(List<Promotion> promotion) {
		Promotion = promotion;
	}

}
