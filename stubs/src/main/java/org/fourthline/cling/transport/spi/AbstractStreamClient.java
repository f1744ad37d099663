// Stand-in for org.fourthline.cling:cling-core (Cling UPnP, served by no registry here): runs the request callable on the configured executor and waits up to the timeout.
package org.fourthline.cling.transport.spi;

import org.fourthline.cling.model.message.StreamRequestMessage;
import org.fourthline.cling.model.message.StreamResponseMessage;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class AbstractStreamClient<C extends StreamClientConfiguration, REQUEST> implements StreamClient<C> {

    /**
     * Unlike Cling, this version logs no warning for slow requests, ignores what
     * logExecutionException returns and has no onFinally hook that runs after each request.
     */
    public StreamResponseMessage sendRequest(StreamRequestMessage requestMessage) throws InterruptedException {
        REQUEST request = createRequest(requestMessage);
        if (request == null) {
            return null;
        }
        Callable<StreamResponseMessage> callable = createCallable(requestMessage, request);
        Future<StreamResponseMessage> future = getConfiguration().getRequestExecutorService().submit(callable);
        try {
            return future.get(getConfiguration().getTimeoutSeconds(), TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            abort(request);
            return null;
        } catch (ExecutionException e) {
            logExecutionException(e.getCause());
            return null;
        }
    }

    protected abstract REQUEST createRequest(StreamRequestMessage requestMessage);

    protected abstract Callable<StreamResponseMessage> createCallable(StreamRequestMessage requestMessage, REQUEST request);

    protected abstract void abort(REQUEST request);

    protected abstract boolean logExecutionException(Throwable t);
}
