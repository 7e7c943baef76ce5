package app.motion.proto;

import a.b.a.C;
import a.b.a.o;
import a.b.a.r;
import a.b.a.t;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Message with ints major, minor, patch and battery (fields 1–4), label (5) and payload (8).
 */
public final class DeviceStatus extends r<
    DeviceStatus, DeviceStatus.DeviceStatusBuilder> implements
    DeviceStatusOrBuilder {
  private int major;
  public int getMajor() {
    return major;
  }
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
   * battery has a setter but no getter in this class.
   */
  private int battery;
  private void setBattery(int value) {
    
    battery = value;
  }

  /**
   * The empty string is the default and is never written.
   */
  private String label_ = "";
  public String getLabel() {
    return label_;
  }

  /**
   * setPayload rejects null. An empty payload is not written.
   */
  private a.b.a.f payload_ = a.b.a.f.a_5;
  public a.b.a.f getPayload() {
    return payload_;
  }
  private void setPayload(a.b.a.f value) {
    if (value == null) {
      throw new NullPointerException();
    }
    payload_ = value;
  }

  @Override
  public void a(a.b.a.j output)
                      throws a.b.a.j.b, t.a_2 {
    if (major != 0) {
      // major, minor and patch use i, d and j, while battery uses g, c and f. Writer, size and
      // reader must stay paired per field, or values decode differently.
      output.i(1, major);
    }
    if (minor != 0) {
      output.i(2, minor);
    }
    if (patch != 0) {
      output.i(3, patch);
    }
    if (battery != 0) {
      output.g(4, battery);
    }
    if (!label_.isEmpty()) {
      output.b(5, getLabel());
    }
    if (!payload_.isEmpty()) {
      output.b(8, payload_);
    }
    // unknown fields
    b.a(output);
  }

  @Override
  public int e() {
    // Cached in c_3 (-1 = not computed). Each condition must mirror a(output) exactly.
    int size = c_3;
    if (size != -1) return size;

    size = 0;
    if (major != 0) {
      size += a.b.a.j
        .d(1, major);
    }
    if (minor != 0) {
      size += a.b.a.j
        .d(2, minor);
    }
    if (patch != 0) {
      size += a.b.a.j
        .d(3, patch);
    }
    if (battery != 0) {
      size += a.b.a.j
        .c(4, battery);
    }
    if (!label_.isEmpty()) {
      size += a.b.a.j
        .a(5, getLabel());
    }
    if (!payload_.isEmpty()) {
      size += a.b.a.j
        .a(8, payload_);
    }
    // unknown fields
    size += b.c();
    c_3 = size;
    return size;
  }

  public static DeviceStatus parseFrom(ByteBuffer data)
      throws t {
    return r.a(DEFAULT_INSTANCE, data);
  }

  public static DeviceStatusBuilder newBuilder() {
    return (DeviceStatusBuilder) DEFAULT_INSTANCE.i();
  }

  public static final class DeviceStatusBuilder extends
      r.a_2<
        DeviceStatus, DeviceStatusBuilder> implements
      DeviceStatusOrBuilder {
    // Construct using app.motion.proto.DeviceStatus.newBuilder()
    private DeviceStatusBuilder() {
      super(DEFAULT_INSTANCE);
    }

    public DeviceStatusBuilder setPayload(a.b.a.f value) {
      d();
      ((DeviceStatus) b).setPayload(value);
      return this;
    }

    public DeviceStatusBuilder setMinor(int value) {
      d();
      ((DeviceStatus) b).setMinor(value);
      return this;
    }

    public DeviceStatusBuilder setBattery(int value) {
      d();
      ((DeviceStatus) b).setBattery(value);
      return this;
    }

    public DeviceStatusBuilder setPatch(int value) {
      d();
      ((DeviceStatus) b).setPatch(value);
      return this;
    }

    public DeviceStatusBuilder setMajor(int value) {
      d();
      ((DeviceStatus) b).setMajor(value);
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
        return new DeviceStatus();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new DeviceStatusBuilder();
      }
      case VISIT: {
        r.j visitor = (r.j) arg0;
        DeviceStatus other = (DeviceStatus) arg1;
        major = visitor.a(
            major != 0, major,
            other.major != 0, other.major);
        minor = visitor.a(
            minor != 0, minor,
            other.minor != 0, other.minor);
        patch = visitor.a(
            patch != 0, patch,
            other.patch != 0, other.patch);
        battery = visitor.a(
            battery != 0, battery,
            other.battery != 0, other.battery);
        label_ = visitor.a(
            !label_.isEmpty(), label_,
            !other.label_.isEmpty(), other.label_);
        payload_ = visitor.a(
            payload_ != a.b.a.f.a_5, payload_,
            other.payload_ != a.b.a.f.a_5, other.payload_);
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
              // Tags 8, 16, 24 and 32 are fields 1–4 as varints (n << 3), for example 32 = (4 <<
              // 3) | 0.
              case 8: {
                major = input.j();
                break;
              }
              case 16: {

                minor = input.j();
                break;
              }
              case 24: {

                patch = input.j();
                break;
              }
              case 32: {

                battery = input.f();
                break;
              }
              // 42 = (5 << 3) | 2. The value from input.h() is stored as returned.
              case 42: {
                String s = input.h();

                label_ = s;
                break;
              }
              // 66 = (8 << 3) | 2, the payload bytes.
              case 66: {

                payload_ = input.a();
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
        C<DeviceStatus> parser = PARSER;
        if (parser == null) {
          // The second read of PARSER under the lock keeps a racing thread from building a second
          // parser.
          synchronized (DeviceStatus.class) {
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


  private static final DeviceStatus DEFAULT_INSTANCE;
  private static volatile C<DeviceStatus> PARSER;

  static {
    // Built once at class load; k() runs before any parser is made from it.
    DEFAULT_INSTANCE = new DeviceStatus();
    DEFAULT_INSTANCE.k();
  }
}
