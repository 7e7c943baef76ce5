package app.motion.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Adds nothing beyond MessageLiteOrBuilder. Both MotionRecord and its builder implement it.
 */
public interface MotionRecordOrBuilder extends
    MessageLiteOrBuilder {
}
