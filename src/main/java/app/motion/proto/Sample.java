/*
 * Holds the two-int point message for the protobuf lite runtime. A built Sample has no public
 * setters, so SampleBuilder makes every change: it copies the instance on its first write and then
 * calls the private setters. The runtime reaches construction, merging, parsing and the default
 * instance through dynamicMethod, switching on MethodToInvoke. One immutable DEFAULT_INSTANCE is
 * shared by newBuilder, getDefaultInstance and the parser, and the parser is created lazily from
 * it.
 */
package app.motion.proto;

import com.google.protobuf.Parser;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Message with two int fields: x (1) and y (2), one point of a MotionRecord. A field holding
 * its default value is neither written nor counted in the size.
 */
public final class Sample extends GeneratedMessageLite<
    Sample, Sample.SampleBuilder> implements
    SampleOrBuilder {
  private int x;
  public int getX() {
    return x;
  }
  /**
   * Private, so only SampleBuilder can change x, and it does so after copyOnWrite.
   */
  private void setX(int value) {
    
    x = value;
  }

  private int y;
  public int getY() {
    return y;
  }
  private void setY(int value) {
    
    y = value;
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws IOException {
    // Zero is skipped because a reader that finds no field 1 gets the default 0 anyway.
    if (x != 0) {
      output.writeInt32(1, x);
    }
    if (y != 0) {
      output.writeInt32(2, y);
    }
    // unknown fields
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // Cached in memoizedSerializedSize (-1 = not computed). Each condition must mirror
    // writeTo(output) exactly.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // For example, x = 5 costs one tag byte and one varint byte, so 2 bytes. A negative int32 is
    // sign-extended to a ten-byte varint, so 11 bytes.
    if (x != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(1, x);
    }
    if (y != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(2, y);
    }
    // unknown fields
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static SampleBuilder newBuilder() {
    // The builder starts from the shared default instance, so both fields start at 0 until set.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static final class SampleBuilder extends
      GeneratedMessageLite.Builder<
        Sample, SampleBuilder> implements
      SampleOrBuilder {
    // Construct using app.motion.proto.Sample.newBuilder()
    private SampleBuilder() {
      super(DEFAULT_INSTANCE);
    }

    public SampleBuilder setX(int value) {
      // copyOnWrite gives the builder its own instance before the first change, so a Sample
      // already returned by build() is not altered by later setters.
      copyOnWrite();
      instance.setX(value);
      return this;
    }

    public SampleBuilder setY(int value) {
      copyOnWrite();
      instance.setY(value);
      return this;
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Sample();
      }
      case IS_INITIALIZED: {
        // A non-null result means the message is initialized; with no required fields the check
        // always passes.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new SampleBuilder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        Sample other = (Sample) arg1;
        // Presence is judged as "non-zero" here, so when merging, a zero in other leaves this
        // message's value in place.
        x = visitor.visitInt(
            x != 0, x,
            other.x != 0, other.x);
        y = visitor.visitInt(
            y != 0, y,
            other.y != 0, other.y);
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        boolean done = false;
        while (!done) {
          try {
            // 8 = (1 << 3) | 0 and 16 = (2 << 3) | 0, both varints. Tag 0 ends the input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // parseUnknownField stores unrecognised fields in unknownFields so writeTo can
                // emit them again; a false result, such as an end-group tag, stops the loop.
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
              }
              case 8: {

                // If tag 8 appears more than once, each read overwrites x, so the last value wins.
                x = input.readInt32();
                break;
              }
              case 16: {

                y = input.readInt32();
                break;
              }
            }
          } catch (InvalidProtocolBufferException ex) {
            // setUnfinishedMessage attaches the fields read so far to the exception before it is
            // wrapped.
            throw new RuntimeException(ex.setUnfinishedMessage(this));
          } catch (IOException ex) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    ex.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // When the read loop ends, control falls into this case and returns DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<Sample> parser = PARSER;
        // Double-checked locking on the volatile PARSER means at most one parser is ever
        // published, even when several threads ask at once.
        if (parser == null) {
          synchronized (Sample.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        // Always 1 because there are no required fields to check.
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final Sample DEFAULT_INSTANCE;
  private static volatile Parser<Sample> PARSER;

  static {
    // Built once at class load; makeImmutable() runs before any parser is made from it.
    DEFAULT_INSTANCE = new Sample();
    DEFAULT_INSTANCE.makeImmutable();
  }

  /**
   * Used by MotionRecord to read its Sample lists from the stream.
   */
  public static Parser<Sample> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
