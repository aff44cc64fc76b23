/*
 * Carries three int counts, Target, Plan and Actual, with no relation enforced between them; each
 * reads 0 until set.
 */
package com.renrinex.pmc.promotions.models;

public class TargetVsActialDetailsModel {

	private int Target;
	private int Plan;
	private int Actual;

	public int getTarget() {
		return Target;
	}

	public void setTarget(int target) {
		Target = target;
	}

	public int getPlan() {
		return Plan;
	}

	public void setPlan(int plan) {
		Plan = plan;
	}

	public int getActual() {
		return Actual;
	}

	public void setActual(int actual) {
		Actual = actual;
	}

}
