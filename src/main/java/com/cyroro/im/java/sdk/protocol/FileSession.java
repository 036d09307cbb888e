/*
 * Session variant built through its nested Builder. The private constructor means instances come
 * only from Builder.createSession, which passes along the config and the context it carries.
 */
package com.cyroro.im.java.sdk.protocol;

public class FileSession extends SessionImpl {

  private FileSession(MTContext context, SessionConfig config) {
    super(context, config);
  }

  public static class Builder extends SessionBuilder {

    public Builder(MTContext context) {
      super(context);
    }

    @Override
    protected Session createSession(SessionConfig config) {
      return new FileSession(config.getContext(), config);
    }
  }
}
