package app.motion.proto;

import a.b.a.s;

/**
 * Has no body; it only ties s.b to Direction.
 */
final class DirectionValueMap implements s.b<Direction> {}
