/*
 * Holds an endpoint list together with the time it was obtained. That time is also returned as the
 * version, and freshness is judged by passing it to EndpointManagerImpl.isFresh.
 */
package com.cyroro.im.java.sdk.protocol;

import java.util.List;

public class Endpoints {

  private final long lastUpdateTime;
  private final List<Endpoint> endpoints;

  public Endpoints(List<Endpoint> endpoints, long lastUpdateTime) {
    this.lastUpdateTime = lastUpdateTime;
    this.endpoints = endpoints;
  }

  public long getLastUpdateTime() {
    return lastUpdateTime;
  }

  public List<Endpoint> getEndpoints() {
    return endpoints;
  }

  public boolean isFresh() {
    return EndpointManagerImpl.isFresh(lastUpdateTime);
  }

  public long version() {
    return lastUpdateTime;
  }

  public long lastUpdateTime() {
    return lastUpdateTime;
  }

  @Override
  public String toString() {
    return "Endpoints" + formatEndpoints(endpoints);
  }

  /**
   * Builds bracketed text where each endpoint's toString is followed by a comma and a space. For
   * example, endpoints a and b give "[a, b, ]", and an empty list gives "[]".
   */
  static String formatEndpoints(List<Endpoint> endpoints) {
    StringBuilder sb = new StringBuilder();
    sb.append("[");
    for(Endpoint ep : endpoints) {
      sb.append(ep.toString());
      sb.append(", ");
    }
    sb.append("]");
    return sb.toString();
  }
}
