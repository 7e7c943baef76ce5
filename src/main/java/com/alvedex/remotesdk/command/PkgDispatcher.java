/*
 * Routes incoming packages to listeners registered per service and per sending device.
 * registerHandler creates a service's HandlerGroup on first use, and later calls add to that
 * group. unregisterHandler removes one device from a group but leaves the group in place. dispatch
 * hands each package to its service's group, which forwards it to the listener registered for the
 * package's from field. A package with no matching service or device is logged and dropped.
 */
package com.alvedex.remotesdk.command;

import com.alvedex.remotesdk.command.message.WsPackage;
import com.alvedex.remotesdk.logging.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Two-level routing: the service name picks a HandlerGroup, then the sender's device id picks the
 * listener. Handlers register on the app's thread while packages are dispatched on the socket's,
 * so both maps are synchronized.
 */
public class PkgDispatcher {
    Logger logger = Logger.getInstance();
    private static PkgDispatcher instance;
    /**
     * Keyed by service name. Groups are never removed, so a service keeps its group after its last
     * device unregisters.
     */
    private Map<String, HandlerGroup> handlers = Collections.synchronizedMap(new HashMap<>());

    private PkgDispatcher() {
    }

    public static PkgDispatcher getInstance() {
        synchronized (PkgDispatcher.class) {

            if (instance == null) {
                instance = new PkgDispatcher();
            }

            return instance;
        }
    }

    /**
     * Synchronized on the dispatcher, so packages reach listeners one at a time, and each listener
     * runs while this lock is held.
     */
    public synchronized void dispatch(WsPackage pkg) {
        CommandListener l = handlers.get(pkg.getService());
        if (l != null) {
            l.onCommand(pkg);
        } else {
            logger.error("handlePkg service %s  %s not found", pkg.getService(), pkg.getFrom());
        }
    }

    /**
     * 解注册处理函数
     */
    public void unregisterHandler(String service, String deviceId) {
        logger.debug("unregisterPkgHandler service %s  %s", service, deviceId);
        HandlerGroup group = handlers.get(service);
        if (group != null) {
            group.unregister(deviceId);
        } else {
            logger.error("unregisterPkgHandler service %s  %s not found", service, deviceId);
        }
    }

    /**
     * 注册处理函数
     */
    public void registerHandler(String service, String deviceId, CommandListener handler) {
        logger.debug("registerPkgHandler service %s  %s ", service, deviceId);
        HandlerGroup group = handlers.get(service);
        if (group == null) {
            group = new HandlerGroup();
            handlers.put(service, group);
        }
        // Registering the same deviceId again replaces the earlier listener for this service.
        group.register(deviceId, handler);
    }

    class HandlerGroup implements CommandListener {

        private Map<String, CommandListener> handlers = Collections.synchronizedMap(new HashMap<>());

        @Override
        public void onCommand(WsPackage pkg) {
            String deviceId = pkg.getFrom();
            // The lookup uses the sender id. A parsed package with no from field carries an empty
            // string, which matches only a listener registered under an empty id.
            CommandListener l = handlers.get(deviceId);
            if (l != null) {

                l.onCommand(pkg);

            } else {
                logger.error("handleMultiPkg service %s  %s not found", pkg.getService(), deviceId);
            }
        }

        public void unregister(String deviceId) {
            logger.debug("unRegister deviceId %s ", deviceId);
            handlers.remove(deviceId);
        }

        public void register(String deviceId, CommandListener listener) {
            logger.debug("register deviceId %s   ", deviceId);
            handlers.put(deviceId, listener);
        }
    }

}
