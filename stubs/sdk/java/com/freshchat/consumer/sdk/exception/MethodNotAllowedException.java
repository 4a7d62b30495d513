// Stand-in for the Freshchat SDK's MethodNotAllowedException (in-app support chat): a call that the
// chat cannot take in its present state.
package com.freshchat.consumer.sdk.exception;

public class MethodNotAllowedException extends Exception {

    public MethodNotAllowedException(String message) {
        super(message);
    }
}
