/*
 * Supplies the Cling UPnP stack on Android with its transports, XML binders, namespace and
 * threads. The three-argument constructor picks the shared executor, using a new ClingExecutor
 * unless one is passed in, and then calls the create* factories once, caching the processors,
 * binders and namespace in fields that the getters return. The multicast receiver, datagram IO,
 * stream client and network address factory are instead built anew on each create* call. Every
 * executor getter returns the same default executor, so protocol work, registry listeners,
 * registry maintenance, multicast receiving and datagram IO all share one pool, which shutdown
 * stops with shutdownNow.
 */
package com.drarevel.android.selfcast;

import com.drarevel.android.selfcast.xml.DLNAUDA10ServiceDescriptorBinderSAXImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.android.AndroidNetworkAddressFactory;
import org.fourthline.cling.binding.xml.DeviceDescriptorBinder;
import org.fourthline.cling.binding.xml.RecoveringUDA10DeviceDescriptorBinderImpl;
import org.fourthline.cling.binding.xml.ServiceDescriptorBinder;
import org.fourthline.cling.model.Namespace;
import org.fourthline.cling.model.message.UpnpHeaders;
import org.fourthline.cling.model.meta.RemoteDeviceIdentity;
import org.fourthline.cling.model.meta.RemoteService;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.transport.impl.DatagramIOConfigurationImpl;
import org.fourthline.cling.transport.impl.DatagramIOImpl;
import org.fourthline.cling.transport.impl.DatagramProcessorImpl;
import org.fourthline.cling.transport.impl.MulticastReceiverConfigurationImpl;
import org.fourthline.cling.transport.impl.MulticastReceiverImpl;
import org.fourthline.cling.transport.impl.RecoveringSOAPActionProcessorImpl;
import org.fourthline.cling.transport.spi.DatagramIO;
import org.fourthline.cling.transport.spi.DatagramProcessor;
import org.fourthline.cling.transport.spi.MulticastReceiver;
import org.fourthline.cling.transport.spi.NetworkAddressFactory;
import org.fourthline.cling.transport.spi.SOAPActionProcessor;
import org.fourthline.cling.transport.spi.StreamClient;
import org.seamless.util.Exceptions;

public class UPnPServiceConfiguration implements UpnpServiceConfiguration {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Logger log = Logger.getLogger(UPnPServiceConfiguration.class.getName());
    public DatagramProcessor datagramProcessor;
    public DeviceDescriptorBinder deviceDescriptorBinderUDA10;
    public ExecutorService defaultExecutorService;
    public Namespace namespace;
    public ServiceDescriptorBinder serviceDescriptorBinderUDA10;
    public SOAPActionProcessor soapActionProcessor;
    /**
     * Port handed to the network address factory by the no-argument createNetworkAddressFactory;
     * both convenience constructors set it to 0.
     */
    public int streamListenPort;

    public boolean isReceivedSubscriptionTimeoutIgnored() {
        return false;
    }

    /**
     * Gives every pool thread the same group, a numbered name, non-daemon status and normal
     * priority, whatever the thread that creates it is set to.
     */
    public static class ClingThreadFactory implements ThreadFactory {
        public static ChangeQuickRedirect changeQuickRedirect;
        public AtomicInteger threadNumber;
        public ThreadGroup group;
        public String namePrefix;

