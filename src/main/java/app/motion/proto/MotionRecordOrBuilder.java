package app.motion.proto;

import a.b.a.z;

/**
 * Adds nothing beyond z. Both MotionRecord and its builder implement it.
 */
public interface MotionRecordOrBuilder extends
    z {
}
