/*
 * Immutable value for one install update: status, download progress, error code and package name.
 * It implements Play Core's InstallState with value equality, hashing and a readable toString.
 */
package app.core;

import com.google.android.play.core.install.InstallState;

public final class InstallStateImpl extends InstallState {
    public final int installStatus;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;
    public final int installErrorCode;
    public final String packageName;

    public InstallStateImpl(int installStatus, long bytesDownloaded, long totalBytesToDownload, int installErrorCode, String packageName) {
        this.installStatus = installStatus;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.installErrorCode = installErrorCode;
        // packageName is the only field checked for null. Rejecting null here lets equals,
        // hashCode and toString use it without checks.
        if (packageName == null) {
            throw new NullPointerException("Null packageName");
        } else {
            this.packageName = packageName;
        }
    }

    public final int installStatus() {
        return this.installStatus;
    }

    public final long bytesDownloaded() {
        return this.bytesDownloaded;
    }

    public final long totalBytesToDownload() {
        return this.totalBytesToDownload;
    }

    public final int installErrorCode() {
        return this.installErrorCode;
    }

    public final String packageName() {
        return this.packageName;
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            // Compares through the InstallState accessors, so it can match any InstallState
            // implementation that holds the same five values.
            if (other instanceof InstallState) {
                InstallState state = (InstallState)other;
                // Numbers are compared exactly, and the package name with String.equals.
                if (this.installStatus == state.installStatus() && this.bytesDownloaded == state.bytesDownloaded() && this.totalBytesToDownload == state.totalBytesToDownload() && this.installErrorCode == state.installErrorCode() && this.packageName.equals(state.packageName())) {
                    return true;
                }
            }

            return false;
        }
    }

    public final int hashCode() {
        int status = this.installStatus;
        long downloaded = this.bytesDownloaded;
        long total = this.totalBytesToDownload;
        // Starts with status XOR 1000003. Each further field is combined by multiplying by the
        // prime 1000003 and XORing in the field. A long folds to an int by XORing its high and low
        // halves. For example, 4294967297 (high 1, low 1) folds to 0.
        return ((((status ^ 1000003) * 1000003 ^ (int)(downloaded >>> 32 ^ downloaded)) * 1000003 ^ (int)(total >>> 32 ^ total)) * 1000003 ^ this.installErrorCode) * 1000003 ^ this.packageName.hashCode();
    }

    /**
     * Produces text such as InstallState{installStatus=2, bytesDownloaded=512,
     * totalBytesToDownload=1024, installErrorCode=0, packageName=pkg}.
     */
    public final String toString() {
        int status = this.installStatus;
        long downloaded = this.bytesDownloaded;
        long total = this.totalBytesToDownload;
        int errorCode = this.installErrorCode;
        String name = this.packageName;
        StringBuilder builder = new StringBuilder();
        builder.append("InstallState{installStatus=");
        builder.append(status);
        builder.append(", bytesDownloaded=");
        builder.append(downloaded);
        builder.append(", totalBytesToDownload=");
        builder.append(total);
        builder.append(", installErrorCode=");
        builder.append(errorCode);
        builder.append(", packageName=");
        builder.append(name);
        builder.append("}");
        return builder.toString();
    }
}
