package com.ixdevia.iwan2.common.api.http.entity.response;

/**
 * The envelope of every reply: "001" or "01" is success with data, any other stateCode comes with msg.
 */
public class ResponseEntity {

	private String stateCode;
	private String msg;
	private String data;

	public String getStateCode() {
		return stateCode;
	}

	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
