/*
 * Plain holder for a title, content, an about-us text and a disclaimer text, filled through
 * setters or the two-argument constructor.
 */
package com.zennorio.mobile.entity;

public class AboutUs {

	private String title;
	private String content;
	private String aboutus;
	private String disclaimer;

	public AboutUs() {

	}

	/**
	 * Sets only title and content; aboutus and disclaimer stay null until their setters run.
	 */
	public AboutUs(String title, String content) {
		this.title = title;
		this.content = content;
	}

	public String getAboutus() {
		return aboutus;
	}

	public String getContent() {
		return content;
	}

	public String getDisclaimer() {
		return disclaimer;
	}

	public String getTitle() {
		return title;
	}

	public void setAboutus(String aboutus) {
		this.aboutus = aboutus;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDisclaimer(String disclaimer) {
		this.disclaimer = disclaimer;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
