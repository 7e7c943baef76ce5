package app.motion.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Adds nothing beyond MessageLiteOrBuilder. Both Sample and its builder implement it.
 */
public interface SampleOrBuilder extends
    MessageLiteOrBuilder {
}
