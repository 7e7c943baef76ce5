package app.motion.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Adds nothing beyond MessageLiteOrBuilder. Both DeviceStatus and its builder implement it.
 */
public interface DeviceStatusOrBuilder extends
    MessageLiteOrBuilder {
}
