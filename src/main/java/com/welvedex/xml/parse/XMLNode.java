/*
 * Reads single-valued fields out of a DOM element by tag name, as text, int or double. Every typed
 * read goes through getText, which throws a checked exception when a tag is missing or repeated,
 * so mappers can treat each field as exactly one value. The main method parses an inline XML
 * string, wraps its root and prints several fields.
 */
package com.welvedex.xml.parse;

import com.welvedex.xml.exceptions.CriticalTagNotFound;
import com.welvedex.xml.exceptions.TooManyTagsException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XMLNode {

	/**
	 * Root of every lookup; searches reach all its descendants, not only its direct children.
	 */
	private final Element element;

	public XMLNode(Element el) {
		this.element = el;
	}

	/**
	 * A tag nested at any depth counts, so a tag appearing in two sibling records fails here even
	 * if each record holds it once. The returned text joins all text under the match, whitespace
	 * included.
	 */
	public String getText(String tag) throws CriticalTagNotFound, TooManyTagsException {
		NodeList nl = element.getElementsByTagName(tag);

		if (nl.getLength() == 0) {
			throw new CriticalTagNotFound("Critical tag not found: ".concat(tag));
		}

		if (nl.getLength() > 1) {
			throw new TooManyTagsException("More than one found tag: ".concat(tag));
		}

		return nl.item(0).getTextContent();
	}

	public int getInteger(String tag) throws CriticalTagNotFound, TooManyTagsException {
		String tagValue = getText(tag);
		// Integer.decode accepts hex such as 0x1F or #1F and reads a leading zero as octal, so
		// "010" gives 8; it does not trim spaces and throws NumberFormatException on such text.
		return Integer.decode(tagValue);
	}

	public double getDouble(String tag) throws CriticalTagNotFound, TooManyTagsException {
		String tagValue = getText(tag);
		// parseDouble trims surrounding whitespace, so " 23 " gives 23.0.
		return Double.parseDouble(tagValue);
	}

	// Sample run against a hard-coded subscriber response
	public static void main(String[] args) {
		String response = "<SubscriberDetailData xmlns=\"http://tempuri.org/SubscriberDetailData.xsd\"> \n"
				+ "<SUBSCRIBER_INFO> \n<SUBSCRIBER_ID>2010000017à0003</SUBSCRIBER_ID> \n"
				+ "<SUBSCRIBER_NAME>Aysel</SUBSCRIBER_NAME> \n<SUBSCRIBER_SURNAME>Quliyeva</SUBSCRIBER_SURNAME> \n"
				+ "<SUBSCRIBER_MIDDLENAME> (Example-4)</SUBSCRIBER_MIDDLENAME> \n"
				+ "<SUBSCRIBER_MIDDLENAME> (Example-4)</SUBSCRIBER_MIDDLENAME> \n"
				+ "<SUBSCRIBER_DEBT>23</SUBSCRIBER_DEBT> \n"
				+ "</SUBSCRIBER_INFO> \n"
				+ "</SubscriberDetailData>";
		try {
			DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder dbuilder = docFactory.newDocumentBuilder();
			// With no encoding declaration the parser reads the bytes as UTF-8, which matches the
			// encoding used here for the non-ASCII characters.
			ByteArrayInputStream bais = new ByteArrayInputStream(response.getBytes(StandardCharsets.UTF_8));
			Document doc = dbuilder.parse(bais);
			String roottag = "SubscriberDetailData";
			if (doc.getDocumentElement().getNodeName().equals(roottag)) {
				System.out.println(roottag);
			}

			XMLNode node = new XMLNode(doc.getDocumentElement());
			System.out.println(node.getText("SUBSCRIBER_ID"));
			System.out.println(node.getText("SUBSCRIBER_NAME"));
			System.out.println(node.getText("SUBSCRIBER_SURNAME"));
			System.out.println(node.getText("SUBSCRIBER_MIDDLENAME"));
			System.out.println(node.getDouble("SUBSCRIBER_DEBT"));
			doc.getElementsByTagName("SUBSCRIBER_INFO");

		} catch (ParserConfigurationException | SAXException ex) {
			Logger.getLogger(XMLNode.class.getName()).log(Level.SEVERE, null, ex);
		} catch (IOException ex) {
			Logger.getLogger(XMLNode.class.getName()).log(Level.SEVERE, null, ex);
		} catch (CriticalTagNotFound ex) {
			ex.printStackTrace();
		} catch (TooManyTagsException ex) {
			ex.printStackTrace();
		}
	}
}
