/*
 * Checks the handler contract: handle returns null when a handler consumed the throwable, and
 * returns it when the handler passes it on. ApiExceptionHandler and NetworkErrorHandler are linked
 * through ResumeChainBuilder, and each reports what it takes to the page's ErrorListener with a
 * code and a message. RequestCodeHandler pulls a requestCode out of the error's data for two
 * codes, whether that data is JSON or a URL query, and leaves other codes alone.
 */
package com.meituan.passport.handler.errorhandling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.R;
import com.meituan.passport.callback.ErrorListener;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.handler.ErrorHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerChainTest {

    @Test
    public void serverErrorsGoToTheApiHandlerAndNetworkFailuresToTheNetworkHandler() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> heard = new ArrayList<>();
        // The page's listener takes every error itself (false: no tip is shown for it).
        ErrorListener listener = (exception, handled) -> {
            heard.add(exception.code + ":" + exception.getMessage());
            return false;
        };
        // The chain as the presenters build it.
        ThrowableHandler chain = (ThrowableHandler) ErrorHandler.ResumeChainBuilder.create()
                .add(new ApiExceptionHandler(activity, listener))
                .add(new NetworkErrorHandler(activity, listener)).build();

        // Null means the API handler consumed the server error after passing it to the listener.
        assertNull(chain.handle(new ApiException("wrong password", 101005, "")));
        assertEquals("101005:wrong password", heard.get(0));

        // A network failure is no server error: the API handler passes it on, the next one takes it.
        IOException reset = new IOException("connection reset");
        // Calling handle on the chain's head runs only that handler, which returns the IOException
        // untouched; so the test calls the next link itself.
        assertSame(reset, chain.handle(reset));
        assertNull(chain.getNext().handle(reset));
        // The network handler reports code 0 with the stock IO-error tip text, not the exception's
        // own message.
        assertEquals("0:" + activity.getString(R.string.passport_tips_io_error), heard.get(1));
    }

    @Test
    public void theRequestCodeOfAVerificationErrorIsHandedToTheCallerAndOtherErrorsPassOn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<Object> codes = new ArrayList<>();
        RequestCodeHandler handler = new RequestCodeHandler(activity, codes::add);

        ApiException fromJson = new ApiException("verify", 101190, "");
        fromJson.data = "{\"requestCode\":\"rc1\"}";
        // JSON data: the code is read from the requestCode field, giving rc1.
        assertNull(handler.handle(fromJson));

        ApiException fromLink = new ApiException("verify", 121048, "");
        fromLink.data = "https://verify.example/page?requestCode=rc2&from=login";
        // Link data: the code is read from the query string and other parameters are ignored,
        // giving rc2.
        assertNull(handler.handle(fromLink));
        assertEquals("[rc1, rc2]", codes.toString());

        ApiException other = new ApiException("wrong password", 101005, "");
        other.data = "{\"requestCode\":\"rc3\"}";
        // Returned unchanged even though its data holds a requestCode, because extraction depends
        // on the error code, not on the data.
        assertSame(other, handler.handle(other));
        // Still two codes, so rc3 never reached the caller.
        assertEquals(2, codes.size());
    }
}
