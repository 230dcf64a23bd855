/*
 * Holds a pay-info answer: glod, money and rate as ints starting at 0, an activity string, and the
 * pay and reward lists, on top of BaseResult.
 */
package com.pellaro.model;

import java.util.ArrayList;
import java.util.List;

public class PayInfoResult extends BaseResult {
	private int glod;
	private int money;
	private int rate;
	private String activity = "";
	/**
	 * Raw Lists that start empty, so getProductList gives an empty list, not null, until
	 * setPayList stores one.
	 */
	private List payList = new ArrayList();
	private List rewardList = new ArrayList();

	public void setGlod(int glod) { this.glod = glod; }
	public void setMoney(int money) { this.money = money; }
	public void setRate(int rate) { this.rate = rate; }
	public void setActivity(String activity) { this.activity = activity; }
	public void setPayList(List payList) { this.payList = payList; }
	public void setRewardList(List rewardList) { this.rewardList = rewardList; }

	/** the pay channels ({@link PayChannel}) offered */
	public List getProductList() { return payList; }

	/** the money held in the platform account */
	public int getFlatPayMoney() { return money; }
}
