/*
 * Carries the answer of the update check, adding announcement, new-version, download URL, update
 * type and content fields to BaseResult. Each field starts as false or an empty string, so a field
 * the setters never fill reads as that default.
 */
package com.pellaro.model;

public class UpdateResult extends BaseResult {
	private Boolean announcementStatus = Boolean.valueOf(false);
	private String announcementUrl = "";
	private String updateContent = "";
	private Boolean newVersion = Boolean.valueOf(false);
	private String versionUrl = "";
	private String updateType = "";

	public void setAnnouncementStatus(Boolean announcementStatus) { this.announcementStatus = announcementStatus; }
	public void setAnnouncementUrl(String announcementUrl) { this.announcementUrl = announcementUrl; }
	public String getUpdateContent() { return updateContent; }
	public void setUpdateContent(String updateContent) { this.updateContent = updateContent; }
	/**
	 * A null flag, which the setter can store, reads as no new version.
	 */
	public boolean isNewVersion() { return newVersion != null && newVersion.booleanValue(); }
	public void setNewVersion(Boolean newVersion) { this.newVersion = newVersion; }
	public String getVersionUrl() { return versionUrl; }
	public void setVersionUrl(String versionUrl) { this.versionUrl = versionUrl; }
	public String getUpdateType() { return updateType; }
	public void setUpdateType(String updateType) { this.updateType = updateType; }
}
