package com.pellaro.model;

public class ValidResult extends BaseResult {
	private String valid = "";

	public void setValid(String valid) { this.valid = valid; }

	/** the pay notice to show before paying, if the server sent one */
	public boolean isValid() {
		return isSuccess() && valid != null && valid.length() > 0;
	}

	/**
	 * Same string that isValid tests; it may be empty or null when isValid is false.
	 */
	public String getNoticeText() { return valid; }
}
