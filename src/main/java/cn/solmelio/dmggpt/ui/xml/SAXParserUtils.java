/*
 * Parses an XML string or stream into a DefaultHandler, which collects the results. One
 * namespace-aware factory is shared, and a new SAXParser is made for each call.
 */
package cn.solmelio.dmggpt.ui.xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SAXParserUtils {
	private static final SAXParserFactory factory = SAXParserFactory.newInstance();
	static {
		// the handlers match on localName, which a parser only fills in with namespaces on
		factory.setNamespaceAware(true);
	}
	
	  /**
     * 解析XML，该xml的内容需要装BaseHandler里面的
     * @param defHandler
     * @param xml
     */
    public static void parser(DefaultHandler defHandler, String xml) throws SAXException, IOException, ParserConfigurationException {
                // The string is encoded with the platform default charset before it is parsed.
                ByteArrayInputStream bais = new ByteArrayInputStream(xml.getBytes());
                parser(defHandler, bais);
    }
    
    
    public static void parser(DefaultHandler defHandler, InputStream is) throws SAXException, IOException, ParserConfigurationException{
		SAXParser saxParser =factory.newSAXParser();
		saxParser.parse(is, defHandler);
		// Closes the stream after a successful parse, including a stream passed in by a caller.
		is.close();
    }
}
