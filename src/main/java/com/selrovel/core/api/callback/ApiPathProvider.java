/*
 * Interface for objects that supply an API path string through a single method.
 */
package com.selrovel.core.api.callback;

public interface ApiPathProvider {
     String getApiPath();
}
