/*
 * Wraps a list of AckPromotion objects; the list is null until set, and the getter returns the
 * same reference.
 */
package com.renrinex.pmc.promotions.models;

import java.util.List;

public class SendAckPromotionModel {

	private List<AckPromotion> AckPromotion;

	public List<AckPromotion> getAckPromotion() {
		return AckPromotion;
	}

	public void setAckPromotion(List<AckPromotion> ackPromotion) {
		AckPromotion = ackPromotion;
	}

}