        public ClingThreadFactory() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = ClingThreadFactory.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9937066)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9937066);
                return;
            }
            // Starts at 1, so the first thread is named cling-1.
            this.threadNumber = new AtomicInteger(1);
            this.namePrefix = "cling-";
            SecurityManager securityManager = System.getSecurityManager();
            // Takes the security manager's thread group when one is installed, else the group of
            // the thread running this constructor.
            this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        }

        public Thread newThread(Runnable runnable) {
            Object[] objArr = {runnable};
            ChangeQuickRedirect changeQuickRedirect = ClingThreadFactory.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10685831)) {
                return (Thread) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10685831);
            }
            // getAndIncrement is atomic, so concurrent calls never share a number: the first three
            // threads are cling-1, cling-2 and cling-3. A stack size of 0 leaves the stack size to
            // the runtime.
            Thread thread = new Thread(this.group, runnable, new StringBuilder("cling-").append(this.threadNumber.getAndIncrement()).toString(), 0);
            // A new thread inherits daemon status and priority from the thread that creates it, so
            // both are reset here; priority 5 equals Thread.NORM_PRIORITY.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != 5) {
                thread.setPriority(5);
            }
            return thread;
        }
    }

    /**
     * Unbounded cached pool: with no core threads and a SynchronousQueue, each task goes straight
     * to an idle thread or to a new one, and threads idle for 60 seconds exit.
     */
    public static class ClingExecutor extends ThreadPoolExecutor {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ClingExecutor() {
            // The handler logs the rejected task's class and then discards the task without
            // running it or throwing. With a maximum of Integer.MAX_VALUE, rejection mainly
            // happens once the pool is shut down.
            this(new ClingThreadFactory(), new DiscardPolicy() {
                public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
                    UPnPServiceConfiguration.log.info(new StringBuilder("Thread pool rejected execution of ").append(runnable.getClass()).toString());
                    super.rejectedExecution(runnable, threadPoolExecutor);
                }
            });
            // Java requires the this(...) call to come first, so the pool is already built when
            // this PatchProxy check runs.
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15248364)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15248364);
            }
        }

        public ClingExecutor(ThreadFactory threadFactory, RejectedExecutionHandler rejectedExecutionHandler) {
            // Example: three tasks submitted while no thread is idle start three threads; if
            // nothing arrives for 60 seconds, all of them exit and the pool shrinks back to zero.
            super(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory, rejectedExecutionHandler);
            Object[] objArr = {threadFactory, rejectedExecutionHandler};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8602576)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8602576);
            }
        }

        public void afterExecute(Runnable runnable, Throwable th) {
            Object[] objArr = {runnable, th};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2258287)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2258287);
                return;
            }
            super.afterExecute(runnable, th);
            // The throwable is non-null only when the task itself threw; tasks passed to submit
            // keep their exception inside the returned Future, so they arrive here with null.
            if (th != null) {
                // Exceptions.unwrap walks down to the root cause, so an interruption wrapped in
                // another exception is still recognised.
                Throwable unwrap = Exceptions.unwrap(th);
                if (unwrap instanceof InterruptedException) {
                    // Interruptions, such as those sent by shutdownNow, are expected and end the
                    // task without a log entry.
                    return;
                }
                UPnPServiceConfiguration.log.warning("Thread terminated " + runnable + " abruptly with exception: " + th);
                UPnPServiceConfiguration.log.warning("Root cause: " + unwrap);
            }
        }
    }

    public UPnPServiceConfiguration() {
        // Port 0 and a null executor, so a new ClingExecutor becomes the default pool.
        this(0, null);
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7810117)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7810117);
        }
    }

    public UPnPServiceConfiguration(ExecutorService executorService) {
        // The given executor becomes the shared pool for every executor getter and is stopped by
        // shutdown, so the caller hands its lifecycle to this object.
        this(0, executorService);
        Object[] objArr = {executorService};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15159514)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15159514);
        }
    }

    public UPnPServiceConfiguration(int i, ExecutorService executorService) {
        Object[] objArr = {Integer.valueOf(i), executorService};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13903491)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13903491);
            return;
        }
        // Sets a process-wide system property that SAX reader lookups consult, so it is set before
        // the binders are created and affects every SAX reader later obtained that way in the
        // process.
        System.setProperty("org.xml.sax.driver", "org.xmlpull.v1.sax2.Driver");
        this.streamListenPort = i;
        // Only a null argument falls back to ClingExecutor; any executor passed in is used as it
        // is.
        this.defaultExecutorService = executorService == null ? new ClingExecutor() : executorService;
        // The create* methods are overridable and run from this constructor, so an override in a
        // subclass runs before that subclass's own fields are initialised and cannot rely on them.
        this.datagramProcessor = createDatagramProcessor();
        this.soapActionProcessor = createSOAPActionProcessor();
        this.deviceDescriptorBinderUDA10 = createDeviceDescriptorBinderUDA10();
        this.serviceDescriptorBinderUDA10 = createServiceDescriptorBinderUDA10();
        this.namespace = createNamespace();
    }

    public ExecutorService getSyncProtocolExecutorService() {
        return getDefaultExecutorService();
    }

    public Executor getAsyncProtocolExecutor() {
        return getDefaultExecutorService();
    }

    public Executor getRegistryListenerExecutor() {
        return getDefaultExecutorService();
    }

    public DatagramProcessor getDatagramProcessor() {
        return this.datagramProcessor;
    }

    public SOAPActionProcessor getSoapActionProcessor() {
        return this.soapActionProcessor;
    }

    public Namespace getNamespace() {
        return this.namespace;
    }

    public Integer getRemoteDeviceMaxAgeSeconds() {
        return null;
    }

    public UpnpHeaders getDescriptorRetrievalHeaders(RemoteDeviceIdentity remoteDeviceIdentity) {
        return null;
    }

    public UpnpHeaders getEventSubscriptionHeaders(RemoteService remoteService) {
        return null;
    }

    public ServiceType[] getExclusiveServiceTypes() {
        return new ServiceType[0];
    }

    public Executor getRegistryMaintainerExecutor() {
        return getDefaultExecutorService();
    }

    /**
     * Cling runs its registry maintenance on the shared pool every 3000 ms.
     */
    public int getRegistryMaintenanceIntervalMillis() {
        return 3000;
    }

    public int getAliveIntervalMillis() {
        return 0;
    }

    public DeviceDescriptorBinder getDeviceDescriptorBinderUDA10() {
        return this.deviceDescriptorBinderUDA10;
    }

    public ServiceDescriptorBinder getServiceDescriptorBinderUDA10() {
        return this.serviceDescriptorBinderUDA10;
    }

    public Executor getMulticastReceiverExecutor() {
        return getDefaultExecutorService();
    }

    public Executor getDatagramIOExecutor() {
        return getDefaultExecutorService();
    }

    public MulticastReceiver createMulticastReceiver(NetworkAddressFactory networkAddressFactory) {
        Object[] objArr = {networkAddressFactory};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11761692)) {
            return (MulticastReceiver) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11761692);
        }
        // Multicast group and port are read from the factory passed in, so they follow whatever
        // network address factory the stack uses.
        return new MulticastReceiverImpl(new MulticastReceiverConfigurationImpl(networkAddressFactory.getMulticastGroup(), networkAddressFactory.getMulticastPort()));
    }

    public DatagramIO createDatagramIO(NetworkAddressFactory networkAddressFactory) {
        Object[] objArr = {networkAddressFactory};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7394857)) {
            return (DatagramIO) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7394857);
        }
        // Ignores the factory argument and always uses the default datagram configuration.
        return new DatagramIOImpl(new DatagramIOConfigurationImpl());
    }

    public StreamClient createStreamClient() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16478117)) {
            return (StreamClient) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16478117);
        }
        // Each call builds a new client whose requests run on the sync protocol executor, which is
        // the shared default pool.
        return new UPnPStreamClientImpl(new UPnPStreamClientConfig(getSyncProtocolExecutorService())) {
        };
    }

    public NetworkAddressFactory createNetworkAddressFactory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4783748)) {
            return (NetworkAddressFactory) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4783748);
        }
        // Uses the port stored at construction; the one-argument overload lets a caller pick
        // another port.
        return createNetworkAddressFactory(this.streamListenPort);
    }

    public NetworkAddressFactory createNetworkAddressFactory(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12776008)) {
            return (NetworkAddressFactory) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12776008);
        }
        return new AndroidNetworkAddressFactory(i);
    }

    public DatagramProcessor createDatagramProcessor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9263140)) {
            return (DatagramProcessor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9263140);
        }
        // A new instance is created per call, but the constructor stores one and
        // getDatagramProcessor always returns that stored instance.
        return new DatagramProcessorImpl();
    }

    public SOAPActionProcessor createSOAPActionProcessor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4379008)) {
            return (SOAPActionProcessor) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4379008);
        }
        // The recovering SOAP processor is used here in place of a plain one.
        return new RecoveringSOAPActionProcessorImpl();
    }

    public DeviceDescriptorBinder createDeviceDescriptorBinderUDA10() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1899894)) {
            return (DeviceDescriptorBinder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1899894);
        }
        return new RecoveringUDA10DeviceDescriptorBinderImpl();
    }

    public ServiceDescriptorBinder createServiceDescriptorBinderUDA10() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4899048)) {
            return (ServiceDescriptorBinder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4899048);
        }
        // Service descriptors are parsed with this SAX-based binder, which depends on the SAX
        // driver property set in the constructor.
        return new DLNAUDA10ServiceDescriptorBinderSAXImpl();
    }

    public Namespace createNamespace() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1552208)) {
            return (Namespace) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1552208);
        }
        // All namespace paths are built under the base path /upnp.
        return new Namespace("/upnp");
    }

    public void shutdown() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9337986)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9337986);
            return;
        }
        log.fine("Shutting down default executor service");
        // shutdownNow interrupts running tasks and drops queued ones; afterExecute skips logging
        // for interrupted roots, so those tasks end quietly. An executor passed in from outside is
        // stopped too.
        getDefaultExecutorService().shutdownNow();
    }

    public ExecutorService getDefaultExecutorService() {
        return this.defaultExecutorService;
    }
}
