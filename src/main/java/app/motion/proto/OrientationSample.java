package app.motion.proto;

import a.b.a.C;
import a.b.a.o;
import a.b.a.r;
import a.b.a.t;

import java.io.IOException;

/**
 * Message with three int fields: direction (1), slot (2) and index (3). A field holding its
 * default value is neither written nor counted in the size.
 */
public final class OrientationSample extends r<
    OrientationSample, OrientationSample.OrientationSampleBuilder> implements
    OrientationSampleOrBuilder {
  private int direction;
  public Direction getDirection() {
    // A stored number with no matching Direction constant is kept as is and reported as
    // UNRECOGNIZED.
    Direction result = Direction.forNumber(direction);
    return result == null ? Direction.UNRECOGNIZED : result;
  }
  /**
   * Null is rejected, so a direction set this way always holds a constant's number.
   */
  private void setDirection(Direction value) {
    if (value == null) {
      throw new NullPointerException();
    }
    direction = value.d();
  }

  private int slot;
  public int getSlot() {
    return slot;
  }
  private void setSlot(int value) {
    
    slot = value;
  }

  /**
   * index has no setter in this class; only VISIT and MERGE_FROM_STREAM change it.
   */
  private int index;
  public int getIndex() {
    return index;
  }

  @Override
  public void a(a.b.a.j output)
                      throws a.b.a.j.b, t.a_2 {
    // Compared with DOWN's number rather than 0, so a DOWN direction adds no bytes.
    if (direction != Direction.DOWN.d()) {
      output.e(1, direction);
    }
    if (slot != 0) {
      output.g(2, slot);
    }
    if (index != 0) {
      output.g(3, index);
    }
    // unknown fields
    b.a(output);
  }

  @Override
  public int e() {
    // c_3 caches the size, and -1 means it has not been computed yet. The conditions below must
    // match a(output) field by field, or the cached size disagrees with the bytes written.
    int size = c_3;
    if (size != -1) return size;

    size = 0;
    if (direction != Direction.DOWN.d()) {
      size += a.b.a.j
        .a(1, direction);
    }
    if (slot != 0) {
      size += a.b.a.j
        .c(2, slot);
    }
    if (index != 0) {
      size += a.b.a.j
        .c(3, index);
    }
    // unknown fields
    size += b.c();
    c_3 = size;
    return size;
  }

  public static OrientationSample parseFrom(
      a.b.a.f data)
      throws t {
    return r.a(DEFAULT_INSTANCE, data);
  }

  public static OrientationSampleBuilder newBuilder() {
    return (OrientationSampleBuilder) DEFAULT_INSTANCE.i();
  }

  public static final class OrientationSampleBuilder extends
      r.a_2<
        OrientationSample, OrientationSampleBuilder> implements
      OrientationSampleOrBuilder {
    // Construct using app.motion.proto.OrientationSample.newBuilder()
    private OrientationSampleBuilder() {
      super(DEFAULT_INSTANCE);
    }

    public OrientationSampleBuilder setSlot(int value) {
      d();
      ((OrientationSample) b).setSlot(value);
      return this;
    }

    public OrientationSampleBuilder setDirection(Direction value) {
      d();
      ((OrientationSample) b).setDirection(value);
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
        return new OrientationSample();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new OrientationSampleBuilder();
      }
      case VISIT: {
        r.j visitor = (r.j) arg0;
        OrientationSample other = (OrientationSample) arg1;
        direction = visitor.a(
            direction != 0, direction,
            other.direction != 0, other.direction);
        slot = visitor.a(
            slot != 0, slot,
            other.slot != 0, other.slot);
        index = visitor.a(
            index != 0, index,
            other.index != 0, other.index);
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
            // Each tag packs field number and wire type. 8 = (1 << 3) | 0, and 16 and 24 are
            // fields 2 and 3, all varints. Tag 0 ends the input.
            int tag = input.i();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Any other tag goes to a(tag, input), and a false result ends the loop.
                if (!a(tag, input)) {
                  done = true;
                }
                break;
              }
              case 8: {
                direction = input.c();
                break;
              }
              case 16: {

                slot = input.f();
                break;
              }
              case 24: {

                index = input.f();
                break;
              }
            }
          } catch (t ex) {
            // Both failure kinds leave as an unchecked RuntimeException built from this partly
            // filled message.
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
        C<OrientationSample> parser = PARSER;
        if (parser == null) {
          // PARSER is volatile and is read again under the lock. At most one parser is created,
          // and other threads see it fully built.
          synchronized (OrientationSample.class) {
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


  private static final OrientationSample DEFAULT_INSTANCE;
  private static volatile C<OrientationSample> PARSER;

  static {
    // Built once at class load. k() runs on it before any parser or builder is made from it.
    DEFAULT_INSTANCE = new OrientationSample();
    DEFAULT_INSTANCE.k();
  }
}
