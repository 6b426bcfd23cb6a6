/*
 * Holds one client's mutable settings and counters, tied to a non-empty client id and to the
 * ServiceHost whose thread checker guards every access. The constructor and each getter and setter
 * first call ServiceHost.checkInitialized on that checker and then checkThread, so each call
 * depends on the checker being set up and on the calling thread passing its check. Setters compare
 * the new value with the stored one and OR the result into modified, so the flag records whether
 * any write has changed state; nothing in this class clears it. String fields compare with the
 * null-safe Intrinsics.areEqual, and takePendingToken reads the token and clears it in one call.
 */
package app.core;

import com.google.android.gms.common.internal.Preconditions;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class ClientState {
    public final ServiceHost context;
    public final String clientId;

    /**
     * Sticky dirty flag: a write that matches the stored value leaves it as it was, and a write
     * that differs sets it to true. Writing a field back to its old value does not reset it. For
     * example, with backoff 0, setBackoff(5) sets modified to true, and a later setBackoff(0)
     * leaves it true.
     */
    public boolean modified;
    public String screenName;
    public String appVersion;
    public String language;
    public String userAgent;
    public long priority;
    public long createdTime;
    public long maxRetries;
    public long backoff;
    public long windowEnd;
    public long windowStart;
    public long lastSeen;
    public long sessionCount;
    public long maxAge;
    public long sessionDuration;
    public String campaign;
    public String source;
    public long offset;
    public String pendingToken;
    public long interval;
    public long delay;
    public long attempts;
    public boolean optedOut;
    public String medium;
    /**
     * Raw list that only setTags assigns. It always holds a fresh copy of the caller's list, or
     * null.
     */
    public ArrayList tags;
    public String referrer;
    public long lastSent;
    public Boolean anonymized;
    public boolean enabled;

    /**
     * Fails fast on bad input. The context must be non-null, and Preconditions.checkNotEmpty
     * throws for a null or empty clientId before any field is assigned.
     */
    public ClientState(ServiceHost context, String clientId) {
        Intrinsics.checkNotNull(context);
        Preconditions.checkNotEmpty(clientId);
        this.context = context;
        this.clientId = clientId;
        // The thread check runs after both final fields are set. If the check fails, the exception
        // leaves the constructor and no instance is returned.
        ThreadChecker threadChecker = context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
    }

    public final long getBackoff() {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        return this.backoff;
    }

    public final boolean isEnabled() {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        return this.enabled;
    }

    public final String getScreenName() {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        return this.screenName;
    }

    /**
     * Returns the current token and resets it to null, so a second call with no setPendingToken in
     * between returns null.
     */
    public final String takePendingToken() {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        String token = this.pendingToken;
        // This goes through the setter rather than the field, so clearing a non-null token is
        // recorded in modified. Clearing a token that is already null leaves the flag as it was.
        setPendingToken(null);
        return token;
    }

    /**
     * clientId is final, yet the read still runs the same initialization and thread checks as the
     * mutable fields.
     */
    public final String getClientId() {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        return this.clientId;
    }

    public final String getAppVersion() {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        return this.appVersion;
    }

    public final String getUserAgent() {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        return this.userAgent;
    }

    public final String getCampaign() {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        return this.campaign;
    }
    public final String getSource() {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        return this.source;
    }

    public final void setMaxRetries(long value) {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        // For example, if maxRetries is 3, setMaxRetries(3) leaves modified as it was and
        // setMaxRetries(4) sets it to true. The other numeric setters follow the same pattern.
        this.modified |= this.maxRetries != value;
        this.maxRetries = value;
    }

    public final void setBackoff(long backoff) {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        this.modified |= this.backoff != backoff;
        this.backoff = backoff;
    }

    public final void setWindowEnd(long windowEnd) {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        this.modified |= this.windowEnd != windowEnd;
        this.windowEnd = windowEnd;
    }

    public final void setWindowStart(long windowStart) {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        this.modified |= this.windowStart != windowStart;
        this.windowStart = windowStart;
    }

    public final void setLastSeen(long lastSeen) {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        this.modified |= this.lastSeen != lastSeen;
        this.lastSeen = lastSeen;
    }

    public final void setPriority(long priority) {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        this.modified |= this.priority != priority;
        this.priority = priority;
    }

    public final void setCreatedTime(long createdTime) {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        this.modified |= this.createdTime != createdTime;
        this.createdTime = createdTime;
    }

    public final void setSessionCount(long sessionCount) {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        this.modified |= this.sessionCount != sessionCount;
        this.sessionCount = sessionCount;
    }

    public final void setMaxAge(long maxAge) {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        this.modified |= this.maxAge != maxAge;
        this.maxAge = maxAge;
    }

    public final void setSessionDuration(long sessionDuration) {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        this.modified |= this.sessionDuration != sessionDuration;
        this.sessionDuration = sessionDuration;
    }

    public final void setAppVersion(String appVersion) {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        // String fields compare through Intrinsics.areEqual, so either side may be null when a
        // field was never set.
        this.modified |= !Intrinsics.areEqual(this.appVersion, appVersion);
        this.appVersion = appVersion;
    }

    public final void setLanguage(String language) {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        this.modified |= !Intrinsics.areEqual(this.language, language);
        this.language = language;
    }

    public final void setUserAgent(String userAgent) {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        this.modified |= !Intrinsics.areEqual(this.userAgent, userAgent);
        this.userAgent = userAgent;
    }

    public final void setCampaign(String campaign) {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        this.modified |= !Intrinsics.areEqual(this.campaign, campaign);
        this.campaign = campaign;
    }

    public final void setSource(String str) {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        // Null and empty input both become null, so "" and null count as the same value. With
        // source null, setSource("") leaves modified unchanged.
        if (true == TextUtils.isEmpty(str)) {
            str = null;
        }
        this.modified |= !Intrinsics.areEqual(this.source, str);
        this.source = str;
    }

    public final void setOffset(long offset) {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        this.modified |= this.offset != offset;
        this.offset = offset;
    }

    public final void setPendingToken(String pendingToken) {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        this.modified |= !Intrinsics.areEqual(this.pendingToken, pendingToken);
        this.pendingToken = pendingToken;
    }

    public final void setInterval(long interval) {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        this.modified |= this.interval != interval;
        this.interval = interval;
    }

    public final void setDelay(long delay) {
        // A negative delay throws IllegalArgumentException before the thread check, leaving delay
        // and modified untouched. Zero is accepted.
        Preconditions.checkArgument(delay >= 0);
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        this.modified |= this.delay != delay;
        this.delay = delay;
    }

    public final void setAttempts(long attempts) {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        this.modified |= this.attempts != attempts;
        this.attempts = attempts;
    }

    public final void setOptedOut(boolean optedOut) {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        // The boolean form of the change test: flipping optedOut from false to true marks the
        // state modified.
        this.modified |= this.optedOut != optedOut;
        this.optedOut = optedOut;
    }

    public final void setMedium(String medium) {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        this.modified |= !Intrinsics.areEqual(this.medium, medium);
        this.medium = medium;
    }

    public final void setScreenName(String str) {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        // Same empty-to-null folding as setSource, so a screen name is either null or non-empty
        // after this setter.
        if (true == TextUtils.isEmpty(str)) {
            str = null;
        }
        this.modified |= !Intrinsics.areEqual(this.screenName, str);
        this.screenName = str;
    }

    public final long getPriority() {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        return this.priority;
    }

    public final void setTags(List tags) {
        ThreadChecker threadChecker = this.context.threadChecker;
        ServiceHost.checkInitialized(threadChecker);
        threadChecker.checkThread();
        // The lists are compared element by element through List.equals. An equal list leaves both
        // the stored copy and modified untouched.
        if (!Intrinsics.areEqual(this.tags, tags)) {
            this.modified = true;
            // The list is copied, so later changes to the caller's list do not reach this state.
            // Passing null clears the tags.
            this.tags = tags != null ? new ArrayList(tags) : null;
        }
    }
}
