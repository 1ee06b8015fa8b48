/*
 * Checked exception signalling that a required XML tag is absent.
 */
package com.welvedex.xml.exceptions;

public class CriticalTagNotFound extends Exception {

	public CriticalTagNotFound(String message) {
		super(message);
	}

}
