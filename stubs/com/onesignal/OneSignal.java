/*
 * Stand-in for the OneSignal 3.x push client, which needs the old support library and can't
 * join AndroidX. There is no push service here: init() starts nothing.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {
  /**
   * Only Notification is declared here. The library's enum also has None and InAppAlert.
   */
  public enum OSInFocusDisplayOption {
    Notification
  }

  public static Builder startInit(Context context) {
    return new Builder();
  }

  public static class Builder {
    public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
      return this;
    }

    public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
      return this;
    }

    public void init() {
    }
  }
}
