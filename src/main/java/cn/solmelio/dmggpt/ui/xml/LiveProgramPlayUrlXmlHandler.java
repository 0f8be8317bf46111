/*
 * Builds a list of Stream objects from a play-URL document. Each <stream> element starts a new
 * Stream, the text of its displayName and streamURL children fills in the name and play URL, and
 * the closing </stream> appends it to the list. startDocument resets the list, so each parse
 * starts empty.
 */
package cn.solmelio.dmggpt.ui.xml;

import android.text.TextUtils;

import cn.solmelio.dmggpt.bean.Stream;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LiveProgramPlayUrlXmlHandler extends BaseXmlDetailHandler {

	private List<Stream> streamList;
	private Stream stream;


	public Stream getStream() {
		return stream;
	}

	public List<Stream> getStreamList(){
		return streamList;
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		streamList = new ArrayList<Stream>();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		try {
			if("stream".equals(localName)){
				stream = new Stream();
			}
			super.startElement(uri, localName, qName, attributes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		try {
			String content = buffer.toString();
			if(!TextUtils.isEmpty(content)){
				String value = content.trim();
				
				// Strips one pair of surrounding single quotes, so 'abc' becomes abc.
				if(value.startsWith("'") && value.endsWith("'")){
					value = value.substring(1,value.length()-1);
				}
				if("displayName".equals(tag)){
					stream.setBitStreamName(value);
				}else if("streamURL".equals(tag)){
					stream.setPlayUrl(value);
				}else if("isdefault".equals(tag)){
				}
			}

			if("stream".equals(localName)){
				streamList.add(stream);
				stream = null;
			}
			// Must stay after the buffer is read, because the base class clears buffer and tag
			// here.
			super.endElement(uri, localName, qName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
