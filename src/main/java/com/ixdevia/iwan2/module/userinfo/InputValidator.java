package com.ixdevia.iwan2.module.userinfo;

import java.util.regex.Pattern;

/**
 * The register form's rules: a user name of 4 to 20 letters, digits or underscores starting with
 * a letter; a password of 6 to 16 visible characters; an address shaped like name@host.domain.
 */
final class InputValidator {

	private static final Pattern USERNAME = Pattern.compile("[A-Za-z][A-Za-z0-9_]{3,19}");
	private static final Pattern PASSWORD = Pattern.compile("[\\x21-\\x7e]{6,16}");
	private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

	private InputValidator() {
	}

	static boolean isValidUsername(String username) {
		return username != null && USERNAME.matcher(username).matches();
	}

	static boolean isValidPassword(String password) {
		return password != null && PASSWORD.matcher(password).matches();
	}

	static boolean isValidEmail(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}
}
