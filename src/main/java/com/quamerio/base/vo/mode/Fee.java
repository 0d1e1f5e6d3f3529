package com.quamerio.base.vo.mode;

/**
 * The transport fee of one branch's goods in an order: the sum over its goods and the branch's
 * least fee; code "0" means the branch does not send them, for the reason given.
 */
public class Fee {

	private String branchId;
	private int totalTransportFee;
	private int minTransportFee;
	private String code;
	private String reason;

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public int getTotalTransportFee() {
		return totalTransportFee;
	}

	public void setTotalTransportFee(int totalTransportFee) {
		this.totalTransportFee = totalTransportFee;
	}

	public int getMinTransportFee() {
		return minTransportFee;
	}

	public void setMinTransportFee(int minTransportFee) {
		this.minTransportFee = minTransportFee;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
