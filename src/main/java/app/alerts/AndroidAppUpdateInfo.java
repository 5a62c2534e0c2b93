/*
 * Immutable value that pairs a version string with the download address built for it, with value
 * equality over both fields.
 */
package app.alerts;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidAppUpdateInfo {
  public final String latestVersion;
  public final String downloadUrl;

  public AndroidAppUpdateInfo(String latestVersion, String downloadUrl) {
    this.latestVersion = latestVersion;
    this.downloadUrl = downloadUrl;
  }

  @Override
  public final String toString() {
    return "AndroidAppUpdateInfo(latestVersion=" + this.latestVersion + ", downloadUrl=" + this.downloadUrl + ")";
  }

  @Override
  public final int hashCode() {
    // Combines the two field hashes as 31*h(version)+h(url), which matches equals because equals
    // compares the same two fields.
    int result = this.latestVersion.hashCode();
    return (result * 31) + this.downloadUrl.hashCode();
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof AndroidAppUpdateInfo)) {
      return false;
    }
    AndroidAppUpdateInfo that = (AndroidAppUpdateInfo) other;
    // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
    if (!Intrinsics.areEqual(this.latestVersion, that.latestVersion)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.downloadUrl, that.downloadUrl)) {
      return false;
    }
    return true;
  }
}
