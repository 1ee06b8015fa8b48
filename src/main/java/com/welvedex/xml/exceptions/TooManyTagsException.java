/*
 * Checked exception signalling that a tag expected once occurs repeatedly.
 */
package com.welvedex.xml.exceptions;

public class TooManyTagsException extends Exception {

	public TooManyTagsException(String message) {
		super(message);
	}

}
