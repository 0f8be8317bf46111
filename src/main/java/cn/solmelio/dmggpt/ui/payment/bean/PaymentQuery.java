package cn.solmelio.dmggpt.ui.payment.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A payment card (户号) saved for a member, and also one paid order of the payment centre. Cards
 * are stored by PaymentCardHistoryDao in this table; type is 1 电费, 2 水费, 3 燃气, 4 有线电视.
 * The order fields (merchantSeqNo .. compFlag) come from the order list XML and are not stored.
 */
@Table(name = "PaymentQuery")
public class PaymentQuery implements Serializable {

	@Column(name = "_id", isId = true)
	private int _id;
	@Column(name = "userId")
	private int userId;
	@Column(name = "type")
	private int type;
	@Column(name = "feeUserNo")
	private String feeUserNo;
	@Column(name = "feeUserName")
	private String feeUserName;
	@Column(name = "address")
	private String address;

	private String merchantSeqNo;
	private String qryDate;
	private String payFeeSum;
	private String compFlag;

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getFeeUserNo() {
		return feeUserNo;
	}

	public void setFeeUserNo(String feeUserNo) {
		this.feeUserNo = feeUserNo;
	}

	public String getFeeUserName() {
		return feeUserName;
	}

	public void setFeeUserName(String feeUserName) {
		this.feeUserName = feeUserName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMerchantSeqNo() {
		return merchantSeqNo;
	}

	public void setMerchantSeqNo(String merchantSeqNo) {
		this.merchantSeqNo = merchantSeqNo;
	}

	public String getQryDate() {
		return qryDate;
	}

	public void setQryDate(String qryDate) {
		this.qryDate = qryDate;
	}

	public String getPayFeeSum() {
		return payFeeSum;
	}

	public void setPayFeeSum(String payFeeSum) {
		this.payFeeSum = payFeeSum;
	}

	public String getCompFlag() {
		return compFlag;
	}

	public void setCompFlag(String compFlag) {
		this.compFlag = compFlag;
	}
}
