/*
 * Holds a small protobuf-lite message of an enum direction and two signed ints, slot and index,
 * and converts it to and from the wire format. OrientationSampleBuilder changes a private copy
 * through copyOnWrite() and the private setters for direction and slot; no setter for index is
 * declared. writeTo and getSerializedSize leave out direction when it equals the number of DOWN
 * and each int when it is zero. dynamicMethod handles creation, merging, stream parsing and lazy
 * parser creation. DEFAULT_INSTANCE is frozen in the static block and seeds each builder and the
 * shared parser.
 */
package app.motion.proto;

import com.google.protobuf.Parser;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class OrientationSample extends GeneratedMessageLite<
    OrientationSample, OrientationSample.OrientationSampleBuilder> implements
    OrientationSampleOrBuilder {
  /**
   * Raw number for field 1. getDirection maps a number that Direction.forNumber does not know to
   * UNRECOGNIZED, but writeTo sends the stored number unchanged.
   */
  private int direction;
  public Direction getDirection() {
    Direction result = Direction.forNumber(direction);
    return result == null ? Direction.UNRECOGNIZED : result;
  }
  private void setDirection(Direction value) {
    if (value == null) {
      throw new NullPointerException();
    }
    direction = value.getNumber();
  }

  /**
   * Field 2, signed int32. A negative slot such as -1 is sign-extended, so it costs 1 tag byte
   * plus 10 value bytes.
   */
  private int slot;
  public int getSlot() {
    return slot;
  }
  private void setSlot(int value) {
    
    slot = value;
  }

  /**
   * Field 3. It gets values only from stream parsing (tag 24) or from VISIT, because no setter is
   * declared here.
   */
  private int index;
  public int getIndex() {
    return index;
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws IOException {
    if (direction != Direction.DOWN.getNumber()) {
      output.writeEnum(1, direction);
    }
    // slot = 0 writes nothing, so a reader cannot tell 0 apart from an absent slot.
    if (slot != 0) {
      output.writeInt32(2, slot);
    }
    if (index != 0) {
      output.writeInt32(3, index);
    }
    // unknown fields
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSerializedSize caches the size, and -1 means it has not been computed yet. The conditions below must
    // match writeTo(output) field by field, or the cached size disagrees with the bytes written.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (direction != Direction.DOWN.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(1, direction);
    }
    // Example: slot = 5 with index = 0 adds computeInt32Size(2, 5) = 1 tag + 1 value = 2 bytes,
    // and index adds nothing.
    if (slot != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(2, slot);
    }
    if (index != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(3, index);
    }
    // unknown fields
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Decodes a complete ByteString against DEFAULT_INSTANCE; malformed input is reported as
   * InvalidProtocolBufferException.
   */
  public static OrientationSample parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static OrientationSampleBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Both setters call copyOnWrite() before changing instance, so a message already built is not
   * changed, and each returns this for chaining.
   */
  public static final class OrientationSampleBuilder extends
      GeneratedMessageLite.Builder<
        OrientationSample, OrientationSampleBuilder> implements
      OrientationSampleOrBuilder {
    // Construct using app.motion.proto.OrientationSample.newBuilder()
    private OrientationSampleBuilder() {
      super(DEFAULT_INSTANCE);
    }

    public OrientationSampleBuilder setSlot(int value) {
      copyOnWrite();
      instance.setSlot(value);
      return this;
    }

    public OrientationSampleBuilder setDirection(Direction value) {
      copyOnWrite();
      instance.setDirection(value);
      return this;
    }
  }

  /**
   * Single dispatch point used by the GeneratedMessageLite base; any MethodToInvoke without a
   * returning case ends at the UnsupportedOperationException below.
   */
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new OrientationSample();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      // Only int fields here, so freezing needs no work.
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new OrientationSampleBuilder();
      }
      // When merging, a field that is nonzero in other replaces this one. For example, this.slot =
      // 2 with other.slot = 0 stays 2, and with other.slot = 7 it becomes 7.
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        OrientationSample other = (OrientationSample) arg1;
        direction = visitor.visitInt(
            direction != 0, direction,
            other.direction != 0, other.direction);
        slot = visitor.visitInt(
            slot != 0, slot,
            other.slot != 0, other.slot);
        index = visitor.visitInt(
            index != 0, index,
            other.index != 0, other.index);
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        // A null registry is rejected before any byte is read.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        boolean done = false;
        // Reads one tag per pass until end of input (tag 0); a repeated tag overwrites the earlier
        // value.
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Any other tag goes to parseUnknownField(tag, input), and a false result ends the loop.
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
              }
              // 8 = (1 << 3) | 0 reads the raw enum number, unknown values included; 16 and 24 are
              // fields 2 and 3 as varints.
              case 8: {
                direction = input.readEnum();
                break;
              }
              case 16: {

                slot = input.readInt32();
                break;
              }
              case 24: {

                index = input.readInt32();
                break;
              }
            }
          } catch (InvalidProtocolBufferException ex) {
            // The partly filled message is attached to the exception, so the fields read before
            // the failure can be inspected through the cause.
            throw new RuntimeException(ex.setUnfinishedMessage(this));
          } catch (IOException ex) {
            // I/O errors are turned into InvalidProtocolBufferException, so the RuntimeException
            // always carries the same cause type.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    ex.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // MERGE_FROM_STREAM falls through to here once its loop ends, so it returns
      // DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      // Double-checked lazy creation: the volatile PARSER is read once without the lock and again
      // under it, so concurrent first calls share one parser.
      case GET_PARSER: {
        Parser<OrientationSample> parser = PARSER;
        if (parser == null) {
          synchronized (OrientationSample.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
      // Always reports 1 (initialized); the SET case below ignores its argument.
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final OrientationSample DEFAULT_INSTANCE;
  /**
   * Set lazily by GET_PARSER and volatile, so readers outside the lock see a fully built parser.
   */
  private static volatile Parser<OrientationSample> PARSER;

  static {
    // Built once at class load. makeImmutable() runs on it before any parser or builder is made from it.
    DEFAULT_INSTANCE = new OrientationSample();
    DEFAULT_INSTANCE.makeImmutable();
  }
}
