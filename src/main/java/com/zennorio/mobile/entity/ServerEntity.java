/*
 * Serializable bean for one server entry. It holds an id, a name and a status, connection
 * addresses with a backup and a port, and measured values such as delay, test progress, two
 * bandwidth figures and a maximum ping. Fields only carry data between whoever fills them and
 * whoever reads them. No accessor validates, converts or derives anything, so every value read
 * back is exactly the last one set.
 */
package com.zennorio.mobile.entity;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;

/**
 * A server region from the region list; the selected one is saved with FinalDb.
 */
public class ServerEntity implements Serializable {
	/**
	 * The afinal Id annotation marks this field as the primary key when the object is stored
	 * through FinalDb.
	 */
	@Id
	private int id;
	private String name;
	private int status;
	private String connectHoast;
	private int delay;
	private int testProgress;
	/**
	 * bandwidth and bandKbps are independent floats. The class never converts one into the other,
	 * so setting one leaves the other unchanged.
	 */
	private float bandwidth;
	private float bandKbps;
	private int max_ping;
	private String gsm_addr;
	private String gsm_addr_backup;
	private int gsm_port;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getConnectHoast() {
		return connectHoast;
	}

	public void setConnectHoast(String connectHoast) {
		this.connectHoast = connectHoast;
	}

	public int getDelay() {
		return delay;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

	public int getTestProgress() {
		return testProgress;
	}

	public void setTestProgress(int testProgress) {
		this.testProgress = testProgress;
	}

	public float getBandwidth() {
		return bandwidth;
	}

	public void setBandwidth(float bandwidth) {
		this.bandwidth = bandwidth;
	}

	public float getBandKbps() {
		return bandKbps;
	}

	public void setBandKbps(float bandKbps) {
		this.bandKbps = bandKbps;
	}

	public int getMax_ping() {
		return max_ping;
	}

	public void setMax_ping(int max_ping) {
		this.max_ping = max_ping;
	}

	public String getGsm_addr() {
		return gsm_addr;
	}

	public void setGsm_addr(String gsm_addr) {
		this.gsm_addr = gsm_addr;
	}

	public String getGsm_addr_backup() {
		return gsm_addr_backup;
	}

	public void setGsm_addr_backup(String gsm_addr_backup) {
		this.gsm_addr_backup = gsm_addr_backup;
	}

	public int getGsm_port() {
		return gsm_port;
	}

	public void setGsm_port(int gsm_port) {
		this.gsm_port = gsm_port;
	}
}
