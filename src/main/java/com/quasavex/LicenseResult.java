/*
 * Reports one license check: a status, a readable message, and optionally expiry text and date;
 * the two-argument constructor leaves detail and expiryDate null.
 */
package com.quasavex;

import java.io.Serializable;
import java.util.Date;

public class LicenseResult implements Serializable {
	public String message;
	public Status status;
	public String detail;
	public Date expiryDate;

	public enum Status {
		activated, expired, invalid, networkIssue, unknown
	}

	protected LicenseResult(Status licenseStatus, String message, String detail, Date expiryDate) {
		this.status = licenseStatus;
		this.message = message;
		this.detail = detail;
		this.expiryDate = expiryDate;
	}

	protected LicenseResult(Status licenseStatus, String message) {
		this.status = licenseStatus;
		this.message = message;
	}

}
