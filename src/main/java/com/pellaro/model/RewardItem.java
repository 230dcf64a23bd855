/*
 * Holds one reward entry: an integer amount and a double award value.
 */
package com.pellaro.model;

public class RewardItem {
	private int amount;
	private double award;

	public void setAmount(int amount) { this.amount = amount; }
	public void setAward(double award) { this.award = award; }
}
