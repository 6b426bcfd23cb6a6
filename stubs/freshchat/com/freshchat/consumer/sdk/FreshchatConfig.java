// STAND-IN for the Freshchat SDK's configuration (see Freshchat.java): the settings the app sets.
package com.freshchat.consumer.sdk;

public final class FreshchatConfig {
    private final String appId;
    private final String appKey;
    private String domain;
    private boolean gallerySelectionEnabled;
    private boolean cameraCaptureEnabled;
    private boolean responseExpectationEnabled;
    private boolean userEventsTrackingEnabled;
    private boolean teamMemberInfoVisible;

    public FreshchatConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getDomain() { return domain; }
    public void setDomain(String domain) { this.domain = domain; }
    public boolean isGallerySelectionEnabled() { return gallerySelectionEnabled; }
    public void setGallerySelectionEnabled(boolean enabled) { gallerySelectionEnabled = enabled; }
    public boolean isCameraCaptureEnabled() { return cameraCaptureEnabled; }
    public void setCameraCaptureEnabled(boolean enabled) { cameraCaptureEnabled = enabled; }
    public boolean isResponseExpectationEnabled() { return responseExpectationEnabled; }
    public void setResponseExpectationEnabled(boolean enabled) { responseExpectationEnabled = enabled; }
    public boolean isUserEventsTrackingEnabled() { return userEventsTrackingEnabled; }
    public void setUserEventsTrackingEnabled(boolean enabled) { userEventsTrackingEnabled = enabled; }
    public boolean isTeamMemberInfoVisible() { return teamMemberInfoVisible; }
    public void setTeamMemberInfoVisible(boolean visible) { teamMemberInfoVisible = visible; }
}
