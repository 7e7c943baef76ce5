package app.motion.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Adds nothing beyond MessageLiteOrBuilder. Both OrientationSample and its builder implement it.
 */
public interface OrientationSampleOrBuilder extends
    MessageLiteOrBuilder {
}
