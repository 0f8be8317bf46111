/*
 * Builds a list of Program objects from a program-list document, matching elements on qName. A
 * <program> element starts a Program, child elements fill its fields from their trimmed text, and
 * </program> appends it and clears the current one. startDocument resets the list for each parse.
 */
package cn.solmelio.dmggpt.ui.xml;

import cn.solmelio.dmggpt.bean.Program;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ProgramListXmlHandler extends BaseXmlDetailHandler {
	
	private List<Program> programList;
	private Program program;
	
	public Program getProgram() {
		return program;
	}
	
	public List<Program> getProgramList(){
		return programList;
	}
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		programList = new ArrayList<Program>();
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		try {
			if(qName.equals("program")){
				program = new Program();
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
			if(content != null){
				String value = content.trim();
				if("mobileParams".equals(tag)){//programid#videotype#videoid#fullTypeStr#publishFlag
					// mobileParams holds parts separated by #, and it is used only when there are
					// exactly five. For example, "12#1#34#phone#0" sets programid 12, video type
					// 1, video id 34 and terminal type phone.
					String[] arr = value.split("#");
					if(arr != null && arr.length==5){
						program.setProgramid(arr[0]);
						program.setVideType(arr[1]);
						program.setVideoId(arr[2]);
						program.setTerminalType(arr[3]);
					}
				}else if("localProgramID".equals(tag)){
					program.setLocalProgramID(value);
				}else if("programName".equals(tag)){
					program.setName(value);
				}else if("startTime".equals(tag)){
					program.setStartTime(value);
				}else if("duration".equals(tag)){
					program.setDuration(value);
				}
			}

			if("program".equals(qName)){
				programList.add(program);
				program = null;
			}
			super.endElement(uri, localName, qName);
		} catch (Exception e) {
			// Any exception, such as a field element met outside a <program>, is printed and
			// parsing continues.
			e.printStackTrace();
		}
	}
}
