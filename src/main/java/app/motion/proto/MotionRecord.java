package app.motion.proto;

import a.b.a.C;
import a.b.a.o;
import a.b.a.r;
import a.b.a.s;
import a.b.a.t;

import java.io.IOException;
import java.util.List;

/**
 * Message with scalar fields 1–3 and 6–8 and two repeated Sample lists, 4 and 5.
 */
public final class MotionRecord extends r<
    MotionRecord, MotionRecord.MotionRecordBuilder> implements
    MotionRecordOrBuilder {
  /**
   * Touched only in VISIT, where other's bits are ORed in when visitor is r.h.a_5.
   */
  private int bitField;

  private int direction;
  public Direction getDirection() {
    Direction result = Direction.forNumber(direction);
    return result == null ? Direction.UNRECOGNIZED : result;
  }
  private void setDirection(Direction value) {
    if (value == null) {
      throw new NullPointerException();
    }
    direction = value.d();
  }

  private double accelX;
  public double getAccelX() {
    return accelX;
  }

  private double accelY;
  public double getAccelY() {
    return accelY;
  }

  /**
   * Starts as r.j(). The list is replaced by r.a(...) before the first add whenever e() reports
   * false.
   */
  private s.c<Sample> samplesA_ =
      r.j();
  public List<Sample> getSamplesA() {
    return samplesA_;
  }
  /**
   * Must run before any add. The stream parser repeats the same e() check inline for tags 34 and
   * 42.
   */
  private void ensureSamplesAIsMutable() {
    if (!samplesA_.e()) {
      samplesA_ =
          r.a(samplesA_);
    }
  }
  private void addAllSamplesA(Iterable<? extends Sample> values) {
    ensureSamplesAIsMutable();
    a.b.a.a_2.a(values, samplesA_);
  }

  private s.c<Sample> samplesB_ =
      r.j();
  public List<Sample> getSamplesB() {
    return samplesB_;
  }
  private void ensureSamplesBIsMutable() {
    if (!samplesB_.e()) {
      samplesB_ =
          r.a(samplesB_);
    }
  }
  private void addAllSamplesB(Iterable<? extends Sample> values) {
    ensureSamplesBIsMutable();
    a.b.a.a_2.a(values, samplesB_);
  }

  /**
   * The default is UNKNOWN_ORI's number. Like DOWN for direction, it is skipped on write.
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
    orientation = value.d();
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
  public void a(a.b.a.j output)
                      throws a.b.a.j.b, t.a_2 {
    if (direction != Direction.DOWN.d()) {
      output.e(1, direction);
    }
    // Doubles are compared with != 0D, so -0.0 also counts as zero and is not written, while NaN
    // is written.
    if (accelX != 0D) {
      output.b(2, accelX);
    }
    if (accelY != 0D) {
      output.b(3, accelY);
    }
    // Each element goes out under its own field-4 tag, in list order. An empty list writes
    // nothing.
    for (int i = 0; i < samplesA_.size(); i++) {
      output.b(4, samplesA_.get(i));
    }
    for (int i = 0; i < samplesB_.size(); i++) {
      output.b(5, samplesB_.get(i));
    }
    if (orientation != Orientation.UNKNOWN_ORI.d()) {
      output.e(6, orientation);
    }
    if (heading != 0D) {
      output.b(7, heading);
    }
    if (confidence != 0D) {
      output.b(8, confidence);
    }
    // unknown fields
    b.a(output);
  }

  @Override
  public int e() {
    // Cached in c_3 (-1 = not computed). Every condition must mirror a(output), including one
    // entry per list element.
    int size = c_3;
    if (size != -1) return size;

    size = 0;
    if (direction != Direction.DOWN.d()) {
      size += a.b.a.j
        .a(1, direction);
    }
    if (accelX != 0D) {
      size += a.b.a.j
          .a(2, accelX);
    }
    if (accelY != 0D) {
      size += a.b.a.j
          .a(3, accelY);
    }
    for (int i = 0; i < samplesA_.size(); i++) {
      size += a.b.a.j
        .a(4, samplesA_.get(i));
    }
    for (int i = 0; i < samplesB_.size(); i++) {
      size += a.b.a.j
        .a(5, samplesB_.get(i));
    }
    if (orientation != Orientation.UNKNOWN_ORI.d()) {
      size += a.b.a.j
        .a(6, orientation);
    }
    if (heading != 0D) {
      size += a.b.a.j
          .a(7, heading);
    }
    if (confidence != 0D) {
      size += a.b.a.j
          .a(8, confidence);
    }
    // unknown fields
    size += b.c();
    c_3 = size;
    return size;
  }

  public static MotionRecord parseFrom(
      a.b.a.f data)
      throws t {
    return r.a(DEFAULT_INSTANCE, data);
  }

  public static MotionRecordBuilder newBuilder() {
    return (MotionRecordBuilder) DEFAULT_INSTANCE.i();
  }

  public static final class MotionRecordBuilder extends
      r.a_2<
        MotionRecord, MotionRecordBuilder> implements
      MotionRecordOrBuilder {
    // Construct using app.motion.proto.MotionRecord.newBuilder()
    private MotionRecordBuilder() {
      super(DEFAULT_INSTANCE);
    }

    public MotionRecordBuilder setDirection(Direction value) {
      d();
      ((MotionRecord) b).setDirection(value);
      return this;
    }

    public MotionRecordBuilder addAllSamplesB(Iterable<? extends Sample> value) {
      d();
      ((MotionRecord) b).addAllSamplesB(value);
      return this;
    }

    public MotionRecordBuilder setOrientation(Orientation value) {
      d();
      ((MotionRecord) b).setOrientation(value);
      return this;
    }

    public MotionRecordBuilder addAllSamplesA(Iterable<? extends Sample> value) {
      d();
      ((MotionRecord) b).addAllSamplesA(value);
      return this;
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object a(
      r.i method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new MotionRecord();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Only the two lists get d() here; the scalar fields need nothing.
        samplesA_.d();
        samplesB_.d();
        return null;
      }
      case NEW_BUILDER: {
        return new MotionRecordBuilder();
      }
      case VISIT: {
        r.j visitor = (r.j) arg0;
        MotionRecord other = (MotionRecord) arg1;
        direction = visitor.a(
            direction != 0, direction,
            other.direction != 0, other.direction);
        accelX = visitor.a(
            accelX != 0D, accelX,
            other.accelX != 0D, other.accelX);
        accelY = visitor.a(
            accelY != 0D, accelY,
            other.accelY != 0D, other.accelY);
        // Lists use a separate visitor.a overload that takes no presence flags.
        samplesA_ = visitor.a(samplesA_, other.samplesA_);
        samplesB_ = visitor.a(samplesB_, other.samplesB_);
        orientation = visitor.a(
            orientation != 0, orientation,
            other.orientation != 0, other.orientation);
        heading = visitor.a(
            heading != 0D, heading,
            other.heading != 0D, other.heading);
        confidence = visitor.a(
            confidence != 0D, confidence,
            other.confidence != 0D, other.confidence);
        if (visitor == r.h.a_5) {
          bitField |= other.bitField;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        a.b.a.h input = (a.b.a.h) arg0;
        o extensionRegistry = (o) arg1;
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        boolean done = false;
        while (!done) {
          try {
            int tag = input.i();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!a(tag, input)) {
                  done = true;
                }
                break;
              }
              case 8: {
                direction = input.c();
                break;
              }
              // 17 = (2 << 3) | 1, so field 2 is a fixed 8-byte value read with input.b(). Tags
              // 25, 57 and 65 are fields 3, 7 and 8 in the same way.
              case 17: {

                accelX = input.b();
                break;
              }
              case 25: {

                accelY = input.b();
                break;
              }
              // 34 = (4 << 3) | 2, one length-delimited Sample. Each occurrence appends an
              // element, so repeats accumulate in arrival order.
              case 34: {
                if (!samplesA_.e()) {
                  samplesA_ =
                      r.a(samplesA_);
                }
                samplesA_.add(
                    input.a(Sample.parser(), extensionRegistry));
                break;
              }
              case 42: {
                if (!samplesB_.e()) {
                  samplesB_ =
                      r.a(samplesB_);
                }
                samplesB_.add(
                    input.a(Sample.parser(), extensionRegistry));
                break;
              }
              // 48 = (6 << 3) | 0. Numbers with no Orientation constant are stored unchanged.
              case 48: {
                orientation = input.c();
                break;
              }
              case 57: {

                heading = input.b();
                break;
              }
              case 65: {

                confidence = input.b();
                break;
              }
            }
          } catch (t ex) {
            throw new RuntimeException(ex.a(this));
          } catch (IOException ex) {
            throw new RuntimeException(
                new t(
                    ex.getMessage()).a(this));
          }
        }
      }
      // When the read loop ends, control falls into this case and returns DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Lazily created under the class lock. The volatile field and the second read make sure
        // only one parser is built.
        C<MotionRecord> parser = PARSER;
        if (parser == null) {
          synchronized (MotionRecord.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser =
                  new r.b<>(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final MotionRecord DEFAULT_INSTANCE;
  private static volatile C<MotionRecord> PARSER;

  static {
    // Built once at class load; k() runs before any parser is made from it.
    DEFAULT_INSTANCE = new MotionRecord();
    DEFAULT_INSTANCE.k();
  }
}
