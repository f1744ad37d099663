/*
 * Adapts OkHttp to the cling stream-client contract, so UPnP HTTP messages are sent through an
 * OkHttpClient built once in the constructor. A cling StreamRequestMessage is turned into an
 * OkHttp Request by createRequest, which applies headers and then the method and body. The base
 * class then runs the Callable from createCallable, which executes that Request synchronously and
 * maps a successful reply back into a StreamResponseMessage via createResponse. The configuration
 * field is shared by the constructor and the header step, supplying both timeouts and the default
 * User-Agent. Each public method first offers its arguments to PatchProxy and returns the
 * dispatched result when a redirect supports the call.
 */
package com.drarevel.android.selfcast;

import com.meituan.metrics.traffic.okhttp3.OkHttp3Interceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.fourthline.cling.model.message.StreamRequestMessage;
import org.fourthline.cling.model.message.StreamResponseMessage;
import org.fourthline.cling.model.message.UpnpHeaders;
import org.fourthline.cling.model.message.UpnpMessage;
import org.fourthline.cling.model.message.UpnpRequest;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.message.header.ContentTypeHeader;
import org.fourthline.cling.model.message.header.UpnpHeader;
import org.fourthline.cling.transport.spi.AbstractStreamClient;
import org.fourthline.cling.transport.spi.StreamClientConfiguration;

