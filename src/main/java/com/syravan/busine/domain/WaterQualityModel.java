/*
 * Plain bean for a water-quality record. It has string codes and descriptions, two dates and five
 * Float readings, each with a getter and setter and no other logic. WaterQualityMapper is typed on
 * this class, so its generic Mapper operations move rows in and out through these fields.
 */
package com.syravan.busine.domain;

import java.util.Date;

public class WaterQualityModel {
	private String uuid;
	private String rvcd;
	private String rvnm;
	private String quaAdes;
	private String planTp;
	/**
	 * crtDt and tm are separate timestamps, and nothing in this class links or checks them against
	 * each other.
	 */
	private Date crtDt;
	private Date tm;
	/**
	 * The readings are boxed Float, so a missing value stays null rather than 0.0, and any caller
	 * that unboxes one must handle null.
	 */
	private Float quaAt;
	private Float quaNtu;
	private Float quaCond;
	private Float quaPh;
	private Float quaDo;
	
	
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public String getRvcd() {
		return rvcd;
	}
	public void setRvcd(String rvcd) {
		this.rvcd = rvcd;
	}
	public String getPlanTp() {
		return planTp;
	}
	public void setPlanTp(String planTp) {
		this.planTp = planTp;
	}
	public Date getCrtDt() {
		return crtDt;
	}
	public void setCrtDt(Date crtDt) {
		this.crtDt = crtDt;
	}
	public Date getTm() {
		return tm;
	}
	public void setTm(Date tm) {
		this.tm = tm;
	}
	public Float getQuaAt() {
		return quaAt;
	}
	public void setQuaAt(Float quaAt) {
		this.quaAt = quaAt;
	}
	public Float getQuaNtu() {
		return quaNtu;
	}
	public void setQuaNtu(Float quaNtu) {
		this.quaNtu = quaNtu;
	}
	public Float getQuaCond() {
		return quaCond;
	}
	public void setQuaCond(Float quaCond) {
		this.quaCond = quaCond;
	}
	public Float getQuaPh() {
		return quaPh;
	}
	public void setQuaPh(Float quaPh) {
		this.quaPh = quaPh;
	}
	public Float getQuaDo() {
		return quaDo;
	}
	public void setQuaDo(Float quaDo) {
		this.quaDo = quaDo;
	}
	public String getRvnm() {
		return rvnm;
	}
	public void setRvnm(String rvnm) {
		this.rvnm = rvnm;
	}
	public String getQuaAdes() {
		return quaAdes;
	}
	public void setQuaAdes(String quaAdes) {
		this.quaAdes = quaAdes;
	}
	
	
}
