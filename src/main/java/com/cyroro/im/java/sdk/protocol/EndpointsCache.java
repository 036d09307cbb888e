/*
 * Contract for storing and reading back the current Endpoints snapshot.
 */
package com.cyroro.im.java.sdk.protocol;

public interface EndpointsCache {
  void setEndpoints(Endpoints endpoints);
  Endpoints getEndpoints();
}
