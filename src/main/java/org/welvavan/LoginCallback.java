/*
 * Callback that a login flow invokes with no arguments when login succeeds.
 */
package org.welvavan;

public abstract class LoginCallback {

    public abstract void onSuccess();
}
