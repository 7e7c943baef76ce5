package app.motion.proto;

import com.google.protobuf.Internal;

/**
 * Touch action of a MotionRecord. DOWN (0) is the default and is not written; numbers match
 * RemoteSdk.ActionEventEnum.
 */
public enum Direction
    implements Internal.EnumLite {
  DOWN(0),
  UP(1),
  MOVE(2),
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

  /**
   * Returns null for a number with no constant; getters then report UNRECOGNIZED.
   */
  public static Direction forNumber(int value) {
    switch (value) {
      case 0: return DOWN;
      case 1: return UP;
      case 2: return MOVE;
      default: return null;
    }
  }

  private final int value;

  private Direction(int value) {
    this.value = value;
  }
}
