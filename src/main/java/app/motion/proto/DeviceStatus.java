/*
 * Holds a protobuf-lite message of three version numbers sent as unsigned varints, a signed
 * battery value, a text label and a byte payload, and converts it to and from the wire format.
 * Callers change values through DeviceStatusBuilder, whose setters call copyOnWrite() and then the
 * private setters, and read them through the getters or parseFrom. writeTo and getSerializedSize
 * walk the fields in the same order and skip any field at its default, while merging, stream
 * parsing and parser lookup all dispatch through dynamicMethod. DEFAULT_INSTANCE is created and
 * frozen in the static block and seeds each builder and the shared parser.
 */
package app.motion.proto;

import com.google.protobuf.Parser;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class DeviceStatus extends GeneratedMessageLite<
    DeviceStatus, DeviceStatus.DeviceStatusBuilder> implements
    DeviceStatusOrBuilder {
  /**
   * Field 1, kept as a Java int but sent as an unsigned varint, so -1 goes out as 5 value bytes; 0
   * counts as absent and is not written.
   */
  private int major;
  public int getMajor() {
    return major;
  }
  /**
   * Called only from DeviceStatusBuilder.setMajor, after copyOnWrite(), so it never changes a
   * message that other code already holds.
   */
  private void setMajor(int value) {
    
    major = value;
  }

  private int minor;
  public int getMinor() {
    return minor;
  }
  private void setMinor(int value) {
    
    minor = value;
  }

  private int patch;
  public int getPatch() {
    return patch;
  }
  private void setPatch(int value) {
    
    patch = value;
  }

  /**
   * Field 4, signed int32. A negative value such as -1 is sign-extended to 64 bits, so it costs 1
   * tag byte plus 10 value bytes.
   */
  private int battery;
  private void setBattery(int value) {
    
    battery = value;
  }

  /**
   * Field 5, starts empty. No setter is declared here; it gets a value from stream parsing (tag
   * 42) or from VISIT.
   */
  private String label_ = "";
  public String getLabel() {
    return label_;
  }

  /**
   * Field 8 defaults to ByteString.EMPTY, so it is never null, and setPayload rejects null to keep
   * it that way.
   */
  private com.google.protobuf.ByteString payload_ = com.google.protobuf.ByteString.EMPTY;
  public com.google.protobuf.ByteString getPayload() {
    return payload_;
  }
  private void setPayload(com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    payload_ = value;
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws IOException {
    // Each field is written only when it differs from its default, so a default message yields no
    // field bytes. For example, major = 2 writes tag byte 8 and then value byte 2.
    if (major != 0) {
      // major, minor and patch use writeUInt32, computeUInt32Size and readUInt32, while battery uses writeInt32, computeInt32Size and readInt32. Writer, size and
      // reader must stay paired per field, or values decode differently.
      output.writeUInt32(1, major);
    }
    if (minor != 0) {
      output.writeUInt32(2, minor);
    }
    if (patch != 0) {
      output.writeUInt32(3, patch);
    }
    if (battery != 0) {
      output.writeInt32(4, battery);
    }
    if (!label_.isEmpty()) {
      output.writeString(5, getLabel());
    }
    // Field 8 is written last among the known fields, before unknownFields. A 3-byte payload costs
    // 1 tag + 1 length + 3 = 5 bytes.
    if (!payload_.isEmpty()) {
      output.writeBytes(8, payload_);
    }
    // unknown fields
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // Cached in memoizedSerializedSize (-1 = not computed). Each condition must mirror writeTo(output) exactly.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Example: major = 300 adds computeUInt32Size(1, 300) = 1 tag byte + 2 varint bytes = 3.
    if (major != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(1, major);
    }
    if (minor != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(2, minor);
    }
    if (patch != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt32Size(3, patch);
    }
    if (battery != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(4, battery);
    }
    if (!label_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(5, getLabel());
    }
    if (!payload_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(8, payload_);
    }
    // unknown fields
    size += unknownFields.getSerializedSize();
    // Later calls return at the early check without recomputing, which relies on the fields not
    // changing once the size has been taken.
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Decodes the whole buffer against DEFAULT_INSTANCE; malformed input is reported as
   * InvalidProtocolBufferException.
   */
  public static DeviceStatus parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  /**
   * The builder starts from DEFAULT_INSTANCE, so every field begins at its default until a setter
   * runs.
   */
  public static DeviceStatusBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Each of its five setters calls copyOnWrite() before touching instance, so a message already
   * returned by build() is not changed by later calls. Each setter returns this for chaining.
   */
  public static final class DeviceStatusBuilder extends
      GeneratedMessageLite.Builder<
        DeviceStatus, DeviceStatusBuilder> implements
      DeviceStatusOrBuilder {
    // Construct using app.motion.proto.DeviceStatus.newBuilder()
    private DeviceStatusBuilder() {
      super(DEFAULT_INSTANCE);
    }

    public DeviceStatusBuilder setPayload(com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setPayload(value);
      return this;
    }

    public DeviceStatusBuilder setMinor(int value) {
      copyOnWrite();
      instance.setMinor(value);
      return this;
    }

    public DeviceStatusBuilder setBattery(int value) {
      copyOnWrite();
      instance.setBattery(value);
      return this;
    }

    public DeviceStatusBuilder setPatch(int value) {
      copyOnWrite();
      instance.setPatch(value);
      return this;
    }

    public DeviceStatusBuilder setMajor(int value) {
      copyOnWrite();
      instance.setMajor(value);
      return this;
    }
  }

  /**
   * This is the single entry point the GeneratedMessageLite base uses for creation, merging,
   * stream parsing and parser lookup. Any MethodToInvoke without a returning case ends at the
   * UnsupportedOperationException below.
   */
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new DeviceStatus();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      // There are no list fields, and String and ByteString are immutable, so freezing needs no
      // work.
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new DeviceStatusBuilder();
      }
      // Every field goes to the visitor with presence flags (nonzero or nonempty) for this and
      // other. When merging, a field present in other wins: with this.major = 1, other.major = 0
      // keeps 1, while other.major = 3 gives 3.
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        DeviceStatus other = (DeviceStatus) arg1;
        major = visitor.visitInt(
            major != 0, major,
            other.major != 0, other.major);
        minor = visitor.visitInt(
            minor != 0, minor,
            other.minor != 0, other.minor);
        patch = visitor.visitInt(
            patch != 0, patch,
            other.patch != 0, other.patch);
        battery = visitor.visitInt(
            battery != 0, battery,
            other.battery != 0, other.battery);
        label_ = visitor.visitString(
            !label_.isEmpty(), label_,
            !other.label_.isEmpty(), other.label_);
        payload_ = visitor.visitByteString(
            payload_ != com.google.protobuf.ByteString.EMPTY, payload_,
            other.payload_ != com.google.protobuf.ByteString.EMPTY, other.payload_);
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
        // Reads one tag per pass until end of input (tag 0) or until parseUnknownField returns
        // false. Fields may come in any order, and a repeated scalar tag overwrites the earlier
        // value.
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
              }
              // 8 = (1 << 3) | 0, which is field 1 as a varint; 16, 24 and 32 are fields 2, 3 and
              // 4 the same way.
              case 8: {
                major = input.readUInt32();
                break;
              }
              case 16: {

                minor = input.readUInt32();
                break;
              }
              case 24: {

                patch = input.readUInt32();
                break;
              }
              case 32: {

                battery = input.readInt32();
                break;
              }
              // 42 = (5 << 3) | 2. The value from input.readStringRequireUtf8() is stored as returned.
              case 42: {
                String s = input.readStringRequireUtf8();

                label_ = s;
                break;
              }
              // 66 = (8 << 3) | 2, which is field 8 as length-delimited bytes.
              case 66: {

                payload_ = input.readBytes();
                break;
              }
            }
          } catch (InvalidProtocolBufferException ex) {
            // The partly filled message is attached to the exception, so whoever unwraps the cause
            // can see the fields read before the failure.
            throw new RuntimeException(ex.setUnfinishedMessage(this));
          } catch (IOException ex) {
            // Plain I/O errors are also turned into InvalidProtocolBufferException, so the
            // RuntimeException always carries the same cause type.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    ex.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // MERGE_FROM_STREAM has no return of its own; after its loop ends, control falls through to
      // here and returns DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      // Double-checked lazy creation: the volatile PARSER is read once without the lock and again
      // under the class lock, so concurrent first calls share one parser.
      case GET_PARSER: {
        Parser<DeviceStatus> parser = PARSER;
        if (parser == null) {
          synchronized (DeviceStatus.class) {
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


  private static final DeviceStatus DEFAULT_INSTANCE;
  /**
   * Filled lazily by GET_PARSER; volatile, so a thread that reads it without the lock sees a fully
   * built parser.
   */
  private static volatile Parser<DeviceStatus> PARSER;

  static {
    // Built once at class load; makeImmutable() runs before any parser is made from it.
    DEFAULT_INSTANCE = new DeviceStatus();
    DEFAULT_INSTANCE.makeImmutable();
  }
}
