/*
 * Success flag and message shared by the parsed answers; a null or unset result counts as failure.
 */
package com.pellaro.model;

public class BaseResult {
	private Boolean result = Boolean.valueOf(false);
	private String msg = "";

	public void setResult(Boolean result) {
		this.result = result;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public boolean isSuccess() {
		return result != null && result.booleanValue();
	}

	public String getMessage() {
		return msg;
	}
}
