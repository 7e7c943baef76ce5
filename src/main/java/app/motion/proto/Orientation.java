package app.motion.proto;

import com.google.protobuf.Internal;

/**
 * Screen orientation of a MotionRecord. UNKNOWN_ORI (0) is the default and is not written;
 * VERTICAL and HORIZON match the device's orientation numbers 1 and 2.
 */
public enum Orientation
    implements Internal.EnumLite {
  UNKNOWN_ORI(0),
  VERTICAL(1),
  HORIZON(2),
  UNRECOGNIZED(-1),
  ;

  @Override
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  public static Orientation forNumber(int value) {
    switch (value) {
      case 0: return UNKNOWN_ORI;
      case 1: return VERTICAL;
      case 2: return HORIZON;
      default: return null;
    }
  }

  private final int value;

  private Orientation(int value) {
    this.value = value;
  }
}
