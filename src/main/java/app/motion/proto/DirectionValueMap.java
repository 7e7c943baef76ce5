package app.motion.proto;

import com.google.protobuf.Internal;

/**
 * Looks Direction constants up by number, as Direction.forNumber does.
 */
final class DirectionValueMap implements Internal.EnumLiteMap<Direction> {
  @Override
  public Direction findValueByNumber(int number) {
    return Direction.forNumber(number);
  }
}
