package com.alvedex.remotesdk;

public final class R {
  private R() {}
}
