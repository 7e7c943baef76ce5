/*
 * Holds a protobuf-lite motion record: an enum direction, two acceleration doubles, two repeated
 * lists of Sample messages, an enum orientation, a heading and a confidence, and converts it to
 * and from the wire format. Enums are stored as raw ints, so numbers with no known constant
 * survive a round trip, and the getters map them back to constants. MotionRecordBuilder changes a
 * private copy through copyOnWrite() and then the private setters or list appenders. writeTo and
 * getSerializedSize must agree field by field, and merging, parsing and parser lookup run through
 * dynamicMethod. MAKE_IMMUTABLE freezes both lists; the static block applies it to
 * DEFAULT_INSTANCE, which then seeds builders and the parser.
 */
package app.motion.proto;

import com.google.protobuf.Parser;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.List;

public final class MotionRecord extends GeneratedMessageLite<
    MotionRecord, MotionRecord.MotionRecordBuilder> implements
    MotionRecordOrBuilder {
  /**
   * Touched only in VISIT, where other's bits are ORed in when visitor is GeneratedMessageLite.MergeFromVisitor.INSTANCE.
   */
  private int bitField;

  /**
   * Raw number for field 1. When Direction.forNumber returns null, getDirection gives
   * UNRECOGNIZED, yet writeTo still sends the stored number unchanged.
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
    // The number is stored instead of the constant, so the int field can also hold numbers read
    // from the stream that have no constant.
    direction = value.getNumber();
  }

  /**
   * accelX and accelY have no setters here; they get values from stream parsing (tags 17 and 25)
   * or from VISIT.
   */
  private double accelX;
  public double getAccelX() {
    return accelX;
  }

  private double accelY;
  public double getAccelY() {
    return accelY;
  }

  /**
   * Starts as GeneratedMessageLite.emptyProtobufList(). The list is replaced by GeneratedMessageLite.mutableCopy(...) before the first add whenever isModifiable() reports
   * false.
   */
  private Internal.ProtobufList<Sample> samplesA_ =
      GeneratedMessageLite.emptyProtobufList();
  /**
   * Returns the field itself, not a copy. After MAKE_IMMUTABLE has run, the list is frozen and
   * cannot be modified.
   */
  public List<Sample> getSamplesA() {
    return samplesA_;
  }
  /**
   * Must run before any add. The stream parser repeats the same isModifiable() check inline for tags 34 and
   * 42.
   */
  private void ensureSamplesAIsMutable() {
    if (!samplesA_.isModifiable()) {
      samplesA_ =
          GeneratedMessageLite.mutableCopy(samplesA_);
    }
  }
  /**
   * Appends after the existing elements. For example, adding [a, b] and then [c] leaves [a, b, c].
   */
  private void addAllSamplesA(Iterable<? extends Sample> values) {
    ensureSamplesAIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(values, samplesA_);
  }

  /**
   * Follows the same lifecycle as samplesA_, but is written as field 5 instead of field 4.
   */
  private Internal.ProtobufList<Sample> samplesB_ =
      GeneratedMessageLite.emptyProtobufList();
  public List<Sample> getSamplesB() {
    return samplesB_;
  }
  private void ensureSamplesBIsMutable() {
    if (!samplesB_.isModifiable()) {
      samplesB_ =
          GeneratedMessageLite.mutableCopy(samplesB_);
    }
  }
  private void addAllSamplesB(Iterable<? extends Sample> values) {
    ensureSamplesBIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(values, samplesB_);
  }

  /**
   * Raw number for field 6. The writer treats the number of Orientation.UNKNOWN_ORI as the default
   * and leaves it out.
   */
  private int orientation;
  public Orientation getOrientation() {
    Orientation result = Orientation.forNumber(orientation);
    return result == null ? Orientation.UNRECOGNIZED : result;
  }
  private void setOrientation(Orientation value) {
    if (value == null) {
      throw new NullPointerException();
    }
    orientation = value.getNumber();
  }

  private double heading;
  public double getHeading() {
    return heading;
  }

  private double confidence;
  public double getConfidence() {
    return confidence;
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws IOException {
    // Direction is omitted only when it equals the number of DOWN, not when it is 0.
    if (direction != Direction.DOWN.getNumber()) {
      output.writeEnum(1, direction);
    }
    // The != 0D test is false for -0.0 and true for NaN, so -0.0 is dropped (and reads back as
    // 0.0) while NaN is written. Each double that is written costs 9 bytes: 1 tag + 8 value.
    if (accelX != 0D) {
      output.writeDouble(2, accelX);
    }
    if (accelY != 0D) {
      output.writeDouble(3, accelY);
    }
    // Each element becomes its own field-4 entry, written in list order; an empty list writes
    // nothing.
    for (int i = 0; i < samplesA_.size(); i++) {
      output.writeMessage(4, samplesA_.get(i));
    }
    for (int i = 0; i < samplesB_.size(); i++) {
      output.writeMessage(5, samplesB_.get(i));
    }
    if (orientation != Orientation.UNKNOWN_ORI.getNumber()) {
      output.writeEnum(6, orientation);
    }
    if (heading != 0D) {
      output.writeDouble(7, heading);
    }
    if (confidence != 0D) {
      output.writeDouble(8, confidence);
    }
    // unknown fields
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // Cached in memoizedSerializedSize (-1 = not computed). Every condition must mirror writeTo(output), including one
    // entry per list element.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (direction != Direction.DOWN.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(1, direction);
    }
    if (accelX != 0D) {
      size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(2, accelX);
    }
    if (accelY != 0D) {
      size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(3, accelY);
    }
    // Example contributions: accelX = 1.5 adds 9 bytes, and two samplesA entries of 4 serialized
    // bytes each add 2 × (1 tag + 1 length + 4) = 12.
    for (int i = 0; i < samplesA_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, samplesA_.get(i));
    }
    for (int i = 0; i < samplesB_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(5, samplesB_.get(i));
    }
    if (orientation != Orientation.UNKNOWN_ORI.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(6, orientation);
    }
    if (heading != 0D) {
      size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(7, heading);
    }
    if (confidence != 0D) {
      size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(8, confidence);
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
  public static MotionRecord parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  /**
   * The builder starts from DEFAULT_INSTANCE, with both lists empty and the scalars at zero.
   */
  public static MotionRecordBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Each of its four mutators calls copyOnWrite() first. The addAll methods append to the lists
   * already present instead of replacing them.
   */
  public static final class MotionRecordBuilder extends
      GeneratedMessageLite.Builder<
        MotionRecord, MotionRecordBuilder> implements
      MotionRecordOrBuilder {
    // Construct using app.motion.proto.MotionRecord.newBuilder()
    private MotionRecordBuilder() {
      super(DEFAULT_INSTANCE);
    }

    public MotionRecordBuilder setDirection(Direction value) {
      copyOnWrite();
      instance.setDirection(value);
      return this;
    }

    public MotionRecordBuilder addAllSamplesB(Iterable<? extends Sample> value) {
      copyOnWrite();
      instance.addAllSamplesB(value);
      return this;
    }

    public MotionRecordBuilder setOrientation(Orientation value) {
      copyOnWrite();
      instance.setOrientation(value);
      return this;
    }

    public MotionRecordBuilder addAllSamplesA(Iterable<? extends Sample> value) {
      copyOnWrite();
      instance.addAllSamplesA(value);
      return this;
    }
  }

  /**
   * Dispatches every lifecycle operation the GeneratedMessageLite base asks for; anything without
   * a returning case reaches the UnsupportedOperationException at the end.
   */
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new MotionRecord();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Only the two lists get makeImmutable() here; the scalar fields need nothing.
        samplesA_.makeImmutable();
        samplesB_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new MotionRecordBuilder();
      }
      // Scalars pass presence flags for this and other, and when merging, a value present in other
      // replaces this one. For example, this.heading = 1.0 and other.heading = 2.0 gives 2.0.
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        MotionRecord other = (MotionRecord) arg1;
        direction = visitor.visitInt(
            direction != 0, direction,
            other.direction != 0, other.direction);
        accelX = visitor.visitDouble(
            accelX != 0D, accelX,
            other.accelX != 0D, other.accelX);
        accelY = visitor.visitDouble(
            accelY != 0D, accelY,
            other.accelY != 0D, other.accelY);
        // Lists use a separate visitor.visitList method that takes no presence flags.
        samplesA_ = visitor.visitList(samplesA_, other.samplesA_);
        samplesB_ = visitor.visitList(samplesB_, other.samplesB_);
        orientation = visitor.visitInt(
            orientation != 0, orientation,
            other.orientation != 0, other.orientation);
        heading = visitor.visitDouble(
            heading != 0D, heading,
            other.heading != 0D, other.heading);
        confidence = visitor.visitDouble(
            confidence != 0D, confidence,
            other.confidence != 0D, other.confidence);
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          bitField |= other.bitField;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        // A null registry is rejected, because it is later passed to readMessage for every nested
        // Sample.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        boolean done = false;
        // Reads one tag per pass until end of input (tag 0) or until parseUnknownField returns
        // false. A repeated scalar tag overwrites the earlier value.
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
              // 8 = (1 << 3) | 0. readEnum returns the raw number, unknown values included; tag 48
              // is field 6 the same way.
              case 8: {
                direction = input.readEnum();
                break;
              }
              // 17 = (2 << 3) | 1, so field 2 is a fixed 8-byte value read with input.readDouble(). Tags
              // 25, 57 and 65 are fields 3, 7 and 8 in the same way.
              case 17: {

                accelX = input.readDouble();
                break;
              }
              case 25: {

                accelY = input.readDouble();
                break;
              }
              // 34 = (4 << 3) | 2. Each occurrence adds one Sample parsed with Sample.parser(), so
              // repeated entries build up instead of overwriting.
              case 34: {
                if (!samplesA_.isModifiable()) {
                  samplesA_ =
                      GeneratedMessageLite.mutableCopy(samplesA_);
                }
                samplesA_.add(
                    input.readMessage(Sample.parser(), extensionRegistry));
                break;
              }
              // 42 = (5 << 3) | 2, which appends to samplesB_ just as tag 34 appends to samplesA_.
              case 42: {
                if (!samplesB_.isModifiable()) {
                  samplesB_ =
                      GeneratedMessageLite.mutableCopy(samplesB_);
                }
                samplesB_.add(
                    input.readMessage(Sample.parser(), extensionRegistry));
                break;
              }
              case 48: {
                orientation = input.readEnum();
                break;
              }
              case 57: {

                heading = input.readDouble();
                break;
              }
              case 65: {

                confidence = input.readDouble();
                break;
              }
            }
          } catch (InvalidProtocolBufferException ex) {
            // The partly filled message is attached, so the samples read before the failure can be
            // seen through the cause.
            throw new RuntimeException(ex.setUnfinishedMessage(this));
          } catch (IOException ex) {
            // Plain I/O errors are turned into InvalidProtocolBufferException, so the
            // RuntimeException always carries the same cause type.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    ex.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // MERGE_FROM_STREAM falls through to here after its loop ends, so it returns
      // DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      // Double-checked lazy creation under the class lock; the volatile PARSER means concurrent
      // first calls end up with one shared parser.
      case GET_PARSER: {
        Parser<MotionRecord> parser = PARSER;
        if (parser == null) {
          synchronized (MotionRecord.class) {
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
    // Reached only for a MethodToInvoke that none of the cases above handles.
    throw new UnsupportedOperationException();
  }


  private static final MotionRecord DEFAULT_INSTANCE;
  /**
   * Created lazily by GET_PARSER and volatile, so a thread that reads it without the lock sees a
   * fully built parser.
   */
  private static volatile Parser<MotionRecord> PARSER;

  static {
    // Built once at class load; makeImmutable() runs before any parser is made from it.
    DEFAULT_INSTANCE = new MotionRecord();
    DEFAULT_INSTANCE.makeImmutable();
  }
}
