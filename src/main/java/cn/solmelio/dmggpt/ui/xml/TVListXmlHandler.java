/*
 * Builds channels with their bit streams from a TV-list document. A <channel> element starts a
 * Channel, a <bitStream> inside it starts a Stream, and child element text fills one or the other
 * by tag name. Each </bitStream> adds the Stream to the current list and sets that list on the
 * channel, and each </channel> appends the channel to channelList.
 */
package cn.solmelio.dmggpt.ui.xml;

import android.text.TextUtils;

import cn.solmelio.dmggpt.bean.Channel;
import cn.solmelio.dmggpt.bean.Stream;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TVListXmlHandler extends BaseXmlDetailHandler {
	
	private List<Channel> channelList;
	private Channel channel;
	private Stream bitStream;
	private List<Stream> bitStreamList;
	
	public List<Channel> getChannelList(){
		return channelList;
	}
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		channelList = new ArrayList<Channel>();
		bitStreamList = new ArrayList<Stream>();
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		try {
			if("channel".equals(localName)){
				// Once the previous channel has used the list, a fresh list is started so this
				// channel's streams do not land in it; an empty, unused list is reused.
				if(bitStreamList != null && bitStreamList.size() > 0){
					bitStreamList = new ArrayList<Stream>();
				}
				channel = new Channel();
			}
			if("bitStream".equals(localName)){
				bitStream = new Stream();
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
				if(value.startsWith("'") && value.endsWith("'")){
					value = value.substring(1,value.length()-1);
				}
				if("id".equals(tag)){
					// A non-numeric id throws NumberFormatException, which is caught and printed,
					// and the channel's id is left unset.
					channel.setChannel_id(Integer.parseInt(value));
				}else if("channelName".equals(tag)){
					channel.setChannel_name(value);
				}else if("playName".equals(tag)){
					channel.setPlay_name(value);
				}else if("imageUrl".equals(tag)){
					channel.setChanne_img(value);
				}else if("avType".equals(tag)){
					channel.setAvType(value);
				}else if("displayName".equals(tag)){
					bitStream.setBitStreamName(value);
				}else if("bitStreamType".equals(tag)){
					bitStream.setBitStreamType(value);
				}else if("shareLiveUrl".equals(tag)){
					channel.setChannel_share(value);
				}
			}

			if("bitStream".equals(localName)){
				bitStreamList.add(bitStream);
				channel.setBitStreams(bitStreamList);
				bitStream = null;
			}
			
			if("channel".equals(localName)){
				channelList.add(channel);
				channel = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// In finally so that buffer and tag are reset even when a setter above throws.
			super.endElement(uri, localName, qName);
		}
	}
}
