/*
 * Tests check XMLNode lookups by tag name: text from exactly one nested descendant, integer
 * decoding, trimmed doubles, a Mapper lambda and the output of main. Each test builds its node
 * through the parse helper from an in-memory UTF-8 string.
 */
package com.welvedex.xml.parse;

import static org.junit.Assert.*;

import com.welvedex.xml.exceptions.CriticalTagNotFound;
import com.welvedex.xml.exceptions.TooManyTagsException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;

public class XMLNodeTest {

	/**
	 * Builds a fresh DOM document on each call and wraps its root element, so tests share no
	 * parser state.
	 */
	private static XMLNode parse(String xml) throws Exception {
		return new XMLNode(DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement());
	}

	@Test
	public void getTextFindsOneNestedTagAndRejectsAbsentOrRepeated() throws Exception {
		XMLNode node = parse("<r><a><b>x<c>y</c></b></a><d/><d/></r>");
		// The match for b sits under a and has a child c, so the lookup searches descendants and
		// joins nested text as "x" plus "y".
		assertEquals("xy", node.getText("b"));
		CriticalTagNotFound absent = assertThrows(CriticalTagNotFound.class, () -> node.getText("zz"));
		assertTrue(absent.getMessage().contains("zz"));
		// Two empty d elements make the match ambiguous, which is rejected rather than resolved to
		// the first one.
		assertThrows(TooManyTagsException.class, () -> node.getText("d"));
	}

	@Test
	public void getIntegerDecodesAndRejectsWhitespace() throws Exception {
		XMLNode node = parse("<r><n>42</n><o>010</o><w> 5 </w></r>");
		assertEquals(42, node.getInteger("n"));
		// The expected 8 shows that the leading zero in "010" is read as octal.
		assertEquals(8, node.getInteger("o"));
		// Unlike getDouble, surrounding spaces are not trimmed here.
		assertThrows(NumberFormatException.class, () -> node.getInteger("w"));
	}

	@Test
	public void getDoubleTrimsWhitespace() throws Exception {
		assertEquals(2.5, parse("<r><v> 2.5 </v></r>").getDouble("v"), 0.0);
	}

	@Test
	public void mapperMapsNodeAndPassesMissingTagOut() throws Exception {
		Mapper<String> mapper = n -> n.getText("name") + n.getInteger("age");
		assertEquals("Ann30", mapper.map(parse("<p><name>Ann</name><age>30</age></p>")));
		// A missing age tag passes through map unchanged as CriticalTagNotFound.
		assertThrows(CriticalTagNotFound.class, () -> mapper.map(parse("<p><name>Ann</name></p>")));
	}

	@Test
	public void mainPrintsUntilRepeatedMiddleName() {
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream outBytes = new ByteArrayOutputStream(), errBytes = new ByteArrayOutputStream();
		// The streams are swapped inside try so that finally restores them even if main throws.
		try {
			System.setOut(new PrintStream(outBytes, true));
			System.setErr(new PrintStream(errBytes, true));
			XMLNode.main(new String[0]);
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		String printed = outBytes.toString();
		assertTrue(printed.startsWith("SubscriberDetailData"));
		assertTrue(printed.contains("Aysel") && printed.contains("Quliyeva"));
		assertFalse(printed.contains("23.0"));
		assertTrue(errBytes.toString().contains("TooManyTagsException: More than one found tag: SUBSCRIBER_MIDDLENAME"));
	}
}
