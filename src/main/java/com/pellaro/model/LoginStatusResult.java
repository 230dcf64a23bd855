package com.pellaro.model;

public class LoginStatusResult extends BaseResult {
	private String code = "";
	private Boolean login = Boolean.valueOf(false);

	public String getCode() { return code; }
	public void setCode(String code) { this.code = code; }
	public void setLogin(Boolean login) { this.login = login; }

	/** the number is already registered, so the code logs in */
	public boolean getLoginMode() {
		// A null or missing login flag counts as false.
		return login != null && login.booleanValue();
	}
}
