package com.dianping.networklog;

/**
 * Gives the upload of a log the app's environment, as a JSON object's text.
 */
public interface EnvironmentProvider {
    String getEnvironment();
}
