/*
 * Builds CompletionCallback objects from a success lambda and a failure lambda; both factory forms
 * produce a CompletionCallbackWithHandlers.
 */
package com.cyroro.im.java.common.concurrency;

public abstract class CompletionCallbackLambda {

    public static <T, A> CompletionCallback<T, A> of(final CompletionCallback.SuccessHandler<T, A> successHandler,
                                                     final CompletionCallback.FailureHandler<A> failureHandler) {
        return new CompletionCallbackWithHandlers<>(successHandler, failureHandler);
    }

    /**
     * Adapts handlers that take no attachment by wrapping each in a two-argument lambda that drops
     * it. Both handlers must be non-null, because the wrapping lambdas are never null and so
     * bypass the null checks in CompletionCallbackWithHandlers.
     */
    public static <T> CompletionCallback<T, ?> of(final CompletionCallback.SuccessHandlerNoAttachment<T> successHandler,
                                                  final CompletionCallback.FailureHandlerNoAttachment failureHandler) {
        return new CompletionCallbackWithHandlers<>((result, attachment) ->
                invokeSuccess(successHandler, result, attachment),
                (exception, attachment) -> invokeFailure(failureHandler, exception, attachment));
    }

    /**
     * The third parameter only matches the FailureHandler shape and is ignored.
     */
    private static void invokeFailure(CompletionCallback.FailureHandlerNoAttachment failureHandler, Exception exception,
                                      Object blank) {
        failureHandler.onFailure(exception);
    }

    private static void invokeSuccess(CompletionCallback.SuccessHandlerNoAttachment successHandler, Object result,
                                      Object blank) {
        successHandler.onSuccess(result);
    }
}
