/*
 * Serializable bean for one FAQ entry, holding its question, answer, category id, own id, sort key
 * and update time, with a toString for logging.
 */
package com.zennorio.mobile.entity;

import java.io.Serializable;

public class FaqContentInfo implements Serializable{
	private String answer;
	private int catid;
	private int id;
	private String question;
	private int sort;
	/**
	 * Updatetime is a long and sort an int; neither is checked, and an unset entry reads 0 for
	 * both.
	 */
	private long updatetime;

	public String getAnswer() {
		return answer;
	}

	public int getCatid() {
		return catid;
	}

	public int getId() {
		return id;
	}

	public String getQuestion() {
		return question;
	}

	public int getSort() {
		return sort;
	}

	public long getUpdatetime() {
		return updatetime;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setCatid(int catid) {
		this.catid = catid;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setUpdatetime(long updatetime) {
		this.updatetime = updatetime;
	}

	@Override
	public String toString() {
		// Prints id and catid first, then question, answer, updatetime and sort, which differs
		// from the field order; null strings show as null.
		return "FaqContentInfo [id=" + id + ", catid=" + catid + ", question=" + question + ", answer=" + answer + ", updatetime=" + updatetime + ", sort="
				+ sort + "]";
	}

}
