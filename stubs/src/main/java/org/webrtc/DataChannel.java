/* Stand-in for org.webrtc (the WebRTC Android library, not served by any registry): only the members this app calls.
 * A data channel of a peer connection. It opens once its connection is up and its session
 * negotiated an application section; each sent buffer is then handed to the channel's observer,
 * which stands for the receiving end. */
package org.webrtc;

import java.nio.ByteBuffer;

public class DataChannel {
    public static class Init {
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onMessage(Buffer buffer);
    }

    private volatile Observer observer;
    private volatile boolean open;

    DataChannel() {
    }

    public void registerObserver(Observer observer) {
        this.observer = observer;
    }

    /** Returns false, sending nothing, unless the channel is open. */
    public boolean send(Buffer buffer) {
        if (!open) {
            return false;
        }
        Observer receiver = observer;
        if (receiver != null) {
            receiver.onMessage(buffer);
        }
        return true;
    }

    public void close() {
        open = false;
    }

    public void dispose() {
        close();
        observer = null;
    }

    void open() {
        open = true;
    }
}
