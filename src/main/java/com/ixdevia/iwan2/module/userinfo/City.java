/*
 * A plain code and name pair, Serializable so a picked region can travel as an Intent extra.
 */
package com.ixdevia.iwan2.module.userinfo;

import java.io.Serializable;

public class City implements Serializable {

	public String code;
	public String name;

	public City() {
	}

	public City(String code, String name) {
		this.code = code;
		this.name = name;
	}
}