public class UPnPStreamClientImpl extends AbstractStreamClient<StreamClientConfiguration, Request> {
    /**
     * Static redirect checked at the top of every method; while it stays null or does not support
     * a call, the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public StreamClientConfiguration configuration;
    public OkHttpClient client;

    /**
     * The configuration must be stored before the client is built, because the timeouts below read
     * it through getConfiguration().
     */
    public UPnPStreamClientImpl(StreamClientConfiguration streamClientConfiguration) {
        Object[] objArr = {streamClientConfiguration};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 10131382)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 10131382);
            return;
        }
        this.configuration = streamClientConfiguration;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        new OkHttp3Interceptor().onWrapper(builder);
        // The read timeout is the configured timeout plus five seconds and the connect timeout is
        // the configured value, so a configured value of 20 gives a 20 s connect and a 25 s read.
        client = builder.readTimeout((long) (this.getConfiguration().getTimeoutSeconds() + 5), TimeUnit.SECONDS).connectTimeout(this.getConfiguration().getTimeoutSeconds(), TimeUnit.SECONDS).build();
    }

    @Override
    public boolean logExecutionException(final Throwable t) {
        // Returning false tells the base class this client does not handle the logging of
        // execution failures itself.
        return false;
    }

    @Override
    public StreamClientConfiguration getConfiguration() {
        return this.configuration;
    }

    @Override
    public Request createRequest(final StreamRequestMessage streamRequestMessage) {
        Object[] objArr = {streamRequestMessage};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 319029)) {
            return (Request) PatchProxy.accessDispatch(objArr, this, redirect, 319029);
        }
        UpnpRequest operation = streamRequestMessage.getOperation();
        // The full URI string of the UPnP operation becomes the request URL, and the builder is
        // then filled in two ordered steps.
        Request.Builder url = new Request.Builder().url(operation.getURI().toString());
        this.applyRequestHeaders(url, streamRequestMessage);
        this.applyMethodRequestBody(url, streamRequestMessage);
        return url.build();
    }

    public void applyRequestHeaders(final Request.Builder builder, final StreamRequestMessage streamRequestMessage) {
        Object[] objArr = {builder, streamRequestMessage};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7306544)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 7306544);
            return;
        }
        final UpnpHeaders headers = streamRequestMessage.getHeaders();
        // A default User-Agent, derived from the message's UDA major and minor version, is set
        // only when the message carries none, so an explicit one is never replaced.
        if (!headers.containsKey(UpnpHeader.Type.USER_AGENT)) {
            builder.header(UpnpHeader.Type.USER_AGENT.getHttpName(), this.getConfiguration().getUserAgentValue(streamRequestMessage.getUdaMajorVersion(), streamRequestMessage.getUdaMinorVersion()));
        }
        // Every value of every header is appended with addHeader, so a name with several values
        // yields several header lines rather than one overwritten value.
        for (final Map.Entry<String, List<String>> entry : headers.entrySet()) {
            for (final String s : entry.getValue()) {
                builder.addHeader(entry.getKey(), s);
            }
        }
    }

    private void applyMethodRequestBody(final Request.Builder builder, final StreamRequestMessage streamRequestMessage) {
        Object[] objArr = {builder, streamRequestMessage};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14309491)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 14309491);
            return;
        }
        final UpnpRequest operation = streamRequestMessage.getOperation();
        RequestBody create = null;
        // A message without a body leaves create null, and the HTTP method is then set with no
        // request body.
        if (streamRequestMessage.hasBody()) {
            if (streamRequestMessage.getBodyType() == UpnpMessage.BodyType.STRING) {
                // A string body uses the message's own content type when present, otherwise the
                // default UTF-8 content type.
                create = RequestBody.create(MediaType.get(String.valueOf((streamRequestMessage.getContentTypeHeader() != null) ? streamRequestMessage.getContentTypeHeader().getValue() : ContentTypeHeader.DEFAULT_CONTENT_TYPE_UTF8)), streamRequestMessage.getBodyString());
            } else if (streamRequestMessage.getContentTypeHeader() == null) {
                // A byte body has no fallback type, so a missing content type header fails the
                // request build with an unchecked exception.
                throw new RuntimeException("Missing content type header in request message: ");
            } else {
                create = RequestBody.create(MediaType.get(String.valueOf(streamRequestMessage.getContentTypeHeader().getValue())), streamRequestMessage.getBodyBytes());
            }
        }
        // The method name comes from the UPnP operation, so the verb and the body are set together
        // in one call.
        builder.method(operation.getHttpMethodName(), create);
    }

    @Override
    public Callable<StreamResponseMessage> createCallable(final StreamRequestMessage streamRequestMessage, final Request request) {
        Object[] objArr = {streamRequestMessage, request};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9415915)) {
            return (Callable) PatchProxy.accessDispatch(objArr, this, redirect, 9415915);
        }
        return new Callable<StreamResponseMessage>() {
            @Override
            public StreamResponseMessage call() throws IOException {
                // The call blocks the executing thread until the response headers arrive or a
                // timeout throws IOException out of call().
                Response execute = client.newCall(request).execute();
                // Only 2xx responses are converted; any other status closes the response and
                // yields null instead of an error message.
                if (execute.isSuccessful()) {
                    return createResponse(execute);
                }
                execute.close();
                return null;
            }
        };
    }

    public StreamResponseMessage createResponse(final Response response) {
        Object[] objArr = {response};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 1198857)) {
            return (StreamResponseMessage) PatchProxy.accessDispatch(objArr, this, redirect, 1198857);
        }
        // The status text comes from cling's status table when the code is listed there, otherwise
        // from the HTTP reason phrase the server sent.
        final UpnpResponse upnpResponse = new UpnpResponse(response.code(), UpnpResponse.Status.getByStatusCode(response.code()) != null ? UpnpResponse.Status.getByStatusCode(response.code()).getStatusMsg() : response.message());
        final StreamResponseMessage streamResponseMessage = new StreamResponseMessage(upnpResponse);
        final UpnpHeaders upnpHeaders = new UpnpHeaders();
        final Headers headers = response.headers();
        // Headers are copied name by name with all their values, keeping repeated headers intact.
        for (final String name : headers.names()) {
            final Iterator<String> valueIterator = headers.values(name).iterator();
            while (valueIterator.hasNext()) {
                upnpHeaders.add(name, valueIterator.next());
            }
        }
        streamResponseMessage.setHeaders(upnpHeaders);
        // If reading the body fails, the error is rethrown unchecked.
        byte[] bytes = new byte[0];
        try {
            // The whole body is read into memory at once.
            bytes = response.body().bytes();
        } catch (IOException e) {
            throw new RuntimeException("Failed to read response body: " + e, e);
        }
        // Non-empty bodies whose content type is missing or textual are decoded as characters,
        // while other non-empty bodies are kept as raw bytes; an empty body leaves the message
        // without a body.
        if (bytes != null && bytes.length > 0 && streamResponseMessage.isContentTypeMissingOrText()) {
            try {
                streamResponseMessage.setBodyCharacters(bytes);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("Unsupported character encoding: " + e, e);
            }
        } else if (bytes != null && bytes.length > 0) {
            streamResponseMessage.setBody(UpnpMessage.BodyType.BYTES, bytes);
        }
        return streamResponseMessage;
    }

    @Override
    public void stop() {
    }

    @Override
    public void abort(Request request) {
    }
}
