package com.a.a.a;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;

import java.net.URI;

/**
 * Stand-in for the text response handler of an async HTTP client, under its shrunk name. The
 * sender (HttpApi) sets the request URI and hands the reply to sendSuccessMessage or
 * sendFailureMessage; the handler then runs on the main looper:
 * a(status, headers, body) -> onSuccess(...); a(status, headers, body, error) ->
 * onFailure(status, headers, body, error) -> a(body, error) -> onFailure(body, error).
 */
public class m {

    private URI requestURI;

    public m() {
    }

    /** The URI of the request this handler answers. */
    public URI a() {
        return requestURI;
    }

    public void setRequestURI(URI requestURI) {
        this.requestURI = requestURI;
    }

    /** Delivers a reply with a success status on the main looper. */
    public void sendSuccessMessage(final int statusCode, final Header[] headers, final String body) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                a(statusCode, headers, body);
            }
        });
    }

    /** Delivers a failed request (error status or I/O error) on the main looper. */
    public void sendFailureMessage(final int statusCode, final Header[] headers, final String body,
                                   final Throwable error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                a(statusCode, headers, body, error);
            }
        });
    }

    /** Success entry. */
    public void a(int statusCode, Header[] headers, String responseString) {
        onSuccess(statusCode, headers, responseString);
    }

    /** Failure entry. */
    public void a(int statusCode, Header[] headers, String responseString, Throwable error) {
        onFailure(statusCode, headers, responseString, error);
    }

    /** Failure with the body and error only. */
    public void a(String responseString, Throwable error) {
        onFailure(responseString, error);
    }

    public void onSuccess(int statusCode, Header[] headers, String responseString) {
    }

    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
        a(responseString, error);
    }

    public void onFailure(String responseString, Throwable error) {
    }

    /** Runs the task on the main looper. */
    public void runOnUiThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
