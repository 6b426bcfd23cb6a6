/*
 * Runnable that applies a session token change to the owner's SessionHolder, calling checkOnWorker
 * on the holder's worker before touching its state.
 */
package app.core;

public final class SessionUpdateTask implements Runnable {
    public final SessionOwner owner;
    public final String userId;
    public final String sessionToken;
    public final long expiresAt;
    public final String region;

    public final void run() {
        String str = this.sessionToken;
        SessionOwner owner = this.owner;
        String str2 = this.userId;
        // Without a user id, the token is set only when none is active or the active one matches
        // the new token, and in that case the cached entry is cleared. A different active token
        // leaves both fields unchanged.
        if (str2 == null) {
            SessionHolder holder = owner.state;
            holder.getWorker().checkOnWorker();
            String str3 = holder.activeToken;
            if (str3 == null || str3.equals(str)) {
                holder.activeToken = str;
                holder.activeEntry = null;
                return;
            }
            return;
        }
        // With a user id, a TimedEntry of region, user id and expiry replaces the cached entry,
        // and the token is replaced unconditionally.
        TimedEntry cachedCredential = new TimedEntry(this.region, str2, this.expiresAt);
        SessionHolder holder = owner.state;
        holder.getWorker().checkOnWorker();
        String str4 = holder.activeToken;
        if (str4 != null) {
            str4.equals(str);
        }
        holder.activeToken = str;
        holder.activeEntry = cachedCredential;
    }

    public SessionUpdateTask(SessionOwner owner, String userId, String sessionToken, String region, long expiresAt) {
        this.owner = owner;
        this.userId = userId;
        this.sessionToken = sessionToken;
        this.region = region;
        this.expiresAt = expiresAt;
    }
}
