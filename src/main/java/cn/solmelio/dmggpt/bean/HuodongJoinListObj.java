/*
 * Carries one page of activity application results: page number and size, total count, a share
 * link, the application items, and a display type that chooses between a text-and-image list and
 * that list plus a gallery. Voting state is held separately in isVote and voteApplyFormIds.
 */
package cn.solmelio.dmggpt.bean;

import com.tj.tjuser.bean.huodong.ApplyFormListItem;

import java.util.List;

public class HuodongJoinListObj {

	/** 分页页码 **/
	private int pageNo;
	/** 每页数据个数 **/
	private int pageSize;

	/** 活动申请数量 **/
	private int count;
	/** 活动列表分享链接 */
	private String listShareUrl;
	/** 活动申请信息 **/
	private List<ApplyFormListItem> applyFormList;
	/** 活动展示类型 ：1展示图文列表，2展示图文列表和图集列表 **/
	private int applyFormType;

	/**
	 * Defaults to true, so a new object reports isVote() as true until setIsVote(false) is called.
	 */
	private boolean isVote = true;
	private String voteApplyFormIds;

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getListShareUrl() {
		return listShareUrl;
	}

	public void setListShareUrl(String listShareUrl) {
		this.listShareUrl = listShareUrl;
	}

	public List<ApplyFormListItem> getApplyFormList() {
		return applyFormList;
	}

	public void setApplyFormList(List<ApplyFormListItem> applyFormList) {
		this.applyFormList = applyFormList;
	}

	public int getApplyFormType() {
		return applyFormType;
	}

	public void setApplyFormType(int applyFormType) {
		this.applyFormType = applyFormType;
	}

	public boolean isVote() {
		return isVote;
	}

	public void setIsVote(boolean isVote) {
		this.isVote = isVote;
	}

	public String getVoteApplyFormIds() {
		return voteApplyFormIds;
	}

	public void setVoteApplyFormIds(String voteApplyFormIds) {
		this.voteApplyFormIds = voteApplyFormIds;
	}
}
