/*
 * Contract for turning one wrapped XML element into a typed object.
 */
package com.welvedex.xml.parse;

import com.welvedex.xml.exceptions.CriticalTagNotFound;
import com.welvedex.xml.exceptions.TooManyTagsException;

public interface Mapper<T> {
    T map(XMLNode node) throws CriticalTagNotFound, TooManyTagsException;
}
