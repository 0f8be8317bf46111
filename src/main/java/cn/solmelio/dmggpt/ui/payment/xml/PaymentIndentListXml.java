/*
 * SAX handler that builds a fresh list at startDocument and opens a PaymentQuery at each order
 * start tag. It fills that query as the inner elements close, using the text in the inherited
 * buffer keyed by the inherited tag. It adds the query to the list when the order element closes.
 */
package cn.solmelio.dmggpt.ui.payment.xml;

import android.text.TextUtils;

import cn.solmelio.dmggpt.ui.payment.bean.PaymentQuery;
import cn.solmelio.dmggpt.ui.xml.BaseXmlDetailHandler;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the payment centre's order list: one &lt;order&gt; element per paid order, holding
 * merchantSeqNo, qryDate, feeUserNo, feeUserName, address, payFeeSum and compFlag elements.
 */
public class PaymentIndentListXml extends BaseXmlDetailHandler {

	private ArrayList<PaymentQuery> pList;
	private PaymentQuery query;

	public ArrayList<PaymentQuery> getpList() {
		return pList;
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		pList = new ArrayList<PaymentQuery>();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if ("order".equals(localName)) {
			query = new PaymentQuery();
		}
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// The text is read before super.endElement runs. Blank values and elements outside an open
		// order are skipped, so a field that was left empty stays null.
		String value = buffer.toString().trim();
		if (query != null && !TextUtils.isEmpty(value)) {
			if ("merchantSeqNo".equals(tag)) {
				query.setMerchantSeqNo(value);
			} else if ("qryDate".equals(tag)) {
				query.setQryDate(value);
			} else if ("feeUserNo".equals(tag)) {
				query.setFeeUserNo(value);
			} else if ("feeUserName".equals(tag)) {
				query.setFeeUserName(value);
			} else if ("address".equals(tag)) {
				query.setAddress(value);
			} else if ("payFeeSum".equals(tag)) {
				query.setPayFeeSum(value);
			} else if ("compFlag".equals(tag)) {
				query.setCompFlag(value);
			}
		}
		// An order is added even if none of its fields was filled. Clearing query afterwards stops
		// elements between orders from writing into the finished one.
		if ("order".equals(localName)) {
			pList.add(query);
			query = null;
		}
		super.endElement(uri, localName, qName);
	}
}
