/*
 * Gathers element text for SAX handlers. startElement records the element name in tag, characters
 * appends text only while tag is set, and endElement empties buffer and clears tag, so subclasses
 * must read both before they call super.endElement.
 */
package cn.solmelio.dmggpt.ui.xml;

import android.text.TextUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class BaseXmlDetailHandler extends DefaultHandler {

	public String tag;

	public StringBuilder buffer = new StringBuilder();

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		this.tag = localName;
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		if (tag != null) {
			String content = new String(ch, start, length);
			// A chunk that is exactly a newline is dropped; other whitespace is kept for
			// subclasses to trim.
			if (!"\n".equals(content)) {
				buffer.append(content);
			}
		}
		super.characters(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		buffer.delete(0, buffer.capacity());
		tag = null;
		super.endElement(uri, localName, qName);
	}

	public int parseInt(String num) {
		// Empty, blank or unparsable input such as "abc" yields 0 instead of throwing.
		if (TextUtils.isEmpty(num) || num.trim().equals("")) {
			return 0;
		}
		try {
			return Integer.parseInt(num);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public double parseDouble(String num) {
		if (TextUtils.isEmpty(num) || num.trim().equals("")) {
			return 0.0;
		}
		try {
			return Double.parseDouble(num);
		} catch (NumberFormatException e) {
			return 0.0;
		}
	}
}
